/*
 * Editor-action handler that the form attaches to the extra input's field with the Done action; it
 * hides the keyboard and submits through the callback when validation passes.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.StringUtil;

class AccountPasswordSubmitListener implements TextView.OnEditorActionListener {
	private final Activity activity;
	private final AccountSubmitCallback callback;
	final AccountRegisterForm form;

	AccountPasswordSubmitListener(AccountRegisterForm form,
			Activity activity, AccountSubmitCallback callback) {
		this.form = form;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The action id is not inspected, so any editor action hides the keyboard and attempts a
		// submit.
		StringUtil.hideKeyboard(activity);
		if (form.isInputValid())
			callback.onSubmit(form.accountInput.getInputText(), form.passwordInput
					.getInputText(), form.captchaInput.getInput(), form.captchaInput.getExtra());
		return false;
	}
}
