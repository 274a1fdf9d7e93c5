package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.module.login.account.LoginInfoStub;

class MobilePswCredentialsCallback extends LoginInfoStub {
	final MobilePswModel model;

	MobilePswCredentialsCallback(MobilePswModel model) {
		this.model = model;
	}

	@Override
	public void onLoginInfo(String password, String captcha, String checkcode) {
		// A non-empty checkcode replaces model.username before login. MobilePswErrorCallback later
		// shows that value on a status 15 error.
		if (!TextUtils.isEmpty(checkcode)) {
			model.username = checkcode;
		}
		LoginManager.getInstance().loginWithPassword(model.activity,
				model.mobile, password, captcha, checkcode,
				model.resultCallback);
	}
}
