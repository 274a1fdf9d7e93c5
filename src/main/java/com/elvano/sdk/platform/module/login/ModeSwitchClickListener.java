/*
 * Opens the account-and-password screen through LoginManager, giving SelectModel's class name.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class ModeSwitchClickListener implements View.OnClickListener {
	final SelectModel model;

	ModeSwitchClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View view) {
		LoginManager.getInstance().startAccount(model.activity,
				"com.elvano.sdk.platform.module.login.SelectModel");
	}
}
