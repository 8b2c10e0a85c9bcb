/*
 * Login page. It loads its layout when the page is created. On the signed-in event it copies the
 * Firebase user into main's globals and rewrites DataUser.db so that it holds a single User row,
 * then calls the main page's StartPageHome.
 */
package cz.dorroro.vvtaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * B4X page "pageStartLogin": its layout, and the signed-in Firebase user kept as the app's user.
 */
public class startpagelogin extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _root = null;

	public String _initialize(BA ba) throws Exception {
		this.ba = new BA(ba, this, null, "cz.dorroro.vvtaxi.startpagelogin");
		// Registers this class's subs with the runtime so events can reach them by name, among
		// them auth_signedininicio.
		this.ba.loadHtSubs(this.getClass());
		return "";
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root.LoadLayout("startpagelogin", ba);
		return "";
	}

	public String _auth_signedininicio(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception {
		SQL _sql = new SQL();
		main._iduserfirebase = _user.getUid();
		main._nameclient = _user.getDisplayName();
		main._emailclient = _user.getEmail();
		main._photoclient = _user.getPhotoUrl();
		_sql.Initialize(main._dirdatabase, "DataUser.db", true);
		// IF NOT EXISTS keeps a table from an earlier run; the DELETE that follows leaves only the
		// newest sign-in in it.
		_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS User (Name TEXT, idUser TEXT, Phone TEXT, Language TEXT, Email TEXT, PhotoLink TEXT, StateUser TEXT, City TEXT)");
		_sql.ExecNonQuery("DELETE FROM User");
		// Values follow the CREATE column order, so StateUser receives _passclient. Phone,
		// language and city keep whatever main holds, which is empty after _process_globals.
		_sql.ExecNonQuery2("INSERT INTO User VALUES (?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[] {main._nameclient, main._iduserfirebase, main._phoneclient, main._language, main._emailclient, main._photoclient, main._passclient, main._city}));
		_sql.Close();
		Common.CallSubNew(ba, b4xpages._mainpage(ba), "StartPageHome");
		return "";
	}
}
