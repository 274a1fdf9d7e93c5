package com.elvano.sdk.platform.module.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.module.UiManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebModelTest {
	Activity screen;
	WebView web;
	PageClient client;
	TitleBar bar;

	/** A stand-in page URL carrying the page state as the SDK reads it (extend_params = base64 JSON). */
	static String page(String name, String stateJson) {
		String url = TestSupport.server().baseUrl() + "/page/" + name;
		return stateJson == null ? url : url + "?extend_params="
				+ Base64.encodeToString(stateJson.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).replace("+", "%2B");
	}

	/** Opens the web screen on url through UiManager.loadWeb, as every SDK page is opened. */
	void open(String url) throws Exception {
		UiManager.getInstance().loadWeb(Robolectric.setupActivity(Activity.class), url, true);
		screen = TestSupport.nextActivity();
		web = TestSupport.views(screen.getWindow().getDecorView(), WebView.class).get(0);
		bar = TestSupport.views(screen.getWindow().getDecorView(), TitleBar.class).get(0);
		client = (PageClient) shadowOf(web).getWebViewClient();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(url);
		load(url);
	}

	/** The web view's page events for a load of url (Robolectric's WebView runs no pages). */
	void load(String url) {
		if (!url.equals(shadowOf(web).getLastLoadedUrl())) {
			assertFalse(client.shouldOverrideUrlLoading(web, url));
			web.loadUrl(url);
			shadowOf(web).pushEntryToHistory(url);
		}
		client.onPageStarted(web, url, null);
		client.onPageFinished(web, url);
	}

	List<ImageView> icons() { // back, close, action
		return TestSupport.views(bar, ImageView.class);
	}

	List<TextView> texts() { // title, action text
		return TestSupport.views(bar, TextView.class);
	}

	static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE && ((View) v.getParent()).getVisibility() == View.VISIBLE;
	}

	/** Job 3: title and title button from extend_params, back and close, yzsdk.tel, closeWin. */
	@Test
	public void webScreenFollowsThePage() throws Exception {
		open(page("link", "{\"title\":\"Help\",\"titleConfig\":{\"type\":2,\"title\":\"Call\",\"url\":\"yzsdk:tel:4000000000\"}}"));
		assertEquals("Help", texts().get(0).getText().toString());
		assertEquals("Call", texts().get(1).getText().toString());
		assertTrue(shown(texts().get(1)));
		assertFalse(shown(icons().get(0))); // first page: close only
		assertTrue(shown(icons().get(1)));

		texts().get(1).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction()); // the dialer, not a call
		assertEquals("tel:4000000000", call.getDataString());

		load(page("support", null));
		assertTrue(shown(icons().get(0)));
		screen.onBackPressed(); // the back key goes back in the page
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(screen.isFinishing());

		assertTrue(client.shouldOverrideUrlLoading(web, page("link", null) + "?closeWin=1"));
		assertTrue(screen.isFinishing());

		open(page("link", null));
		screen.onBackPressed(); // no back button: the back key closes
		assertTrue(screen.isFinishing());
		open(page("link", null));
		icons().get(1).performClick();
		assertTrue(screen.isFinishing());
	}

	/** close_confirm asks first (with the page's title and message); cancel stays, confirm closes. */
	@Test
	public void closeAsksWhenThePageSaysSo() throws Exception {
		open(page("charge", "{\"navConfig\":{\"close_confirm\":1,\"close_title\":\"Leave?\",\"close_message\":\"Order unpaid\"}}"));
		icons().get(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View root = dialog.getWindow().getDecorView();
		StringBuilder shownTexts = new StringBuilder();
		for (TextView t : TestSupport.views(root, TextView.class)) {
			if (t.isShown()) {
				shownTexts.append(t.getText()).append('|');
			}
		}
		assertEquals("Leave?|Order unpaid|取消|确定|", shownTexts.toString());
		List<Button> buttons = TestSupport.views(root, Button.class);
		buttons.get(0).performClick(); // 取消
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		icons().get(1).performClick();
		buttons.get(1).performClick(); // 确定
		assertTrue(screen.isFinishing());
	}

	/** A followed page without extend_params keeps the title and the close confirmation. */
	@Test
	public void followedPageKeepsTitleAndCloseConfirm() throws Exception {
		open(page("help", "{\"title\":\"Help\",\"navConfig\":{\"action\":-1,\"close_confirm\":1,\"close_title\":\"Leave?\"}}"));
		load(page("support", null));
		assertEquals("Help", texts().get(0).getText().toString());
		icons().get(1).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());
	}

	/** Back to a page finds its own state, also when a page without extend_params came after it. */
	@Test
	public void backFindsThePageState() throws Exception {
		open(page("link", "{\"titleConfig\":{\"type\":2,\"title\":\"Call\"}}"));
		String help = page("help", "{\"title\":\"Help\"}"); // keeps the Call button
		load(help);
		load(page("support", null));
		load(page("share", "{\"titleConfig\":{\"type\":5}}"));
		load(help);
		assertTrue(shown(texts().get(1)));
		assertEquals("Call", texts().get(1).getText().toString());
	}

	/** A first page whose title config has no type gets the default title. */
	@Test
	public void titleConfigWithoutType() throws Exception {
		open(page("link", "{\"title\":\"Help\",\"titleConfig\":{\"title\":\"Call\"}}"));
		assertEquals("Help", texts().get(0).getText().toString());
	}

	/** A failed load shows the error page; its button loads the failing URL again. */
	@Test
	public void errorPageReloads() throws Exception {
		String url = page("link", null);
		open(url);
		ErrorView error = TestSupport.views(screen.getWindow().getDecorView(), ErrorView.class).get(0);
		web.loadUrl("about:blank");
		client.onReceivedError(web, -2, "host lookup", url);
		assertEquals(View.VISIBLE, error.getVisibility());
		TestSupport.views(error, Button.class).get(0).performClick();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		client.onPageStarted(web, url, null);
		assertEquals(View.GONE, error.getVisibility());
	}
}
