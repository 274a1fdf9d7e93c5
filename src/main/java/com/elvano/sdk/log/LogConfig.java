/*
 * Holds upload endpoints and signing keys, each as a global value plus optional per-type overrides
 * keyed by LogType name. The isForeign flag picks the default endpoint. The command endpoint is
 * fixed and setUrl does not change it.
 */
package com.elvano.sdk.log;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LogConfig {
    private final String URL_CHINA = "https://report-cn.example/report";
    private final String URL_FOREIGN = "https://report-intl.example/report";
    private final String URL_CMD = "https://report-cn.example/cmdReport";
    private String mUrl = URL_CHINA;
    private Map<String, String> mUrls = new HashMap<String, String>();
    private String mSignKey;
    private Map<String, String> mSignKeys = new HashMap<String, String>();

    public LogConfig(boolean isForeign) {
        mUrl = isForeign ? URL_FOREIGN : URL_CHINA;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setUrl(LogType type, String url) {
        if (type != null) {
            mUrls.put(type.getName(), url);
        }
    }

    /**
     * A per-type URL wins over the global one: if mUrls holds an entry for "crash",
     * getUrl("crash") returns it, while getUrl("debug") or an empty type falls back to mUrl.
     */
    public String getUrl(String logType) {
        String result = null;
        if (TextUtils.isEmpty(logType)) {
            result = mUrl;
        } else {
            result = mUrls.get(logType);
            if (TextUtils.isEmpty(result)) {
                result = mUrl;
            }
        }
        return result;
    }

    public String getUrlCMD() {
        return URL_CMD;
    }

    public void setSignKey(String signKey) {
        mSignKey = signKey;
    }

    public void setSignKey(LogType type, String signKey) {
        if (type != null)
            mSignKeys.put(type.getName(), signKey);
    }

    /**
     * Precedence is the reverse of getUrl. Once a non-empty global key is set, it is returned for
     * every type, and per-type keys are used only when it is empty. No match gives null.
     */
    public String getSignKey(String logType) {
        String result = null;
        if (!TextUtils.isEmpty(mSignKey)) {
            result = mSignKey;
        } else if (TextUtils.isEmpty(logType)) {
            result = null;
        } else {
            result = mSignKeys.get(logType);
            if (TextUtils.isEmpty(result)) {
                result = null;
            }
        }
        return result;
    }
}
