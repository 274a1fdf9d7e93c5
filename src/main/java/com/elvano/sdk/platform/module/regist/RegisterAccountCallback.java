/*
 * Handles the reply to the account registration request from RegistAccountModel.register. A
 * successful reply logs in straight away with the username and plain password captured at submit.
 * A null reply shows a toast and records a failure with code 0. A failed reply shows the captcha
 * on the form with the submitted key, toasts the server message and records its status.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.UiManager;

class RegisterAccountCallback extends ProgressRequestCallback<RegistResponse> {

	RegisterAccountCallback(RegistAccountModel registAccountModel,
			Context context, String message, String username,
			String password, String captchaKey) {
		super(context, message);
		this.owner = registAccountModel;
		this.username = username;
		this.password = password;
		this.captchaKey = captchaKey;
	}

	final RegistAccountModel owner;

	public void handleResponse(RegistResponse response) {
		// Base class success handling runs first in every branch, including on a null reply.
		super.onSuccess(response);
		if (response == null) {
			ToastUtil.show(this.owner.activity, "服务器返回数据异常");
			// 统计日志
			CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "注册失败", 0, "服务器返回数据异常", 1);
		} else if (response.isSuccess()) {
			// 自动登陆.
			UiManager.getInstance().loginRequest(this.owner.activity, this.username, this.password, true);
		} else {
			this.owner.accountView.showCaptcha(captchaKey);
			ToastUtil.show(this.owner.activity, response.getDesc());
			// 统计日志
			CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "注册失败", response.getStatus(), response.getDesc(), 3);
		}
	}

	private final String username;
	private final String password;
	private final String captchaKey;

	@Override
	public void onSuccess(RegistResponse result) {
		handleResponse(result);
	}
}
