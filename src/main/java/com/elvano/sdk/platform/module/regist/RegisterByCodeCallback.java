/*
 * Handles the reply to mobile-code registration from RegistManager.registerByMobileCode. On
 * success it logs in with the username and password taken from the reply's user, because the
 * caller holds no password of its own. Null and failed replies each show a toast and record a
 * registration failure; the failed path logs the server's status and desc.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.UiManager;

class RegisterByCodeCallback extends ProgressRequestCallback<RegistResponse> {

	RegisterByCodeCallback(RegistManager registManager, Context progressContext,
			String progressMessage, Context context) {
		super(progressContext, progressMessage);
		this.owner = registManager;
		this.context = context;
	}

	final RegistManager owner;
	private final Context context;

	public void handleResponse(RegistResponse response) {
		// Base class success handling runs first in every branch, including on a null reply.
		super.onSuccess(response);
		if (response == null) {
			ToastUtil.show(this.context, "服务器返回数据异常");
			// 统计日志
			CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "注册失败", 0, "服务器返回数据异常", 1);
		} else if (response.isSuccess()) {
			// 自动登陆.
			UiManager.getInstance().loginRequest(this.context,
					response.getUser().getUsername(),
					response.getUser().getPassword(), true);
		} else {
			ToastUtil.show(this.context, response.getDesc());
			// 统计日志
			CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "注册失败", response.getStatus(), response.getDesc(), 2);
		}
	}

	@Override
	public void onSuccess(RegistResponse result) {
		handleResponse(result);
	}
}
