/*
 * Turns the checkAccount HTTP reply into a toast, a failure log entry and a call on the
 * ResultCallback. Each reply first goes through the base class's onSuccess, and then exactly one
 * branch runs: null reply, no callback, success or failure.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.regist.AccountStatus;
import com.elvano.sdk.platform.module.regist.CheckAccountResponse;

class CheckAccountCallback extends ProgressRequestCallback<CheckAccountResponse> {
	
	final MobileCodeApi api;
	private final ResultCallback<AccountStatus> callback;
	private final Context context;

	/**
	 * MobileCodeApi passes the same Context as both activity and context, and the text goes to the
	 * base class along with the activity.
	 */
	CheckAccountCallback(MobileCodeApi api, Context activity, String text,
			Context context, ResultCallback<AccountStatus> callback) {
		super(activity, text);
		this.api = api;
		this.context = context;
		this.callback = callback;
	}

    /**
     * A null reply is logged with status 0 and does not reach the callback, so the caller's view
     * state is left as it was.
     */
    public void handleResponse(CheckAccountResponse response) {
        super.onSuccess(response);
        if (response == null) {
            ToastUtil.show(context, "网络请求异常，请稍后再试");
            CpsLogger.logNormalWithCode("YZSDK_GetCaptchaFailed", "获取验证码失败",
                    0, "网络请求异常，请稍后再试",
                    2);
        } else if (callback == null) {
            // Without a callback the reply is only logged, even when it is a success.
            CpsLogger.logNormalWithCode("YZSDK_GetCaptchaFailed", "获取验证码失败",
                    response.getStatus(), response.getDesc(),
                    2);
        } else if (response.isSuccess()) {
            ToastUtil.show(context, "请求发送成功");
            // On success the AccountStatus from the reply goes to the callback, and
            // AccountCheckCallback reads its session id.
            AccountStatus status = response.getAccountStatus();
            if (callback != null) {
                callback.onSuccess(status);
            }
        } else {
            ToastUtil.show(context, response.getDesc());
            if (callback != null) {
                callback.onError(response.getStatus());
            }
            CpsLogger.logNormalWithCode("YZSDK_GetCaptchaFailed", "获取验证码失败",
                    response.getStatus(), response.getDesc(),
                    2);
        }
    }

    @Override
    public void onSuccess(CheckAccountResponse response) {
        handleResponse(response);
    }

}
