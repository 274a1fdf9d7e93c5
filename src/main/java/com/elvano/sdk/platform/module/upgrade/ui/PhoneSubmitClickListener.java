/*
 * Handles a click on the phone form's next button. It reads the owner's phone input and calls the
 * submit listener only when the owner's validation passes. Unlike the keyboard path, it does not
 * hide the keyboard.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.View;

class PhoneSubmitClickListener
  implements View.OnClickListener
{
  final PhoneLoginView owner;
  private final PhoneSubmitListener listener;
  
  PhoneSubmitClickListener(PhoneLoginView owner, PhoneSubmitListener listener)
  {
    this.owner = owner;
    this.listener = listener;
  }
  
  @Override
  public void onClick(View v)
  {
    String phone = this.owner.phoneInput.getText();
    if (this.owner.isValidPhone(phone)) {
      this.listener.onSubmit(phone);
    }
  }
}
