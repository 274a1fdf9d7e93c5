/*
 * Process-wide entry point for registration. It starts the registration screens inside SdkActivity
 * by putting the model class name into the intent, and it sends the account-check, mobile-type and
 * mobile-code registration requests. Each request adds channel_id only when the configured channel
 * is non-empty, then the common parameters, and hands its reply to a dedicated callback. The
 * redirect model set by openRegistMobile is kept on the singleton and read back later by
 * RegistMobileModel.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

public final class RegistManager {
	private static RegistManager instance = null;

	/**
	 * Shared state for the phone registration screen; it stays null until openRegistMobile is
	 * first called.
	 */
	private String redirectModel;

	private RegistManager() {

	}

	/**
	 * Lazily creates the single instance; synchronized so that concurrent first calls cannot
	 * create two.
	 */
	public static synchronized RegistManager getInstance() {
		if (instance == null) {
			instance = new RegistManager();
		}
		return instance;
	}

	public void openRegistAccount(Context context) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.regist.RegistAccountModel");
		// NEW_TASK lets the activity be started from a Context that is not itself an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openRegistCaptcha(Context context, String mobile) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.regist.RegistCaptchaModel");
		intent.putExtra("mobile", mobile);
		intent.putExtra("type", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void checkAccount(Context context, String username,
			ResultCallback<AccountStatus> callback) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("username", username);
		// channel_id is optional and is added only when the SDK config holds a non-empty channel.
		String channel = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			rp.addBodyParameter("channel_id", channel);
		}
		StringUtil.addCommonParams(rp);
		new HttpSender().send(HttpRequest.HttpMethod.POST,
				"https://sdk.gamehub.example/V4s/checkAccount", rp,
				new CheckAccountCallback(this, context, "正在检测账号...", context, callback));
	}

	public void openRegistMobile(Context context, String mobile, String redirectModel) {
		// Stored before the screen starts so that RegistMobileModel can read it in its
		// constructor. A later call overwrites it, and a null or empty value makes the phone field
		// read-only.
		this.redirectModel = redirectModel;
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.regist.RegistMobileModel");
		intent.putExtra("mobile", mobile);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public String getRedirectModel() {
		return this.redirectModel;
	}

	/**
	 * Sends the number with the OS and device id. The type in the reply tells MobileStatusCallback
	 * whether to register the number or log in with it.
	 */
	public void checkMobileType(Context context, String mobile,
			ResultCallback<AccountStatus> callback) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("mobile", mobile);
		rp.addBodyParameter("os", StringUtil.getOs());
		rp.addBodyParameter("device_id",
				StringUtil.getDeviceId(context));
		String channel = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			rp.addBodyParameter("channel_id", channel);
		}
		StringUtil.addCommonParams(rp);
		new HttpSender().send(HttpRequest.HttpMethod.POST, "https://sdk.gamehub.example/V4s/getUserTypeByMobile",
				rp, new MobileTypeCallback(this, context, "正在检测账号...", context, callback));
	}

	public void registerByMobileCode(Context context, String mobile,
			String codeKey) {
		RequestParams rp = new RequestParams();
		// The mobile number doubles as the username when registering by code.
		rp.addBodyParameter("username", mobile);
		rp.addBodyParameter("type", "10");// 手机验证码注册
		rp.addBodyParameter("mobile_code_key", codeKey);
		rp.addBodyParameter("device_id",
				StringUtil.getDeviceId(context));
		String channel = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			rp.addBodyParameter("channel_id", channel);
		}
		StringUtil.addCommonParams(rp);
		// No password is collected on this path, so the automatic login in the callback uses
		// credentials taken from the reply.
		new HttpSender().send(HttpRequest.HttpMethod.POST, "https://sdk.gamehub.example/V4s/register", rp,
				new RegisterByCodeCallback(this, context, "正在注册...", context));
	}
}
