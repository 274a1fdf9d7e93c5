/*
 * Starts account registration in two steps. On submit it asks RegistManager whether the username
 * already exists and passes every form value into an AccountCheckCallback, which registers only if
 * the name is free.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.form.AccountSubmitCallback;

class RegisterSubmitListener implements AccountSubmitCallback {

	RegisterSubmitListener(RegistAccountModel registAccountModel) {
		model = registAccountModel;
	}

	final RegistAccountModel model;

	@Override
	public void onSubmit(String username, String password, String captchaCode,
			String captchaKey) {
		ResultCallback<AccountStatus> callback = new AccountCheckCallback(this,
				username, password, captchaCode, captchaKey);
		RegistManager.getInstance().checkAccount(this.model.activity, username, callback);
	}

}
