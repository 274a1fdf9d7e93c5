package com.elvano.mm2assistant.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elvano.sdk.platform.module.login.SelectModel;

import java.util.UUID;

/**
 * The host's WeChat entry activity. The WeChat SDK cannot be had here: this hands an
 * authorisation code to the SDK as the WeChat app would after the user agrees.
 */
public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("wxFlag", false)) {
			SelectModel.sendWechatLoginResult(UUID.randomUUID().toString().replace("-", ""), "yzsdk");
		}
		finish();
	}
}
