/*
 * Sets up the in-app browser module. It builds the WebContainer as the activity's content, wires
 * PageClient and the close, back and action listeners, configures the WebView, registers JsBridge
 * as "yzsdk" for page script and loads the starting intent's "url" extra. showConfirm backs the
 * close confirmation asked for by CloseListener.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvano.android.framework.util.OtherUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;

public class WebModel extends ModuleBase {
	private WebContainer container;
	private PageClient client;
	WebView webView;
	JsBridge bridge;
	private final String telScheme = "tel";
	/**
	 * Built with this before the constructor body runs; they only store the reference and read its
	 * fields when tapped.
	 */
	private CloseListener closeListener = new CloseListener(this);
	private ActionListener actionListener = new ActionListener(this);
	private View.OnClickListener backListener = new BackListener(this);
	private ConfirmDialog confirmDialog;

	public WebModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		container = new WebContainer(this.activity);
		this.activity.setContentView(container);
		client = new PageClient(this.activity, container);
		client.setCloseListener(closeListener);
		client.setActionListener(actionListener);
		webView = container.getWebView();
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		// "Linux" is replaced by "IOS" and " yzsdk/android" appended, e.g. "X (Linux; Android 10)
		// Y" becomes "X (IOS; Android 10) Y yzsdk/android".
		String userAgent = OtherUtils.getUserAgent(activity).replaceAll("Linux", "IOS");
		webSettings.setUserAgentString(userAgent + " yzsdk/android");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);
		CookieManager.getInstance().setAcceptCookie(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		bridge = new JsBridge(webView, activity);
		webView.addJavascriptInterface(bridge, "yzsdk");
		// The client is installed before loadUrl, so the first onPageStarted reaches PageClient
		// and seeds its history.
		webView.setWebViewClient(client);

		String url = intent.getStringExtra("url");
		webView.loadUrl(url);
		container.setTitleListeners(closeListener, backListener);
		container.setTitleListener(actionListener);
	}

	final void showConfirm(String title, String message) {
		// Built once and reused; each call only swaps the title and message before showing.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this.activity);
			confirmDialog.setButtons("取消", "确定");
		}
		confirmDialog.setTitle(title);
		confirmDialog.setMessage(message);
		confirmDialog.show();
	}

	@Override
	public boolean startModel() {
		return container.canGoBack();
	}
}
