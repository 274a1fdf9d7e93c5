/*
 * Click handler that submits the login form: the captcha input must pass checkInput, a callback
 * must be set, and validateInput must pass, in that order. Only then do the username, password,
 * captcha code and token go to onLogin.
 */
package com.elvano.sdk.platform.module.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class LoginSubmitListener implements OnClickListener {

    final LoginView form;

    LoginSubmitListener(LoginView form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (!form.tipView.checkInput()) {
            return;
        }
        if (form.submitListener == null) {
            return;
        }
        if (!form.validateInput()) {
            return;
        }
        form.submitListener.onLogin(form.usernameInput.getText(), form.passwordInput.getText(), form.tipView.getCode(), form.tipView.getToken());
    }

}
