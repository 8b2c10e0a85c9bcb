// Stand-in of Google Sign-In's options (sign-in service, not rebuilt).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
	public String idToken;

	public static class Builder {
		private final GoogleSignInOptions options = new GoogleSignInOptions();

		public Builder(GoogleSignInOptions base) {
		}

		public Builder requestIdToken(String serverClientId) {
			options.idToken = serverClientId;
			return this;
		}

		public Builder requestEmail() {
			return this;
		}

		public GoogleSignInOptions build() {
			return options;
		}
	}
}
