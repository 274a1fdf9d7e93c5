/*
 * Editor action handler that, while the captcha tip view is showing, moves focus from the password
 * field to the captcha field instead of submitting. When the tip view is hidden, it hides the
 * keyboard for an Activity context and calls onLogin if a callback is set and validateInput
 * passes. Every path returns false, leaving the action unhandled.
 */
package com.elvano.sdk.platform.module.login.account;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.elvano.sdk.platform.common.util.StringUtil;

class KeyboardDoneListener implements OnEditorActionListener {

    final LoginView form;
    private final Context context;

    KeyboardDoneListener(LoginView form, Context context) {
        this.form = form;
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // if the verification code is shown, we shift the focus to it
        if (form.tipView.isShown()) {
            form.passwordInput.getEditText().clearFocus();
            form.tipView.getEditText().requestFocus();
        } else {
            // otherwise, we hide the keyboard and submit the form
            if (context instanceof Activity) {
                StringUtil.hideKeyboard((Activity) context);
            }
            if (form.submitListener == null) {
                return false;
            }
            if (!form.validateInput()) {
                return false;
            }
            form.submitListener.onLogin(form.usernameInput.getText(), form.passwordInput.getText(), form.tipView.getCode(), form.tipView.getToken());
        }
        return false;
    }
}
