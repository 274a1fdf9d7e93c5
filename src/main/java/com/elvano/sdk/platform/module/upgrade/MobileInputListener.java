/*
 * Takes the mobile number submitted on the upgrade mobile page and asks RegistManager whether an
 * account exists for it. The answer goes to an AccountCheckCallback that holds this listener and
 * the number.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.module.regist.RegistManager;
import com.elvano.sdk.platform.module.upgrade.ui.PhoneSubmitListener;

class MobileInputListener implements PhoneSubmitListener {
    final UpgradeMobileModel model;

    MobileInputListener(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onSubmit(String mobile) {
        RegistManager.getInstance().checkAccount(model.activity,
                mobile, new AccountCheckCallback(this, mobile));
    }
}
