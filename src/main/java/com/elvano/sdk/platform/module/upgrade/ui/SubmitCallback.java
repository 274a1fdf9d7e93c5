/*
 * Receives the account and password text once the upgrade form passes validation.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

public interface SubmitCallback {
    public void onSubmit(String account, String password);
}
