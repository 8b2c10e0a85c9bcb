/*
 * Switches to the map page and, when the caller was opening a ride, logs the main page's ride code
 * and archived flag.
 */
package cz.dorroro.vvtaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * B4X page "pageMainMap". Only Initialize and ResetLayout are part of this source.
 */
public class mainpagemap extends B4AClass.ImplB4AClass {
	public String _initialize(BA ba) throws Exception {
		this.ba = new BA(ba, this, null, "cz.dorroro.vvtaxi.mainpagemap");
		return "";
	}

	/**
	 * Only _from "openride" logs. For example, ride "E7" archived gives "openride: E7 archived:
	 * true", the line HelpersTest looks for.
	 */
	public String _resetlayout(String _from) throws Exception {
		b4xpages._showpage(ba, "pageMainMap");
		if ((_from).equals("openride")) {
			Common.LogImpl("13014660", "openride: " + b4xpages._mainpage(ba)._ridedetailenigma + " archived: " + BA.ObjectToString(b4xpages._mainpage(ba)._ridedetailarchived), 0);
		}
		return "";
	}
}
