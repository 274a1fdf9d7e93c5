/*
 * Connects the phone registration form's submit to RegistManager.checkMobileType. It pairs the
 * entered number with a MobileStatusCallback so that the reply can decide between registering and
 * logging in.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.form.PhoneSubmitCallback;

class MobileSubmitListener implements PhoneSubmitCallback {

	MobileSubmitListener(RegistMobileModel registMobileModel) {
		model = registMobileModel;
	}

	final RegistMobileModel model;

	@Override
	public void onSubmit(String mobile) {
		ResultCallback<AccountStatus> callback = new MobileStatusCallback(this, mobile);
		RegistManager.getInstance().checkMobileType(
				this.model.activity, mobile, callback);
	}

}
