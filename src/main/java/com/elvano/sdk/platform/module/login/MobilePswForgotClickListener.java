/*
 * On click, hands the model's mobile number to ForgotManager.startAccountForgot with a null third
 * argument, then finishes the model's activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.forgot.ForgotManager;

class MobilePswForgotClickListener implements View.OnClickListener {
	final MobilePswModel model;

	MobilePswForgotClickListener(MobilePswModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		ForgotManager.getInstance().startAccountForgot(model.activity,
				model.mobile, null);
		model.activity.finish();
	}
}
