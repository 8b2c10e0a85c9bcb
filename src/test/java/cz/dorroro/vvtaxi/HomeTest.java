/*
 * Checks which page follows the splash for each sign-in state and stored-data case, plus
 * UserLogged and the domain list. Tests write DataUser.db and the datastore2 key-value table
 * straight into main._dirdatabase before the app starts. They then idle past the 2000 ms splash
 * and read the shown page id and main's globals.
 */
package cz.dorroro.vvtaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private static SQLiteDatabase db(String name) {
		return SQLiteDatabase.openOrCreateDatabase(new File(main._dirdatabase, name), null);
	}

	private static void userTable(Object... row) {
		SQLiteDatabase db = db("DataUser.db");
		// Same columns in the same order as startpagelogin's table, so rows written here read back
		// as the app's own.
		db.execSQL("CREATE TABLE User (Name TEXT, idUser TEXT, Phone TEXT, Language TEXT, Email TEXT, PhotoLink TEXT, StateUser TEXT, City TEXT)");
		// With no values only the table is made, which is the empty-table case.
		if (row.length > 0) db.execSQL("INSERT INTO User VALUES (?, ?, ?, ?, ?, ?, ?, ?)", row);
		db.close();
	}

	@Test
	public void signedInUserIsKeptAndGoesHome() {
		App.start();
		App.idle(2000);
		// Layout check on the login page: the language panel is centred horizontally, and the
		// data-processing switch is aligned with it.
		View login = (View) b4xpages._getmanager(null)._roots.get("pagestartlogin").getObject();
		ViewWrapper<View> lang = App.view(login.findViewById(R.id.pnllangmain));
		assertEquals(App.view(login).getWidth() / 2 - lang.getWidth() / 2, lang.getLeft());
		assertEquals(lang.getLeft(), App.view(login.findViewById(R.id.jhrswitchdataprocessing)).getLeft());
		// The sign-in reaches the login page's sign-in event, which stores the user and moves on
		// to the map.
		FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret1");
		App.idle(100);
		String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
		assertEquals("pagemainmap", App.shown());
		assertEquals(uid + " ana@example.com", main._iduserfirebase + " " + main._emailclient);
		App.start();
		assertEquals("already signed in", "pagemainmap", App.shown());
		// After sign-out, App.start resets the globals, yet the uid and email come back, so they
		// must be read from the stored DataUser row.
		FirebaseAuth.getInstance().signOut();
		App.start();
		App.idle(2000);
		assertEquals("pagemainmap", App.shown());
		assertEquals(uid + " ana@example.com", main._iduserfirebase + " " + main._emailclient);
	}

	@Test
	public void storedUserGoesToMapOrProducts() {
		// One pass per mode: _deliveryapp false expects the map and true the products page. The
		// flag is set after start but before the splash ends.
		for (boolean delivery : new boolean[] {false, true}) {
			ActivityController<main> app = App.create();
			// Deleting the file first lets userTable's plain CREATE TABLE succeed on every pass.
			new File(main._dirdatabase, "DataUser.db").delete();
			userTable("Eva", "u1", "777", "cs", "eva@example.com", "", "1", "Praha");
			SQLiteDatabase kvs = db("datastore2");
			// datastore2 keeps key/value rows in a table named main; appGuid and lastRideEnigma
			// fill main._appguid and main._lastrideenigma.
			kvs.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value NONE)");
			kvs.execSQL("INSERT OR REPLACE INTO main VALUES (?, ?), (?, ?)", new Object[] {"appGuid", "g1", "lastRideEnigma", "r1"});
			kvs.close();
			App.start(app);
			App.page()._deliveryapp = delivery;
			App.idle(2000);
			assertEquals(delivery ? "pageproducts" : "pagemainmap", App.shown());
			assertEquals("Eva u1 cs Praha g1 r1", String.join(" ", main._nameclient, main._iduserfirebase, main._language, main._city, main._appguid, main._lastrideenigma));
		}
	}

	@Test
	public void unreadableUserDbGoesToLogin() {
		// An empty database file has no User table, and the app falls back to the login page.
		ActivityController<main> app = App.create();
		db("DataUser.db").close();
		App.start(app);
		App.idle(2000);
		assertEquals("pagestartlogin", App.shown());
	}

	private static Object userLogged() throws Exception {
		Object[] got = new Object[1];
		// Captures the first argument of the "complete" event that _userlogged's sub raises when
		// it ends.
		BA.ResumableSub waiter = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				got[0] = result[0];
			}
		};
		Common.WaitFor("complete", App.page().getBA(), waiter, App.page()._userlogged());
		App.idle(10);
		return got[0];
	}

	@Test
	public void userLoggedOnlyWithAUserRow() throws Exception {
		App.start();
		assertEquals("no file", false, userLogged());
		db("DataUser.db").close();
		assertEquals("no User table", false, userLogged());
		userTable();
		assertEquals("empty table", false, userLogged());
		db("DataUser.db").execSQL("INSERT INTO User (Name) VALUES (?)", new Object[] {"Eva"});
		assertEquals(true, userLogged());
		try (FileOutputStream out = new FileOutputStream(new File(main._dirdatabase, "DataUser.db"))) {
			out.write("not a database".getBytes());
		}
		assertEquals("broken file", false, userLogged());
	}

	@Test
	public void multiDomainSharesMainsList() {
		// With one domain the main page's list stays empty; with two it holds main's own List
		// object, not a copy.
		for (int entries = 1; entries <= 2; entries++) {
			ActivityController<main> app = App.create();
			main._multidomain = true;
			main._domainlist = Common.ArrayToList(entries == 1 ? new Object[] {"a.example"} : new Object[] {"a.example", "b.example"});
			App.start(app);
			if (entries == 2) assertSame(main._domainlist, App.page()._domainlist);
			else assertEquals(0, App.page()._domainlist.getSize());
		}
	}
}
