/*
 * When the change-account view reports a chosen account, asks LoginManager to verify that
 * account's session again for the model's activity.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.login.account.ChangeAccountCallback;

class ChangeAccountListener extends ChangeAccountCallback {

    ChangeModel model;

    ChangeAccountListener(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onChangeAccount(Accounts accounts) {
        LoginManager.getInstance().verifySessionRetry(model.activity, accounts);
    }
}
