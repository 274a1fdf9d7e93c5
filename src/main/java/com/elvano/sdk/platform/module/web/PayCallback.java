/*
 * Payment result handler for JsBridge.alipay. An error shows its message as a toast. A success
 * loads the returned URL into the web view, posted to the UI thread through LoadUrlTask because
 * WebView calls must run there.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class PayCallback extends ResultCallback<String> {

    final JsBridge bridge;

    PayCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onErrorMessage(int status, String message) {
        super.onErrorMessage(status, message);
        ToastUtil.show(bridge.context, message);
    }


    @Override
    public void onSuccess(String url) {
        Activity activity = (Activity) bridge.context;
        activity.runOnUiThread(new LoadUrlTask(this, url));
    }

}
