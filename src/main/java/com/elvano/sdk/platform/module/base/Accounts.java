/*
 * A stored account row, written through setters and read back through getters. Queries filter
 * these rows on is_guest and type and order them by login_time, as the history list in InputField
 * does. loginTime and token have setters but no getters, so neither can be read back through this
 * class.
 */
package com.elvano.sdk.platform.module.base;

import com.elvano.android.framework.db.annotation.Id;

import java.io.Serializable;

/**
 * A stored login, one row per account. Type 2 platform account, 6 guest, 10 mobile, 11 QQ/WeChat.
 */
public class Accounts implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 4519637215376436521L;

	@Id
	private int id;

	private String username;

	private String password;

	private String uuid;

	/**
	 * The setter for this flag is named setGuest, not setIsGuest.
	 */
	private boolean isGuest;

	private long loginTime;

	private int type;

	private String sessionId;

	private String sessionKey;

	private String token;

	private int sequence;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public boolean isGuest() {
		return isGuest;
	}

	public void setGuest(boolean isGuest) {
		this.isGuest = isGuest;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
}
