/*
 * Opens mobile registration through RegistManager with no preset number and SelectModel's class
 * name, then finishes the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.regist.RegistManager;

class RegistClickListener implements View.OnClickListener {
	final SelectModel model;

	RegistClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View view) {
		RegistManager.getInstance().openRegistMobile(model.activity, null,
				"com.elvano.sdk.platform.module.login.SelectModel");
		model.activity.finish();
	}
}
