package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AccountUtils;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

class UpgradeResponseCallback extends ProgressRequestCallback<BaseResponse> {
    final UpgradeManager model;
    private final Context context;
    private final String mobile;
    private final String password;
    private final int upgradeType;

    UpgradeResponseCallback(UpgradeManager model, Context progressContext,
                            String progressMessage, Context context,
                            String mobile, String password, int upgradeType) {
        super(progressContext, progressMessage);
        this.model = model;
        this.context = context;
        this.mobile = mobile;
        this.password = password;
        this.upgradeType = upgradeType;
    }

    public void onResponse(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);

        if (baseResponse == null) {
            ToastUtil.show(context, "");
            CpsLogger.logNormalWithIdTitle("YZSDK_UpgradeFailed", "", 0, "");
            return;
        }

        if (baseResponse.isSuccess()) {
            AccountUtils.refresh(context);
            model.upgradeSuccess(context, mobile, password, upgradeType,
                    2);
            model.startGuestSuccessPage(context, mobile);
            CpsLogger.logNormalWithType("YZSDK_UpgradeSuccess", "",
                    UpgradeManager.upgradeFrom);

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            CpsLogger.logNormalWithIdTitle("YZSDK_UpgradeFailed", "",
                    baseResponse.getStatus(), baseResponse.getDesc());
            ToastUtil.show(context, baseResponse.getDesc());
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        onResponse(result);
    }
}
