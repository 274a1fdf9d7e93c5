/*
 * Starts a guest login through LoginManager for the select screen's activity, with null as the
 * second argument.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class GuestLoginClickListener implements View.OnClickListener {
	final SelectModel model;

	GuestLoginClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View view) {
		LoginManager.getInstance().loginAsGuest(model.activity, null);
	}
}
