/*
 * Retry button of the error view: loads again the URL that PageClient recorded at its last load
 * error.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

/**
 * 错误页面重试监听器
 */
class ReloadListener implements View.OnClickListener {
    final PageClient pageClient;

    ReloadListener(PageClient pageClient) {
        this.pageClient = pageClient;
    }

    @Override
    public void onClick(View v) {
        pageClient.webView.loadUrl(pageClient.failingUrl);
    }
}
