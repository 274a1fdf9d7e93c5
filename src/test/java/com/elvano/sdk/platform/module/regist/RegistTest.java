/*
 * Exercises account and phone registration through the SDK's real screens, driven by Robolectric
 * against a StubServer. Its static helpers are reused by other tests. start resets the SDK
 * singletons, initialises the SDK, and begins login with a callback that records each outcome in
 * the shared game list. Each test then walks from screen to screen through screen(), which waits
 * for the next started activity and checks its model extra. Assertions combine what the game list
 * heard, the latest toast, the server's per-path request logs and the accounts it stores.
 */
package com.elvano.sdk.platform.module.regist;

import static com.elvano.TestSupport.click;
import static com.elvano.TestSupport.root;
import static com.elvano.TestSupport.nextActivity;
import static com.elvano.TestSupport.views;
import static com.elvano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.ExtraInputView;
import com.elvano.sdk.platform.common.view.SubmitButton;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.sendcode.MobileCodeApi;
import com.elvano.sdk.platform.module.forgot.ForgotManager;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;
import com.elvano.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration through the real screens against the stand-in; its helpers serve the forgot tests too. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
	/**
	 * Package prefix of screen models; screen() appends a short name such as "login.SelectModel"
	 * to match the intent's model extra.
	 */
	public static final String M = "com.elvano.sdk.platform.module.";
	/**
	 * Assigned by start(), so tests read request logs and stored accounts from it only after
	 * calling start.
	 */
	public static StubServer srv;
	public static final List<String> game = new ArrayList<>(); // what the game's AccountCallback heard

	/** Fresh singletons, the SDK initialised against the stand-in and login started: returns the chooser. */
	public static Activity start() throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class,
				UiManager.class, RegistManager.class, ForgotManager.class, MobileCodeApi.class, NoticeManager.class,
				FloatWindowManager.class, UpgradeManager.class);
		srv = TestSupport.server();
		Activity host = Robolectric.setupActivity(Activity.class);
		// A one-element array lets the lambda set the flag, since a captured local boolean cannot
		// be assigned inside it.
		boolean[] inited = { false };
		SdkManager.getInstance().init(host, new GameConfig().setAppId("1001").setAppKey("k"), () -> inited[0] = true);
		waitFor(() -> inited[0]);
		// Cleared after init and just before login, so the list holds only this login's outcome.
		game.clear();
		SdkManager.getInstance().login(host, new AccountCallback() {
			public void onLoginSuccess(AuthInfo a) { game.add("ok"); }
			public void onLoginFailed(int code, String msg) { game.add("failed " + code); }
			public void onLogoutSuccess() { }
		});
		return screen("login.SelectModel");
	}

	/** The next started screen (waiting for it), checked to be the given model. */
	public static Activity screen(String model) throws Exception {
		// Peeks without consuming, leaving the started intent in place for nextActivity to build
		// the activity from.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Activity a = nextActivity();
		assertEquals(M + model, a.getIntent().getStringExtra("model"));
		return a;
	}


	/** Clicks the form's i-th orange button. */
	public static void action(Activity a, int i) {
		// The click goes to the button's first child, not to the ActionButton wrapper itself.
		views(root(a), ActionButton.class).get(i).getChildAt(0).performClick();
	}

	/** Fills the screen's text fields in order (null leaves one as is). */
	public static void fill(Activity a, String... texts) {
		// Index i is the i-th EditText in the order TestSupport.views walks the view tree.
		List<EditText> e = views(root(a), EditText.class);
		for (int i = 0; i < texts.length; i++) {
			if (texts[i] != null) {
				e.get(i).setText(texts[i]);
			}
		}
	}

	/** Types a code into the six cells as key presses. */
	public static void typeCode(Activity a, String code) {
		for (char c : code.toCharArray()) {
			// A digit becomes its key code by offset from KEYCODE_0, e.g. '7' gives KEYCODE_0 + 7
			// = KEYCODE_7; each digit is sent as an ACTION_UP event.
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String name(String prefix) {
		// A base-36 nanoTime suffix gives each call a different lowercase name, so registrations
		// don't collide with accounts already on the server.
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	/** Account login screen → register link → account + password → checkAccount → register → login. */
	@Test
	public void registerWithAccount() throws Exception {
		click(start(), "星云账号");
		Activity login = screen("login.AccountModel");
		// The first SubmitButton on the account login screen is the link to registration.
		views(root(login), SubmitButton.class).get(0).getChildAt(0).performClick();
		Activity reg = screen("regist.RegistAccountModel");
		String user = name("r");
		fill(reg, user, "secret1");
		EditText pw = views(root(reg), EditText.class).get(1);
		assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
		((ViewGroup) pw.getParent()).getChildAt(((ViewGroup) pw.getParent()).getChildCount() - 1).performClick();
		assertFalse(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
		action(reg, 0);
		waitFor(() -> !game.isEmpty());
		assertEquals("[ok]", game.toString());
		// The server stored type 2 for an account-and-password registration; the phone route below
		// stores 10.
		assertEquals(2, srv.account(user).get("type"));
	}

	/** Chooser "手机账号" → a number of no account → code (countdown, resend after it) → register type 10 → login. */
	@Test
	public void registerWithPhone() throws Exception {
		click(start(), "手机账号");
		Activity form = screen("regist.RegistMobileModel");
		// For a non-negative nanoTime the remainder is 0..89999999, and adding 10000000 gives an
		// eight-digit tail, so the number has 11 digits starting with 139.
		String mobile = "139" + (System.nanoTime() % 90000000L + 10000000L);
		fill(form, mobile);
		action(form, 0);
		Activity code = screen("regist.RegistCaptchaModel");
		// The first code the server holds for this number; the second lookup below passes it, so
		// the typed code is tied to the resend.
		String first = TestSupport.smsCode(srv, mobile, null);
		TextView resend = views(root(code), TextView.class).stream().filter(v -> v.getText().toString().endsWith("秒后重发"))
				.findFirst().get();
		assertFalse(resend.isEnabled());
		// Moves the main looper's clock 60 s forward so the countdown ends and the resend text
		// becomes enabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(resend.isEnabled());
		resend.performClick();
		typeCode(code, TestSupport.smsCode(srv, mobile, first));
		waitFor(() -> !game.isEmpty());
		assertEquals("[ok]", game.toString());
		assertEquals(10, srv.account(mobile).get("type"));
	}

	/** Invalid input and an existing account are refused before register; a failed register asks for the captcha. */
	@Test
	public void refusals() throws Exception {
		// Opens the register screen directly through UiManager with a null callback, skipping the
		// account login screen.
		UiManager.getInstance().register(start(), null);
		Activity reg = screen("regist.RegistAccountModel");
		String taken = name("t"), late = name("l");
		srv.addAccount(taken, "secret1", null);
		// Counts taken before the refusals, so later asserts can prove no checkAccount or register
		// request went out.
		int checks = srv.received("/checkAccount").size(), regs = srv.received("/register").size();
		// Each row is account, password and expected toast; all of them are refused on the device,
		// one after another on the same form.
		String[][] cases = { { "", "secret1", "账号不能为空" }, { "abc", "secret1", "账号长度不能小于5位" },
				{ "12345", "secret1", "账号不能为纯数字" }, { "1abcde", "secret1", "账号只能是小写字母和数字组合，且字母开头" },
				{ "abcde", "", "密码不能为空" }, { "abcde", "abc", "密码长度不能小于6位" } };
		for (String[] c : cases) {
			fill(reg, c[0], c[1]);
			action(reg, 0);
			assertEquals(c[2], toast());
		}
		CheckBox agree = views(root(reg), CheckBox.class).get(0);
		// This click leaves the agreement box unagreed, and the refusal below comes before any
		// checkAccount request.
		agree.performClick();
		fill(reg, "abcde", "secret1");
		action(reg, 0);
		assertEquals("您还未同意青木用户服务协议", toast());
		assertEquals(checks, srv.received("/checkAccount").size());
		agree.performClick();
		fill(reg, taken, "secret1");
		action(reg, 0);
		// A taken name passes the local checks and is refused by checkAccount, and no register
		// request follows.
		waitFor(() -> "账号已存在".equals(toast()));
		assertEquals(regs, srv.received("/register").size());
		// The account appears between the check and the register: register fails and the captcha row shows.
		fill(reg, late);
		action(reg, 0);
		// Polls up to 500 × 10 ms until the second new checkAccount (the taken name sent the
		// first) has arrived.
		for (int i = 0; i < 500 && srv.received("/checkAccount").size() < checks + 2; i++) {
			Thread.sleep(10); // the reply is held until the main looper runs
		}
		// Added after checkAccount has answered that the name is free but before register runs, so
		// register fails with the server's "account exists".
		srv.addAccount(late, "secret1", null);
		ExtraInputView row = views(root(reg), ExtraInputView.class).get(0);
		waitFor(() -> row.getVisibility() == View.VISIBLE);
		assertEquals("account exists", toast());
		fill(reg, name("c"));
		action(reg, 0);
		assertEquals(regs + 1, srv.received("/register").size());
		// The key shown by the captcha row is looked up on the server to get the answer it
		// expects.
		waitFor(() -> srv.captchaCode(row.getExtra()) != null);
		row.getEditText().setText(srv.captchaCode(row.getExtra()));
		action(reg, 0);
		waitFor(() -> !game.isEmpty());
		assertEquals("[ok]", game.toString());
		// The successful register is the second one after the refusals, and it carries the key the
		// row showed.
		assertEquals(row.getExtra(), srv.received("/register").get(regs + 1).get("captcha_key"));
	}
}
