/*
 * Checks that LogCollector stores an uncaught thread exception before it hands the exception to
 * the handler that was installed earlier. It also checks that the stored crash is uploaded to
 * /report on the next init. The network is switched off for the crash so the record stays stored,
 * then switched back on before the second init. The test reads the collector's own database to
 * count crash rows at each step.
 */
package com.elvano.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvano.TestSupport;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Captured when the test object is built and put back in tearDown, because LogCollector.init
	 * installs its own handler.
	 */
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/** A thread's crash is stored before the previous handler runs, and uploaded on the next start. */
	@Test
	public void crashStoredThenUploadedOnNextStart() throws Exception {
		StubServer server = TestSupport.server();
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null); // offline: the record stays stored
		// Opens the collector's database by the same name and version, so counts here see the rows
		// it writes.
		DbUtils db = DbUtils.create(ctx, "LogCollector", 2, null);
		Selector crashes = Selector.from(UploadInfo.class).where("event_type", "=", "crash");
		// One-element arrays let the handler lambda record values that the test reads later.
		long[] storedFirst = {-1};
		Throwable[] passedOn = {null};
		// The reset comes before the handler is set, so init wraps this test's handler and not a
		// leftover one.
		TestSupport.resetLogCollector();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			try {
				// This runs inside the handler that the collector hands on to, so a count of 1
				// shows the crash row was written before it was called.
				storedFirst[0] = db.count(crashes);
			} catch (Exception x) {
				throw new RuntimeException(x);
			}
			passedOn[0] = e;
		});
		LogCollector.init(ctx);
		// nanoTime makes the message unique, so reports from other tests on the shared server are
		// not matched.
		String token = "boom" + System.nanoTime();
		RuntimeException boom = new RuntimeException(token);
		Thread t = new Thread(() -> {
			throw boom;
		});
		t.start();
		t.join();
		// The same exception object arrives, so the collector passed the throwable on unchanged.
		assertSame(boom, passedOn[0]);
		assertEquals(1, storedFirst[0]);

		shadowOf(cm).setActiveNetworkInfo(online);
		TestSupport.resetLogCollector();
		LogCollector.init(ctx); // the next start
		// The stack field starts with "Exception: " followed by the exception's toString.
		TestSupport.waitFor(() -> server.received("/report").stream()
				.anyMatch(p -> p.getOrDefault("stack", "").startsWith("Exception: java.lang.RuntimeException: " + token)));
		Map<String, String> p = server.received("/report").stream()
				.filter(r -> r.getOrDefault("stack", "").contains(token)).findFirst().get();
		// Both event_id and description of the uploaded crash read "crash".
		assertEquals("crash", p.get("event_id"));
		assertEquals("crash", p.get("description"));
		assertTrue(p.get("stack").contains("CrashCaptureTest"));
		// The crash row is deleted once it has been uploaded.
		TestSupport.waitFor(() -> {
			try {
				return db.count(crashes) == 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
