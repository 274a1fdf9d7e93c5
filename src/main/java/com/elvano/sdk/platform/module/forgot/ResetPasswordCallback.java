/*
 * Reports the outcome of the new-password request: a data-error toast on a null response, a
 * success toast and finishing the screen on success, and the server's description otherwise.
 */
package com.elvano.sdk.platform.module.forgot;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

class ResetPasswordCallback extends ProgressRequestCallback<BaseResponse> {
	final ForgotManager manager;
	private final Activity activity;

	ResetPasswordCallback(ForgotManager manager, Context context,
			Activity activity) {
		super(context);
		this.manager = manager;
		this.activity = activity;
	}

	public void onResponse(BaseResponse resultData) {
		// Calls the parent's onSuccess rather than this class's, which would loop back here
		// forever.
		super.onSuccess(resultData);
		if (resultData == null) {
			ToastUtil.show(activity, "服务器返回数据异常");
		} else if (resultData.isSuccess()) {
			ToastUtil.show(activity, "密码修改成功");
			activity.finish();
		} else {
			// A failed response shows the server-supplied description.
			ToastUtil.show(activity, resultData.getDesc());
		}
	}

	@Override
	public void onSuccess(BaseResponse result) {
		// All successful deliveries go through onResponse.
		onResponse(result);
	}
}
