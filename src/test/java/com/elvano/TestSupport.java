package com.elvano;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sdk.log.LogCollector;
import com.elvano.stub.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared test plumbing: the stand-in server, singleton reset, waiting on replies, opening screens. */
public final class TestSupport {
	private static StubServer server;

	/** The stand-in server (one per test sandbox), with the SDK pointed at it. */
	public static synchronized StubServer server() {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("sdk.server", server.baseUrl());
		return server;
	}

	/** Clears each class's static fields that hold an instance of itself (the singletons). */
	public static void resetSingletons(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/** Drops LogCollector's save and upload handlers so the next init builds them again. */
	public static void resetLogCollector() throws Exception {
		for (String name : new String[]{"mSaveHandler", "mUploadHandler"}) {
			Field f = LogCollector.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting");
	}

	/** The SMS code the stand-in sent to the number (other than previous), once the SDK has taken the reply. */
	public static String smsCode(StubServer s, String mobile, String previous) {
		waitFor(() -> {
			Dialog loading = ShadowDialog.getLatestDialog();
			String code = s.lastCode(mobile);
			return code != null && !code.equals(previous) && (loading == null || !loading.isShowing());
		});
		return s.lastCode(mobile);
	}

	/** Builds and shows the activity of the next started intent, or null when none was started. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T nextActivity() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Clicks the view on the screen that shows the text. */
	public static void click(Activity a, String text) {
		for (TextView v : views(root(a), TextView.class)) {
			if (text.contentEquals(v.getText())) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}

	/** All views of the given type under root, in layout order. */
	public static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		collect(root, type, out);
		return out;
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), type, out);
			}
		}
	}
}
