/*
 * Base activation callback whose onActivate does nothing until a subclass overrides it.
 */
package com.elvano.sdk.platform.module.login.account;

public class ActivationCallback {

    public void onActivate(String code, String verifyCode, String verifyToken){}

}
