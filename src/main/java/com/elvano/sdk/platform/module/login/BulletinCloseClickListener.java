package com.elvano.sdk.platform.module.login;

import android.view.View;

class BulletinCloseClickListener implements View.OnClickListener {
	BulletinModel model;

	BulletinCloseClickListener(BulletinModel myModel) {
		model = myModel;
	}

	@Override
	public void onClick(View paramView) {
		model.activity.finish();
	}
}
