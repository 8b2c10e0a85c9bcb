// Stand-in of the fused location library's FusedLocationProvider, on Android's LocationManager
// (the device; its GPS provider delivers the fixes).
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.List;

public class FusedLocationProviderWrapper implements LocationListener {
	private BA ba;
	private String eventName;
	private LocationManager manager;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Connect() {
		manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_connectionfailed", false, new Object[] {1});
		else
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_connectionsuccess", false, new Object[0]);
	}

	public boolean IsConnected() {
		return manager != null;
	}

	/**
	 * The requests are ignored here, and only whether location is switched on decides the status.
	 */
	public void CheckLocationSettings(List<android.location.LocationRequest> request) {
		LocationSettingsResult result = new LocationSettingsResult(new LocationSettingsStatus(manager.isLocationEnabled() ? CommonStatusCodes.SUCCESS : CommonStatusCodes.RESOLUTION_REQUIRED));
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_locationsettingschecked", false, new Object[] {result});
	}

	public void RequestLocationUpdates(android.location.LocationRequest request) {
		// Asks the GPS provider alone at the request's interval, where the fused provider mixes
		// sources by priority.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0, this, Looper.getMainLooper());
	}

	@Override
	public void onLocationChanged(Location location) {
		ba.raiseEvent(this, eventName + "_locationchanged", AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
	}
}
