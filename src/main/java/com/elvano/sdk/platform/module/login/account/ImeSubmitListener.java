/*
 * Editor action handler that hides the keyboard when the context is an Activity, then submits the
 * login form through onLogin if a callback is set and validateInput passes. It treats every action
 * id alike and skips the captcha checkInput that LoginSubmitListener makes.
 */
package com.elvano.sdk.platform.module.login.account;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.elvano.sdk.platform.common.util.StringUtil;

class ImeSubmitListener implements OnEditorActionListener {

    final LoginView form;
    private final Context context;

    ImeSubmitListener(LoginView form, Context context) {
        this.form = form;
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
        // Returning false on every path leaves the action unhandled, so the default IME handling
        // still runs.
        return false;
    }

}
