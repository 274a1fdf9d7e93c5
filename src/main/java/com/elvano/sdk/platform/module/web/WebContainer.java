/*
 * Root view of the web screen: a RelativeLayout with the title bar on top, the web view and error
 * view below it, and a spinner centered in the container. Most public methods delegate to TitleBar
 * or the progress bar, so PageClient and WebModel never reach those views directly. setupViews
 * runs in the constructor, so every getter returns a built view once construction ends.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.common.util.DrawableUtils;

/**
 * web 容器
 */
public class WebContainer extends RelativeLayout {

    private WebView webView;

    private TitleBar titleBar;

    private ProgressBar progressBar;

    private ErrorView errorView;

    private final int titleBarId = 1;

    public WebContainer(Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        titleBar = createTitleBar(context);
        // The BELOW rules of the web view and error view refer to this id; RelativeLayout resolves
        // it among its own children at layout time, so it only has to be unique among them.
        titleBar.setId(titleBarId);

        webView = createWebView(context);
        progressBar = createProgressBar(context);
        errorView = createErrorView(context);
        // Add order sets drawing order, with later children drawn on top. The error view therefore
        // covers the web view and the spinner, and the spinner covers the web view.
        addView(titleBar);
        addView(webView);
        addView(progressBar);
        addView(errorView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    private ErrorView createErrorView(Context context) {
        ErrorView errorLayout = new ErrorView(context);
        // Starts hidden; PageClient shows it on a load error and hides it when the next page
        // starts.
        errorLayout.setVisibility(GONE);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.BELOW, titleBarId);
        errorLayout.setLayoutParams(param);
        return errorLayout;
    }

    public ImageView getActionIcon(){
        return titleBar.getIconView();
    }

    public TitleBar createTitleBar(Context context) {
        return new TitleBar(context);
    }
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setTitleIcon(Drawable drawable, boolean visible) {
        titleBar.setIcon(drawable, visible);
    }

    public void setTitleListener(OnClickListener listener) {
        titleBar.setActionListener(listener);
    }

    /**
     * Close goes first, then back; WebModel passes its CloseListener and BackListener here.
     */
    public void setTitleListeners(OnClickListener closeListener, OnClickListener backListener) {
        titleBar.setNavListeners(closeListener, backListener);
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setTitleText(String text, boolean visible) {
        titleBar.setTitleText(text, visible);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Takes close first, then back, the same order PageClient passes them in.
     */
    public void setTitleButtons(boolean showClose, boolean showBack) {
        titleBar.setCloseVisible(showClose);
        titleBar.setBackVisible(showBack);
    }

    public WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(BELOW, titleBarId);
        webView.setLayoutParams(params);
        return webView;
    }

    public void setNavVisibility(boolean showClose, boolean showBack) {
        titleBar.setNavVisibility(showClose, showBack);

    }

    public boolean canGoBack() {
        return titleBar.canGoBack();
    }

    public WebView getWebView() {
        return webView;
    }

    public ProgressBar createProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // Indeterminate, with a looping six-frame animation at 100 ms per frame, so one cycle
        // lasts 600 ms.
        progressBar.setIndeterminate(true);
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.setOneShot(false);
        drawable.addFrame(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading11"), 100);
        drawable.addFrame(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading12"), 100);
        drawable.addFrame(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading13"), 100);
        drawable.addFrame(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading14"), 100);
        drawable.addFrame(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading15"), 100);
        drawable.addFrame(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading16"), 100);
        progressBar.setIndeterminateDrawable(drawable);
        // Wraps its content and sits in the container's center rather than below the title bar.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(param);
        return progressBar;
    }

    public ErrorView getErrorView() {
        return errorView;
    }
}
