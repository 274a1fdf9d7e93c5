/*
 * Carries the token and uuid of a logged-in account, both fixed at construction, plus a guest flag
 * that starts false and can be set afterwards.
 */
package com.elvano.sdk.platform.callback;

/**
 * Token and uuid of a logged-in account.
 */
public class AuthInfo {
	private final String token;
	private final String uuid;
	private boolean guest;

	public AuthInfo(String token, String uuid) {
		this.token = token;
		this.uuid = uuid;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}

	public String getToken() {
		return token;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isGuest() {
		return guest;
	}
}
