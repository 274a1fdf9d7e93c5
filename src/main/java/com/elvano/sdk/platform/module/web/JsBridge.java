/*
 * Object exposed to page script (WebModel registers it as "yzsdk"). alipay parses a JSON order
 * into PayParams and starts PayManager with a PayCallback, and tel opens the dialer with a number.
 * Both catch and print every exception raised inside them.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.platform.module.pay.PayManager;
import com.elvano.sdk.platform.module.pay.PayParams;

class JsBridge {
    WebView webView;

    Context context;

    public JsBridge(WebView webView, Context context){
        this.webView = webView;
        this.context = context;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public void setWebView(WebView webView){
        this.webView = webView;
    }

    @JavascriptInterface
    public void alipay(String orderParamStr) {
        try {
            PayParams params = JsonUtils.parseObject(orderParamStr, PayParams.class);
            if (params != null) {
                // Payment only starts with an Activity context; otherwise the parsed order is
                // dropped silently.
                if (context instanceof Activity) {
                    PayManager.pay((Activity) context, params, new PayCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void tel(String number){
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse("tel" + ":" + number));
            // NEW_TASK lets startActivity work even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
