/*
 * Receives a verified code's MobileCodeKey, hides the keyboard and passes the key to the model's
 * onCodeVerified. Errors fall through to ResultCallback's empty onError.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.base.MobileCodeKey;

class MobileCodeKeyCallback extends ResultCallback<MobileCodeKey>{
	final SendCodeModel model;
	MobileCodeKeyCallback(SendCodeModel module) {
		this.model = module;
	}
	@Override
	public void onSuccess(MobileCodeKey result) {
		StringUtil.hideKeyboard(model.activity);
		model.onCodeVerified(result);
	}
}
