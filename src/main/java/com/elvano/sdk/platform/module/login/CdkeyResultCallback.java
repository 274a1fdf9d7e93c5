package com.elvano.sdk.platform.module.login;

class CdkeyResultCallback implements ResultCallback {
    CDKeyModel model;

    CdkeyResultCallback(CDKeyModel cdKeyModel) {
        this.model = cdKeyModel;
    }

    @Override
    public void onResult(int paramInt, String paramString) {
        // Only code 15 updates the status. The code shown is the last non-empty one submitted.
        if (paramInt == 15)
            model.cdkeyView.setStatusMessage(this.model.cdkey);
    }
}
