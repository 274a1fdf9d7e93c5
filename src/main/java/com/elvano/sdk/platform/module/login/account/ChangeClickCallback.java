/*
 * ChangeView calls this on an account-row tap; by default it does nothing.
 */
package com.elvano.sdk.platform.module.login.account;

public class ChangeClickCallback {
    public void onChangeClick() {
    }
}
