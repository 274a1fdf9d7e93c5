/*
 * Receives the result of the username-existence check started by RegisterSubmitListener. Only when
 * the name is free does it ask RegistAccountModel to send the registration, using the form values
 * captured at submit time. If the name is taken, it shows an already-exists toast on the
 * registration screen instead.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class AccountCheckCallback extends ResultCallback<AccountStatus> {

	AccountCheckCallback(RegisterSubmitListener registerSubmitListener,
			String username, String password, String captchaCode,
			String captchaKey) {
		this.owner = registerSubmitListener;
		this.account = username;
		this.password = password;
		this.captcha = captchaCode;
		this.captchaKey = captchaKey;
	}

	final RegisterSubmitListener owner;
	private final String account;
	private final String password;
	private final String captcha;
	private final String captchaKey;

	@Override
	public void onSuccess(AccountStatus result) {
		if (!result.isExist()) {
			this.owner.model.register(account, password,
					captcha, captchaKey);
		} else {
			ToastUtil.show(this.owner.model.activity, "账号已存在");
		}
	}
}
