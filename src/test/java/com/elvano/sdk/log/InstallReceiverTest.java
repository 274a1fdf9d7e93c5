/*
 * Sends the install-referrer broadcast twice and runs the main looper so the receiver declared in
 * the manifest handles each one. Only one install report may reach /report for this device. The
 * second part saves an ordinary log and waits until it is sent and the store is empty, so a second
 * install record would already have been uploaded by then.
 */
package com.elvano.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvano.TestSupport;
import com.elvano.android.framework.DbUtils;
import com.elvano.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Before
	public void setUp() throws Exception {
		// Clears collector state so an earlier test's install flag or queue cannot affect the
		// count.
		TestSupport.resetLogCollector();
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/**
	 * Counts /report uploads whose event_id is install and whose device_cookie matches, ignoring
	 * other tests' reports on the shared server.
	 */
	private static int installs(StubServer server, String cookie) {
		int n = 0;
		for (Map<String, String> p : server.received("/report")) {
			n += "install".equals(p.get("event_id")) && cookie.equals(p.get("device_cookie")) ? 1 : 0;
		}
		return n;
	}

	/** The manifest's install-referrer receiver stores and uploads one install record; later ones only flush. */
	@Test
	public void firstInstallBroadcastUploadsOnce() throws Exception {
		StubServer server = TestSupport.server();
		String cookie = Tools.getDeviceCookie(ctx); // per app data dir: tells this test's reports apart
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(ctx.getPackageName());
		ctx.sendBroadcast(referrer);
		// Broadcasts are delivered on the main looper, so it is run until idle before checking the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		// The first broadcast marks the app as installed.
		assertTrue(Tools.isInstall(ctx));
		TestSupport.waitFor(() -> installs(server, cookie) == 1);

		ctx.sendBroadcast(referrer);
		shadowOf(Looper.getMainLooper()).idle();
		String marker = "after" + System.nanoTime();
		LogCollector.save(LogInfo.externalNormal(marker)); // a later record: once it is sent, the store is drained
		DbUtils db = DbUtils.create(ctx, "LogCollector", 2, null);
		// Waits until the store is empty and the marker has arrived; after that no install record
		// can still be waiting to be sent.
		TestSupport.waitFor(() -> {
			try {
				return db.count(UploadInfo.class) == 0 && server.received("/report").stream()
						.anyMatch(p -> marker.equals(p.get("event_id")));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The second broadcast added no second install report.
		assertEquals(1, installs(server, cookie));
	}
}
