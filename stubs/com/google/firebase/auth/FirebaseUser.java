// Stand-in of Firebase Authentication's user (sign-in service, not rebuilt): an account of the
// in-memory FirebaseAuth. Accounts have no display name or photo, and no mail is sent.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseUser implements UserInfo {
	private final FirebaseAuth auth;
	private final String uid = UUID.randomUUID().toString();
	private String email;
	String password;

	FirebaseUser(FirebaseAuth auth, String email, String password) {
		this.auth = auth;
		this.email = email;
		this.password = password;
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		return null;
	}

	public Uri getPhotoUrl() {
		return null;
	}

	public String getProviderId() {
		return "firebase";
	}

	public List<String> getProviders() {
		return email == null ? Collections.<String>emptyList() : Collections.singletonList("password");
	}

	public List<? extends UserInfo> getProviderData() {
		return Collections.singletonList(this);
	}

	public boolean isAnonymous() {
		return email == null;
	}

	public boolean isEmailVerified() {
		// Always false here, unlike Firebase, which reports the account's verified flag.
		return false;
	}

	/**
	 * Does nothing in this stub, unlike Firebase, which sends a verification mail and returns a
	 * Task.
	 */
	public void sendEmailVerification() {
	}

	public void updateEmail(String newEmail) {
		auth.accounts.remove(email);
		email = newEmail;
		auth.accounts.put(newEmail, this);
	}

	public void updatePassword(String newPassword) {
		password = newPassword;
	}

	public void delete() {
		auth.accounts.remove(email);
		if (auth.getCurrentUser() == this) auth.signOut();
	}
}
