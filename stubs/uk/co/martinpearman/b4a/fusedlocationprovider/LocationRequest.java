// Stand-in of the fused location library's LocationRequest, on android.location.LocationRequest.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationRequest extends AbsObjectWrapper<android.location.LocationRequest> {
	public void Initialize() {
		SetInterval(0);
	}

	public void SetInterval(long intervalMillis) {
		setObject(new android.location.LocationRequest.Builder(intervalMillis).build());
	}
}
