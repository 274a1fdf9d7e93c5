/*
 * Routes the user by the server's account status: a missing account gets a toast, an unbound
 * account goes to the service-contact screen, and a bound account goes to SMS verification.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.AccountStatus;

class AccountStatusCallback extends ResultCallback<AccountStatus> {
	final AccountInputCallback parent;
	private final String account;

	AccountStatusCallback(AccountInputCallback parent, String account) {
		super();
		this.parent = parent;
		this.account = account;
	}

	@Override
	public void onSuccess(AccountStatus result) {
		if (!result.isExist()) {
			// The account screen stays open here so the user can correct the input.
			ToastUtil.show(parent.model.activity, "账号不存在");
		} else if (!result.hasBind()) {
			ForgotManager.getInstance().startUnbind(parent.model.activity,
					account);
			// The current screen is finished only after the next one is started, on both forward
			// paths.
			parent.model.activity.finish();
		} else {
			ForgotManager.getInstance().startCaptcha(parent.model.activity,
					account, result.getMobile());
			parent.model.activity.finish();
		}
	}
}
