package com.elvano.sdk.platform.module.upgrade.ui;

public abstract interface PhoneSubmitListener
{
  public abstract void onSubmit(String paramString);
}
