/*
 * Editor action handler for the password field that validates the form and submits both texts in
 * the same way as the button. A null callback is skipped.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SubmitOnEditorAction implements TextView.OnEditorActionListener {
	final AccountFormView form;
	private final SubmitCallback callback;

	SubmitOnEditorAction(AccountFormView form, SubmitCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Runs for any action id the field reports, not only Done.
		if (form.isInputValid()) {
			if (callback != null) {
				callback.onSubmit(form.accountField.getText(),
						form.passwordField.getText());
			}
		}
		// Returning false leaves the action to the keyboard's default handling.
		return false;
	}
}
