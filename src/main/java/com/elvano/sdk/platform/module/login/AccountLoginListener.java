package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.module.login.account.LoginCallback;

class AccountLoginListener extends LoginCallback {
	final AccountModel model;

	AccountLoginListener(AccountModel accountModel) {
		this.model = accountModel;
	}

	/**
	 * An empty username leaves the previous value in place, so the error text keeps the last
	 * non-empty one.
	 */
	@Override
	public void onLogin(String name, String pwd, String csrf, String username) {
		if (!TextUtils.isEmpty(username))
			model.username = username;
		LoginManager.getInstance().loginWithPassword(this.model.activity, name,
				pwd, csrf, username, this.model.loginCallback);
	}
}
