/*
 * Editor-action handler on the account field that moves focus to the password field when the
 * keyboard reports Next or an unspecified action.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AccountFocusListener implements TextView.OnEditorActionListener {
	final AccountRegisterForm form;

	AccountFocusListener(AccountRegisterForm form) {
		this.form = form;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (EditorInfo.IME_ACTION_NEXT == actionId || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
			form.accountInput.getEditText().clearFocus();
			form.passwordInput.getEditText().requestFocus();
		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}
}
