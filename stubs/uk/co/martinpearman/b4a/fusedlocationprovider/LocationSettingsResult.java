// Stand-in of the fused location library's LocationSettingsResult.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationSettingsResult {
	private final LocationSettingsStatus status;

	LocationSettingsResult(LocationSettingsStatus status) {
		this.status = status;
	}

	public LocationSettingsStatus GetLocationSettingsStatus() {
		return status;
	}
}
