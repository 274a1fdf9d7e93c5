/*
 * Confirmation callback for the guest upgrade success page; confirming only finishes the activity
 * showing the page.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.module.upgrade.ui.UpgradeSuccessCallback;

class GuestSuccessListener extends UpgradeSuccessCallback {

	final UpgradeGuestSuccessModel model;

	GuestSuccessListener(UpgradeGuestSuccessModel model) {
		this.model = model;
	}

	@Override
	public void onConfirmed() {
		model.activity.finish();
	}
};
