// Stand-in for Google sign-in: no account service is reached. The person signed in on this device is
// given by the system properties signin.name, signin.email and signin.avatar; with no email, nobody is.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		String email = System.getProperty("signin.email", "");
		if (email.isEmpty()) {
			return null;
		}
		return new GoogleSignInAccount(System.getProperty("signin.name", email), email,
				System.getProperty("signin.avatar", ""));
	}
}
