package com.elvano.android.framework.util;

import android.content.Context;
import android.webkit.WebSettings;

public class OtherUtils {
    /** The device's default WebView user agent, else the VM's; never null. */
    public static String getUserAgent(Context context) {
        String agent = null;
        try {
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception ignored) {
        }
        return agent != null ? agent : System.getProperty("http.agent", "");
    }
}
