/*
 * Holds the result of a login: identity, token, session values, sequence, nickname and the
 * server's follow-up Action. Every field has only a getter, so the values come from parsing a
 * reply and are not changed here.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.sdk.platform.module.base.Action;

/**
 * The "data" of a login reply.
 */
public class Session {

	private String uuid;

	private String token;

	private int type;

	private String sessionId;

	private String sessionKey;

	private int sequence;

	private String nickname;

	private Action action;

	public String getUuid() {
		return uuid;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public int getSequence() {
		return sequence;
	}

	public String getNickname() {
		return nickname;
	}

	public Action getAction() {
		return action;
	}
}
