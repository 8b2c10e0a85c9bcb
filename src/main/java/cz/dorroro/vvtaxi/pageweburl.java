/*
 * Creates the page's BA from the caller's BA and names it with this class's full name.
 */
package cz.dorroro.vvtaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4X page "pageWeb". Only its Initialize is part of this source.
 */
public class pageweburl extends B4AClass.ImplB4AClass {
	public String _initialize(BA ba) throws Exception {
		this.ba = new BA(ba, this, null, "cz.dorroro.vvtaxi.pageweburl");
		return "";
	}
}
