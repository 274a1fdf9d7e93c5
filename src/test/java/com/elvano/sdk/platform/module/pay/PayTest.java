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

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** Job 4: the charge page gets the game's strings and the session; its alipay order gets the billing answer, unpaid. */
	@Test
	public void chargePageOrderIsAnsweredUnpaid() throws Exception {
		Activity game = ToolBarTest.loggedIn(false);
		Accounts a = ConfigManager.getInstance().getAccounts();
		SdkManager.getInstance().pay(game, "6", "100 gems", "s1", "x&y");
		Activity page = TestSupport.nextActivity();
		Uri url = Uri.parse(page.getIntent().getStringExtra("url"));
		assertEquals(TestSupport.server().baseUrl() + "/page/charge", url.toString().replaceAll("\\?.*", ""));
		assertEquals(List.of("6", "100 gems", "s1", "x&y", a.getSessionId()), List.of(url.getQueryParameter("param1"),
				url.getQueryParameter("param2"), url.getQueryParameter("param3"), url.getQueryParameter("param4"),
				url.getQueryParameter("sessionId")));
		assertNotNull(url.getQueryParameter("ticket"));

		WebView web = TestSupport.views(page.getWindow().getDecorView(), WebView.class).get(0);
		Object bridge = shadowOf(web).getJavascriptInterface("yzsdk");
		Method alipay = bridge.getClass().getMethod("alipay", String.class);
		alipay.setAccessible(true);
		alipay.invoke(bridge, "{\"out_trade_no\":\"T1\",\"subject\":\"100 gems\",\"body\":\"b\",\"total_fee\":\"6\"}");
		TestSupport.waitFor(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
		List<Map<String, String>> orders = TestSupport.server().received("/pay/alipaySecurity/order");
		Map<String, String> order = orders.get(orders.size() - 1);
		assertEquals("T1", order.get("out_trade_no"));
		assertEquals("6", order.get("total_fee"));
		assertEquals(ApiUrls.ALIPAY_NOTIFY_URL, order.get("notify_url"));
		assertEquals(a.getSessionId(), order.get("sessionId"));
		assertEquals(url.toString(), shadowOf(web).getLastLoadedUrl()); // the page stays
	}

	/** Before init, or initialised without an account, pay opens nothing. */
	@Test
	public void payNeedsInitAndAccount() throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class);
		Activity game = Robolectric.setupActivity(Activity.class);
		SdkManager.getInstance().pay(game, "6", "g", "s", "x");
		assertNull(TestSupport.nextActivity());
		TestSupport.server();
		SdkManager.getInstance().init(game, new GameConfig().setAppId("1001").setAppKey("k"), () -> { });
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
		SdkManager.getInstance().pay(game, "6", "g", "s", "x");
		assertNull(TestSupport.nextActivity());
	}
}
