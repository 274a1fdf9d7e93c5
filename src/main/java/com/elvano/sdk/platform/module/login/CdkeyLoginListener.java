package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.module.login.account.ActivationCallback;

class CdkeyLoginListener extends ActivationCallback {

    CDKeyModel model;

    CdkeyLoginListener(CDKeyModel cdKeyModel) {
        this.model = cdKeyModel;
    }

    @Override
    public void onActivate(String paramString1, String paramString2, String paramString3) {
        // An empty third value keeps the previous code for the status message.
        if (!TextUtils.isEmpty(paramString3))
            model.cdkey = paramString3;
        LoginManager.getInstance().activateUser(model.activity, paramString1, paramString2, paramString3,
                model.resultCallback);
    }
}
