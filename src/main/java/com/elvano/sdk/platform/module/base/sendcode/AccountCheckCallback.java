/*
 * Handles the reply to the account check that SendCodeModel starts when its type is 3: a success
 * keeps the session id and starts the resend countdown, and either error hook re-enables
 * resending.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.module.regist.AccountStatus;

class AccountCheckCallback extends ResultCallback<AccountStatus> {
	final SendCodeModel model;
	AccountCheckCallback(SendCodeModel module) {
		this.model = module;
	}
	@Override
	public void onError(int status) {
		model.view.setState(SendCodeView.STATE_RESEND);
	}

	@Override
	public void onErrorMessage(int status, String msg) {
		model.view.setState(SendCodeView.STATE_RESEND);
	}

	@Override
	public void onSuccess(AccountStatus result) {
		model.sessionId = result.getSessionId();
		// Same key, in seconds, that SendCodeModel's constructor reads, so reopening the screen
		// resumes the countdown.
		PreferenceUtils.putLong(model.activity, "captcha_time" + model.type, 
				System.currentTimeMillis() / 1000, true);
		model.view.setState(SendCodeView.STATE_COUNTING);
	}
}
