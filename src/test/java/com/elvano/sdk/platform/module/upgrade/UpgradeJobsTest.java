/*
 * Tests isBind and bind through the upgrade screens, for guests and for platform accounts, against
 * a StubServer. setUp resets the SDK singletons, turns off the notes pop-up and creates a host
 * activity. guest() and account() initialise the SDK and log in, then drain started activities so
 * next() sees only screens the bind flow opens. The callbacks store the last login, failure code,
 * BindInfo and bound flag in fields that tests poll with waitFor. Results are checked through
 * screen models, toasts, the last request on each server path and the server's stored accounts.
 */
package com.elvano.sdk.platform.module.upgrade;

import static com.elvano.TestSupport.click;
import static com.elvano.TestSupport.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.sendcode.MobileCodeApi;
import com.elvano.sdk.platform.module.forgot.ForgotManager;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.regist.RegistManager;
import com.elvano.stub.StubServer;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SdkManager.isBind and SdkManager.bind through the real upgrade screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
	private StubServer server;
	private Activity host;
	private AuthInfo login;
	private BindInfo info;
	/**
	 * Boxed so that null means the bind callback has not answered yet.
	 */
	private Boolean bound;
	/**
	 * Failure code from onLoginFailed; null until a login fails.
	 */
	private Integer failed;
	private final AccountCallback cb = new AccountCallback() {
		public void onLoginSuccess(AuthInfo a) { login = a; }
		public void onLoginFailed(int code, String msg) { failed = code; }
		public void onLogoutSuccess() { }
	};
	private final BindCallback bcb = (i, b) -> { info = i; bound = b; };

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class,
				UiManager.class, UpgradeManager.class, RegistManager.class, MobileCodeApi.class, ForgotManager.class,
				NoticeManager.class, FloatWindowManager.class);
		NoticeManager.getInstance().setEnabled(false); // the notes page would pop up after a login at no set time
		server = TestSupport.server();
		host = Robolectric.setupActivity(Activity.class);
	}

	private void init() {
		SdkManager.getInstance().init(host, new GameConfig().setAppId("1001").setAppKey("k"), () -> { });
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
	}

	private static String phone() {
		// nextInt(89999999) gives 0..89999998, and adding 10000000 gives an eight-digit tail, so
		// each number is 139 plus eight digits.
		return "139" + (10000000 + new Random().nextInt(89999999));
	}

	private static String name() {
		return "u" + Long.toString(System.nanoTime(), 36);
	}

	private static <T extends Activity> T next() throws Exception {
		// Waits until a start is queued, then lets nextActivity build that activity.
		TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return TestSupport.nextActivity();
	}

	private static String model(Activity a) {
		return a.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL).replaceAll(".*\\.", "");
	}

	private static boolean shows(Activity a, String text) {
		return TestSupport.views(root(a), TextView.class).stream().anyMatch(t -> t.getText().toString().contains(text));
	}

	/** Clicks the form's main (ActionButton) button. */
	private static void submit(Activity a) {
		TestSupport.views(root(a), ActionButton.class).get(0).getChildAt(0).performClick();
	}

	private static void type(Activity a, int field, String text) {
		TestSupport.views(root(a), EditText.class).get(field).setText(text);
	}

	private static void keys(Activity a, String code) {
		for (char c : code.toCharArray()) {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
		}
	}

	private Map<String, String> last(String path) {
		List<Map<String, String>> r = server.received(path);
		// Most recent request on that path; throws if the server received none.
		return r.get(r.size() - 1);
	}

	private void clearStarted() {
		// Each call consumes one started intent, so the loop empties the queue and login-time
		// screens are not picked up by next().
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
	}

	/** Logs in a new guest through SdkManager.guestLogin. */
	private void guest() {
		init();
		SdkManager.getInstance().guestLogin(host, cb);
		// guestLogin answers through cb, so login being set marks success.
		TestSupport.waitFor(() -> login != null);
		clearStarted();
	}

	/** Logs in a platform account through the chooser's account screen. */
	private void account(String user, String mobile) throws Exception {
		server.addAccount(user, "secret1", mobile);
		init();
		SdkManager.getInstance().login(host, cb);
		click(next(), "星云账号");
		Activity a = next();
		type(a, 0, user);
		type(a, 1, "secret1");
		submit(a);
		TestSupport.waitFor(() -> login != null);
		clearStarted();
	}

	/** Phone page → number → captcha page → SMS code; returns the page reached after the code. */
	private void phoneAndCode(Activity mobilePage, String phone) throws Exception {
		assertEquals("UpgradeMobileModel", model(mobilePage));
		type(mobilePage, 0, phone);
		submit(mobilePage);
		Activity captcha = next();
		assertEquals("UpgradeCaptchaModel", model(captcha));
		keys(captcha, TestSupport.smsCode(server, phone, null));
	}

	/** isBind: nothing before init or login; a guest hears (info, false) at once. */
	@Test
	public void isBindGuest() throws Exception {
		SdkManager.getInstance().isBind(host, bcb);
		init();
		// After init but with no login, bound stays null, as it did before init.
		SdkManager.getInstance().isBind(host, bcb);
		assertNull(bound);
		guest();
		SdkManager.getInstance().isBind(host, bcb);
		// For a guest the answer is already there, so no waitFor is needed.
		assertFalse(bound);
		assertEquals(login.getUuid(), info.getUuid());
		assertEquals(ConfigManager.getInstance().getAccounts().getUsername(), info.getUserName());
	}

	/** A guest binds a new phone: code → changeAccount 10 → success page; later logs in as that phone. */
	@Test
	public void guestPhoneRoute() throws Exception {
		guest();
		String uuid = login.getUuid(), p = phone();
		SdkManager.getInstance().bind(host, bcb);
		phoneAndCode(next(), p);
		Activity done = next();
		assertEquals("UpgradeGuestSuccessModel", model(done));
		assertTrue(shows(done, p));
		assertEquals("10", last("/changeAccount").get("type"));
		assertEquals(false, server.account(p).get("guest"));
		assertEquals(uuid, server.account(p).get("uuid"));
		// Resets the singletons, reassigns server and creates a fresh host, so the following login
		// starts from a clean SDK.
		setUp();
		login = null;
		init();
		SdkManager.getInstance().login(host, cb);
		Activity verify = next();
		// The returning login opens VerifyModel, and login then completes without further input.
		assertEquals("VerifyModel", model(verify));
		TestSupport.waitFor(() -> login != null);
		assertEquals(uuid, login.getUuid());
		assertFalse(login.isGuest());
		assertEquals(p, ConfigManager.getInstance().getAccounts().getUsername());
	}

	/** Guest phone route: a registered number leads to the "already registered" tips, whose confirm opens the account route. */
	@Test
	public void guestPhoneTaken() throws Exception {
		String taken = phone();
		server.addAccount(taken, "secret1", taken);
		guest();
		SdkManager.getInstance().bind(host, bcb);
		Activity mobilePage = next();
		type(mobilePage, 0, taken);
		submit(mobilePage);
		Activity tips = next();
		assertEquals("UpgradeBindedTipsModel", model(tips));
		click(tips, "升级为星辰账号");
		assertEquals("UpgradeAccountModel", model(next()));
	}

	/** A guest upgrades to account + password (checkAccount → changeAccount 2 → success page); a taken name is refused. */
	@Test
	public void guestAccountRoute() throws Exception {
		String taken = name(), user = name();
		server.addAccount(taken, "secret1", null);
		guest();
		SdkManager.getInstance().bind(host, bcb);
		click(next(), "升级为游族账号");
		Activity form = next();
		assertEquals("UpgradeAccountModel", model(form));
		type(form, 0, taken);
		type(form, 1, "secret2");
		submit(form);
		TestSupport.waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
		// The refused name never reached changeAccount.
		assertTrue(server.received("/changeAccount").stream().noneMatch(r -> taken.equals(r.get("username"))));
		type(form, 0, user);
		submit(form);
		Activity done = next();
		assertEquals("UpgradeGuestSuccessModel", model(done));
		assertTrue(shows(done, user));
		assertEquals("2", last("/changeAccount").get("type"));
		assertEquals(login.getUuid(), server.account(user).get("uuid"));
		assertEquals(false, server.account(user).get("guest"));
		// The stored md5 must equal the MD5 of the password typed on the form, secret2.
		assertEquals(CryptUtils.getMD5("secret2"), server.account(user).get("md5"));
		assertFalse(ConfigManager.getInstance().getAccounts().isGuest());
	}

	/** An account without a phone is unbound; bind → phone → code → bindMobile → toast; then bound. */
	@Test
	public void accountBindsPhone() throws Exception {
		String user = name(), p = phone();
		account(user, null);
		SdkManager.getInstance().isBind(host, bcb);
		TestSupport.waitFor(() -> bound != null);
		assertFalse(bound);
		assertEquals(login.getUuid(), info.getUuid());
		assertEquals(user, info.getUserName());
		// Cleared so the wait after the next isBind call sees that call's answer.
		bound = null;
		SdkManager.getInstance().bind(host, bcb);
		phoneAndCode(next(), p);
		TestSupport.waitFor(() -> "绑定成功，您可以使用手机号登录游戏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(p, server.account(user).get("mobile"));
		SdkManager.getInstance().isBind(host, bcb);
		TestSupport.waitFor(() -> bound != null);
		assertTrue(bound);
		assertEquals(login.getUuid(), info.getUuid());
	}

	/** Binding a phone: a registered number is refused; a wrong code sends no bindMobile; back keeps the number. */
	@Test
	public void accountPhoneTakenAndWrongCode() throws Exception {
		String taken = phone(), p = phone();
		server.addAccount(taken, "secret1", taken);
		account(name(), null);
		SdkManager.getInstance().bind(host, bcb);
		Activity mobilePage = next();
		type(mobilePage, 0, taken);
		submit(mobilePage);
		TestSupport.waitFor(() -> "手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		int binds = server.received("/bindMobile").size();
		type(mobilePage, 0, p);
		submit(mobilePage);
		Activity captcha = next();
		// Chooses a six-digit code that differs from the one the server sent.
		String wrong = TestSupport.smsCode(server, p, null).equals("000000") ? "111111" : "000000";
		keys(captcha, wrong);
		TestSupport.waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(binds, server.received("/bindMobile").size());
		// No account exists under the new phone after the wrong code.
		assertNull(server.account(p));
		captcha.onBackPressed(); // back to the phone page with the number kept
		// Back press restarts the phone page as a new started activity.
		Activity back = next();
		assertEquals("UpgradeMobileModel", model(back));
		assertEquals(p, TestSupport.views(root(back), EditText.class).get(0).getText().toString());
	}

	/** An account already bound hears (info, true); tips page → phone → code → new password → login with it. */
	@Test
	public void accountAlreadyBound() throws Exception {
		String user = name(), p = phone();
		account(user, p);
		SdkManager.getInstance().bind(host, bcb);
		// For an account that already has a phone, bind answers (info, true) before it opens the
		// tips page.
		TestSupport.waitFor(() -> bound != null);
		assertTrue(bound);
		assertEquals(user, info.getUserName());
		assertEquals(login.getUuid(), info.getUuid());
		Activity tips = next();
		assertEquals("UpgradeSetPwdTipsModel", model(tips));
		submit(tips);
		phoneAndCode(next(), p);
		Activity set = next();
		assertEquals("ForgotSetPwdModel", model(set));
		type(set, 0, "newpass1");
		submit(set);
		TestSupport.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		login = null;
		// The old password must now fail; the login goes straight through UiManager from the
		// set-password screen.
		UiManager.getInstance().loginRequest(set, user, "secret1");
		TestSupport.waitFor(() -> failed != null);
		assertNull(login);
		UiManager.getInstance().loginRequest(set, user, "newpass1");
		TestSupport.waitFor(() -> login != null);
		assertEquals(info.getUuid(), login.getUuid());
	}
}
