/*
 * Handles the account check in the upgrade flow. An existing account with a bound mobile goes to
 * the set-password tips page and reports a BindInfo with success to the manager's bind callback.
 * An existing unbound account goes to the mobile page. A missing account reports failure and shows
 * a toast.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Context;

import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.AccountStatus;

class UpgradeCheckCallback extends ResultCallback<AccountStatus> {
    final UpgradeManager manager;
    private final Context context;
    private final Accounts accounts;

    UpgradeCheckCallback(UpgradeManager manager, Context context, Accounts accounts) {
        this.manager = manager;
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public void onSuccess(AccountStatus accountStatus) {
        if (accountStatus.isExist()) {
            if (accountStatus.hasBind()) {
                manager.startSetPwdTipsPage(context, accountStatus.getMobile());
                BindInfo bindInfo = new BindInfo(accounts.getUuid(),
                        accounts.getUsername(), true);
                // bindCallback is optional on the manager, so each outcome checks it before
                // reporting.
                if (manager.bindCallback != null) {
                    manager.bindCallback.onComplete(bindInfo, true);
                }
            } else {
                manager.startMobilePage(context, UpgradeManager.TYPE_MOBILE);
            }
        } else {
            if (manager.bindCallback != null) {
                manager.bindCallback.onComplete(null, false);
            }
            ToastUtil.show(context, "");
        }
    }
}
