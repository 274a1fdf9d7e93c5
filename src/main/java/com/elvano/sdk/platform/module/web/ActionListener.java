/*
 * Handles taps on the title bar action button using the current page's TitleConfig, which
 * PageClient replaces for each page it applies. With a null config a tap does nothing.
 */
package com.elvano.sdk.platform.module.web;

import android.text.TextUtils;
import android.view.View;

/**
 * 操作链接事件监听器
 */
public class ActionListener implements View.OnClickListener {
    final WebModel model;
    private TitleConfig config;

    public ActionListener(WebModel model, TitleConfig config) {
        this.model = model;
        this.config = config;
    }

    public ActionListener(WebModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if(config != null) {
        	if(config.isYzsdkLink()){
        		String url = config.getUrl();
        		// "yzsdk:tel:12345" splits into yzsdk, tel and 12345, so the number goes to
        		// JsBridge.tel. Any other part count is ignored.
        		String[] params = url.split(":");
        		if(params != null && params.length == 3) {
        			String scheme = params[1];
        			if ("tel".equals(scheme)) {
        				model.bridge.tel(params[2]);
        			}
        		}
        	} else if(!TextUtils.isEmpty(config.getUrl())) {
        		model.webView.loadUrl(config.getUrl());
        	}
        }
    }

    public void setConfig(TitleConfig config){
        this.config = config;
    }
}
