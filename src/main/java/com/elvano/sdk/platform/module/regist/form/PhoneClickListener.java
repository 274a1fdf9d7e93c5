/*
 * Submit-button handler for the phone form; it reads the phone input, validates it through the
 * form and passes it to the callback only when it is valid.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {
	private final PhoneSubmitCallback callback;
	final PhoneRegisterForm form;

	PhoneClickListener(PhoneRegisterForm form, PhoneSubmitCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		String phone = form.phoneInput.getInputText();
		if (form.isValidPhone(phone))
			callback.onSubmit(phone);
	}
}
