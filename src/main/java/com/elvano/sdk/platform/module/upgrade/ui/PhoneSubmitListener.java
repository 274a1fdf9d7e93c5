/*
 * Receives a phone number that has already passed the form's validation.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

public interface PhoneSubmitListener
{
  void onSubmit(String phone);
}
