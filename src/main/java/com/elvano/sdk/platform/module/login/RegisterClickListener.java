/*
 * Asks UiManager to open registration using the application context and AccountModel's class name,
 * then finishes the login activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.UiManager;

class RegisterClickListener implements View.OnClickListener {
	final AccountModel model;

	RegisterClickListener(AccountModel accountModel) {
		model = accountModel;
	}

	@Override
	public void onClick(View view) {
		UiManager.getInstance().register(
				model.activity.getApplicationContext(),
				"com.elvano.sdk.platform.module.login.AccountModel");
		model.activity.finish();
	}
}
