/*
 * Handles the server reply to binding a mobile number, shown behind the progress indicator that
 * ProgressRequestCallback manages. onSuccess forwards to onResponse. On success, onResponse
 * reports to UpgradeManager, shows a toast, logs the result and closes the activity. A null or
 * unsuccessful reply only shows a toast and logs.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

class BindMobileResponseCallback extends ProgressRequestCallback<BaseResponse> {
    final UpgradeManager manager;
    private final Activity activity;
    private final String mobile;
    /**
     * Passed through unchanged to UpgradeManager.upgradeSuccess.
     */
    private final int sequence;

    BindMobileResponseCallback(UpgradeManager manager, Context progressContext,
                               Activity activity, String mobile, int sequence) {
        super(progressContext);
        this.manager = manager;
        this.activity = activity;
        this.mobile = mobile;
        this.sequence = sequence;
    }

    public void onResponse(BaseResponse baseResponse) {
        // Calls the base onSuccess explicitly, because calling plain onSuccess here would loop
        // back into onResponse without end.
        super.onSuccess(baseResponse);

        if (baseResponse == null) {
            ToastUtil.show(activity, "");
            CpsLogger.logNormalWithIdTitle("YZSDK_UpgradeFailed", "", 0, "");
            return;
        }

        if (baseResponse.isSuccess()) {
            // Passes 1 as the last argument, where UpgradeResponseCallback passes 2.
            manager.upgradeSuccess(activity, mobile, "", sequence,
                    1);
            ToastUtil.show(activity, "绑定成功，您可以使用手机号登录游戏");
            CpsLogger.logNormalWithType("YZSDK_UpgradeSuccess", "",
                    UpgradeManager.upgradeFrom);
            activity.finish();
        } else {
            // The server's description becomes the toast, and its status and description are
            // logged with the failure event.
            ToastUtil.show(activity, baseResponse.getDesc());
            CpsLogger.logNormalWithIdTitle("YZSDK_UpgradeFailed", "",
                    baseResponse.getStatus(), baseResponse.getDesc());
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        onResponse(result);
    }
}
