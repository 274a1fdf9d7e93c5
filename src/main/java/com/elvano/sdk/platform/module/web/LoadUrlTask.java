/*
 * Loads a payment result URL into the bridge's current web view; PayCallback posts it to the UI
 * thread, where WebView calls must run.
 */
package com.elvano.sdk.platform.module.web;

class LoadUrlTask implements Runnable {
    final PayCallback callback;
    private final String url;

    LoadUrlTask(PayCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.bridge.webView.loadUrl(url);
    }
}
