package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.View;

class PhoneSubmitClickListener
  implements View.OnClickListener
{
  final PhoneLoginView owner;
  private final PhoneSubmitListener listener;
  
  PhoneSubmitClickListener(PhoneLoginView paramPhoneLoginView, PhoneSubmitListener paramPhoneSubmitListener)
  {
    this.owner = paramPhoneLoginView;
    this.listener = paramPhoneSubmitListener;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String str = this.owner.phoneInput.getText();
    if (this.owner.isValidPhone(str)) {
      this.listener.onSubmit(str);
    }
  }
}
