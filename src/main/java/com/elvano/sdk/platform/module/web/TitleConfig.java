/*
 * Settings for the title bar action area of one page. They hold a type code that picks the icon or
 * text PageClient shows, a title, a subtitle (shown as an image for TYPE_MORE) and a link the
 * action button opens. type is boxed so a missing value can be inherited from the previous page.
 */
package com.elvano.sdk.platform.module.web;

import android.text.TextUtils;

public class TitleConfig {
    public static final int TYPE_BACK = 0;
    public static final int TYPE_CLOSE = 1;
    public static final int TYPE_SHARE_BUTTON = 2;
    public static final int TYPE_MORE = 3;
    public static final int TYPE_PAY = 4;
    public static final int TYPE_SHARE = 5;

    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;

    private Integer type;

    private String title;

    private String subtitle;

    private String url;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isYzsdkLink(){
        // True when "yzsdk:" appears anywhere in the URL; ActionListener then treats the URL as a
        // command instead of loading it.
        return !TextUtils.isEmpty(url) && url.contains("yzsdk:");
    }
}
