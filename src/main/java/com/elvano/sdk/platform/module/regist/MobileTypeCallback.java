/*
 * Handles the reply to the mobile-type request sent by RegistManager.checkMobileType. The base
 * progress callback gets the response first. A null body or a failed status each ends in a toast,
 * and only a successful reply hands its AccountStatus to the caller's ResultCallback.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class MobileTypeCallback extends ProgressRequestCallback<CheckAccountResponse> {

	MobileTypeCallback(RegistManager registManager, Context progressContext,
			String progressMessage, Context context, ResultCallback<AccountStatus> callback) {
		super(progressContext, progressMessage);
		this.owner = registManager;
		this.context = context;
		this.callback = callback;
	}

	final RegistManager owner;
	private final Context context;
	private final ResultCallback<AccountStatus> callback;

	public void handleResponse(CheckAccountResponse response) {
		// Base class success handling runs before any branch, so it also happens on null and
		// failed replies. A null callback means a successful reply is silently dropped.
		super.onSuccess(response);
		if (response == null) {
			ToastUtil.show(this.context, "服务器返回数据异常");
		} else if (response.isSuccess()) {
			AccountStatus status = response.getAccountStatus();
			if (callback != null) {
				callback.onSuccess(status);
			}
		} else {
			ToastUtil.show(this.context, response.getDesc());
		}
	}

	@Override
	public void onSuccess(CheckAccountResponse result) {
		handleResponse(result);
	}
}
