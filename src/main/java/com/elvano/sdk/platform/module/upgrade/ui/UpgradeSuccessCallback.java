/*
 * Base callback for the success screen's confirm button. onConfirmed does nothing unless a
 * subclass overrides it.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

public class UpgradeSuccessCallback
{
  public void onConfirmed() {}
}
