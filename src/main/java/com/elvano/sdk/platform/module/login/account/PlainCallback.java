/*
 * Base no-argument callback whose run does nothing unless a subclass overrides it.
 */
package com.elvano.sdk.platform.module.login.account;

public class PlainCallback {
    public void run() {

    }
}
