/*
 * Tests the floating toolbar: its show and hide animations, dragging and edge snapping, the menu
 * strip and the screen each entry opens, and the signed support URL. loggedIn, which PayTest also
 * uses, resets singletons, initialises against the test server and performs a guest login. shown
 * waits for a new notice so the badge is present, then creates and shows the bar. The touch
 * helpers dispatch MotionEvents to the bar's package-visible views and advance the main looper,
 * because snapping, parking and opening the strip all run on its clock.
 */
package com.elvano.sdk.platform.module.toolbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.notice.view.widget.NoticeBadgeView;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;

import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {

	/** Init against the stand-in (notice pop-up on or off), then a real guest login; returns the game's activity. */
	public static Activity loggedIn(boolean noticePopup) throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class,
				UiManager.class, UpgradeManager.class, NoticeManager.class);
		TestSupport.server();
		Activity game = Robolectric.setupActivity(Activity.class);
		SdkManager.getInstance().init(game, new GameConfig().setAppId("1001").setAppKey("k"), () -> { });
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
		// Set before the guest login so the notes pop-up after that login follows the caller's
		// choice.
		NoticeManager.getInstance().setEnabled(noticePopup);
		SdkManager.getInstance().guestLogin(game, null);
		// The login has a null callback, so completion is detected by Accounts being stored.
		TestSupport.waitFor(() -> ConfigManager.getInstance().getAccounts() != null);
		return game;
	}

	static ToolBar shown(Activity game) {
		// The bar is created only once the notice check has finished, so the badge assertions see
		// a new notice.
		TestSupport.waitFor(() -> NoticeManager.getInstance().hasNewNotice());
		ToolBar bar = SdkManager.getInstance().createToolbar();
		bar.show(game);
		// A zero-length idle runs tasks already queued on the main looper without moving its
		// clock.
		idle(Duration.ZERO);
		return bar;
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same; the final 0 is the meta state.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	static void drag(ToolBar bar, float x, float y) {
		// Down at (5,5) and move to (x,y) shift the bar by (x-5, y-5); a drag to (100,200) moves
		// it to (95,195).
		touch(bar.mImageLayout, MotionEvent.ACTION_DOWN, 5, 5);
		touch(bar.mImageLayout, MotionEvent.ACTION_MOVE, x, y);
		touch(bar.mImageLayout, MotionEvent.ACTION_UP, x, y);
	}

	static void tap(View v, float x) {
		touch(v, MotionEvent.ACTION_DOWN, x, 5);
		touch(v, MotionEvent.ACTION_UP, x, 5);
		// One second on the looper lets the tap's open or close and its follow-up tasks finish
		// before assertions.
		idle(Duration.ofMillis(1000));
	}

	static void idle(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	static String title(View item) {
		return TestSupport.views(item, TextView.class).get(0).getText().toString();
	}

	/** Titles of the menu strip's entries, left to right. */
	static List<String> menu(ToolBar bar) {
		List<String> out = new ArrayList<>();
		for (ToolbarItemView item : TestSupport.views(bar.mListLayout, ToolbarItemView.class)) {
			out.add(title(item));
		}
		return out;
	}

	/** Opens the strip (when closed), taps the entry titled key, and returns the screen it opened. */
	static Activity tapItem(ToolBar bar, String key) throws Exception {
		if (!bar.isListShown()) {
			// A tap on the icon toggles the strip, so it is skipped when the strip is already
			// open.
			tap(bar.mImageLayout, 5);
		}
		HorizontalListView list = TestSupport.views(bar.mListLayout, HorizontalListView.class).get(0);
		for (ToolbarItemView item : TestSupport.views(list, ToolbarItemView.class)) {
			if (title(item).equals(key)) {
				// The tap's x is the item's centre in list coordinates minus the current
				// horizontal scroll.
				tap(list, item.getLeft() + item.getWidth() / 2f - list.getScrollX());
				// Picking an entry closes the strip before its screen is checked.
				assertFalse(bar.isListShown());
				return TestSupport.nextActivity();
			}
		}
		throw new AssertionError("no menu item " + key);
	}

	static String model(Activity a) {
		// Keeps only the text after the last dot, so a fully qualified model ends as e.g.
		// "ChangeModel".
		return a.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL).replaceAll(".*\\.", "");
	}

	static boolean badge(View v) {
		return TestSupport.views(v, NoticeBadgeView.class).get(0).getVisibility() == View.VISIBLE;
	}

	/** The strip's width scale at ms into the animation. */
	static float scaleX(Animation a, long ms) {
		Transformation t = new Transformation();
		// Initialising with 10×10 sizes lets the animation build its matrix, and a start time of 0
		// makes ms the elapsed time.
		a.initialize(10, 10, 10, 10);
		a.setStartTime(0);
		a.getTransformation(ms, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		// Index 0 of the 3×3 matrix values is the x-scale term.
		return m[0];
	}

	/** The show animation with a listener grows the strip in; the plain hide shrinks it away. */
	@Test
	public void showGrowsAndHideShrinks() {
		ToolBarAnimations a = new ToolBarAnimations();
		assertEquals(0f, scaleX(a.getShowAnimationWithListener(0, null), 0), 0f);
		assertEquals(0f, scaleX(a.getHideAnimation(0), 200), 0f);
	}

	/** Job 1: icon with badge over the game, drag and snap, park half off the edge, tap opens the menu, hide. */
	@Test
	public void toolbarShowsDragsParksOpensAndHides() throws Exception {
		// Without init, createToolbar returns null.
		TestSupport.resetSingletons(SdkManager.class, InitManager.class);
		assertNull(SdkManager.getInstance().createToolbar());
		ToolBar bar = shown(loggedIn(false));
		assertTrue(bar.mImageLayout.isShown());
		assertTrue(badge(bar.mImageLayout));
		int w = bar.mScreenWidth, size = bar.mToolbarHeight;

		drag(bar, 100, 200);
		assertEquals(95, bar.mLayoutParams.x);
		assertEquals(195, bar.mLayoutParams.y);
		idle(Duration.ofMillis(1000));
		// After a second the bar snaps to the nearer edge; x=95 is on the left, so x becomes 0.
		assertEquals(0, bar.mLayoutParams.x);
		drag(bar, w - 30, 300);
		idle(Duration.ofMillis(1000));
		// Dropped near the right, it snaps flush to that edge at w - size.
		assertEquals(w - size, bar.mLayoutParams.x);
		idle(Duration.ofSeconds(5));
		// After 5 s of idling it parks with half its width off screen: x = w - size/2.
		assertEquals(w - size / 2, bar.mLayoutParams.x);

		tap(bar.mImageLayout, 5);
		// Tapping the parked bar brings it fully back on screen as the strip opens.
		assertEquals(w - size, bar.mLayoutParams.x);
		assertTrue(bar.mListLayout.isShown());
		// on the right edge the strip opens leftward, mirrored
		assertEquals(List.of("link", "supportUrl", "notes", "protectStatus", "loginStatus"), menu(bar));
		tap(bar.mImageLayout, 5);
		assertFalse(bar.mListLayout.isShown());

		bar.hide();
		idle(Duration.ZERO);
		// After hide, neither view has a parent, so both are out of the window.
		assertNull(bar.mImageLayout.getParent());
		assertNull(bar.mListLayout.getParent());
	}

	/** Job 2: each menu item opens its screen; notes clears the badges. */
	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		ToolBar bar = shown(loggedIn(false));
		String base = TestSupport.server().baseUrl();
		assertEquals(base + "/page/link", tapItem(bar, "link").getIntent().getStringExtra("url"));
		assertTrue(tapItem(bar, "supportUrl").getIntent().getStringExtra("url").startsWith(base + "/page/support?sequence="));
		tap(bar.mImageLayout, 5);
		// Index 2 is notes, the middle of five entries, so it stays at that index when the strip
		// is mirrored.
		assertTrue(badge(TestSupport.views(bar.mListLayout, ToolbarItemView.class).get(2)));
		assertEquals(base + "/page/notes", tapItem(bar, "notes").getIntent().getStringExtra("url"));
		// Opening notes clears the new-notice flag.
		assertFalse(NoticeManager.getInstance().hasNewNotice());
		assertEquals("UpgradeMobileModel", model(tapItem(bar, "protectStatus")));
		assertFalse(badge(bar.mImageLayout)); // refreshed when the strip closes
		assertEquals("ChangeModel", model(tapItem(bar, "loginStatus")));
		// After the loginStatus entry, no Accounts is stored.
		assertNull(ConfigManager.getInstance().getAccounts());
	}

	/** The strip follows the items' sort on the left edge, and a tap opens the entry shown at that place. */
	@Test
	public void menuFollowsSortOrder() throws Exception {
		ToolBar bar = shown(loggedIn(false));
		for (InitConfig c : ConfigManager.getInstance().getMenuConfigs()) {
			// link gets sort 0 and every other entry gets 10 - sort, reversing their relative
			// order; e.g. a sort of 3 becomes 7.
			c.setSort(c.getKey().equals("link") ? 0 : 10 - c.getSort());
		}
		tap(bar.mImageLayout, 5);
		// After re-sorting, the strip on the left edge reads in the same order as the right-edge
		// strip in the first toolbar test.
		assertEquals(List.of("link", "supportUrl", "notes", "protectStatus", "loginStatus"), menu(bar));
		assertEquals("ChangeModel", model(tapItem(bar, "loginStatus")));
	}

	/** The support page gets the session, signed: ticket = MD5(sorted app_id, sequence, sessionId + session key). */
	@Test
	public void supportUrlIsSigned() throws Exception {
		ToolBar bar = shown(loggedIn(false));
		Accounts a = ConfigManager.getInstance().getAccounts();
		// Two rounds: each opening carries the account's sequence, and the server accepts the page
		// both times.
		for (int i = 1; i <= 2; i++) {
			Uri url = Uri.parse(tapItem(bar, "supportUrl").getIntent().getStringExtra("url"));
			String seq = url.getQueryParameter("sequence");
			assertEquals(a.getSequence(), Integer.parseInt(seq));
			assertEquals("1001", url.getQueryParameter("app_id"));
			assertEquals(a.getSessionId(), url.getQueryParameter("sessionId"));
			// Parameters are joined in sorted key order as key=value pairs with &, then the
			// session key is appended with no separator.
			String plain = "app_id=1001&sequence=" + seq + "&sessionId=" + a.getSessionId() + a.getSessionKey();
			// %032x left-pads the unsigned digest to 32 lowercase hex digits, keeping the leading
			// zeros BigInteger would drop.
			assertEquals(String.format("%032x", new BigInteger(1,
					MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8)))), url.getQueryParameter("ticket"));
			// the page, fetched as the web view would, knows the account: the session and its new sequence are accepted
			String page = new String(new URL(url.toString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("Account: " + a.getUsername()));
		}
	}
}
