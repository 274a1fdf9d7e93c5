/*
 * Handles the account check started by UpgradeManager.checkBindStatus and reports the bind state
 * to the caller's BindCallback. If the account exists, the BindInfo is marked bound or unbound
 * from AccountStatus.hasBind and passed back with that flag. Otherwise the callback gets null and
 * false, and ToastUtil shows a message.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Context;

import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.AccountStatus;

class BindCheckCallback extends ResultCallback<AccountStatus> {

	final UpgradeManager manager;

	private final BindInfo bindInfo;

	private final BindCallback bindCallback;

	private final Context context;

	BindCheckCallback(UpgradeManager manager, BindInfo bindInfo, BindCallback bindCallback, Context context) {
		this.manager = manager;
		this.bindInfo = bindInfo;
		this.bindCallback = bindCallback;
		this.context = context;
	}

	@Override
	public void onSuccess(AccountStatus result) {
		if (result.isExist()) {
			if (result.hasBind()) {
				bindInfo.setBind(true);
			} else {
				bindInfo.setBind(false);
			}
			bindCallback.onComplete(bindInfo, bindInfo.isBind());
		} else {
			bindCallback.onComplete(null, false);
			ToastUtil.show(context, "\u8d26\u53f7\u4e0d\u5b58\u5728");
		}
	}

}
