/*
 * Drives LogCollector against the test server and its own database: a saved log is uploaded with
 * every field and an MD5 signature, then deleted. With uploads off, a level mask drops one type
 * and a full store discards its oldest row for each new one. A log sent to a path that rejects it
 * stays stored with no quick resend. LogConfig's global sign key is checked against the per-type
 * key.
 */
package com.elvano.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elvano.TestSupport;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.stub.StubServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Restored after each test, since LogCollector.init replaces the default handler.
	 */
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
	private DbUtils db;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetLogCollector();
		// The collector's database (same name and version), used to inspect and pre-fill stored
		// records.
		db = DbUtils.create(ctx, "LogCollector", 2, null);
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	private ConnectivityManager connectivity() {
		return (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Counts stored records by their event column; the checked exception is rethrown unchecked so
	 * waitFor lambdas can call this.
	 */
	private long stored(String event) {
		try {
			return db.count(Selector.from(UploadInfo.class).where("event", "=", event));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the first upload whose event_id matches, or null if none has arrived.
	 */
	private static Map<String, String> report(StubServer server, String event) {
		for (Map<String, String> p : server.received("/report")) {
			if (event.equals(p.get("event_id"))) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void savedLogIsUploadedSignedAndDeleted() throws Exception {
		StubServer server = TestSupport.server();
		String event = "ev" + System.nanoTime();
		// a null network_type would be signed as "null" (Tools.getSign) but sent empty
		shadowOf(connectivity().getActiveNetworkInfo()).setExtraInfo("cmnet");
		LogCollector.init(ctx);
		LogCollector.setSignKey("key");
		LogInfo log = LogInfo.externalNormal(event);
		log.setDescription("d");
		log.setDetail("at a\nat b");
		log.setRoleId("r1");
		log.addItem("zone", "7");
		LogCollector.save(log);
		TestSupport.waitFor(() -> report(server, event) != null);

		// The TreeMap sorts keys, which is the order the signature is built in.
		TreeMap<String, String> p = new TreeMap<>(report(server, event));
		assertEquals("game_custom", p.get("event_type"));
		assertEquals("d", p.get("description"));
		assertEquals("at a\nat b", p.get("stack"));
		assertEquals("r1", p.get("role_id"));
		assertEquals("7", p.get("zone"));
		assertEquals(ctx.getPackageName(), p.get("package_name"));
		// sign is removed first because it is not part of the signed text.
		String sign = p.remove("sign");
		StringBuilder sb = new StringBuilder();
		// Builds "&k=v" for each sorted pair; substring(1) drops the leading &. With a=1 and b=2
		// the signed text is "a=1&b=2key".
		for (Map.Entry<String, String> e : p.entrySet()) {
			sb.append('&').append(e.getKey()).append('=').append(e.getValue());
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest((sb.substring(1) + "key").getBytes(StandardCharsets.UTF_8));
		// %032x zero-pads the digest to 32 hex digits, so a leading zero byte still matches.
		assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
		// After a successful upload the record is removed from the store.
		TestSupport.waitFor(() -> stored(event) == 0);
	}

	@Test
	public void levelMaskDropsAndCapKeepsNewLog() throws Exception {
		// offline: nothing is uploaded, so the store only changes by saving
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		// Fills the store with 100 rows, which the last assertion treats as its limit.
		for (int i = 0; i < 100; i++) {
			db.saveOrUpdate(UploadInfo.create(LogInfo.externalNormal("old")));
		}
		LogCollector.init(ctx);
		// With the level set to CPS_CREATE's value, cpsCreate logs are kept and the externalNormal
		// one is dropped.
		LogCollector.setUploadLevel(LogType.CPS_CREATE.getValue());
		LogCollector.save(LogInfo.externalNormal("masked"));
		LogCollector.save(LogInfo.cpsCreate("new"));
		LogCollector.save(LogInfo.cpsCreate("newer"));
		TestSupport.waitFor(() -> stored("newer") == 1);
		assertEquals(1, stored("new")); // the oldest row goes, not the last new one
		assertEquals(0, stored("masked"));
		// Two logs were added to a full store and the total is still 100, so the two oldest rows
		// were dropped.
		assertEquals(100, db.count(UploadInfo.class));
	}

	@Test
	public void rejectedLogWaitsForNextRound() throws Exception {
		StubServer server = TestSupport.server();
		LogCollector.init(ctx);
		// Sends this type's uploads to /rejected on the test server instead of the usual path.
		LogCollector.changeUrl(LogType.EXTERNAL_NORMAL, "https://report-cn.example/rejected");
		LogCollector.save(LogInfo.externalNormal("rejected"));
		TestSupport.waitFor(() -> server.received("/rejected").size() == 1);
		Thread.sleep(3000); // a resend would follow 2 s after the rejection
		// One request only, and the record is still stored for a later round.
		assertEquals(1, server.received("/rejected").size());
		assertEquals(1, stored("rejected"));
	}

	@Test
	public void globalSignKeyOverridesTypeKey() {
		// The constructor argument false is what this test uses; only the sign key lookups are
		// checked.
		LogConfig config = new LogConfig(false);
		config.setSignKey(LogType.CRASH, "t");
		// A key set for LogType.CRASH is found under the lowercase name "crash".
		assertEquals("t", config.getSignKey("crash"));
		// A type with no key set gives null.
		assertNull(config.getSignKey("cmd"));
		config.setSignKey("g");
		// After a global key is set, it is returned even for a type that has its own key.
		assertEquals("g", config.getSignKey("crash"));
	}
}
