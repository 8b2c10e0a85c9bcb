/*
 * Checks sign-in, account creation, anonymous sign-in and sign-out through FirebaseAuthExWrapper,
 * as a B4A class that receives its events sees them. Before each test the app is started and a
 * Caller is built whose BA hangs off the main page's BA. Each test calls the wrapper, then uses
 * take to run the looper and collect the events as strings made of the event name, ok flag, user
 * and message.
 */
package cz.dorroro.vvtaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import de.torviro.FirebaseAuthExWrapper;
import de.torviro.FirebaseAuthExWrapper.FirebaseAuthUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthExTest {
	/** A B4A class calling FirebaseAuthEx as "fa"; keeps its events but the auth-state ones. */
	public static class Caller extends B4AClass.ImplB4AClass {
		final FirebaseAuthExWrapper fa = new FirebaseAuthExWrapper();
		final List<String> events = new ArrayList<String>();

		/**
		 * loadHtSubs registers the _fa_ subs so that events raised under the "fa" prefix reach
		 * them.
		 */
		Caller() {
			ba = new BA(App.page().getBA(), this, null, "caller");
			ba.loadHtSubs(getClass());
			fa.Initialize(ba, "fa");
		}

		public void _fa_signedin(boolean ok, FirebaseAuthUser user, String message) {
			// Auth-state notices are dropped, so events holds only the replies to the calls
			// themselves.
			if (!message.equals("onAuthStateChanged")) record("signedin", ok, user, message);
		}

		public void _fa_usercreated(boolean ok, FirebaseAuthUser user, String message) {
			// A successful creation records an empty message, so the expected string ends in a
			// space.
			record("usercreated", ok, user, ok ? "" : message);
		}

		void record(String event, boolean ok, FirebaseAuthUser user, String message) {
			// A null user prints "Null", and an anonymous user prints "anonymous" instead of an
			// email.
			String who = user == null ? "Null" : user.getAnonymous() ? "anonymous" : user.getEmail();
			events.add(event + " " + ok + " " + who + " " + message);
		}

		/**
		 * Idles 100 ms first so queued events are delivered, then returns them and clears the
		 * list, so each call's events are checked on their own.
		 */
		List<String> take() {
			App.idle(100);
			List<String> got = new ArrayList<String>(events);
			events.clear();
			return got;
		}
	}

	/**
	 * The Exception.toString prefix that the failure messages carry.
	 */
	private static final String E = "java.lang.Exception: ";
	private Caller c;

	@Before
	public void start() {
		App.start();
		c = new Caller();
		App.idle(100);
	}

	@Test
	public void signInRightAndWrong() {
		c.fa.createUserWithEmailAndPassword(c.getBA(), "jan@vv.cz", "secret1");
		// Creating the account also signs it in; take discards that event, and SignOut makes the
		// next sign-in a real one.
		c.take();
		c.fa.SignOut();
		c.fa.SignInWithEmailAndPassword(c.getBA(), "jan@vv.cz", "secret1");
		assertEquals(Arrays.asList("signedin true jan@vv.cz LoggedIn"), c.take());
		c.fa.SignInWithEmailAndPassword(c.getBA(), "jan@vv.cz", "wrong12");
		// A wrong password yields two failure events: a generic one and one with the exception
		// text.
		assertEquals(Arrays.asList("signedin false Null Login Unsuccessful",
				"signedin false Null " + E + "The password is invalid"), c.take());
		c.fa.SignInWithEmailAndPassword(c.getBA(), "eva@vv.cz", "secret1");
		assertEquals(Arrays.asList("signedin false Null Login Unsuccessful",
				"signedin false Null " + E + "There is no user with the email eva@vv.cz"), c.take());
	}

	@Test
	public void createNewAndTaken() {
		c.fa.createUserWithEmailAndPassword(c.getBA(), "jan@vv.cz", "secret1");
		assertEquals(Arrays.asList("usercreated true jan@vv.cz "), c.take());
		assertEquals("jan@vv.cz", c.fa.getCurrentUser().getEmail());
		c.fa.createUserWithEmailAndPassword(c.getBA(), "jan@vv.cz", "secret2");
		assertEquals(Arrays.asList("usercreated false Null " + E + "The email address is already in use: jan@vv.cz"), c.take());
		c.fa.createUserWithEmailAndPassword(c.getBA(), "eva@vv.cz", "12345");
		// A five-character password is under the six-character minimum named in the message.
		assertEquals(Arrays.asList("usercreated false Null " + E + "The password must be at least 6 characters long"), c.take());
	}

	@Test
	public void anonymous() {
		c.fa.signInAnonymously(c.getBA());
		assertEquals(Arrays.asList("signedin true anonymous signInAnonymously"), c.take());
	}

	@Test
	public void signOutConnectedAndDisconnected() {
		c.fa.signInAnonymously(c.getBA());
		c.take();
		// This Caller's googleClient is connected after a sign-in; a new Caller's client is not,
		// and SignOut must clear the current user in both cases.
		assertTrue(c.fa.googleClient.isConnected());
		c.fa.SignOut();
		assertNull(c.fa.getCurrentUser());
		c.fa.signInAnonymously(c.getBA());
		c.take();
		Caller d = new Caller();
		assertFalse(d.fa.googleClient.isConnected());
		d.fa.SignOut();
		assertNull(d.fa.getCurrentUser());
		// The second check after take shows no late event brings the user back.
		d.take();
		assertNull(d.fa.getCurrentUser());
	}
}
