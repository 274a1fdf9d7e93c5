/*
 * On click, opens the mobile input page in password mode and finishes the activity that showed the
 * tips, so it is removed from the back stack.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class SetPwdTipsClickListener implements View.OnClickListener {
    final UpgradeSetPwdTipsModel model;

    SetPwdTipsClickListener(UpgradeSetPwdTipsModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        UpgradeManager.getInstance().startMobilePage(model.activity, UpgradeManager.TYPE_PASSWORD);
        model.activity.finish();
    }
}
