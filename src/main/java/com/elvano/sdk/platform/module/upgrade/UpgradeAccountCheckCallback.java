/*
 * Continues the account upgrade once the username check returns. A name that does not exist yet is
 * sent to UpgradeManager.changeAccount with an empty mobile code key and type "2". A name that
 * already exists only shows a message.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.AccountStatus;

class UpgradeAccountCheckCallback extends ResultCallback<AccountStatus> {

	final UpgradeAccountCallback callback;

	private final String username;

	private final String password;

	UpgradeAccountCheckCallback(UpgradeAccountCallback callback, String username, String password) {
		this.callback = callback;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess(AccountStatus result) {
		if (!result.isExist()) {
			UpgradeManager.getInstance().changeAccount(callback.model.activity, username, password, "", "2");
		} else {
			ToastUtil.show(callback.model.activity, "\u8d26\u53f7\u5df2\u5b58\u5728");
		}
	}
};
