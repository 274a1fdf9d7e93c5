/*
 * Submits the chosen new password, but only when the session id from the SMS step is present.
 */
package com.elvano.sdk.platform.module.forgot;

import android.text.TextUtils;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.forgot.ui.CodeInputListener;

class ForgotSetPwdListener implements CodeInputListener {
	final ForgotSetPwdModel model;

	ForgotSetPwdListener(ForgotSetPwdModel model) {
		this.model = model;
	}

	@Override
	public void onPasswordInput(String password) {
		if(TextUtils.isEmpty(model.sessionId)) {
			// Without a session id the request is not sent, and the toast asks the user to fetch a
			// new code.
			ToastUtil.show(model.activity, "参数有误，请返回重新获取验证码");
		} else {
			// The mobile doubles as the account in the request.
			ForgotManager.getInstance().submitNewPassword(model.activity, model.mobile, password, model.mobileCodeKey, model.sessionId);
		}
	}
}
