package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * Opens the account screen without finishing the chooser.
 */
class ModeSwitchClickListener implements android.view.View.OnClickListener {
	final SelectModel model;

	ModeSwitchClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View paramView) {
		LoginManager.getInstance().startAccount(model.activity,
				"com.elvano.sdk.platform.module.login.SelectModel");
	}
}
