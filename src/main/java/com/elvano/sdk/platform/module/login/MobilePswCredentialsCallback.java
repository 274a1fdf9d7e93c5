package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.module.login.account.LoginInfoStub;

class MobilePswCredentialsCallback extends LoginInfoStub {
	final MobilePswModel model;

	MobilePswCredentialsCallback(MobilePswModel model) {
		this.model = model;
	}

	@Override
	public void onLoginInfo(String password, String captcha, String captchaKey) {
		// A non-empty captchaKey replaces model.captchaKey before login. MobilePswErrorCallback later
		// shows that value on a status 15 error.
		if (!TextUtils.isEmpty(captchaKey)) {
			model.captchaKey = captchaKey;
		}
		LoginManager.getInstance().loginWithPassword(model.activity,
				model.mobile, password, captcha, captchaKey,
				model.resultCallback);
	}
}
