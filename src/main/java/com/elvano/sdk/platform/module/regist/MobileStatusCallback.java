package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.login.LoginManager;

class MobileStatusCallback extends ResultCallback<AccountStatus> {

	MobileStatusCallback(MobileSubmitListener mobileSubmitListener,
			String account) {
		this.owner = mobileSubmitListener;
		this.account = account;
	}

	final MobileSubmitListener owner;
	private final String account;

	@Override
	public void onSuccess(AccountStatus result) {
		if (result.getType() == 0) {
			RegistManager.getInstance().openRegistCaptcha(
					this.owner.model.activity, account);
		} else {
			LoginManager.getInstance().startMobile(
					this.owner.model.activity, account);
		}
		this.owner.model.activity.finish();
	}

}
