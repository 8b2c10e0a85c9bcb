// Stand-in of the B4XPagesManager library class as B4A compiles it into the app package: pages by
// id, a stack of shown ids, a root panel a page filling the activity. B4XPage_Created is raised on a
// page's first show, B4XPage_Appear on each show.
package cz.dorroro.vvtaxi;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class b4xpagesmanager {
	public final HashMap<String, Object> _pages = new HashMap<String, Object>();
	public final HashMap<String, B4XViewWrapper> _roots = new HashMap<String, B4XViewWrapper>();
	public final ArrayList<String> _stack = new ArrayList<String>();
	public B4XViewWrapper _nativeparent = null;
	/**
	 * Never read here, unlike B4XPages, which animates page changes for this many milliseconds.
	 */
	public int _transitionanimationduration = 0;
	private BA ba;

	public String _initialize(BA _ba, B4XViewWrapper _activity) throws Exception {
		ba = _ba;
		_nativeparent = _activity;
		b4xpages._manager = this;
		b4xmainpage mp = new b4xmainpage();
		mp._initialize(ba);
		b4xpages._addpage(ba, "MainPage", mp);
		_showpage("mainpage");
		return "";
	}

	void _showpage(String id) throws Exception {
		if (!_stack.isEmpty() && _stack.get(_stack.size() - 1).equals(id)) return;
		// Hides every root without raising B4XPage_Disappear, which B4XPages raises on the page
		// being left.
		for (B4XViewWrapper r : _roots.values()) ((View) r.getObject()).setVisibility(View.GONE);
		_stack.remove(id);
		_stack.add(id);
		BA pageBA = ((B4AClass) _pages.get(id)).getBA();
		B4XViewWrapper root = _roots.get(id);
		if (root == null) {
			root = B4XViewWrapper.XUI.CreatePanel(ba, "");
			_nativeparent.AddView((View) root.getObject(), 0, 0, _nativeparent.getWidth(), _nativeparent.getHeight());
			_roots.put(id, root);
			pageBA.raiseEvent(null, "b4xpage_created", root);
		}
		((View) root.getObject()).setVisibility(View.VISIBLE);
		pageBA.raiseEvent(null, "b4xpage_appear");
	}
}
