/*
 * Submit button handler that validates the form first, which shows any error toast. It then passes
 * both field texts to the callback, if one is set.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.View;

class SubmitOnClick implements View.OnClickListener {
	final AccountFormView form;
	private final SubmitCallback callback;

	SubmitOnClick(AccountFormView form, SubmitCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (form.isInputValid() && callback != null) {
			callback.onSubmit(form.accountField.getText(), form.passwordField.getText());
		}
	}
}
