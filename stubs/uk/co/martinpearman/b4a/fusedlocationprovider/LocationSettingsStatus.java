// Stand-in of the fused location library's LocationSettingsStatus. The resolution dialog opens
// the system location settings for result; when they return it raises
// <event>_ResolutionDialogDismissed(LocationSettingsUpdated), True when location is now on.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class LocationSettingsStatus {
	private final int statusCode;

	LocationSettingsStatus(int statusCode) {
		this.statusCode = statusCode;
	}

	public int GetStatusCode() {
		return statusCode;
	}

	public void StartResolutionDialog(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_resolutiondialogdismissed";
		// Ignores the result code and checks location afresh, where the library reports the
		// dialog's outcome.
		ba.startActivityForResult((resultCode, intent) -> {
			LocationManager manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
			ba.raiseEvent(this, event, manager.isLocationEnabled());
		}, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
