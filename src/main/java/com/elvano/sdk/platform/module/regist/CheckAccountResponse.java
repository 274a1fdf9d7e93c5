/*
 * Holds the account-check reply: the JSON "data" object binds to the AccountStatus that
 * getAccountStatus returns, and status and description come from BaseResponse.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.android.framework.json.annotation.JSONField;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

/**
 * Reply to checkAccount and getUserTypeByMobile; "data" binds to AccountStatus.
 */
public class CheckAccountResponse extends BaseResponse {

	private static final long serialVersionUID = 4790512868126383562L;

	@JSONField(name = "data")
	private AccountStatus accountStatus;

	public AccountStatus getAccountStatus() {
		return accountStatus;
	}
}
