/*
 * Mobile code login screen built on SendCodeModel. onCodeVerified logs in through LoginManager
 * with the stored number and the verified code key. The next action instead opens the mobile
 * password screen, carrying the inherited type and countdown along.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;

public class MobileModel extends SendCodeModel {
	public static final int MODE_SMS_LOGIN = 1;
	public static final int MODE_SMS_REGISTER = 2;
	private String mobileNumber;

	public MobileModel(SdkActivity activity, Intent ints) {
		super(activity, ints);
		this.setInputEnabled(true);
		mobileNumber = ints.getStringExtra("mobile");
		// The number falls back to the account extra when the mobile extra is missing or empty.
		if (TextUtils.isEmpty(mobileNumber)) {
			mobileNumber = ints.getStringExtra("account");
		}
		this.setSubmitText("使用密码登录");
	}

	@Override
	protected String getModel() {
		return "com.elvano.sdk.platform.module.regist.RegistMobileModel";
	}

	@Override
	public void onNextClick() {
		LoginManager.getInstance().startMobilePassword(activity,
				mobileNumber, type, getCountdown());
	}

	@Override
	protected Intent getExtras() {
		Intent ints = new Intent(activity, SdkActivity.class);
		ints.putExtra("mobile", mobileNumber);
		return ints;
	}

	/**
	 * Ignores every status, so this screen does nothing with the result of the code login.
	 */
	private ResultCallback smsResultCallback = new ResultCallback() {
		@Override
		public void onResult(int status, String captchaKey) {
		}
	};

	@Override
	public void onCodeVerified(MobileCodeKey key) {
		// The number may still be null if the intent had neither the mobile nor the account extra.
		LoginManager.getInstance().loginByMobileCode(activity,
				mobileNumber, key.getMobileCodeKey(), smsResultCallback);
	}
}
