/*
 * Main page of a B4XPages app that registers the app's other pages, starts Firebase sign-in and
 * the fused location provider, and decides which page opens first. _initialize must run before
 * anything else, because it builds this.ba and opens the key-value store. B4XPage_Created then
 * adds the pages, connects the location provider and shows the splash animation. Location start-up
 * runs as a chain: Start_GPS asks for the permission, ContinueAfterGPSCheckStart checks the device
 * location settings through CheckLocationSettingStatus, and _settingsaregood starts updates that
 * overwrite main._mylocation. _startpagehome loads the stored user into main's static fields and
 * opens either the login page or the map or products page.
 */
package cz.dorroro.vvtaxi;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so every instance shares it. The first instance to initialize loads it from this
	 * class through reflection, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public keyvaluestore _kvs2 = null;
	public FusedLocationProviderWrapper _flp = null;
	public splashanimation _splashanim = null;
	public startpagelogin _pagestartlogin = null;
	public mainpagemap _pagemainmap = null;
	public mytrips _pagemytrip = null;
	public productlist _pageproducts = null;
	public pageprofileuser _profilepage = null;
	public pagewallet _wallet = null;
	public pagevip _vip = null;
	public FirebaseAuthWrapper _auth = null;
	public qualificationpage _qualifydriver = null;
	public pageweburl _pageweb = null;
	public phoneautorizationpage _phoneautorization = null;
	/**
	 * Set together with _ridedetailarchived by _openride just before the map page is asked to
	 * reset its layout.
	 */
	public String _ridedetailenigma = "";
	public String _ridereviewenigma = "";
	public boolean _ridedetailarchived = false;
	public String _notesplaceholder = "";
	public int _vipvoucher = 0;
	public int _viprewardpoints = 0;
	/**
	 * Read by _startpagehome through b4xpages._mainpage. When true, the app opens pageProducts
	 * instead of pageMainMap.
	 */
	public boolean _deliveryapp = false;
	public String _deliveryapppickupplacename = "";
	public String _deliveryapppickupplacelat = "";
	public String _deliveryapppickupplacelng = "";
	public String _selectedserviceguid = "";
	public int _selectedservicemaxamount = 0;
	/**
	 * Copied by value from main in _class_globals, so later changes to main's colors are not seen
	 * here.
	 */
	public int _maincolor = 0;
	public int _maincolortext = 0;
	/**
	 * Starts empty. In multi-domain mode it is replaced by main's list, sharing that reference,
	 * but only when main's list holds more than one entry.
	 */
	public List _domainlist = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public httputils2service _httputils2service = null;
	public jhrviewsutils _jhrviewsutils = null;
	public keeprunningservice _keeprunningservice = null;
	public starter _starter = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Builds the BA runtime once per instance. The class_globals handler is then run either
	 * through reflection in shell mode or as a raised event, and in both cases every field is
	 * reset to its default.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cz.dorroro.vvtaxi.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * The sign-in is forwarded only when the login page is initialized. That happens in
	 * B4XPage_Created, so a sign-in that arrives earlier is only logged.
	 */
	public String _auth_signedin(FirebaseAuthWrapper.FirebaseUserWrapper user) throws Exception {
		Common.LogImpl("11441793", user.getDisplayName(), 0);
		if (_pagestartlogin.IsInitialized()) {
			_pagestartlogin._auth_signedininicio(user);
		}
		return "";
	}

	public String _auth_signerror(B4AException error) throws Exception {
		Common.LogImpl("11507329", "Auth_SignError: " + BA.ObjectToString(error), 0);
		return "";
	}

	public String _auth_tokenavailable(FirebaseAuthWrapper.FirebaseUserWrapper user, boolean success, String tokenId) throws Exception {
		Common.LogImpl("11572865", "Auth_TokenAvailable: User=" + user.getDisplayName() + "-------> Success: " + BA.ObjectToString(success), 0);
		return "";
	}

	public String _b4xpage_appear() throws Exception {
		// B4XPage_Created makes the root 80 dip taller than its starting height. Each appearance
		// sets the height back to that of the native parent.
		_root.setHeight(b4xpages._getnativeparent(ba, this).getHeight());
		return "";
	}

	public void _b4xpage_created(B4XViewWrapper root1) throws Exception {
		// The state machine returns to the caller at its first Sleep. Firebase auth and the splash
		// animation therefore start only after this call has returned.
		new ResumableSub_B4XPage_Created(this, root1).resume(ba, null);
	}

	/**
	 * Wrapped as a ResumableSubWrapper so a caller can Wait For "complete" on it. It completes
	 * with the LocationSettingsResult delivered by the flp_locationsettingschecked event.
	 */
	public Common.ResumableSubWrapper _checklocationsettingstatus() throws Exception {
		ResumableSub_CheckLocationSettingStatus rsub = new ResumableSub_CheckLocationSettingStatus(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Creates the page objects but does not initialize them. Their _initialize calls and page
	 * registration happen in B4XPage_Created.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_kvs2 = new keyvaluestore();
		_flp = new FusedLocationProviderWrapper();
		_splashanim = new splashanimation();
		_pagestartlogin = new startpagelogin();
		_pagemainmap = new mainpagemap();
		_pagemytrip = new mytrips();
		_pageproducts = new productlist();
		_profilepage = new pageprofileuser();
		_wallet = new pagewallet();
		_vip = new pagevip();
		_auth = new FirebaseAuthWrapper();
		_qualifydriver = new qualificationpage();
		_pageweb = new pageweburl();
		_phoneautorization = new phoneautorizationpage();
		_ridedetailenigma = "";
		_ridereviewenigma = "";
		_ridedetailarchived = false;
		_notesplaceholder = "";
		_vipvoucher = 0;
		_viprewardpoints = 0;
		_deliveryapp = false;
		_deliveryapppickupplacename = "";
		_deliveryapppickupplacelat = "";
		_deliveryapppickupplacelng = "";
		_selectedserviceguid = "";
		_selectedservicemaxamount = 0;
		_maincolor = main._maincolor;
		_maincolortext = main._maincolortext;
		_domainlist = new List();
		return "";
	}

	/**
	 * result is whether the fine-location permission was granted. When it is false, the only
	 * effect is a "No permission" log entry.
	 */
	public void _continueaftergpscheckstart(boolean result) throws Exception {
		new ResumableSub_ContinueAfterGPSCheckStart(this, result).resume(ba, null);
	}

	/**
	 * The same request is used for the settings check and for the actual updates, so both use the
	 * same parameters. The interval is 0 ms, the shortest that can be asked for.
	 */
	public LocationRequest _createlocationrequest() throws Exception {
		LocationRequest request = new LocationRequest();
		request.Initialize();
		request.SetInterval(0L);
		return request;
	}

	public CanvasWrapper.BitmapWrapper _createroundbitmap(CanvasWrapper.BitmapWrapper input, int size) throws Exception {
		// crop non-square bitmaps to a centered square
		if (input.getWidth() != input.getHeight()) {
			// Worked example: a 300x200 input gives side 200, and the crop starts at x = 150 - 100
			// = 50, y = 100 - 100 = 0.
			int side = (int) Common.Min(input.getWidth(), input.getHeight());
			input = input.Crop((int) (input.getWidth()/(double)2 - side/(double)2), (int) (input.getHeight()/(double)2 - side/(double)2), side, side);
		}
		B4XCanvas canvas = new B4XCanvas();
		B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
		panel.SetLayoutAnimated(0, 0, 0, size, size);
		canvas.Initialize(panel);
		B4XCanvas.B4XPath path = new B4XCanvas.B4XPath();
		path.InitializeOval(canvas.getTargetRect());
		canvas.ClipPath(path);
		// Resizing without keeping the aspect ratio is fine here, because the input is square by
		// this point.
		canvas.DrawBitmap(input.Resize(size, size, false).getObject(), canvas.getTargetRect());
		canvas.RemoveClip();
		canvas.Invalidate();
		// The bitmap is taken from the canvas before Release is called on it; the circle is drawn
		// into a temporary panel that is size by size.
		CanvasWrapper.BitmapWrapper output = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), canvas.CreateBitmap().getObject());
		canvas.Release();
		return output;
	}

	public String _flp_connectionfailed(int connectionResult) throws Exception {
		Common.LogImpl("11703937", "Failed to connect to location provider", 0);
		return "";
	}

	public String _flp_connectionsuccess() throws Exception {
		Common.LogImpl("11638401", "Connected to location provider", 0);
		return "";
	}

	/**
	 * Only the latest fix is kept; each update overwrites the previous one in main.
	 */
	public String _flp_locationchanged(LocationWrapper location) throws Exception {
		main._mylocation = location;
		return "";
	}

	public String _getpackagename() throws Exception {
		// Reads the package name from the static packageName field of the BA runtime class, using
		// reflection.
		return BA.ObjectToString(new Reflection().GetStaticField("anywheresoftware.b4a.BA", "packageName"));
	}

	/**
	 * innerInitialize must come first, because the key-value store is opened with this.ba.
	 */
	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		_kvs2._initialize(this.ba, File.getDirInternal(), "datastore2");
		Common.LogImpl("11114117", "kvs initilized", Color.GREEN);
		// A duration of zero makes every page switch happen without a transition animation.
		b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
		return "";
	}

	/**
	 * Stores the ride selection before calling _resetlayout, so the map page can read it during
	 * the reset. The map page must already be initialized by B4XPage_Created.
	 */
	public String _openride(String enigma, boolean archived) throws Exception {
		Common.LogImpl("12621441", "openDetail " + enigma, 0);
		_ridedetailenigma = enigma;
		_ridedetailarchived = archived;
		b4xpages._mainpage(ba)._pagemainmap._resetlayout("openride");
		return "";
	}

	/**
	 * Grows the view around its centre, waits duration ms, then starts the animation back to the
	 * original bounds and returns without waiting for it to finish.
	 */
	public void _pulso_zoom(B4XViewWrapper xview, int duration, float zoomfactor) throws Exception {
		new ResumableSub_Pulso_Zoom(this, xview, duration, zoomfactor).resume(ba, null);
	}

	/**
	 * Same as _pulso_zoom, but it also shrinks the text of the view's first child during the zoom
	 * and applies a color.
	 */
	public void _pulso_zoom_check(B4XViewWrapper xview, int duration, float zoomfactor, int color) throws Exception {
		new ResumableSub_Pulso_Zoom_Check(this, xview, duration, zoomfactor, color).resume(ba, null);
	}

	/**
	 * Draws a filled circle 1.2 times the larger side of the parent. It grows from the centre
	 * while fading out, then is removed.
	 */
	public void _rippleeffectfromcenter(B4XViewWrapper parentView, int color, int duration) throws Exception {
		new ResumableSub_RippleEffectFromCenter(this, parentView, color, duration).resume(ba, null);
	}

	/**
	 * Reached both when the location settings are fine at once and when the user fixes them in the
	 * resolution dialog.
	 */
	public String _settingsaregood() throws Exception {
		Common.LogImpl("12162689", "Location enabled - waiting for updates", 0);
		_startlocationupdates();
		return "";
	}

	/**
	 * Rotates the view back and forth with a shrinking amplitude, then returns it to 0 degrees.
	 */
	public void _shake_view(B4XViewWrapper view, int magnitude, int duration) throws Exception {
		new ResumableSub_shake_View(this, view, magnitude, duration).resume(ba, null);
	}

	public void _start_gps() throws Exception {
		new ResumableSub_Start_GPS(this).resume(ba, null);
	}

	public String _startlocationupdates() throws Exception {
		// The provider must already be connected by B4XPage_Created. Updates arrive in
		// _flp_locationchanged.
		_flp.RequestLocationUpdates(_createlocationrequest().getObject());
		return "";
	}

	/**
	 * A missing DataUser.db leads to the login page. Otherwise, any exception inside the try,
	 * including one thrown while navigating, closes the database and also shows the login page.
	 */
	public String _startpagehome() throws Exception {
		SQL sql = new SQL();
		if (!File.Exists(main._dirdatabase, "DataUser.db")) {
			b4xpages._showpage(ba, "pageStartLogin");
			Common.LogImpl("11376262", "DataUser: not exists", 0);
		} else {
			try {
				sql.Initialize(main._dirdatabase, "DataUser.db", true);
				SQL.ResultSetWrapper rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), sql.ExecQuery("SELECT * FROM User"));
				// Each row overwrites the same fields, so the last row wins. With zero rows,
				// main's fields keep their old values and navigation still goes ahead.
				while (rs.NextRow()) {
					main._nameclient = rs.GetString("Name");
					main._iduserfirebase = rs.GetString("idUser");
					main._phoneclient = rs.GetString("Phone");
					main._language = rs.GetString("Language");
					main._emailclient = rs.GetString("Email");
					main._photoclient = rs.GetString("PhotoLink");
					main._passclient = rs.GetString("StateUser");
					main._city = rs.GetString("City");
				}
				Common.LogImpl("11376279", "Main.Language: " + main._language, 0);
				sql.Close();
				// These values come from the key-value store opened in _initialize, not from the
				// database.
				main._appguid = BA.ObjectToString(_kvs2._get("appGuid"));
				main._lastrideenigma = BA.ObjectToString(_kvs2._get("lastRideEnigma"));
				main._lastrideid = BA.ObjectToString(_kvs2._get("lastRideId"));
				if (b4xpages._mainpage(ba)._deliveryapp) {
					Common.LogImpl("11376289", "delivery app", 0);
					b4xpages._showpageandremovepreviouspages(ba, "pageProducts");
				} else {
					b4xpages._showpageandremovepreviouspages(ba, "pageMainMap");
				}
				Common.LogImpl("11376297", "DataUser: existslastride: " + main._lastrideenigma, 0);
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("11376301", BA.ObjectToString(Common.LastException(ba)), 0);
				sql.Close();
				b4xpages._showpage(ba, "pageStartLogin");
				Common.LogImpl("11376306", "DataUser: not exists", 0);
			}
		}
		return "";
	}

	/**
	 * Completes with true when the User table has at least one row, and false otherwise.
	 */
	public Common.ResumableSubWrapper _userlogged() throws Exception {
		ResumableSub_UserLogged rsub = new ResumableSub_UserLogged(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Only STARTPAGEHOME is matched by name here. Any other name returns the SubNotFound marker.
	 * The sender is stored first so the called sub can read it.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "STARTPAGEHOME")) {
			return _startpagehome();
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * These handlers have empty bodies. Their event values are consumed by the Wait For calls in
	 * the resumable subs below.
	 */
	public void _b4xpage_permissionresult(String permission, boolean result) throws Exception { }

	public void _complete(LocationSettingsResult locationsettingsresult1) throws Exception { }

	public void _flp_locationsettingschecked(LocationSettingsResult locationsettingsresult1) throws Exception { }

	
	/**
	 * Each resumable sub keeps its progress in state. Sleep or WaitFor saves the next state and
	 * returns, and the runtime calls resume again to continue from there.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper root) {
			this.parent = parent;
			this.root = root;
		}
		b4xmainpage parent;
		B4XViewWrapper root;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The page names registered here must match the names used in the b4xpages show calls, such as
// "pageStartLogin", "pageMainMap" and "pageProducts".
parent._root = root;
parent._pagestartlogin._initialize(ba);
b4xpages._addpage(ba,"pageStartLogin",parent._pagestartlogin);
parent._pagemainmap._initialize(ba);
b4xpages._addpage(ba,"pageMainMap",parent._pagemainmap);
parent._pagemytrip._initialize(ba);
b4xpages._addpage(ba,"pageMyTrip",parent._pagemytrip);
parent._pageproducts._initialize(ba);
b4xpages._addpage(ba,"pageProducts",parent._pageproducts);
parent._profilepage._initialize(ba);
b4xpages._addpage(ba,"ProfilePage",parent._profilepage);
parent._wallet._initialize(ba);
b4xpages._addpage(ba,"Wallet",parent._wallet);
parent._vip._initialize(ba);
b4xpages._addpage(ba,"Vip",parent._vip);
parent._qualifydriver._initialize(ba);
b4xpages._addpage(ba,"QualifyDriver",parent._qualifydriver);
parent._pageweb._initialize(ba);
b4xpages._addpage(ba,"pageWeb",parent._pageweb);
parent._phoneautorization._initialize(ba);
b4xpages._addpage(ba,"PhoneAuthorization",parent._phoneautorization);
break;

case 1:
this.state = 12;
if (main._multidomain) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._domainlist.Initialize();
break;

case 4:
this.state = 11;
if (main._domainlist.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// With zero or one domain, the list that was just re-initialized stays empty.
if (main._domainlist.getSize() > 1) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._domainlist = main._domainlist;
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
// This adds 80 dip to the root height; _b4xpage_appear later resets it.
parent._root.SetLayoutAnimated(0,0,0,parent._root.getWidth(),parent._root.getHeight() + Common.DipToCurrent(80));
// The event prefix "flp" links the provider to the _flp_* handlers, just as "Auth" links sign-in
// to the _auth_* handlers.
parent._flp.Initialize(ba,"flp");
parent._flp.Connect();
// A zero-length sleep lets queued messages run before auth and the splash start; execution resumes
// at state 13.
Common.Sleep(ba,this,0);
this.state = 13;
return;
case 13:
this.state = -1;
parent._auth.Initialize(ba,"Auth");
parent._splashanim._initialize(ba);
parent._splashanim._show(parent._root);
break;

default:
break;
            }
        }
		}
}
public static class ResumableSub_CheckLocationSettingStatus extends BA.ResumableSub {
public ResumableSub_CheckLocationSettingStatus(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
LocationSettingsRequestBuilder _builder = null;
LocationSettingsResult _locationsettingsresult1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);return;

case 0:
this.state = -1;
_builder = new LocationSettingsRequestBuilder();
_builder.Initialize();
_builder.AddLocationRequest(parent._createlocationrequest().getObject());
// The check's result arrives as the flp_locationsettingschecked event, which the WaitFor on the
// next line receives in result[0].
parent._flp.CheckLocationSettings(_builder.Build());
Common.WaitFor("flp_locationsettingschecked", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_locationsettingsresult1 = (LocationSettingsResult) result[0];
// Raises "complete" for the caller that is waiting in ContinueAfterGPSCheckStart.
Common.ReturnFromResumableSub(this, _locationsettingsresult1);
return;

default:
break;
            }
        }
    }
}
public static class ResumableSub_ContinueAfterGPSCheckStart extends BA.ResumableSub {
public ResumableSub_ContinueAfterGPSCheckStart(b4xmainpage parent,boolean _result) {
this.parent = parent;
this._result = _result;
}
b4xmainpage parent;
boolean _result;
LocationSettingsResult _settingsresult = null;
Common.ResumableSubWrapper _rs = null;
boolean _locationsettingsupdated = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// A disconnected provider is only logged; the flow continues in either case.
if (!parent._flp.IsConnected()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("12031619","Location provider no available",0);
break;

case 4:
this.state = 26;
if (_result) { 
this.state = 6;
}else {
this.state = 25;
}
break;

case 6:
this.state = 7;
Common.LogImpl("12031622","start gps permissions ok",0);
Common.WaitFor("complete", ba, this, parent._checklocationsettingstatus());
this.state = 27;
return;
case 27:
this.state = 7;
_settingsresult = (LocationSettingsResult) result[0];
break;

case 7:
this.state = 23;
// SUCCESS maps to 0 and RESOLUTION_REQUIRED maps to 1. Any other status code goes to the "Not
// available" branch.
switch (BA.switchObjectToInt(_settingsresult.GetLocationSettingsStatus().GetStatusCode(),CommonStatusCodes.SUCCESS,CommonStatusCodes.RESOLUTION_REQUIRED)) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
default:
this.state = 22;
break;
}
break;

case 9:
this.state = 23;
parent._settingsaregood();
break;

case 11:
this.state = 12;
Common.LogImpl("12031629","RESOLUTION_REQUIRED",0);
// _result is cleared first. If the returned wrapper is not initialized, the flow then ends at "Not
// enabled".
_rs = (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), (BA.ResumableSub) Common.CallSubNew2(ba,main.getObject(),"ShowResolutionDialog",_settingsresult.GetLocationSettingsStatus()));
_result = false;
break;

case 12:
this.state = 15;
if (_rs.IsInitialized()) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
Common.WaitFor("complete", ba, this, _rs);
this.state = 28;
return;
case 28:
this.state = 15;
// The Boolean returned by main's resolution dialog decides whether updates start.
_result = _locationsettingsupdated = (Boolean) result[0];
break;

case 15:
this.state = 20;
if (_result) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
parent._settingsaregood();
break;

case 19:
this.state = 20;
Common.LogImpl("12031639","Not enabled",0);
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
Common.LogImpl("12031642","Not available",0);
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
Common.LogImpl("12031645","No permission",0);
break;

case 26:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static class ResumableSub_Pulso_Zoom extends BA.ResumableSub {
public ResumableSub_Pulso_Zoom(b4xmainpage parent,B4XViewWrapper _xview,int _duration,float _zoomfactor) {
this.parent = parent;
this._xview = _xview;
this._duration = _duration;
this._zoomfactor = _zoomfactor;
}
b4xmainpage parent;
B4XViewWrapper _xview;
int _duration;
float _zoomfactor;
int _left = 0;
int _top = 0;
int _width = 0;
int _height = 0;
int _left2 = 0;
int _top2 = 0;
int _width2 = 0;
int _height2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
_left = 0;
_top = 0;
_width = 0;
_height = 0;
_left2 = 0;
_top2 = 0;
_width2 = 0;
_height2 = 0;
_left = _xview.getLeft();
_top = _xview.getTop();
_width = _xview.getWidth();
_height = _xview.getHeight();
// Worked example: a 100x40 view at (10,20) with factor 1.2 gives 120x48, and left2 = 10 + 50 - 60
// = 0.
_width2 = (int) (_width*_zoomfactor);
_height2 = (int) (_height*_zoomfactor);
// keep the view centered while it grows
_left2 = (int) (_left+(_width/(double)2)-(_width2/(double)2));
_top2 = (int) (_top+(_height/(double)2)-(_height2/(double)2));
_xview.SetLayoutAnimated(_duration,_left2,_top2,_width2,_height2);
Common.Sleep(ba,this,_duration);
this.state = 1;
return;
case 1:
this.state = -1;
_xview.SetLayoutAnimated(_duration,_left,_top,_width,_height);
break;

default:
break;
            }
        }
    }
}
public static class ResumableSub_Pulso_Zoom_Check extends BA.ResumableSub {
public ResumableSub_Pulso_Zoom_Check(b4xmainpage parent,B4XViewWrapper _xview,int _duration,float _zoomfactor,int _color) {
this.parent = parent;
this._xview = _xview;
this._duration = _duration;
this._zoomfactor = _zoomfactor;
this._color = _color;
}
b4xmainpage parent;
B4XViewWrapper _xview;
int _duration;
float _zoomfactor;
int _color;
int _left = 0;
int _top = 0;
int _width = 0;
int _height = 0;
int _left2 = 0;
int _top2 = 0;
int _width2 = 0;
int _height2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_left = 0;
_top = 0;
_width = 0;
_height = 0;
_left2 = 0;
_top2 = 0;
_width2 = 0;
_height2 = 0;
Common.LogImpl("12555907",BA.NumberToString(_color),0);
break;

case 1:
this.state = 4;
// Only white is applied before the zoom; any other color is applied after the view is restored.
if (_color == Color.WHITE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_xview.setColor(_color);
break;

case 4:
this.state = 5;
_left = _xview.getLeft();
_top = _xview.getTop();
_width = _xview.getWidth();
_height = _xview.getHeight();
_width2 = (int) (_width*_zoomfactor);
_height2 = (int) (_height*_zoomfactor);
// keep the view centered while it grows
_left2 = (int) (_left+(_width/(double)2)-(_width2/(double)2));
_top2 = (int) (_top+(_height/(double)2)-(_height2/(double)2));
// Assumes the first child view is text-sized. Its text shrinks by 8 while the view grows.
_xview.GetView(0).setTextSize(_xview.GetView(0).getTextSize() - 8.0F);
_xview.SetLayoutAnimated(_duration,_left2,_top2,_width2,_height2);
Common.Sleep(ba,this,_duration);
this.state = 9;
return;
case 9:
this.state = 5;
break;

case 5:
this.state = 8;
// With TRANSPARENT, neither the bounds nor the text size is restored, and the view stays enlarged.
if (_color != Color.TRANSPARENT) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_xview.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_xview.GetView(0).setTextSize(_xview.GetView(0).getTextSize() + 8.0F);
_xview.setColor(_color);
break;

case 8:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static class ResumableSub_RippleEffectFromCenter extends BA.ResumableSub {
public ResumableSub_RippleEffectFromCenter(b4xmainpage parent,B4XViewWrapper _parentview,int _color,int _duration) {
this.parent = parent;
this._parentview = _parentview;
this._color = _color;
this._duration = _duration;
}
b4xmainpage parent;
B4XViewWrapper _parentview;
int _color;
int _duration;
B4XCanvas _cvs = null;
B4XViewWrapper _p = null;
int _diameter = 0;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
ImageViewWrapper _iv = null;
int _radius = 0;
int _x = 0;
int _y = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
_cvs = new B4XCanvas();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Worked example: a 200x100 parent gives a diameter of 240.
_diameter = (int) (Common.Max(_parentview.getWidth(),_parentview.getHeight())*1.2);
_p.SetLayoutAnimated(0,0,0,_diameter,_diameter);
_cvs.Initialize(_p);
// draw a filled circle into a bitmap
_cvs.DrawCircle(_cvs.getTargetRect().getCenterX(),_cvs.getTargetRect().getCenterY(),(float) (_cvs.getTargetRect().getWidth()/(double)2),_color,true,0.0F);
_cvs.Invalidate();
_bmp = _cvs.CreateBitmap();
_cvs.Release();
_p.RemoveViewFromParent();
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
// _p is reused to wrap the ImageView that shows the circle bitmap.
_p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject());
_radius = (int) (_diameter/(double)2);
_x = (int) (_parentview.getWidth()/(double)2);
_y = (int) (_parentview.getHeight()/(double)2);
_p.SetBitmap(_bmp.getObject());
// grow from the center point while fading out
_parentview.AddView((View) _p.getObject(),_x,_y,0,0);
// With the 200x100 example, the radius is 120 and the centre is (100,50), so the view grows to
// 240x240 at (-20,-70).
_p.SetLayoutAnimated(_duration,_x-_radius,_y-_radius,_radius*2,_radius*2);
_p.SetVisibleAnimated(_duration,false);
Common.Sleep(ba,this,_duration);
this.state = 1;
return;
case 1:
this.state = -1;
_p.RemoveViewFromParent();
break;

default:
break;
            }
        }
    }
}
public static class ResumableSub_shake_View extends BA.ResumableSub {
public ResumableSub_shake_View(b4xmainpage parent,B4XViewWrapper _view,int _magnitude,int _duration) {
this.parent = parent;
this._view = _view;
this._magnitude = _magnitude;
this._duration = _duration;
}
b4xmainpage parent;
B4XViewWrapper _view;
int _magnitude;
int _duration;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
// With magnitude 10, the sequence is 10, -10, 10, -5, 5, -5, 0 degrees. The sleeps add up to 6
// times duration; the two half sleeps start the next rotation before the current one has finished.
_view.SetRotationAnimated(_duration,_magnitude);
Common.Sleep(ba,this,_duration);
this.state = 1;
return;
case 1:
this.state = -1;
_view.SetRotationAnimated(_duration,-_magnitude);
Common.Sleep(ba,this,_duration);
this.state = 2;
return;
case 2:
this.state = -1;
_view.SetRotationAnimated(_duration,_magnitude);
Common.Sleep(ba,this,_duration);
this.state = 3;
return;
case 3:
this.state = -1;
_view.SetRotationAnimated(_duration,(float) (-_magnitude/(double)2));
Common.Sleep(ba,this,_duration);
this.state = 4;
return;
case 4:
this.state = -1;
_view.SetRotationAnimated(_duration,(float) (_magnitude/(double)2));
Common.Sleep(ba,this,(int) (_duration/(double)2));
this.state = 5;
return;
case 5:
this.state = -1;
_view.SetRotationAnimated(_duration,(float) (-_magnitude/(double)2));
Common.Sleep(ba,this,(int) (_duration/(double)2));
this.state = 6;
return;
case 6:
this.state = -1;
_view.SetRotationAnimated(_duration,0.0F);
Common.Sleep(ba,this,_duration);
this.state = 7;
return;
case 7:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static class ResumableSub_Start_GPS extends BA.ResumableSub {
public ResumableSub_Start_GPS(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
_rp = new RuntimePermissions();
// CheckAndRequest raises B4XPage_PermissionResult. The result arrives with the permission name in
// result[0] and the grant flag in result[1].
_rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// That sub returns at its first wait, so the log below is written while the settings check is
// still pending.
parent._continueaftergpscheckstart(_result);
Common.LogImpl("12097167","gps permit result",0);
break;

default:
break;
            }
        }
    }
}
public static class ResumableSub_UserLogged extends BA.ResumableSub {
public ResumableSub_UserLogged(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
SQL _sql1 = null;
boolean _result = false;
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            // Exceptions are caught around the whole state loop. When catchState is non-zero,
            // execution jumps to that state (14) instead of propagating.
            try {
                while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);return;

case 0:
this.state = 1;
_sql1 = new SQL();
_result = false;
break;

case 1:
this.state = 16;
if (!File.Exists(main._dirdatabase,"DataUser.db")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 16;
Common.LogImpl("11310725","DataUser: not exists",0);
break;

case 5:
this.state = 6;
break;

case 6:
this.state = 15;
this.catchState = 14;
this.state = 8;
break;

case 8:
this.state = 9;
this.catchState = 14;
_sql1.Initialize(main._dirdatabase,"DataUser.db",true);
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql1.ExecQuery("SELECT * FROM User"));
break;

case 9:
this.state = 12;
// Reads every row, but the result stays true after the first one.
if (_rs.NextRow()) {
this.state = 11;
}
break;

case 11:
this.state = 9;
_result = true;
Common.LogImpl("11310733","DataUser: loged",0);
break;

case 12:
this.state = 15;
_sql1.Close();
break;

case 14:
this.state = 15;
this.catchState = 0;
Common.LogImpl("11310737",BA.ObjectToString(Common.LastException(ba)),0);
_sql1.Close();
break;

case 15:
this.state = 16;
this.catchState = 0;
break;

case 16:
this.state = -1;
// The result is false when the file is missing, when the table is empty, or when an exception
// happens before any row is read.
Common.ReturnFromResumableSub(this, _result);
return;

default:
break;
            }
                }
        
    } 
       catch (Exception e) {
			if (catchState == 0) throw e;
			state = catchState;
			ba.setLastException(e);} }
    }
}
}
