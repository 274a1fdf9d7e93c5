/*
 * On click, opens the account upgrade page and finishes the current mobile page activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class UpgradeMobileClickListener implements View.OnClickListener {
    final UpgradeMobileModel model;

    UpgradeMobileClickListener(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        UpgradeManager.getInstance().startAccountPage(model.activity);
        model.activity.finish();
    }
}
