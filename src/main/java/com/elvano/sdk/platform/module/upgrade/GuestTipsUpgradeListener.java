/*
 * Click handler for the upgrade button on the guest tips page: it opens the mobile page in
 * TYPE_FORMAL mode, then closes the tips activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class GuestTipsUpgradeListener implements View.OnClickListener {

	final UpgradeGuestTipsModel model;

	GuestTipsUpgradeListener(UpgradeGuestTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().startMobilePage(model.activity, UpgradeManager.TYPE_FORMAL);
		model.activity.finish();
	}
};
