package com.elvano.sdk.platform.module.login.account;

public class ActionStub {
    public void onAction() {
    }
}
