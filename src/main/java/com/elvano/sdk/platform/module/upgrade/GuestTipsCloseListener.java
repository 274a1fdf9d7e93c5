/*
 * Click handler for the close button of the guest upgrade tips page; it finishes that page's
 * activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class GuestTipsCloseListener implements View.OnClickListener {

	final UpgradeGuestTipsModel model;

	GuestTipsCloseListener(UpgradeGuestTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();
	}
};
