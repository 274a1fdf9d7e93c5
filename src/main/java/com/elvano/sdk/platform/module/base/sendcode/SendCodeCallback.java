/*
 * Turns the sendCode reply into toasts, failure log entries and ResultCallback calls. The base
 * class's onSuccess runs first for every reply, null included, and then one branch handles a null
 * reply, a missing callback, a success or a failure. On success the callback receives the uuid
 * given at construction, not data from the reply.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

class SendCodeCallback extends ProgressRequestCallback<BaseResponse> {
	
	/**
	 * The uuid sent with the request, handed back on success so the model can send it with
	 * checkCode.
	 */
	private final String uuid;
	private final ResultCallback<String> callback;
	private final Context context;
	final MobileCodeApi api;

	SendCodeCallback(MobileCodeApi api, Context activity, Context context,
			ResultCallback<String> callback, String uuid) {
		super(activity);
		this.api = api;
		this.context = context;
		this.callback = callback;
		this.uuid = uuid;
	}

    public void handleResponse(BaseResponse response) {
        super.onSuccess(response);

        // A null reply counts as a network failure. STATUS_NETWORK_ERROR goes to the callback and
        // 0 to the log.
        if (response == null) {
            ToastUtil.show(context, "网络请求异常，请稍后再试");
            if(callback != null){
            	callback.onError(BaseResponse.STATUS_NETWORK_ERROR);
            }
            CpsLogger.logNormalWithCode("YZSDK_GetCaptchaFailed", "获取验证码失败",
                    0, "网络请求异常，请稍后再试",
                    2);
        } else if (callback == null) {
            // With no callback, every non-null reply is only logged, success included.
            CpsLogger.logNormalWithCode("YZSDK_GetCaptchaFailed", "获取验证码失败",
                    response.getStatus(), response.getDesc(),
                    2);
        } else if (response.isSuccess()) {
            ToastUtil.show(context, "请求发送成功");
            if (callback != null) {
                callback.onSuccess(uuid);
            }
        } else {
            // On a failure the server's description is shown, and its status goes both to the
            // callback and to the log.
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
    public void onSuccess(BaseResponse response) {
        handleResponse(response);
    }

}
