// Stand-in of Google Sign-In's entry point (sign-in service, not rebuilt): no Google account is
// kept here, so signing out of Google has nothing to clear.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
	public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>();
	public static final SignInApi GoogleSignInApi = new SignInApi();

	public static class SignInApi {
		public void signOut(GoogleApiClient client) {
		}
	}
}
