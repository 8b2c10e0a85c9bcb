// Stand-in of Firebase Authentication (sign-in service, not rebuilt): accounts kept in memory, one
// instance per running app. Listeners run on the main looper once when added and on each change of
// the signed-in user. Results are real play-services-tasks Tasks.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashMap;

public class FirebaseAuth {
	private static FirebaseAuth instance;
	private static Object app;
	final HashMap<String, FirebaseUser> accounts = new HashMap<String, FirebaseUser>();
	private final ArrayList<AuthStateListener> listeners = new ArrayList<AuthStateListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private FirebaseUser currentUser;

	public interface AuthStateListener {
		void onAuthStateChanged(FirebaseAuth auth);
	}

	public static synchronized FirebaseAuth getInstance() {
		if (instance == null || app != BA.applicationContext) {
			instance = new FirebaseAuth();
			app = BA.applicationContext;
		}
		return instance;
	}

	public void addAuthStateListener(AuthStateListener listener) {
		listeners.add(listener);
		handler.post(() -> listener.onAuthStateChanged(this));
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	private void setCurrentUser(FirebaseUser user) {
		currentUser = user;
		for (AuthStateListener l : listeners) handler.post(() -> l.onAuthStateChanged(this));
	}

	public void signOut() {
		if (currentUser != null) setCurrentUser(null);
	}

	public Task<AuthResult> signInAnonymously() {
		return signedIn(new FirebaseUser(this, null, null));
	}

	public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
		// Any string is accepted as an email here, and failures are plain Exceptions; Firebase
		// rejects badly formatted addresses and throws its own exception types, such as
		// FirebaseAuthUserCollisionException.
		if (accounts.containsKey(email)) return Tasks.forException(new Exception("The email address is already in use: " + email));
		if (password.length() < 6) return Tasks.forException(new Exception("The password must be at least 6 characters long"));
		FirebaseUser user = new FirebaseUser(this, email, password);
		accounts.put(email, user);
		return signedIn(user);
	}

	public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
		FirebaseUser user = accounts.get(email);
		if (user == null) return Tasks.forException(new Exception("There is no user with the email " + email));
		if (!user.password.equals(password)) return Tasks.forException(new Exception("The password is invalid"));
		return signedIn(user);
	}

	public Task<Void> sendPasswordResetEmail(String email) {
		// Only checks that the account exists; Firebase also mails a password reset link to the
		// address.
		return accounts.containsKey(email) ? Tasks.forResult(null) : Tasks.forException(new Exception("There is no user with the email " + email));
	}

	private Task<AuthResult> signedIn(FirebaseUser user) {
		setCurrentUser(user);
		return Tasks.forResult(new AuthResult(user));
	}
}
