package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.View;

class UpgradeSuccessClickListener
  implements View.OnClickListener
{
  final UpgradeSuccessView owner;
  private final UpgradeSuccessCallback listener;
  
  UpgradeSuccessClickListener(UpgradeSuccessView paramUpgradeSuccessView, UpgradeSuccessCallback paramUpgradeSuccessCallback)
  {
    this.owner = paramUpgradeSuccessView;
    this.listener = paramUpgradeSuccessCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.listener != null) {
      this.listener.onConfirmed();
    }
  }
}
