/*
 * Drives the title bar from per-page settings carried in page URLs. onPageStarted trims a stack of
 * PageState entries back to a revisited URL, then reuses, creates or derives the state for the new
 * URL. applyPage turns the state's NavConfig into back and close buttons and its TitleConfig into
 * title text and icon, and passes both configs to the close and action listeners, which must
 * therefore be set before the first page starts. Load errors show the error view, and URLs
 * containing "closeWin" finish the activity.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 通用页面客户端
 */
public class PageClient extends WebViewClient {
    private static final String EXTEND_PARAMS_KEY = "extend_params";
    /** 用于关闭页面的特征字符串 */
    public static final String CLOSE_WIN_MARKER = "closeWin";

    private WebContainer container;

    WebView webView;

    String failingUrl;

    private ErrorView errorView;

    private BitmapUtils bitmapUtils;

    private Activity activity;

    private PageState currentPage;

    private Stack<PageState> history = new Stack<PageState>();

    private CloseListener closeListener;

    private ActionListener actionListener;

    public PageClient(Activity activity, WebContainer container) {
        this.activity = activity;
        this.container = container;
        this.errorView = this.container.getErrorView();
        this.webView = container.getWebView();
        errorView.setRetryListener(new ReloadListener(this));
    }

    /**
     * Derives state for a URL that differs from the top entry. Extend params from the URL win,
     * while an unset action or untyped title config is taken from previous; e.g. a page giving
     * only a title config keeps the previous nav action.
     */
    private PageState resolveState(String url, PageState previous) {
        PageState current = parseExtendParams(url);
        if (current == null) {
            current = new PageState(previous);
        }
        NavConfig navConfig = current.getNavConfig();
        if (navConfig.getAction() == null) {
            navConfig.setAction(previous.getNavConfig().getAction());
        }

        TitleConfig titleConfig = current.getTitleConfig();
        if (titleConfig == null || titleConfig.getType() == null) {
            current.setTitleConfig(previous.getTitleConfig());
        }

        current.setUrl(url);
        history.push(current);
        return current;
    }

    /**
     * Maps the action to (showBack, showClose): NONE shows neither, SHOW_BACK shows back, FINISH
     * shows close, SHOW_BACK_FINISH shows both, and BACK shows close, plus back only if the web
     * view has history. Unknown codes change nothing.
     */
    private void applyNavConfig(NavConfig navConfig) {
        if (navConfig != null) {
            int action = navConfig.getAction();
            if (action == NavConfig.ACTION_BACK) {
                applyNavByHistory(navConfig);
            } else if (action == NavConfig.ACTION_NONE) {
                applyNav(false, false, navConfig);
            } else if (action == NavConfig.ACTION_SHOW_BACK) {
                applyNav(true, false, navConfig);
            } else if (action == NavConfig.ACTION_FINISH) {
                applyNav(false, true, navConfig);
            } else if (action == NavConfig.ACTION_SHOW_BACK_FINISH) {
                applyNav(true, true, navConfig);
            }
        }
    }

    private void applyTitle(String title, String icon) {
        container.setTitleText(TextUtils.isEmpty(title) ? "" : title, !TextUtils.isEmpty(title));
        if (!TextUtils.isEmpty(icon)) {
            container.setTitleIcon(DrawableUtils.loadDrawable(activity, icon), true);
        } else {
            container.setTitleIcon(null, false);
        }
    }

    private void applyNav(boolean showBack, boolean showClose, NavConfig navConfig) {
        container.setTitleButtons(showClose, showBack);
        navConfig.setShowBack(showBack);
        navConfig.setShowClose(showClose);
        if(navConfig != null)
            closeListener.setConfig(navConfig);
    }

    /**
     * Reads canGoBack at call time, so the result can differ between page start and page finish.
     */
    private void applyNavByHistory(NavConfig navConfig) {
        if (webView.canGoBack()) {
            applyNav(true, true, navConfig);
        } else {
            applyNav(false, true, navConfig);
        }
    }

