package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.base.response.BaseResponse;

class AccountResultCallback implements ResultCallback {
  final AccountModel model;

  AccountResultCallback(AccountModel model) {
    this.model = model;
  }

  @Override
  public void onResult(int status, String captchaKey) {
    // Code 15 shows the captcha for the stored key and disables the links. Every other code is
    // ignored.
    if (status == BaseResponse.STATUS_EXCESS_LOGIN) {
      model.accountView.showCaptcha(this.model.captchaKey);
      this.model.accountView.setLinksEnabled(false);
    }
  }
}
