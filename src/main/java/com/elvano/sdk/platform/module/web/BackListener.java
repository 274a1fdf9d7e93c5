/*
 * Steps the web view back one history entry when the title bar back button is tapped, and does
 * nothing when there is no earlier entry.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

/**
 * 返回按钮监听器
 */
class BackListener implements View.OnClickListener {
    final WebModel model;

    BackListener(WebModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.webView.canGoBack()) {
            model.webView.goBack();
        }
    }
}
