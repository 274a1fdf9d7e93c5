/*
 * Base login callback; onLogin ignores its credentials and captcha values unless it is overridden.
 */
package com.elvano.sdk.platform.module.login.account;

public class LoginCallback {
    public void onLogin(String username, String password, String verifyCode, String verifyToken){}
}