    private void applyPage(PageState state) {
        if (state != null) {
            applyNavConfig(state.getNavConfig());
            applyState(state);
            String title = state.getTitle();
            container.setTitle(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    /**
     * Handles three cases. An empty stack seeds the first page with defaults. A URL equal to the
     * top entry's reuses that entry, as after a reload or after popHistory. Any other URL derives
     * a new entry from the top one.
     */
    private void updateHistory(String url) {
        PageState previous = null;
        if (history.size() > 0) {
            previous = history.get(history.size() - 1);
        }
        if (history.empty()) {
            currentPage = createState(url);
        } else if (url.equals(previous.getUrl())) {
            currentPage = previous;
        } else if (!url.equals(previous.getUrl())) {
            currentPage = resolveState(url, previous);
        }
        applyPage(currentPage);
    }

    /**
     * Drops every entry above the one equal to a PageState built from url, so a revisited page
     * gets its saved state back. E.g. stack A,B,C with url A leaves only A; a URL not found leaves
     * the stack unchanged.
     */
    private void popHistory(String url) {
        int index = history.indexOf(new PageState(url));
        if (index >= 0) {
            while (index >= 0 && history.size() > index + 1) {
                history.pop();
            }
        }
    }

    /**
     * First-page defaults: ACTION_BACK and TYPE_BACK, applied when the URL gives none.
     */
    private PageState createState(String url) {
        PageState newState = parseExtendParams(url);
        if (newState == null) {
            newState = new PageState();
        }
        NavConfig navConfig = newState.getNavConfig();
        if (navConfig.getAction() == null) {
            navConfig.setAction(NavConfig.ACTION_BACK);
        }

        if (newState.getTitleConfig() == null || newState.getTitleConfig().getType() == null) {
            TitleConfig titleConfig = new TitleConfig();
            titleConfig.setType(TitleConfig.TYPE_BACK);
            newState.setTitleConfig(titleConfig);
        }
        newState.setUrl(url);
        history.push(newState);
        return newState;
    }

    /**
     * Splits the text after the first '?' on '&' into key=value pairs, keeping only pairs with a
     * non-empty key and value; a later duplicate key overwrites an earlier one. E.g. "p?a=1&b=&c"
     * gives {a=1}. Returns null when there is no '?' or nothing follows it.
     */
    private Map<String, String> parseQuery(String url) {
        int index = url.indexOf('?') + 1;

        if (index > 0 && index < url.length()) {
            String queryString = url.substring(index);
            String[] params = queryString.split("&");
            Map<String, String> paramsMap = new HashMap<String, String>();
            for (String param : params) {
                index = param.indexOf("=");
                if (index > 0 && index + 1 < param.length()) {
                    paramsMap.put(param.substring(0, index), param.substring(index + 1));
                }
            }
            return paramsMap;
        }

        return null;

    }

    /**
     * Reads a PageState from the extend_params value, which holds Base64-encoded JSON. The whole
     * URL is decoded before splitting, so an encoded '&' or '=' inside a value also acts as a
     * separator. Returns null when the URL never mentions extend_params or when decoding or
     * parsing throws.
     */
    protected PageState parseExtendParams(String url) {
        PageState state = null;
        if (!TextUtils.isEmpty(url) && url.contains(EXTEND_PARAMS_KEY)) {

            String decodedUrl;
            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return state;
            }
            Map<String, String> params = parseQuery(decodedUrl);
            if (params != null) {
                String extendParams = params.get(EXTEND_PARAMS_KEY);
                try {
                    byte[] data = Base64.decode(extendParams, Base64.DEFAULT);
                    state = JsonUtils.parseObject(data, PageState.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return state;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Maps the title type to text and icon. SHARE_BUTTON shows the config's title with no icon,
     * BACK shows neither, and SHARE, CLOSE, PAY and MORE show only an icon. The config, even null,
     * always becomes the action listener's config.
     */
    public void applyState(PageState state) {
        TitleConfig titleConfig = state.getTitleConfig();
        if (titleConfig != null) {
            int type = titleConfig.getType();
            if (type == TitleConfig.TYPE_SHARE_BUTTON) {
                applyTitle(titleConfig.getTitle(), "");
            } else if (type == TitleConfig.TYPE_BACK) {
                applyTitle("", "");
            } else if (type == TitleConfig.TYPE_SHARE) {
                applyTitle("", "yzsdk_icon/web_share");
            } else if (type == TitleConfig.TYPE_CLOSE) {
                applyTitle("", "yzsdk_icon/web_more");
            } else if (type == TitleConfig.TYPE_PAY) {
                applyTitle("", "yzsdk_icon/web_dollar");
            } else if (type == TitleConfig.TYPE_MORE) {
                applyTitle("", "yzsdk_icon/web_more");
                // BitmapUtils is created on first use and kept, then asked to show the subtitle as
                // an image in the action icon.
                if (bitmapUtils == null) {
                    bitmapUtils = new BitmapUtils(this.activity);
                }
                bitmapUtils.display(container.getActionIcon(), titleConfig.getSubtitle());
            }
        }
        actionListener.setConfig(titleConfig);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        applyPage(currentPage);
        container.setProgressVisible(false);
        container.setNavVisibility(true, true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        container.setNavVisibility(false, false);
        container.setProgressVisible(true);
        popHistory(url);
        updateHistory(url);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.failingUrl = failingUrl;
        errorView.setVisibility(View.VISIBLE);
        webView.stopLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && url.contains(CLOSE_WIN_MARKER)) {
            activity.finish();
            return true;
        }
        return false;
    }
}
