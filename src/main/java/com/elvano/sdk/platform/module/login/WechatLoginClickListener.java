package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

/**
 * Launches the host app's WXEntryActivity.
 */
class WechatLoginClickListener implements android.view.View.OnClickListener {
	final SelectModel model;

	WechatLoginClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		// The class name is built from the host package. For example, "com.example.game" gives
		// "com.example.game.wxapi.WXEntryActivity".
		localIntent
				.setClassName(
						model.activity,
						new StringBuilder(
								String.valueOf(model.activity.getPackageName()))
								.append(".wxapi.WXEntryActivity").toString());
		localIntent.putExtra("wxFlag", true);
		model.activity.startActivity(localIntent);
	}
}
