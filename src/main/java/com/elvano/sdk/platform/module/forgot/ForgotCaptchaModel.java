/*
 * Runs the SMS-code step of the password reset. Once a code is verified, it opens the set-password
 * screen with the mobile, the code key and the session.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;

public class ForgotCaptchaModel extends SendCodeModel {
	
	public ForgotCaptchaModel(SdkActivity activity, Intent intent) {
		super(activity, intent);
		// ForgotManager.startCaptcha stores the bound mobile under "account" and the typed account
		// under "mobile".
		String boundMobile = intent.getStringExtra("account");

		setSubmitText("短信验证通过即可重置密码");
		setInputEnabled(true);
		// When no bound mobile arrived, the value already held in the inherited mobile field is
		// kept.
		setMobile(TextUtils.isEmpty(boundMobile) ? mobile : boundMobile);
		this.activity = activity;
	}

	@Override
	public void onNextClick() {
	}

	@Override
	public void onCodeVerified(MobileCodeKey mobileCodeKey) {
		// This class name is passed as the back model, so pressing back on the set-password screen
		// returns to this step.
		ForgotManager.getInstance().startSetPwd(activity, mobile, mobileCodeKey.getMobileCodeKey(), sessionId, "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel");
		activity.finish();
	}

	@Override
	protected String getModel() {
		return "com.elvano.sdk.platform.module.forgot.ForgotAccountModel";
	}

	@Override
	protected Intent getExtras() {
		Intent intent = new Intent(activity, SdkActivity.class);
		// Passed under "account" so the account screen opens prefilled with the current mobile
		// value.
		intent.putExtra("account", mobile);
		return intent;
	}

	
}
