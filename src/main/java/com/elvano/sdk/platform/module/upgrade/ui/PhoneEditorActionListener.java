package com.elvano.sdk.platform.module.upgrade.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.StringUtil;

class PhoneEditorActionListener
  implements TextView.OnEditorActionListener
{
  final PhoneLoginView owner;
  private final Activity activity;
  private final PhoneSubmitListener listener;
  
  PhoneEditorActionListener(PhoneLoginView paramPhoneLoginView, Activity paramActivity, PhoneSubmitListener paramPhoneSubmitListener)
  {
    this.owner = paramPhoneLoginView;
    this.activity = paramActivity;
    this.listener = paramPhoneSubmitListener;
  }
  
  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    StringUtil.hideKeyboard(this.activity);
    String str = this.owner.phoneInput.getText();
    if (this.owner.isValidPhone(str)) {
      this.listener.onSubmit(str);
    }
    return false;
  }
}
