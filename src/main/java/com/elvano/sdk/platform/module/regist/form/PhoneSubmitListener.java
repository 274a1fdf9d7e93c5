/*
 * Editor-action handler on the phone field that hides the keyboard, validates the current number
 * through the form and submits it through the callback when it is valid.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.StringUtil;

class PhoneSubmitListener implements TextView.OnEditorActionListener {
	private final Activity activity;
	private final PhoneSubmitCallback callback;
	final PhoneRegisterForm form;

	PhoneSubmitListener(PhoneRegisterForm form, Activity activity,
			PhoneSubmitCallback callback) {
		this.form = form;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any action id reaches here, and returning false leaves the event unconsumed.
		StringUtil.hideKeyboard(activity);
		String phone = form.phoneInput.getInputText();
		if (form.isValidPhone(phone))
			callback.onSubmit(phone);
		return false;
	}
}
