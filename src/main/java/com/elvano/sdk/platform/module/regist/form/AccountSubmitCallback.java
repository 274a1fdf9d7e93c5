package com.elvano.sdk.platform.module.regist.form;

/**
 * Receives the validated account, plain password, captcha text and captcha key.
 */
public interface AccountSubmitCallback {
	void onSubmit(String username, String password, String captchaCode, String captchaKey);
}
