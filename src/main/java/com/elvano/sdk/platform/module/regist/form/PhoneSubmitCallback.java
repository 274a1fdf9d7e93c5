package com.elvano.sdk.platform.module.regist.form;

/**
 * Receives the validated phone number.
 */
public interface PhoneSubmitCallback {
	void onSubmit(String phone);
}
