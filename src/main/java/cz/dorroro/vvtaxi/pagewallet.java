/*
 * Gives the page its own BA, linked to the caller's BA and named by the class.
 */
package cz.dorroro.vvtaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4X page "Wallet". Only its Initialize is part of this source.
 */
public class pagewallet extends B4AClass.ImplB4AClass {
	public String _initialize(BA ba) throws Exception {
		this.ba = new BA(ba, this, null, "cz.dorroro.vvtaxi.pagewallet");
		return "";
	}
}
