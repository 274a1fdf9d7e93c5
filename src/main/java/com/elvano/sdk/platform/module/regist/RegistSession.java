/*
 * Holds the mobile, username and password of a registration in progress in one shared instance.
 * The values are null until set and stay until they are overwritten.
 */
package com.elvano.sdk.platform.module.regist;

public class RegistSession {

	private static RegistSession instance = null;

	private String mobile;
	private String username;
	private String password;

	private RegistSession() {

	}

	/**
	 * Creates the instance lazily on the first call.
	 */
	public static RegistSession getInstance() {
		if (instance == null) {
			instance = new RegistSession();
		}
		return instance;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}
}
