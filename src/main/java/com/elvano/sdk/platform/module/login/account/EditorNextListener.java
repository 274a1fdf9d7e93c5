/*
 * Editor action handler that, on a Next or IME_NULL action, clears focus from the username field
 * and gives it to the password field.
 */
package com.elvano.sdk.platform.module.login.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class EditorNextListener implements OnEditorActionListener {

    final LoginView form;

    EditorNextListener(LoginView form) {
        this.form = form;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Ignored actions still return true, so every action counts as handled and none reaches
        // the default IME handling.
        if (EditorInfo.IME_ACTION_NEXT != actionId && actionId != EditorInfo.IME_NULL){
            return true;
        }
        form.usernameInput.getEditText().clearFocus();
        form.passwordInput.getEditText().requestFocus();
        return true;
    }

}
