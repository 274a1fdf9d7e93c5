/*
 * Mobile number and password login screen. The constructor reads the number and login type from
 * the intent, shows a MobilePswView, and hands its credentials and forgot-password click to helper
 * classes that hold this model. getExtras packs the same number and type into a new SdkActivity
 * intent.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.login.account.LoginInfoStub;
import com.elvano.sdk.platform.module.login.account.MobilePswView;

public class MobilePswModel extends ModuleBase {
	MobilePswView mobileView;
	/**
	 * captchaKey starts empty. mobile is null when neither the mobile nor the account extra is
	 * present.
	 */
	String captchaKey = "", mobile;
	private int loginType;

	public MobilePswModel(SdkActivity activity, Intent ints) {
		super();
		this.activity = activity;
		mobile = ints.getStringExtra("mobile");
		// -1 marks a missing type extra, and getExtras passes it on unchanged.
		loginType = ints.getIntExtra("type", -1);
		if (TextUtils.isEmpty(mobile)) {
			mobile = ints.getStringExtra("account");
		}
		mobileView = new MobilePswView(activity);
		mobileView.setMobile(mobile);
		this.activity.setContentView(mobileView);
		mobileView.setInputEnabled(true);
		mobileView.setLoginInfoListener(loginListener);
		mobileView.setClickListener(forgotClickListener);
	}

	/**
	 * Declared after the constructor but set before its body runs, so the view gets non-null
	 * listeners.
	 */
	private LoginInfoStub loginListener = new MobilePswCredentialsCallback(this);

	ResultCallback resultCallback = new MobilePswErrorCallback(this);

	private View.OnClickListener forgotClickListener = new MobilePswForgotClickListener(this);

	@Override
	protected String getModel() {
		return "com.elvano.sdk.platform.module.login.MobileModel";
	}

	@Override
	protected Intent getExtras() {
		Intent ints = new Intent(activity, SdkActivity.class);
		ints.putExtra("mobile", mobile);
		ints.putExtra("type", loginType);
		return ints;
	}
}
