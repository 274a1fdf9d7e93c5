/*
 * Receives login input and does nothing with the password, captcha or captcha key.
 */
package com.elvano.sdk.platform.module.login.account;

public class LoginInfoStub {
    public void onLoginInfo(String password, String captcha, String captchaKey) {

    }
}
