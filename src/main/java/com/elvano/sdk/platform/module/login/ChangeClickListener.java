/*
 * On a click from the change-account view, opens the login-method selection through LoginManager,
 * passing null where other callers pass a model class name.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.login.account.ChangeClickCallback;

class ChangeClickListener extends ChangeClickCallback {

    ChangeModel model;

    ChangeClickListener(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onChangeClick() {
        LoginManager.getInstance().startSelect(this.model.activity, null);
    }
}
