/*
 * Decides where the upgrade flow goes once the server reports whether a submitted mobile number
 * exists and is bound. MobileInputListener creates it with the typed number. It reads the flow
 * mode from the static UpgradeManager.upgradeType, so that field must be set before the check
 * returns. Each outcome either opens the next page and finishes the current activity, or shows a
 * toast and leaves the user on the page.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.forgot.ForgotManager;
import com.elvano.sdk.platform.module.regist.AccountStatus;

class AccountCheckCallback extends ResultCallback<AccountStatus> {
    /**
     * Gives access to the shared model, whose activity is used both for toasts and to launch the
     * next page.
     */
    final MobileInputListener parent;
    private final String mobile;

    AccountCheckCallback(MobileInputListener parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(AccountStatus status) {
        LogUtils.e("isExist == " + status.isExist());
        LogUtils.e("isBind == " + status.hasBind());

        // Password mode needs an existing account: an unbound one goes to the unbind page and a
        // bound one to the captcha page.
        if (UpgradeManager.upgradeType == UpgradeManager.TYPE_PASSWORD) {
            if (!status.isExist()) {
                ToastUtil.show(parent.model.activity, "");
                return;
            }

            if (!status.hasBind()) {
                ForgotManager.getInstance().startUnbind(parent.model.activity,
                        mobile);
                parent.model.activity.finish();
            } else {
                UpgradeManager.getInstance().startCaptchaPage(
                        parent.model.activity, mobile,
                        UpgradeManager.upgradeType);
                parent.model.activity.finish();
            }
        } else {
            if (status.isExist()) {
                Accounts accounts = ConfigManager.getInstance()
                        .getAccounts();
                // With no saved account, or with a guest account, the user goes to the
                // bound-number tips page. A regular account gets the "number already registered"
                // toast and stays on the page.
                if (accounts == null || accounts.isGuest()) {
                    parent.model.activity.finish();
                    UpgradeManager.getInstance().startBindedTipsPage(
                            parent.model.activity, mobile);
                } else {
                    ToastUtil.show(parent.model.activity, "手机号已被注册");
                }
            } else {
                UpgradeManager.getInstance().startCaptchaPage(
                        parent.model.activity, mobile,
                        UpgradeManager.upgradeType);
                parent.model.activity.finish();
            }
        }
    }
}
