/*
 * Validates the account typed on the forgot-password account screen. Empty or badly formatted
 * input is rejected with a toast and a logged failure. Valid input is checked against the server,
 * and AccountStatusCallback handles the result.
 */
package com.elvano.sdk.platform.module.forgot;

import android.text.TextUtils;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.forgot.ui.AccountInputListener;
import com.elvano.sdk.platform.module.regist.RegistManager;

class AccountInputCallback extends AccountInputListener {
	final ForgotAccountModel model;

	AccountInputCallback(ForgotAccountModel model) {
		super();
		this.model = model;
	}

	@Override
	public void onAccountInput(String account) {
		if (TextUtils.isEmpty(account)) {
			// Empty input stops here with a prompt toast, and no server call is made.
			ToastUtil.show(model.activity, "请输入星河账号");
			CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "账号不合法", 0,
					"请输入星河账号", 4);
		} else if (!StringUtil.isValidAccount(account)) {
			// The toast describes the expected format, but StringUtil.isValidAccount decides what
			// passes.
			ToastUtil.show(model.activity, "账号只能是小写字母和数字组合，且字母开头");
			CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "账号不合法", 0,
					"账号只能是小写字母和数字组合，且字母开头", 4);
		} else {
			RegistManager.getInstance().checkAccount(model.activity, account,
					new AccountStatusCallback(this, account));
		}
	}
}
