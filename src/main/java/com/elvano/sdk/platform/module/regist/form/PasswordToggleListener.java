/*
 * Toggle callback given to the password field that switches how it displays text: order 1 shows
 * the characters in plain text, and every other value masks them again.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.elvano.sdk.platform.common.view.PasswordToggleCallback;

class PasswordToggleListener implements PasswordToggleCallback {
	final AccountRegisterForm form;

	PasswordToggleListener(AccountRegisterForm form) {
		this.form = form;
	}

	@Override
	public void onToggle(int order) {
		EditText et = form.passwordInput.getEditText();
		if (1 == order)
			et.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		else
			et.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
	}
}
