/*
 * A ResultCallback for MobileModel that ignores every result. The stored model is never read.
 */
package com.elvano.sdk.platform.module.login;

class MobileModelEmptyCallback implements ResultCallback {
	final MobileModel model;

	MobileModelEmptyCallback(MobileModel model) {
		this.model = model;
	}

	@Override
	public void onResult(int status, String captchaKey) {

	}
}
