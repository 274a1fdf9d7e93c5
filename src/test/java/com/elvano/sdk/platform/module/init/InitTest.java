/*
 * Robolectric tests that run SDK init against a stub server and check which config ConfigManager
 * ends up holding. The order is the server's reply first, then a cached copy when the server can't
 * be reached, then the bundled default once preferences are cleared. A second test checks that
 * init keeps accounts when saving them into the new table fails.
 */
package com.elvano.sdk.platform.module.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;

import com.elvano.TestSupport;
import com.elvano.android.framework.DbUtils;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.Account;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.stub.StubServer;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
	private final Activity host = Robolectric.setupActivity(Activity.class);

	/**
	 * Resets the named singletons, so each call runs a full init instead of reusing the previous
	 * instance, then blocks until the completion callback fires before asserting the initialized
	 * state.
	 */
	private void init(GameConfig config) throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, UiManager.class);
		// A one-element array, because the lambda can't assign a captured local but must flip the
		// flag.
		boolean[] done = {false};
		SdkManager.getInstance().init(host, config, () -> done[0] = true);
		TestSupport.waitFor(() -> done[0]);
		assertTrue(InitManager.getInstance().isInitialized());
	}

	private static List<String> menu() {
		// Keeps the menu keys in their configured order, so list equality checks both which
		// entries exist and their order.
		return ConfigManager.getInstance().getMenuConfigs().stream().map(InitConfig::getKey).collect(Collectors.toList());
	}

	/** Init applies the server's config and caches it for a later failing init; with no cache, the bundled default. */
	@Test
	public void initAppliesServerConfigThenCacheThenDefault() throws Exception {
		StubServer s = TestSupport.server();
		init(new GameConfig().setAppId("1001").setAppKey("k").setOrientation(Configuration.ORIENTATION_LANDSCAPE));
		ConfigManager cm = ConfigManager.getInstance();
		assertEquals(s.baseUrl() + "/page/contract", cm.getContractConfig().getValue());
		assertEquals("4000000000", cm.getKfTelConfig().getValue());
		assertEquals(Arrays.asList("loginStatus", "protectStatus", "notes", "supportUrl", "link"), menu());
		// the game's landscape orientation reaches the SDK's screens
		SdkManager.getInstance().login(host, null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, TestSupport.nextActivity().getRequestedOrientation());

		// Binding port 0 takes a free port; closing the socket leaves nothing listening there, so
		// connections to it are refused.
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// Aims init's request at the dead port, so this init can't get a fresh reply.
		System.setProperty("sdk.server", "http://127.0.0.1:" + closed);
		try {
			init(new GameConfig().setAppId("1001").setAppKey("k"));
			// Still the stub server's URL, which shows the first init's reply came back from the
			// cache.
			assertEquals(s.baseUrl() + "/page/contract", ConfigManager.getInstance().getContractConfig().getValue());
			assertEquals(Arrays.asList("loginStatus", "protectStatus", "notes", "supportUrl", "link"), menu());

			// Removing stored preferences drops that cache, so the next init has only the bundled
			// default: fast login "0", no support phone, and two menu entries.
			PreferenceUtils.clear(host);
			init(new GameConfig().setAppId("1001").setAppKey("k"));
			assertEquals("0", ConfigManager.getInstance().getFastLoginConfig().getValue());
			assertNull(ConfigManager.getInstance().getKfTelConfig());
			assertEquals(Arrays.asList("loginStatus", "protectStatus"), menu());
		} finally {
			TestSupport.server();
		}
	}

	/** An account that cannot be saved into the new table stays in the legacy table. */
	@Test
	public void failedMigrationKeepsLegacyAccounts() throws Exception {
		SQLiteDatabase db = host.openOrCreateDatabase("yzsdk.db", 0, null);
		db.execSQL("CREATE TABLE Accounts (id INTEGER PRIMARY KEY)"); // an older shape: the save fails
		db.close();
		DbUtils.create(host, "yzsdk.db").saveOrUpdate(new Account());
		init(new GameConfig().setAppId("1001").setAppKey("k"));
		// One row means init's failed migration neither dropped nor duplicated the account.
		assertEquals(1, DbUtils.create(host, "yzsdk.db").count(Account.class));
	}
}
