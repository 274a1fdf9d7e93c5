package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.base.response.BaseResponse;

class CdkeyResultCallback implements ResultCallback {
    CDKeyModel model;

    CdkeyResultCallback(CDKeyModel cdKeyModel) {
        this.model = cdKeyModel;
    }

    @Override
    public void onResult(int status, String captchaKey) {
        // Only code 15 shows the captcha. The key used is the last non-empty one submitted.
        if (status == BaseResponse.STATUS_EXCESS_LOGIN)
            model.cdkeyView.showCaptcha(this.model.captchaKey);
    }
}
