/*
 * Holds the registration reply: the JSON "data" object binds to the User that getUser returns, and
 * status comes from BaseResponse.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.android.framework.json.annotation.JSONField;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

/**
 * Reply to register; "data" binds to the new User.
 */
public class RegistResponse extends BaseResponse {

	private static final long serialVersionUID = -3268307942120719381L;

	@JSONField(name = "data")
	private User user;

	public User getUser() {
		return user;
	}
}
