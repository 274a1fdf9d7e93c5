/*
 * Starts an activity named wxapi.WXEntryActivity inside the app's own package, with the wxFlag
 * extra set to true.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

class WechatLoginClickListener implements View.OnClickListener {
	final SelectModel model;

	WechatLoginClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClassName(model.activity,
				model.activity.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtra("wxFlag", true);
		model.activity.startActivity(intent);
	}
}
