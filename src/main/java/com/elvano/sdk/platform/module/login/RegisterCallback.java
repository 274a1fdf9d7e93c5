/*
 * Turns the registration response into a ResultCallback outcome. A success passes the response's
 * User on. A null or unsuccessful response shows a toast, reports -1 and logs the status. A
 * transport failure reports -2 without a toast. The loading dialog is left to the ResultCallback,
 * so LoginStepCallback must close it on errors.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.RegistResponse;

class RegisterCallback extends RequestCallBack<RegistResponse> {

    private final Context context;

    /**
     * Raw type, so resp.getUser() is handed to onSuccess unchecked.
     */
    private final ResultCallback callback;

    final LoginHelper owner;

    RegisterCallback(LoginHelper owner, Context context, ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String message) {
        // No toast is shown here, unlike the server-side failure paths below, and the caller
        // receives the framework's message.
        super.onFailure(e, message);
        if (callback != null) {
            callback.onErrorMessage(-2, message);
        }
        CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "", 0, message, 1);
    }

    /**
     * 注册响应处理
     */
    public void handleRegisterResponse(RegistResponse resp) {
        super.onSuccess(resp);
        // A null body is handled like a rejection with an empty description and status 0.
        if (resp == null) {
            ToastUtil.show(context, "");
            if (callback != null) {
                callback.onErrorMessage(-1, "");
            }
            CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "", 0, "", 1);
        } else {
            if (resp.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess(resp.getUser());
                }
            } else {
                ToastUtil.show(context, resp.getDesc());
                if (callback != null) {
                    callback.onErrorMessage(-1, resp.getDesc());
                }
                // The server's own status is logged here, unlike the null case.
                CpsLogger.logNormalWithCode("YZSDK_RegisterFailed", "", resp.getStatus(), resp.getDesc(), 1);
            }
        }
    }

    @Override
    public void onSuccess(RegistResponse resp) {
        handleRegisterResponse(resp);
    }
}
