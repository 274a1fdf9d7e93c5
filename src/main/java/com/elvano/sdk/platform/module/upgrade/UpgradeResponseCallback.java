/*
 * Handles the server reply to upgrading a guest account to a named account with a password, behind
 * the progress dialog that ProgressRequestCallback shows with the given message. On success it
 * refreshes account data, reports the new credentials to UpgradeManager and opens the guest
 * success page. It then finishes the context if that context is an activity. A null or failed
 * reply logs the failure and shows a toast.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AccountUtils;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

class UpgradeResponseCallback extends ProgressRequestCallback<BaseResponse> {
    final UpgradeManager manager;
    /**
     * Kept apart from the progress context. It is used for toasts, the refresh, the next page and,
     * when it is an Activity, for finishing.
     */
    private final Context context;
    private final String username;
    private final String password;
    private final int sequence;

    UpgradeResponseCallback(UpgradeManager manager, Context progressContext,
                            String progressMessage, Context context,
                            String username, String password, int sequence) {
        super(progressContext, progressMessage);
        this.manager = manager;
        this.context = context;
        this.username = username;
        this.password = password;
        this.sequence = sequence;
    }

    public void onResponse(BaseResponse baseResponse) {
        // The base onSuccess is called explicitly, because plain onSuccess would route straight
        // back here and recurse.
        super.onSuccess(baseResponse);

        if (baseResponse == null) {
            ToastUtil.show(context, "");
            CpsLogger.logNormalWithIdTitle("YZSDK_UpgradeFailed", "", 0, "");
            return;
        }

        if (baseResponse.isSuccess()) {
            // The refresh runs before upgradeSuccess and before the success page opens.
            AccountUtils.refresh(context);
            manager.upgradeSuccess(context, username, password, sequence,
                    2);
            manager.startGuestSuccessPage(context, username);
            CpsLogger.logNormalWithType("YZSDK_UpgradeSuccess", "",
                    UpgradeManager.upgradeFrom);

            // The context may be any Context, so it is finished only when it is an Activity.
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
