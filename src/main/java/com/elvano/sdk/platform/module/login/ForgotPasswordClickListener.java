/*
 * Starts the password recovery flow with the account currently typed in the login view and
 * AccountModel's class name, then finishes the login activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.forgot.ForgotManager;

class ForgotPasswordClickListener implements View.OnClickListener {
  AccountModel model;

  ForgotPasswordClickListener(AccountModel model) {
    this.model = model;
  }

  @Override
  public void onClick(View view) {
    ForgotManager.getInstance()
        .startAccountForgot(this.model.activity, this.model.accountView.getAccount(),
            "com.elvano.sdk.platform.module.login.AccountModel");
    this.model.activity.finish();
  }
}
