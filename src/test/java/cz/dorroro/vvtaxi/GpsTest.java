/*
 * Checks how the main page starts GPS under each permission and location-switch case, using the
 * shadow LocationManager. startGps sets the permission and the switch before the app starts, then
 * calls _start_gps and idles. Outcomes are read from B4A log lines, the recorded permission
 * request, activities started for a result, and main._mylocation.
 */
package cz.dorroro.vvtaxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	/**
	 * ON is the log line that marks location updates as started; tests assert both its presence
	 * and its absence.
	 */
	static final String FINE = "android.permission.ACCESS_FINE_LOCATION", ON = "Location enabled - waiting for updates";
	final LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

	main startGps(boolean granted, boolean locationOn) throws Exception {
		// When granted is false nothing is granted, so _start_gps has to request the permission
		// from the activity.
		if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
		shadowOf(lm).setLocationEnabled(locationOn);
		main activity = App.start();
		App.page()._start_gps();
		App.idle(100);
		return activity;
	}

	static Location fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		return l;
	}

	@Test
	public void grantedAndOnKeepsTheLatestFix() throws Exception {
		startGps(true, true);
		assertTrue(App.logged(ON));
		// Two fixes are sent, and _mylocation must hold the second (49.19, 16.61).
		shadowOf(lm).simulateLocation(fix(50.08, 14.42));
		shadowOf(lm).simulateLocation(fix(49.19, 16.61));
		App.idle(100);
		Location got = main._mylocation.getObject();
		assertEquals(49.19, got.getLatitude(), 0);
		assertEquals(16.61, got.getLongitude(), 0);
	}

	@Test
	public void deniedRequestsNoUpdates() throws Exception {
		main activity = startGps(false, true);
		PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[] {FINE}, asked.requestedPermissions);
		// Answers the recorded request with its own code and names, as the system would, and
		// denies it.
		activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		App.idle(100);
		assertTrue(App.logged("No permission"));
		assertFalse(App.logged(ON));
		// No update listener may be registered once the permission is denied.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void locationOffTurnedOnInSettingsStartsUpdates() throws Exception {
		resolve(true);
	}

	@Test
	public void locationOffLeftOffIsNotEnabled() throws Exception {
		resolve(false);
	}

	/**
	 * With location off, the app must log RESOLUTION_REQUIRED and open the location source
	 * settings for a result. The test sets the switch to the user's choice and returns RESULT_OK
	 * or RESULT_CANCELED, which reaches the runtime through main.onActivityResult. Exactly one of
	 * ON or "Not enabled" must then be logged.
	 */
	void resolve(boolean accepted) throws Exception {
		main activity = startGps(true, false);
		assertTrue(App.logged("RESOLUTION_REQUIRED"));
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// Before the result arrives neither outcome is logged, so the app waits on the settings
		// screen.
		assertFalse(App.logged(ON) || App.logged("Not enabled"));
		// The switch changes before the result is delivered, as it would when the user returns
		// from settings.
		shadowOf(lm).setLocationEnabled(accepted);
		shadowOf(activity).receiveResult(settings, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		App.idle(100);
		assertEquals(accepted, App.logged(ON));
		assertEquals(!accepted, App.logged("Not enabled"));
	}
}
