/*
 * Switches the reset form's password field between masked and plain display when its visibility
 * toggle fires. Toggle index 1 shows the characters and any other index masks them; either way the
 * EditText's transformation method is swapped.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.elvano.sdk.platform.common.view.PasswordToggleCallback;

class PasswordVisibilityListener implements PasswordToggleCallback {
    final ResetPasswordView view;

    PasswordVisibilityListener(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void onToggle(int toggleDrawableIndex) {
        EditText editText = view.passwordInput.getEditText();
        if (1 == toggleDrawableIndex) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
