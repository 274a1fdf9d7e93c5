/*
 * A stored row of credentials, session values and a sequence number. Name, password, uuid, guest
 * flag and login time can only be read. The session id, session key, token and sequence can also
 * be rewritten.
 */
package com.elvano.sdk.platform.module.base;

import com.elvano.android.framework.db.annotation.Id;

/**
 * Account row of the older SDK; InitManager moves these rows into Accounts and drops the table.
 */
public class Account {

	@Id
	private int id;

	private String username;

	private String password;

	private String uuid;

	private boolean isGuest;

	private long loginTime;

	private String sessionId;

	private String sessionKey;

	private String token;

	private int sequence;

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isGuest() {
		return isGuest;
	}

	public long getLoginTime() {
		return loginTime;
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

	public String getToken() {
		return token;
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
