/*
 * A login reply whose JSON "data" object is parsed into a Session, read back with getSession.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.android.framework.json.annotation.JSONField;

public class SessionResponse extends BaseResponse {

	private static final long serialVersionUID = -5027138854186470733L;

	@JSONField(name = "data")
	private Session session;

	public Session getSession() {
		return session;
	}
}
