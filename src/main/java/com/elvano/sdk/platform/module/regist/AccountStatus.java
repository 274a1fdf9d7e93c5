/*
 * Holds the account and mobile status parsed from the server's JSON, with the session id read from
 * the session_id key. The integer flags are exposed as booleans that are true only for the value
 * 1, so 0, 2 or any other value reads as false.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.android.framework.json.annotation.JSONField;

public class AccountStatus {
	private int isBind;

	private int isMobile;

	private String mobile;

	@JSONField(name = "session_id")
	private String sessionId;

	private int exist;

	private int type;

	public String getMobile() {
		return mobile;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Returned raw rather than as a boolean: MobileStatusCallback treats 0 as an unregistered
	 * number and any other value as an existing one.
	 */
	public int getType() {
		return type;
	}

	public boolean hasBind() {
		return isBind == 1;
	}

	public boolean isExist() {
		return exist == 1;
	}

	public boolean isMobile() {
		return isMobile == 1;
	}

	public void setExist(int exist) {
		this.exist = exist;
	}

	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}

	public void setIsMobile(int isMobile) {
		this.isMobile = isMobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
