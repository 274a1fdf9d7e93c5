/*
 * Receives the result of sendCode. The string is the uuid that SendCodeCallback hands back; it is
 * stored as captchaCode and later sent as checkCode's uuid. Success starts the countdown, and an
 * error re-enables resending.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import com.elvano.sdk.platform.common.util.PreferenceUtils;

class CaptchaCallback extends ResultCallback<String> {
	final SendCodeModel model;

	CaptchaCallback(SendCodeModel module) {
		this.model = module;
	}

    @Override
    public void onError(int status) {
        model.view.setState(SendCodeView.STATE_RESEND);
    }

    @Override
    public void onSuccess(String result) {
        model.captchaCode = result;
		PreferenceUtils.putLong(model.activity, "captcha_time" + model.type, 
				System.currentTimeMillis() / 1000, true);
		model.view.setState(SendCodeView.STATE_COUNTING);
    }
}
