package com.elvano.sdk.platform.module.login;

class AccountResultCallback implements ResultCallback {
  final AccountModel model;

  AccountResultCallback(AccountModel model) {
    this.model = model;
  }

  @Override
  public void onResult(int paramInt, String paramString) {
    // Code 15 shows the stored username in the error and disables the button. Every other code is
    // ignored.
    if (paramInt == 15) {
      model.accountView.showError(this.model.username);
      this.model.accountView.setButtonEnabled(false);
    }
  }
}
