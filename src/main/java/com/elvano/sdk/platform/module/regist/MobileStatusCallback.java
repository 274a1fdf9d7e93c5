/*
 * Routes the user after the mobile-type check. A type of 0 opens the captcha page for registering
 * by mobile, and any other type opens mobile login for the same number. In both cases the current
 * phone registration screen is finished afterwards.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.login.LoginManager;

class MobileStatusCallback extends ResultCallback<AccountStatus> {

	MobileStatusCallback(MobileSubmitListener mobileSubmitListener,
			String mobile) {
		this.owner = mobileSubmitListener;
		this.mobile = mobile;
	}

	final MobileSubmitListener owner;
	private final String mobile;

	@Override
	public void onSuccess(AccountStatus result) {
		if (result.getType() == 0) {
			RegistManager.getInstance().openRegistCaptcha(
					this.owner.model.activity, mobile);
		} else {
			LoginManager.getInstance().startMobile(
					this.owner.model.activity, mobile);
		}
		this.owner.model.activity.finish();
	}

}
