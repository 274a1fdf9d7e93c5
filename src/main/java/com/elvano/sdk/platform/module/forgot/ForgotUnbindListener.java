/*
 * Dials the customer service number, then closes the screen.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.module.forgot.ui.UnbindListener;

class ForgotUnbindListener extends UnbindListener {
	final ForgotUnbindModel model;

	ForgotUnbindListener(ForgotUnbindModel model) {
		this.model = model;
	}

	@Override
	public void onUnbind() {
		ForgotManager.getInstance().dial(model.activity, model.servicePhone);
		model.activity.finish();
	}
}
