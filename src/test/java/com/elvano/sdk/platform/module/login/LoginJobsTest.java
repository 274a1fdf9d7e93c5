package com.elvano.sdk.platform.module.login;

import static com.elvano.TestSupport.click;
import static com.elvano.TestSupport.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.view.SubmitButton;
import com.elvano.sdk.platform.common.view.TipView;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.forgot.ForgotManager;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login with account + password, guest, saved session, switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	private StubServer server;
	private Activity host;
	private AuthInfo success;
	private final List<Integer> failed = new ArrayList<>();
	private int logouts;
	private final AccountCallback cb = new AccountCallback() {
		public void onLoginSuccess(AuthInfo info) { success = info; }
		public void onLoginFailed(int code, String msg) { failed.add(code); }
		public void onLogoutSuccess() { logouts++; }
	};

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class,
				UiManager.class, NoticeManager.class, FloatWindowManager.class, ForgotManager.class);
		server = TestSupport.server();
		host = Robolectric.setupActivity(Activity.class);
		SdkManager.getInstance().init(host, new GameConfig().setAppId("1001").setAppKey("k"), () -> { });
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
	}

	/** The next started SDK screen, shown; asserts its model. */
	private Activity next(String model) throws Exception {
		Activity a;
		do { // skip pages that are not login screens (notices)
			TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			a = TestSupport.nextActivity();
		} while (a.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL).endsWith("WebModel"));
		assertEquals(model, a.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL).replaceAll(".*\\.", ""));
		return a;
	}


	private static void submit(Activity a, String name, String password) {
		List<EditText> fields = TestSupport.views(root(a), EditText.class);
		fields.get(0).setText(name);
		fields.get(1).setText(password);
		TestSupport.views(root(a), Button.class).get(0).performClick();
	}

	private String account() {
		String name = "u" + (10000000 + new Random().nextInt(89999999));
		server.addAccount(name, "secret1", null);
		return name;
	}

	private Map<String, String> last(String path) {
		List<Map<String, String>> all = server.received(path);
		return all.get(all.size() - 1);
	}

	/** Waits out VerifyModel's one-second pause and the /verify reply. */
	private void verifyThen(java.util.function.BooleanSupplier done) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitFor(done);
	}

	/** Chooser → "星云账号" → account + password → success. */
	private void accountLogin(String name) throws Exception {
		SdkManager.getInstance().login(host, cb);
		click(next("SelectModel"), "星云账号");
		submit(next("AccountModel"), name, "secret1");
		TestSupport.waitFor(() -> success != null);
	}

	/** Account + password with its branches: wrong passwords fail and the screen stays; after 15 the captcha goes along, and a wrong one keeps it; success saves. */
	@Test
	public void accountLoginWrongPasswordThenCaptcha() throws Exception {
		String name = account();
		SdkManager.getInstance().login(host, cb);
		click(next("SelectModel"), "星云账号");
		Activity form = next("AccountModel");
		for (int i = 1; i <= 4; i++) {
			submit(form, name, i < 4 ? "wrong12" : "secret1");
			int n = i;
			TestSupport.waitFor(() -> failed.size() == n);
		}
		assertEquals(List.of(105, 105, 105, 15), failed);
		assertFalse(form.isFinishing());
		TipView captcha = TestSupport.views(root(form), TipView.class).get(0);
		assertEquals(View.VISIBLE, captcha.getVisibility());
		String key = captcha.getToken();
		TestSupport.waitFor(() -> server.captchaCode(key) != null);
		captcha.getEditText().setText("x"); // a wrong code: 15 again, and the row stays with a new image
		submit(form, name, "secret1");
		TestSupport.waitFor(() -> failed.size() == 5);
		assertEquals(15, (int) failed.get(4));
		assertEquals(View.VISIBLE, captcha.getVisibility());
		TestSupport.waitFor(() -> server.captchaCode(key) != null);
		captcha.getEditText().setText(server.captchaCode(key));
		submit(form, name, "secret1");
		TestSupport.waitFor(() -> success != null);
		assertEquals(key, last("/V4s/login").get("captcha_key"));
		assertEquals(server.account(name).get("uuid"), success.getUuid());
		assertFalse(success.getToken().isEmpty());
		assertEquals(success.getUuid(), ConfigManager.getInstance().getAccounts().getUuid());
		assertEquals(name, ConfigManager.getInstance().getAccounts().getUsername());
		assertFalse(success.isGuest());
		assertTrue(form.isFinishing());
	}

	/** AccountModel's forgot-password link opens the forgot-password screen with the typed account. */
	@Test
	public void forgotLinkOpensForgotScreen() throws Exception {
		SdkManager.getInstance().login(host, cb);
		click(next("SelectModel"), "星云账号");
		Activity form = next("AccountModel");
		TestSupport.views(root(form), EditText.class).get(0).setText("abcde1");
		SubmitButton links = TestSupport.views(root(form), SubmitButton.class).get(0);
		links.getChildAt(1).performClick();
		assertEquals("abcde1", next("ForgotAccountModel").getIntent().getStringExtra("account"));
	}

	/** Guest: the chooser's "快速体验" registers a guest (type 6) and logs it in through tLogin. */
	@Test
	public void guestFromChooser() throws Exception {
		SdkManager.getInstance().login(host, cb);
		Activity chooser = next("SelectModel");
		click(chooser, "快速体验");
		TestSupport.waitFor(() -> success != null);
		assertTrue(success.isGuest());
		assertTrue(chooser.isFinishing());
		assertEquals("6", last("/V4s/register").get("type"));
		String guest = last("/V4s/tLogin").get("username");
		assertEquals(server.account(guest).get("uuid"), success.getUuid());
	}

	/** Guest with its branches: guestLogin on a fresh install, then the stored guest again, then 201 → a new guest. */
	@Test
	public void guestLoginStoredGuestAndReset() throws Exception {
		SdkManager.getInstance().guestLogin(host, cb);
		TestSupport.waitFor(() -> success != null);
		assertTrue(success.isGuest());
		String guest = last("/V4s/tLogin").get("username");
		String uuid = success.getUuid();
		int registered = server.received("/V4s/register").size();

		// the stored guest's session has expired: it logs in again with its stored name and password
		server.expireSessions(guest);
		success = null;
		SdkManager.getInstance().guestLogin(host, cb);
		next("VerifyModel");
		verifyThen(() -> success != null);
		assertEquals(uuid, success.getUuid());
		assertEquals(guest, last("/V4s/tLogin").get("username"));
		assertEquals(registered, server.received("/V4s/register").size());

		// the server no longer knows the guest (201): it is dropped and a new one registered
		server.removeAccount(guest);
		success = null;
		SdkManager.getInstance().guestLogin(host, cb);
		next("VerifyModel");
		verifyThen(() -> success != null);
		assertTrue(success.isGuest());
		assertNotEquals(uuid, success.getUuid());
		assertEquals(registered + 1, server.received("/V4s/register").size());
		assertTrue(failed.isEmpty());
	}

	/** Saved session, with 18: the saved session logs in through VerifyModel with the next sequence; an expired one goes back to login. */
	@Test
	public void savedSessionThenExpired() throws Exception {
		String name = account();
		accountLogin(name);
		String token = success.getToken();
		success = null;
		SdkManager.getInstance().login(host, cb);
		Activity verify = next("VerifyModel");
		verifyThen(() -> success != null);
		assertEquals("2", last("/V4s/verify").get("sequence"));
		assertEquals(server.account(name).get("uuid"), success.getUuid());
		assertNotEquals(token, success.getToken());
		assertTrue(verify.isFinishing());

		server.expireSessions(name);
		int asked = server.received("/V4s/verify").size();
		success = null;
		SdkManager.getInstance().login(host, cb);
		next("VerifyModel");
		verifyThen(() -> server.received("/V4s/verify").size() > asked);
		assertEquals("3", last("/V4s/verify").get("sequence"));
		next("AccountModel");
		assertNull(success);
	}

	/** Switch: changeAccount logs out and opens ChangeModel; entering logs in again; its switch controls open the chooser. */
	@Test
	public void changeAccountSwitchScreen() throws Exception {
		String name = account();
		accountLogin(name);
		success = null;
		SdkManager.getInstance().changeAccount(host);
		assertEquals(1, logouts);
		Activity change = next("ChangeModel");
		ViewGroup row = null;
		for (TextView t : TestSupport.views(root(change), TextView.class)) {
			if (name.contentEquals(t.getText())) {
				row = (ViewGroup) t.getParent();
			}
		}
		row.performClick(); // another login: the chooser without Back
		next("SelectModel");
		assertNull(LoginManager.getInstance().getSelectBackModel());
		row.getChildAt(row.getChildCount() - 1).performClick(); // the switch arrow: the chooser, Back to ChangeModel
		next("SelectModel");
		assertEquals(ChangeModel.class.getName(), LoginManager.getInstance().getSelectBackModel());
		TestSupport.views(root(change), Button.class).get(0).performClick(); // enter with the stored account
		TestSupport.waitFor(() -> success != null);
		assertEquals(server.account(name).get("uuid"), success.getUuid());
		assertEquals("2", last("/V4s/verify").get("sequence"));
		assertTrue(change.isFinishing());
	}

	/** A reply that parses to nothing is a failure the game hears of (or a way back to the chooser), not a crash. */
	@Test
	public void unparsedRepliesFail() throws Exception {
		LoginManager m = LoginManager.getInstance();
		m.callback = cb;
		new AccountLoginCallback(m, host, "", cb, new User("g"), host).onSuccess(null);
		new LoginRequestCallback(new LoginHelper(), cb, new User("g"), host).onSuccess(null);
		new LoginCallback(m, host, "", 1, "u", host, null, null).onSuccess(null);
		new CallbackWrapperLoginCallback(m, host, "", host, null, "k").onSuccess(null);
		new GuestAccountLoginCallback(m, host, host, new Accounts(), 1).onSuccess(null);
		new AccountsRetryLoginCallback(m, host, "", host, new Accounts(), 1).onSuccess(null);
		assertEquals(List.of(-1, -1, 0), failed);
	}
}
