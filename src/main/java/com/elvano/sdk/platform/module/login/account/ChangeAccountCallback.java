/*
 * ChangeView calls this with its stored account; by default it does nothing.
 */
package com.elvano.sdk.platform.module.login.account;

import com.elvano.sdk.platform.module.base.Accounts;

public class ChangeAccountCallback {
    public void onChangeAccount(Accounts accounts) {
    }
}
