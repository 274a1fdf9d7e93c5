/*
 * Forwards a click on the success screen's confirm button to the callback's onConfirmed. A null
 * callback makes the click do nothing instead of throwing.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.View;

class UpgradeSuccessClickListener
  implements View.OnClickListener
{
  final UpgradeSuccessView owner;
  private final UpgradeSuccessCallback listener;
  
  UpgradeSuccessClickListener(UpgradeSuccessView owner, UpgradeSuccessCallback listener)
  {
    this.owner = owner;
    this.listener = listener;
  }
  
  @Override
  public void onClick(View v)
  {
    if (this.listener != null) {
      this.listener.onConfirmed();
    }
  }
}
