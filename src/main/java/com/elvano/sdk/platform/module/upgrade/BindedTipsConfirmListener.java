/*
 * Click handler for the confirm button of the already-bound tips page: it opens the account
 * upgrade page, then finishes the current activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class BindedTipsConfirmListener implements View.OnClickListener {

	final UpgradeBindedTipsModel model;

	BindedTipsConfirmListener(UpgradeBindedTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().startAccountPage(model.activity);
		model.activity.finish();
	}
};
