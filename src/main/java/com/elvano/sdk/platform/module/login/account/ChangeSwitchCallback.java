/*
 * ChangeView passes true on an arrow tap; by default it does nothing.
 */
package com.elvano.sdk.platform.module.login.account;

public class ChangeSwitchCallback {
    public void onSwitch(boolean expanded) {
    }
}
