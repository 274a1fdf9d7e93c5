/*
 * Click handler for the close button of the already-bound tips page; it finishes that page's
 * activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class BindedTipsCloseListener implements View.OnClickListener {

	final UpgradeBindedTipsModel model;

	BindedTipsCloseListener(UpgradeBindedTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();
	}
};
