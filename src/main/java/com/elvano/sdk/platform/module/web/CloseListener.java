/*
 * Handles the title bar close button. When the page's NavConfig asks for confirmation it opens the
 * model's confirm dialog with the page's close title and message; otherwise it finishes the
 * activity at once. With no config set, closing never asks.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

/**
 * 关闭事件监听器
 */
public class CloseListener implements View.OnClickListener {
    final WebModel model;
    private NavConfig config;

    public CloseListener(WebModel model, NavConfig config) {
        this.model = model;
        this.config = config;
    }

    public CloseListener(WebModel model) {
        this.model = model;
    }

    public boolean needsConfirm(){
        return config != null && config.isConfirmRequired();
    }

    @Override
    public void onClick(View v) {
        if (needsConfirm()) {
            model.showConfirm(config.getCloseTitle(), config.getCloseMessage());
        } else {
            model.activity.finish();
        }
    }

    public void setConfig(NavConfig config){
        this.config = config;
    }
}
