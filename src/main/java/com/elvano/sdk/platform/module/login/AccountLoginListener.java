package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.module.login.account.LoginCallback;

class AccountLoginListener extends LoginCallback {
	final AccountModel model;

	AccountLoginListener(AccountModel accountModel) {
		this.model = accountModel;
	}

	/**
	 * An empty captcha key leaves the previous value in place, so the captcha shown on status 15
	 * keeps the last non-empty one.
	 */
	@Override
	public void onLogin(String username, String password, String captcha, String captchaKey) {
		if (!TextUtils.isEmpty(captchaKey))
			model.captchaKey = captchaKey;
		LoginManager.getInstance().loginWithPassword(this.model.activity, username,
				password, captcha, captchaKey, this.model.loginCallback);
	}
}
