/*
 * Drives the SDK's pay entry end to end under Robolectric. A logged-in game activity calls pay,
 * and the started page's URL is checked for the four game arguments and a ticket. The page HTML is
 * then fetched from the test server, and its embedded order literal is handed to the web view's
 * "yzsdk" JavaScript bridge. Finally the server's log of alipay order requests is read back. The
 * pay helper needs the logged-in state from ToolBarTest.loggedIn, and it compares request counts
 * before and after because the server's log keeps every earlier request.
 */
package com.elvano.sdk.platform.module.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.account.ApiUrls;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.toolbar.ToolBarTest;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** The charge page gets the game's strings and the session; the order it hands to alipay is answered unpaid. */
	@Test
	public void chargePageOrderIsAnsweredUnpaid() throws Exception {
		Activity game = ToolBarTest.loggedIn(false);
		Accounts a = ConfigManager.getInstance().getAccounts();
		// The four strings go in as amount, subject, a game order id and extra data; the assertion
		// below traces amount to total_fee, subject to subject and the third one to body.
		Map<String, String> order = pay(game, "6", "100 gems", "s1", "x&y");
		assertEquals(List.of("6", "100 gems", "s1"), List.of(order.get("total_fee"), order.get("subject"), order.get("body")));
		assertEquals(ApiUrls.ALIPAY_NOTIFY_URL, order.get("notify_url"));
		assertEquals(a.getSessionId(), order.get("sessionId"));
		Map<String, String> second = pay(game, "30", "Gold pack", "ORD-2", "srv=3");
		assertEquals(List.of("30", "Gold pack"), List.of(second.get("total_fee"), second.get("subject")));
		// Two pays in a row must produce different out_trade_no values.
		assertNotEquals(order.get("out_trade_no"), second.get("out_trade_no"));
	}

	/** Pays through the charge page the stand-in serves, hands its order to the bridge as its button does; returns what billing got. */
	private static Map<String, String> pay(Activity game, String... p) throws Exception {
		SdkManager.getInstance().pay(game, p[0], p[1], p[2], p[3]);
		Activity page = TestSupport.nextActivity();
		Uri url = Uri.parse(page.getIntent().getStringExtra("url"));
		// The regex strips the query string, so only scheme, host and path are compared with the
		// server's charge page address.
		assertEquals(TestSupport.server().baseUrl() + "/page/charge", url.toString().replaceAll("\\?.*", ""));
		assertEquals(List.of(p), List.of(url.getQueryParameter("param1"), url.getQueryParameter("param2"),
				url.getQueryParameter("param3"), url.getQueryParameter("param4")));
		assertNotNull(url.getQueryParameter("ticket"));
		String html;
		try (InputStream in = new URL(url.toString()).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The lazy group stops at the first ";</script>", so it captures only the literal assigned
		// to order in the page script.
		Matcher m = Pattern.compile("var order = (.*?);</script>").matcher(html);
		assertTrue(m.find());

		WebView web = TestSupport.views(page.getWindow().getDecorView(), WebView.class).get(0);
		Object bridge = shadowOf(web).getJavascriptInterface("yzsdk");
		Method alipay = bridge.getClass().getMethod("alipay", String.class);
		// Makes the reflective call work even when the bridge's class is not public.
		alipay.setAccessible(true);
		List<Map<String, String>> orders = TestSupport.server().received("/pay/alipaySecurity/order");
		// Taken before the call so the check below proves exactly one new order request, whatever
		// earlier pays in the same test sent.
		int before = orders.size();
		// Cleared so the wait below is satisfied by this payment's toast, not by an "unpaid" left
		// over from the first pay.
		ShadowToast.reset();
		alipay.invoke(bridge, m.group(1));
		TestSupport.waitFor(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
		orders = TestSupport.server().received("/pay/alipaySecurity/order");
		assertEquals(before + 1, orders.size());
		assertEquals(url.toString(), shadowOf(web).getLastLoadedUrl()); // the page stays
		Map<String, String> order = orders.get(before);
		assertFalse(order.get("out_trade_no").isEmpty());
		return order;
	}

	/** Before init, or initialised without an account, pay opens nothing. */
	@Test
	public void payNeedsInitAndAccount() throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class);
		Activity game = Robolectric.setupActivity(Activity.class);
		SdkManager.getInstance().pay(game, "6", "g", "s", "x");
		assertNull(TestSupport.nextActivity());
		// The server starts only now, so the first pay above ran with no server and no init; the
		// init below is not followed by any login, so the second pay runs without an account.
		TestSupport.server();
		SdkManager.getInstance().init(game, new GameConfig().setAppId("1001").setAppKey("k"), () -> { });
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
		SdkManager.getInstance().pay(game, "6", "g", "s", "x");
		assertNull(TestSupport.nextActivity());
	}
}
