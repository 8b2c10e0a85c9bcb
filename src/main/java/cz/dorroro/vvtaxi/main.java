/*
 * Boots the B4A runtime for the app and opens the page system. onCreate builds the process-wide BA
 * the first time a process runs it, then a BA for this activity that is linked to it. A posted
 * runnable keeps polling until the root layout has a width, then calls _activity_create, which
 * hands the activity BA and root view to a b4xpagesmanager. The static fields are process globals
 * that other classes read and write directly, such as the user fields that startpagelogin fills.
 * _process_globals resets them, so it runs only while processBA is still null.
 */
package cz.dorroro.vvtaxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus;

/**
 * The launcher activity. Once its layout has a size, Activity_Create starts B4XPages, which creates
 * and shows B4XMainPage. Permission and activity results are handed to the B4A runtime.
 */
public class main extends Activity {
	/**
	 * Set again on every onCreate so that static subs such as _activity_create reach the newest
	 * activity's BA and root view.
	 */
	public static main mostCurrent;
	/**
	 * Null until the first onCreate in a process; once it is set, a recreated activity keeps the
	 * globals instead of resetting them. App.create sets it back to null to act like a new
	 * process.
	 */
	public static BA processBA;
	public BA activityBA;
	public B4XViewWrapper _activity;
	public static int _maincolor = 0;
	public static int _maincolortext = 0;
	/**
	 * Holds the latest location fix; GpsTest expects each new update to replace the previous one
	 * here.
	 */
	public static LocationWrapper _mylocation = null;
	/**
	 * Internal files directory, where DataUser.db and the datastore2 key-value database are kept.
	 */
	public static String _dirdatabase = "";
	public static String _nameclient = "";
	public static String _iduserfirebase = "";
	public static String _phoneclient = "";
	public static String _language = "";
	public static String _emailclient = "";
	public static String _photoclient = "";
	public static String _passclient = "";
	public static String _city = "";
	public static String _appguid = "";
	public static String _lastrideenigma = "";
	public static String _lastrideid = "";
	public static boolean _multidomain = false;
	public static List _domainlist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "cz.dorroro.vvtaxi");
			processBA.loadHtSubs(main.class);
			_process_globals();
		}
		activityBA = new BA(this, this, processBA, "cz.dorroro.vvtaxi");
		// A weak reference lets the process BA reach the current activity without keeping a
		// destroyed activity in memory.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		final AbsoluteLayout layout = new AbsoluteLayout(this);
		setContentView(layout);
		_activity = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), layout);
		BA.handler.post(new Runnable() {
			@Override
			public void run() {
				// A new layout reports width 0 until its first layout pass, so the runnable
				// re-posts itself every 5 ms; pages are never created on a zero-sized root.
				if (layout.getWidth() == 0) {
					BA.handler.postDelayed(this, 5);
					return;
				}
				try {
					_activity_create(true);
				} catch (Exception e) {
					// Rethrows the checked exception unchecked so that it surfaces on the main
					// thread.
					throw new RuntimeException(e);
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the permission names and grant codes are passed on; requestCode is not used.
		RuntimePermissions.PermissionResult(permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Settings screens opened for a result, such as the location resolution, report back
		// through here so a waiting sub can resume.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	public static Class<?> getObject() {
		return main.class;
	}

	public static String _process_globals() {
		_maincolor = 0xFFFFC107;
		_maincolortext = 0xFF212121;
		_mylocation = new LocationWrapper();
		_dirdatabase = File.getDirInternal();
		_nameclient = "";
		_iduserfirebase = "";
		_phoneclient = "";
		_language = "";
		_emailclient = "";
		_photoclient = "";
		_passclient = "";
		_city = "";
		_appguid = "";
		_lastrideenigma = "";
		_lastrideid = "";
		_multidomain = false;
		// Starts as an empty List rather than null, so readers can call getSize before any domains
		// are set.
		_domainlist = new List();
		return "";
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		b4xpagesmanager _pm = new b4xpagesmanager();
		_pm._initialize(mostCurrent.activityBA, mostCurrent._activity);
		return "";
	}

	/**
	 * Starts the sub at once and returns its wrapper, so a caller can Wait For completion and
	 * receive the Boolean.
	 */
	public static Common.ResumableSubWrapper _showresolutiondialog(LocationSettingsStatus _locationsettingsstatus1) throws Exception {
		ResumableSub_ShowResolutionDialog rsub = new ResumableSub_ShowResolutionDialog(_locationsettingsstatus1);
		rsub.resume(processBA, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Opens the location settings and resolves True when the user turned location on.
	 */
	public static class ResumableSub_ShowResolutionDialog extends BA.ResumableSub {
		public ResumableSub_ShowResolutionDialog(LocationSettingsStatus _locationsettingsstatus1) {
			this._locationsettingsstatus1 = _locationsettingsstatus1;
		}
		LocationSettingsStatus _locationsettingsstatus1;
		boolean _locationsettingsupdated = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					// Each step sets state to -1 first, so an exception inside the step leaves the
					// sub finished instead of repeating the step.
					this.state = -1;
					// The "lss" prefix here must match the lss_resolutiondialogdismissed event
					// that is waited for next.
					_locationsettingsstatus1.StartResolutionDialog(processBA, "lss");
					Common.WaitFor("lss_resolutiondialogdismissed", processBA, this, null);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					// The dismissal event's first argument is the outcome handed back to the
					// waiting caller.
					_locationsettingsupdated = (Boolean) result[0];
					Common.ReturnFromResumableSub(this, _locationsettingsupdated);
					return;
				}
			}
		}
	}
}
