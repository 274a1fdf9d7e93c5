/*
 * Handles a request whose success closes the screen and restarts the whole login through
 * LoginManager.login with the controller's stored context and callback. A server-side failure is
 * passed to the local ResultCallback with its status and shown as a toast. A network failure goes
 * only to the controller's callback.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.SessionResponse;

/**
 * Sends a request, and on success closes the screen and restarts login with the controller's
 * context and callback. On failure the status and captcha key go to the ResultCallback given here.
 */
class CallbackWrapperLoginCallback extends ProgressRequestCallback<SessionResponse> {
	/**
	 * Not sent by this class; it is only echoed back to the ResultCallback on failure.
	 */
	private final String captchaKey;
	private final ResultCallback callback;
	private final Context context;
	final LoginManager controller;

	CallbackWrapperLoginCallback(LoginManager loginManager, Context dialogContext,
			String loading, Context context, ResultCallback callback,
			String captchaKey) {
		super(dialogContext, loading);
		this.controller = loginManager;
		this.context = context;
		this.callback = callback;
		this.captchaKey = captchaKey;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		if (controller.callback != null) {
			// Network errors use -1 and reach only the controller's callback. The local
			// ResultCallback hears only about server replies, and no toast is shown.
			controller.callback.onLoginFailed(-1,
					StringUtil.toErrorMessage(error));
		}
	}

	@Override
	public void onSuccess(SessionResponse response) {
		super.onSuccess(response);
		if (response != null && response.isSuccess()) {
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
			// The controller's stored context is used because this screen has just been finished.
			controller.login(controller.context, controller.callback);
		} else {
			if (callback != null) {
				// A null response is reported as status 0, next to the fallback toast text.
				callback.onResult(response != null ? response.getStatus() : 0, captchaKey);
			}
			ToastUtil.showToast(context, response != null ? response.getDesc() : "服务器返回数据异常");
		}
	}

}
