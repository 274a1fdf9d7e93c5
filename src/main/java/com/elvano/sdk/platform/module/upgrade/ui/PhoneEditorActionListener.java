/*
 * Handles the keyboard action on the phone field. It hides the soft keyboard, reads the owner
 * view's phone input, and passes the number to the submit listener only when the owner's
 * validation accepts it.
 */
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
  
  PhoneEditorActionListener(PhoneLoginView owner, Activity activity, PhoneSubmitListener listener)
  {
    this.owner = owner;
    this.activity = activity;
    this.listener = listener;
  }
  
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    StringUtil.hideKeyboard(this.activity);
    String phone = this.owner.phoneInput.getText();
    if (this.owner.isValidPhone(phone)) {
      this.listener.onSubmit(phone);
    }
    // This runs for every action id, not just Done. Returning false lets the default editor-action
    // handling run afterwards.
    return false;
  }
}
