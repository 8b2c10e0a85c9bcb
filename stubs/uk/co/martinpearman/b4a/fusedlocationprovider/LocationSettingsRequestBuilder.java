// Stand-in of the fused location library's LocationSettingsRequestBuilder.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import java.util.ArrayList;
import java.util.List;

public class LocationSettingsRequestBuilder {
	private List<android.location.LocationRequest> requests;

	public void Initialize() {
		requests = new ArrayList<android.location.LocationRequest>();
	}

	public void AddLocationRequest(android.location.LocationRequest request) {
		requests.add(request);
	}

	/**
	 * Gives back the request list itself, not a built settings request.
	 */
	public List<android.location.LocationRequest> Build() {
		return requests;
	}
}
