/*
 * When the confirm button is clicked, closes the bulletin screen by finishing the activity held by
 * its BulletinModel.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class BulletinCloseClickListener implements View.OnClickListener {
	BulletinModel model;

	BulletinCloseClickListener(BulletinModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		model.activity.finish();
	}
}
