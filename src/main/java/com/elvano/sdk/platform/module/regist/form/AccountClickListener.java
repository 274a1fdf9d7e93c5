/*
 * Submit-button handler for the account form: it runs the form's validation and, only on success,
 * passes the account, the password, the extra field's input and its extra value to the callback.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
	final AccountRegisterForm form;
	private final AccountSubmitCallback callback;

	AccountClickListener(AccountRegisterForm form,
			AccountSubmitCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (form.isInputValid())
			callback.onSubmit(form.accountInput.getInputText(), form.passwordInput
					.getInputText(), form.captchaInput.getInput(), form.captchaInput.getExtra());
	}
}
