package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.forgot.ForgotManager;

class ForgotPasswordClickListener2 implements View.OnClickListener {
	final MobilePswModel model;

	ForgotPasswordClickListener2(MobilePswModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View arg0) {
		// Opens the forgot-password flow with the entered mobile, then finishes this activity so
		// it leaves the back stack.
		ForgotManager.getInstance().startAccountForgot(model.activity,
				model.mobile, null);
		model.activity.finish();
	}
}
