/*
 * Callback from the password field's toggle icons that changes how the password text is shown. A
 * visibility of 1 shows plain text, and any other value masks it. Both transformation methods are
 * shared singleton instances.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.elvano.sdk.platform.common.view.PasswordToggleCallback;

class PasswordVisibilityToggle implements PasswordToggleCallback {
    final AccountFormView form;

    PasswordVisibilityToggle(AccountFormView form) {
        this.form = form;
    }

    @Override
    public void onToggle(int visibility) {
        EditText editText = form.passwordField.getEditText();
        if (1 == visibility) {
            editText.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }
}
