package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

class BindMobileResponseCallback extends ProgressRequestCallback<BaseResponse> {
    final UpgradeManager model;
    private final Activity activity;
    private final String mobile;
    private final int upgradeType;

    BindMobileResponseCallback(UpgradeManager model, Context progressContext,
                               Activity activity, String mobile, int upgradeType) {
        super(progressContext);
        this.model = model;
        this.activity = activity;
        this.mobile = mobile;
        this.upgradeType = upgradeType;
    }

    public void onResponse(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);

        if (baseResponse == null) {
            ToastUtil.show(activity, "");
            CpsLogger.logNormalWithIdTitle("YZSDK_UpgradeFailed", "", 0, "");
            return;
        }

        if (baseResponse.isSuccess()) {
            model.upgradeSuccess(activity, mobile, "", upgradeType,
                    1);
            ToastUtil.show(activity, "绑定成功，您可以使用手机号登录游戏");
            CpsLogger.logNormalWithType("YZSDK_UpgradeSuccess", "",
                    UpgradeManager.upgradeFrom);
            activity.finish();
        } else {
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
