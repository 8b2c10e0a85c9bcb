// Stand-in of Google Sign-In's options (sign-in service, not rebuilt): nothing is signed in with
// them here, so the options are not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

	public static class Builder {
		public Builder(GoogleSignInOptions base) {
		}

		public Builder requestIdToken(String serverClientId) {
			return this;
		}

		public Builder requestEmail() {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}
