/*
 * Plain holder of an account's uuid, user name and bind flag. It is filled either through the
 * three-argument constructor or, starting empty with null strings and false, through its setters.
 */
package com.elvano.sdk.platform.callback;

public class BindInfo {
	private String uuid;
	private String userName;
	private boolean bind;

	public BindInfo() {
	}

	public BindInfo(String uuid, String userName, boolean bind) {
		this.uuid = uuid;
		this.userName = userName;
		this.bind = bind;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}

	public boolean isBind() {
		return bind;
	}

	public String getUuid() {
		return uuid;
	}

	public String getUserName() {
		return userName;
	}
}
