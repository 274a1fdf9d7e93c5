/*
 * Runs the real SDK init and a guest login against the test server, then submits extended data
 * through SdkManager. It checks which submissions become uploads to the role-list and active-user
 * paths and what those uploads contain. Every upload must carry an MD5 signature built from its
 * sorted parameters. Each test uses a unique server id, and sent() keeps only uploads with that id
 * and waits first for the log store to empty, so a missing report means it was not queued.
 */
package com.elvano.sdk.platform.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;

import com.elvano.TestSupport;
import com.elvano.android.framework.DbUtils;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.UploadInfo;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;
import com.elvano.stub.StubServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpsLoggerTest {
	/**
	 * The two server paths that role creation and enter-game reports are sent to.
	 */
	private static final String ROLES = "/Api/roleApi/SetRoleList", ACTIVE = "/Api/roleApi/SetActiveUser";
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
	/**
	 * A unique server id per test instance, used to pick out this test's reports on the shared
	 * server.
	 */
	private final String server = "s" + System.nanoTime();
	private StubServer stub;
	private Activity activity;
	private String uuid;

	@Before
	public void setUp() throws Exception {
		// Every manager that keeps login or UI state is reset so each test starts logged out.
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class,
				UiManager.class, UpgradeManager.class, NoticeManager.class, FloatWindowManager.class);
		TestSupport.resetLogCollector();
		// network_type comes from the extra info; without it the sign does not match what is sent
		shadowOf(((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo())
				.setExtraInfo("cmnet");
		// an installed app is signed; the enter-game report reads the signature
		shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
				new Signature[]{new Signature("0123")};
		stub = TestSupport.server();
		// A plain Activity is enough as the host that init and login take.
		activity = Robolectric.setupActivity(Activity.class);
		boolean[] inited = {false};
		// init finishes asynchronously; the callback sets the flag that the following wait checks.
		SdkManager.getInstance().init(activity, new GameConfig().setAppId("1001").setAppKey("k"), () -> inited[0] = true);
		TestSupport.waitFor(() -> inited[0]);
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/**
	 * Logs in as guest, waits for the callback's AuthInfo, then takes the account uuid that
	 * reports must carry as user_id.
	 */
	private void guestLogin() {
		AuthInfo[] auth = {null};
		SdkManager.getInstance().guestLogin(activity, new AccountCallback() {
			public void onLoginSuccess(AuthInfo a) {
				auth[0] = a;
			}

			public void onLoginFailed(int code, String message) {
			}

			public void onLogoutSuccess() {
			}
		});
		TestSupport.waitFor(() -> auth[0] != null);
		uuid = ConfigManager.getInstance().getAccounts().getUuid();
	}

	/**
	 * Either id may be null; the tests use that to check that incomplete data is not reported.
	 */
	private void submit(YZLogType type, String roleId, String serverId) {
		Map<String, String> data = new HashMap<>();
		data.put("role_id", roleId);
		data.put("server_id", serverId);
		SdkManager.getInstance().submitExtendData(ctx, type, data);
	}

	/** This test's reports on a path (the server is shared), once the log store has drained. */
	private List<Map<String, String>> sent(String path) {
		// Reads the collector's database by the same name and version; an empty store means every
		// queued report has been attempted.
		DbUtils db = DbUtils.create(ctx, "LogCollector", 2, null);
		TestSupport.waitFor(() -> {
			try {
				return db.count(UploadInfo.class) == 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> p : stub.received(path)) {
			if (server.equals(p.get("server_id"))) {
				out.add(p);
			}
		}
		return out;
	}

	/**
	 * The rule matches the one in LogCollectorTest: sorted k=v pairs without sign, joined by &,
	 * with the key appended, then MD5 as 32 hex digits.
	 */
	private static void assertSigned(Map<String, String> params, String key) throws Exception {
		TreeMap<String, String> p = new TreeMap<>(params);
		String sign = p.remove("sign");
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			sb.append('&').append(e.getKey()).append('=').append(e.getValue());
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest((sb.substring(1) + key).getBytes(StandardCharsets.UTF_8));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
	}

	/** A role creation reaches the role list, with the account, server, channel and role, signed. */
	@Test
	public void createRoleReachesRoleList() throws Exception {
		guestLogin();
		submit(YZLogType.CREATE_ROLE, null, server); // no role id: nothing
		submit(YZLogType.CREATE_ROLE, "r1", null); // no server id: nothing
		submit(YZLogType.CREATE_ROLE, "r2", server);
		TestSupport.waitFor(() -> !sent(ROLES).isEmpty());
		List<Map<String, String>> sent = sent(ROLES);
		// Only the submission with both ids was reported.
		assertEquals(1, sent.size());
		Map<String, String> p = sent.get(0);
		assertEquals("cps_create", p.get("event_type"));
		assertEquals(uuid, p.get("user_id"));
		assertEquals("r2", p.get("role_id"));
		// cps_id is the channel from the SDK's loaded config.
		assertEquals(SdkManager.getInstance().getConfig().getChannel(), p.get("cps_id"));
		assertSigned(p, "YOUR_SIGN_KEY");
	}

	/** Enter-game reaches the active-user path once a day per account; nothing without an account. */
	@Test
	public void enterGameOncePerDay() throws Exception {
		submit(YZLogType.ENTER_GAME, null, server); // not logged in: nothing
		guestLogin();
		submit(YZLogType.ENTER_GAME, null, server);
		// The first enter-game after login is sent to the active-user path.
		TestSupport.waitFor(() -> !sent(ACTIVE).isEmpty());
		submit(YZLogType.ENTER_GAME, null, server); // same day: nothing
		submit(YZLogType.CREATE_ROLE, "r", server); // a later report, to know the store has moved on
		// Once the later role report is sent and the store is empty, a second enter-game report
		// would already be present.
		TestSupport.waitFor(() -> !sent(ROLES).isEmpty());
		List<Map<String, String>> sent = sent(ACTIVE);
		// Still one: the repeat on the same day added nothing.
		assertEquals(1, sent.size());
		assertEquals("cps_enter", sent.get(0).get("event_type"));
		assertEquals(uuid, sent.get(0).get("user_id"));
		assertSigned(sent.get(0), "YOUR_SIGN_KEY");
	}
}
