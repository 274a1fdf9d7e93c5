package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.base.response.BaseResponse;

class MobilePswErrorCallback implements ResultCallback {
	final MobilePswModel model;

	MobilePswErrorCallback(MobilePswModel model) {
		this.model = model;
	}

	@Override
	public void onResult(int status, String captchaKey) {
		// Only status 15 shows the captcha, using model.captchaKey. All other statuses are ignored.
		if (status == BaseResponse.STATUS_EXCESS_LOGIN) {
			model.mobileView.showCaptcha(model.captchaKey);
		}
	}
}
