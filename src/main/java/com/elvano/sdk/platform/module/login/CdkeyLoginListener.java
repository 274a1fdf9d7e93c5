package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.module.login.account.ActivationCallback;

class CdkeyLoginListener extends ActivationCallback {

    CDKeyModel model;

    CdkeyLoginListener(CDKeyModel cdKeyModel) {
        this.model = cdKeyModel;
    }

    @Override
    public void onActivate(String code, String captcha, String captchaKey) {
        // An empty captcha key keeps the previous one for the captcha shown on result 15.
        if (!TextUtils.isEmpty(captchaKey))
            model.captchaKey = captchaKey;
        LoginManager.getInstance().activateUser(model.activity, code, captcha, captchaKey,
                model.resultCallback);
    }
}
