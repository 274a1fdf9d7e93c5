package com.elvano.sdk.platform.module.login;

class AccountResultCallback implements ResultCallback {
  final AccountModel model;

  AccountResultCallback(AccountModel model) {
    this.model = model;
  }

  @Override
  public void onResult(int status, String captchaKey) {
    // Code 15 shows the captcha for the stored key and disables the links. Every other code is
    // ignored.
    if (status == 15) {
      model.accountView.showCaptcha(this.model.captchaKey);
      this.model.accountView.setLinksEnabled(false);
    }
  }
}
