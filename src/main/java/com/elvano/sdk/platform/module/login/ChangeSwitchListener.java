/*
 * Whatever the expanded flag says, reopens login-method selection through LoginManager with
 * ChangeModel's class name, the same call that ChangeClickListener makes with null.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.login.account.ChangeSwitchCallback;

class ChangeSwitchListener extends ChangeSwitchCallback {

    ChangeModel model;

    ChangeSwitchListener(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onSwitch(boolean expanded) {
        LoginManager.getInstance().startSelect(this.model.activity,
                "com.elvano.sdk.platform.module.login.ChangeModel");
    }
}
