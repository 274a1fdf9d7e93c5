/*
 * Lazily created singleton that starts each screen of the password-reset flow and submits the new
 * password. Each start method launches SdkActivity in a new task and names the module class to
 * load in the "model" extra. The flow runs account screen, then unbind or captcha, then set
 * password. backModel is the only state held, written by startAccountForgot and later read by
 * ForgotAccountModel.
 */
package com.elvano.sdk.platform.module.forgot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;

public class ForgotManager {
	private static ForgotManager instance;
	
	private ForgotManager() {
	}

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static final synchronized ForgotManager getInstance() {
		if(instance == null) {
			instance = new ForgotManager();
		}
		return instance;
	}

	public void startUnbind(Activity activity, String account) {
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel");
		intent.putExtra("account", account);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public void startCaptcha(Activity activity, String account, String boundMobile) {
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel");
		// The extra keys are crossed on purpose for ForgotCaptchaModel, which reads the bound
		// mobile from "account".
		intent.putExtra("mobile", account);
		intent.putExtra("account", boundMobile);
		intent.putExtra("type", 3);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public void submitNewPassword(Activity activity, String account, String newPwd, String mobileCodeKey, String sessionId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", account);
		params.addBodyParameter("mobile_code_key", mobileCodeKey);
		params.addBodyParameter("mobile", account);
		// Only the MD5 digest of the new password is sent, never the plain text.
		params.addBodyParameter("new_password", CryptUtils.getMD5(newPwd));
		params.addBodyParameter("session_id", sessionId);
		params.addBodyParameter("version", "2.0");
		String channel = SdkManager.getInstance().getConfig().getChannel();
        // channel_id is added only when a channel is configured, so an empty channel leaves the
        // field out.
        if(!TextUtils.isEmpty(channel)) {
        	params.addBodyParameter("channel_id", channel);
        }
        StringUtil.prepareParams(params);
		// The response goes to ResetPasswordCallback, which toasts the outcome and finishes the
		// activity on success.
		new HttpSender().send(HttpRequest.HttpMethod.POST, "https://sdk.gamesdk.example/V4s/setNewPassword", params, new ResetPasswordCallback(this, activity, activity));
	}
	
	private String backModel;
	public void startAccountForgot(Context context, String account, String backModel) {
		// Kept in the singleton, so it outlives the activity and is overwritten by the next call.
		this.backModel = backModel;
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("account", account);
		intent.putExtra("model", "com.elvano.sdk.platform.module.forgot.ForgotAccountModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void startSetPwd(Context context, String mobile, String mobileCodeKey, String sessionId, String model) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel");
		intent.putExtra("mobile", mobile);
		intent.putExtra("mobile_code_key", mobileCodeKey);
		intent.putExtra("session_id", sessionId);
		// The set-password screen returns to this model on back.
		intent.putExtra("back_model", model);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public String getBackModel() {
		return backModel;
	}
	
	public void dial(Activity activity, String phone) {
		// Hyphens are stripped before the tel: URI is built, so "1-2-3" dials "123".
		phone = phone.replaceAll("-", "");
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phone));
		if (activity instanceof Activity) {
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		activity.startActivity(intent);
	}
}
