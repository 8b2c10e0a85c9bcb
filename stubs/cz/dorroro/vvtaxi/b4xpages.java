// Stand-in of the B4XPages library module as B4A compiles it into the app package.
package cz.dorroro.vvtaxi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xpages {
	public static b4xpagesmanager _manager = null;

	public static b4xpagesmanager _getmanager(BA _ba) {
		return _manager;
	}

	public static b4xmainpage _mainpage(BA _ba) {
		return (b4xmainpage) _manager._pages.get("mainpage");
	}

	public static void _addpage(BA _ba, String _id, Object _page) {
		_manager._pages.put(_id.toLowerCase(BA.cul), _page);
	}

	public static void _showpage(BA _ba, String _id) throws Exception {
		_manager._showpage(_id.toLowerCase(BA.cul));
	}

	public static void _showpageandremovepreviouspages(BA _ba, String _id) throws Exception {
		_manager._stack.clear();
		_showpage(_ba, _id);
	}

	/**
	 * The page argument is ignored, so every page gets the one panel the manager was given.
	 */
	public static B4XViewWrapper _getnativeparent(BA _ba, Object _page) {
		return _manager._nativeparent;
	}
}
