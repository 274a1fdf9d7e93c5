package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.callback.AccountCallback;

/**
 * Starts guest login with no callback.
 */
class GuestLoginClickListener implements android.view.View.OnClickListener {
	final SelectModel model;

	GuestLoginClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View paramView) {
		LoginManager.getInstance().loginAsGuest(model.activity, (AccountCallback) null);
	}
}
