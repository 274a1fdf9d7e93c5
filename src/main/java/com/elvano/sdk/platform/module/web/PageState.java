package com.elvano.sdk.platform.module.web;

/**
 * 页面状态: title, navigation and title action of one page, read from the extend_params of its
 * URL (base64 JSON). Pages are told apart by URL.
 */
public class PageState {
    private String url;

    private String title;

    private NavConfig navConfig = new NavConfig();

    private TitleConfig titleConfig;

    public PageState() {
    }

    public PageState(String url) {
        this.url = url;
    }

    /** A page without extend_params keeps what the page before it had. */
    PageState(PageState previous) {
        this.title = previous.title;
        this.navConfig = previous.navConfig;
        this.titleConfig = previous.titleConfig;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public NavConfig getNavConfig() {
        return navConfig;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageState && (url == null ? ((PageState) o).url == null : url.equals(((PageState) o).url));
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
