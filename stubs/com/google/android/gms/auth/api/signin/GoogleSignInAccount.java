// Stand-in for a Google sign-in account: the name, email and picture address of the person signed in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

	private final String displayName;
	private final String email;
	private final String photoUrl;

	GoogleSignInAccount(String displayName, String email, String photoUrl) {
		this.displayName = displayName;
		this.email = email;
		this.photoUrl = photoUrl;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEmail() {
		return email;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
}
