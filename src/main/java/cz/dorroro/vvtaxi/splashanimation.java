/*
 * _show starts a two-step resumable sub. Step 0 loads the layout on the given root and sleeps for
 * _duration. Step 1 runs when the sleep ends and calls StartPageHome on the main page through
 * CallSubNew.
 */
package cz.dorroro.vvtaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The splash: Show loads layout "splash" on the given root, then after the splash time calls the
 * main page's StartPageHome by name.
 */
public class splashanimation extends B4AClass.ImplB4AClass {
	/**
	 * Milliseconds the splash stays; it is read when the sub reaches its sleep, so it must be set
	 * before Show.
	 */
	public int _duration = 2000;

	public String _initialize(BA ba) throws Exception {
		this.ba = new BA(ba, this, null, "cz.dorroro.vvtaxi.splashanimation");
		return "";
	}

	public void _show(B4XViewWrapper _root) throws Exception {
		new ResumableSub_Show(this, _root).resume(ba, null);
	}

	public static class ResumableSub_Show extends BA.ResumableSub {
		public ResumableSub_Show(splashanimation parent, B4XViewWrapper _root) {
			this.parent = parent;
			this._root = _root;
		}
		splashanimation parent;
		B4XViewWrapper _root;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = -1;
					_root.LoadLayout("splash", ba);
					Common.Sleep(ba, this, parent._duration);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					Common.CallSubNew(ba, b4xpages._mainpage(ba), "StartPageHome");
					// break goes back round the loop to state -1, which returns and ends the sub.
					break;
				}
			}
		}
	}
}
