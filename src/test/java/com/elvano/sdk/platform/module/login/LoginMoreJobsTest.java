package com.elvano.sdk.platform.module.login;

import static com.elvano.TestSupport.click;
import static com.elvano.TestSupport.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.view.VerifyCodeView;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.sendcode.MobileCodeApi;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeView;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.regist.RegistManager;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Login by phone, QQ / WeChat, activation code, bulletin / notices / welcome banner after a login. */
@RunWith(RobolectricTestRunner.class)
public class LoginMoreJobsTest {
	private StubServer server;
	private Activity host;
	private AuthInfo success;
	private String windowText; // text of the windows when the game hears of the success
	private final List<Intent> started = new ArrayList<>();
	private final AccountCallback cb = new AccountCallback() {
		public void onLoginSuccess(AuthInfo info) {
			success = info;
			windowText = "";
			for (View w : ((ShadowWindowManagerImpl) Shadow.extract(host.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
				for (TextView t : TestSupport.views(w, TextView.class)) {
					windowText += t.getText() + "\n";
				}
			}
		}
		public void onLoginFailed(int code, String msg) { }
		public void onLogoutSuccess() { }
	};

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class,
				UiManager.class, NoticeManager.class, FloatWindowManager.class, RegistManager.class, MobileCodeApi.class);
		server = TestSupport.server();
		host = Robolectric.setupActivity(Activity.class);
		SdkManager.getInstance().init(host, new GameConfig().setAppId("1001").setAppKey("k"), () -> { });
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
	}

	private static String digits() {
		return String.valueOf(10000000 + new Random().nextInt(89999999));
	}

	private Intent find(String name) {
		for (Intent i : started) {
			if (String.valueOf(i.getStringExtra("model")).endsWith("." + name) || i.getComponent().getClassName().endsWith("." + name)) {
				return i;
			}
		}
		return null;
	}

	/** Waits until a screen (model or activity class simple name) is started, and shows it. */
	@SuppressWarnings("unchecked")
	private Activity open(String name) throws Exception {
		TestSupport.waitFor(() -> {
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				started.add(i);
			}
			return find(name) != null;
		});
		Intent i = find(name);
		started.remove(i);
		return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}


	private static void clickListener(Activity a, Class<?> listener) {
		for (View v : TestSupport.views(root(a), View.class)) {
			if (listener.isInstance(shadowOf(v).getOnClickListener())) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no " + listener.getSimpleName());
	}

	private static void clickButton(Activity a) {
		TestSupport.views(root(a), Button.class).get(0).performClick();
	}

	private static void type(Activity a, int field, String text) {
		TestSupport.views(root(a), EditText.class).get(field).setText(text);
	}

	private Map<String, String> last(String path) {
		List<Map<String, String>> all = server.received(path);
		return all.get(all.size() - 1);
	}

	/** Chooser "手机账号" → number → getUserTypeByMobile → the next screen. */
	private Activity phoneEntry(String phone, String nextModel) throws Exception {
		SdkManager.getInstance().login(host, cb);
		click(open("SelectModel"), "手机账号");
		Activity number = open("RegistMobileModel");
		type(number, 0, phone);
		clickButton(number);
		return open(nextModel);
	}

	/** Lets replies already on their way arrive (half a second of idling). */
	private static void settle() {
		long end = System.currentTimeMillis() + 500;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
	}

	private static void keys(Activity a, String code) {
		for (char c : code.toCharArray()) {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
		}
	}

	private String newAccount() {
		String name = "u" + digits();
		server.addAccount(name, "secret1", null);
		return name;
	}

	/** Chooser "星云账号" → the account and its password submitted. */
	private void accountLogin(String name) throws Exception {
		SdkManager.getInstance().login(host, cb);
		click(open("SelectModel"), "星云账号");
		Activity form = open("AccountModel");
		type(form, 0, name);
		type(form, 1, "secret1");
		clickButton(form);
	}

	/** Phone: phone → SMS code screen (sendCode / checkCode) → verifyBySms → success. */
	@Test
	public void phoneSmsLogin() throws Exception {
		String phone = "139" + digits();
		server.addAccount(phone, "secret1", phone);
		Activity sms = phoneEntry(phone, "MobileModel");
		keys(sms, TestSupport.smsCode(server, phone, null));
		TestSupport.waitFor(() -> success != null);
		assertEquals(server.account(phone).get("uuid"), success.getUuid());
		assertEquals(phone, last("/verifyBySms").get("mobile"));
	}

	/** Phone: "使用密码登录" on the SMS screen → MobilePswModel → /login with the phone → success. */
	@Test
	public void phonePasswordLogin() throws Exception {
		String phone = "139" + digits();
		server.addAccount(phone, "secret1", phone);
		click(phoneEntry(phone, "MobileModel"), "使用密码登录");
		Activity psw = open("MobilePswModel");
		type(psw, 1, "secret1");
		clickButton(psw);
		TestSupport.waitFor(() -> success != null);
		assertEquals(server.account(phone).get("uuid"), success.getUuid());
		assertEquals(phone, last("/V4s/login").get("username"));
	}

	/** The number decides the screen (an unknown one registers); a wrong SMS code logs nobody in; the SMS screen opens with no number too. */
	@Test
	public void phoneBranches() throws Exception {
		phoneEntry("138" + digits(), "RegistCaptchaModel");
		String phone = "139" + digits();
		server.addAccount(phone, "secret1", phone);
		Activity sms = phoneEntry(phone, "MobileModel");
		String wrong = TestSupport.smsCode(server, phone, null).startsWith("0") ? "111111" : "000000";
		keys(sms, wrong);
		TestSupport.waitFor(() -> server.received("/checkCode").stream().anyMatch(p -> phone.equals(p.get("mobile"))));
		settle();
		assertTrue(server.received("/verifyBySms").stream().noneMatch(p -> phone.equals(p.get("mobile"))));
		assertNull(success);
		Intent noNumber = new Intent(host, SdkActivity.class).putExtra("model", MobileModel.class.getName());
		Activity screen = Robolectric.buildActivity(SdkActivity.class, noNumber).setup().get();
		assertEquals(1, TestSupport.views(root(screen), SendCodeView.class).size());
	}

	/** QQ: the chooser's QQ icon → QQ SDK stand-in → /sdk/open → success with an account of type 11. */
	@Test
	public void qqLogin() throws Exception {
		SdkManager.getInstance().login(host, cb);
		clickListener(open("SelectModel"), QqLoginClickListener.class);
		TestSupport.waitFor(() -> success != null);
		assertEquals("qq", last("/sdk/open").get("type"));
		assertEquals(11, server.account(success.getUuid()).get("type"));
	}

	/** WeChat: the chooser's WeChat icon → the host's WXEntryActivity hands a code on → /sdk/open → success. */
	@Test
	public void wechatLogin() throws Exception {
		SdkManager.getInstance().login(host, cb);
		clickListener(open("SelectModel"), WechatLoginClickListener.class);
		open("WXEntryActivity");
		TestSupport.waitFor(() -> success != null);
		assertEquals("weixin", last("/sdk/open").get("type"));
		assertEquals(11, server.account(success.getUuid()).get("type"));
	}

	/** Activation code: a 109 reply opens CDKeyModel; a valid code (ActiveUser) leads to a login that succeeds. */
	@Test
	public void activationCode() throws Exception {
		String name = newAccount();
		server.requireActivation(name);
		accountLogin(name);
		Activity cdkey = open("CDKeyModel");
		type(cdkey, 0, server.issueActivationCode());
		click(cdkey, "激活");
		open("VerifyModel");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitFor(() -> success != null);
		assertEquals(server.account(name).get("uuid"), success.getUuid());
		assertFalse((Boolean) server.account(name).get("needsActivation"));
	}

	/** Wrong activation codes keep the screen; after repeated ones (15) the captcha row is asked and sent. */
	@Test
	public void activationCodeCaptcha() throws Exception {
		String name = newAccount();
		server.requireActivation(name);
		accountLogin(name);
		Activity cdkey = open("CDKeyModel");
		VerifyCodeView captcha = TestSupport.views(root(cdkey), VerifyCodeView.class).get(0);
		int sent = server.received("/ActiveUser").size();
		for (int i = 1; i <= 4; i++) { // three wrong codes, then 15
			assertEquals(View.GONE, captcha.getVisibility());
			type(cdkey, 0, "WRONG" + i);
			click(cdkey, "激活");
			int n = sent + i;
			TestSupport.waitFor(() -> server.received("/ActiveUser").size() == n);
			settle();
		}
		assertEquals(View.VISIBLE, captcha.getVisibility());
		TestSupport.waitFor(() -> server.captchaCode(captcha.getToken()) != null);
		type(cdkey, 1, server.captchaCode(captcha.getToken()));
		type(cdkey, 0, server.issueActivationCode());
		click(cdkey, "激活");
		open("VerifyModel");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitFor(() -> success != null);
		assertEquals(captcha.getToken(), last("/ActiveUser").get("captcha_key"));
	}

	/** After login: after a login the welcome banner shows the account name and the new notices open. */
	@Test
	public void bannerAndNoticesAfterLogin() throws Exception {
		String name = newAccount();
		accountLogin(name);
		TestSupport.waitFor(() -> success != null);
		assertTrue(windowText, windowText.contains(name + ","));
		assertEquals(server.baseUrl() + "/page/notes", open("WebModel").getIntent().getStringExtra("url"));
	}

	/** After login: a session action with a bulletin opens BulletinModel with its text. */
	@Test
	public void bulletinAfterLogin() throws Exception {
		String name = newAccount();
		server.setAction(name, "{\"type\":2,\"content\":\"Maintenance at five\"}");
		accountLogin(name);
		Activity bulletin = open("BulletinModel");
		click(bulletin, "Maintenance at five"); // fails when the text is not shown
		assertNotNull(success);
	}

	/** Notices pop up only when new and enabled; setEnabled(false) stops the pop-up. */
	@Test
	public void noticePopUpRules() throws Exception {
		NoticeManager notices = NoticeManager.getInstance();
		notices.setEnabled(false);
		notices.showNotice(host);
		TestSupport.waitFor(notices::hasNewNotice);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()); // disabled: no pop-up
		notices.setEnabled(true);
		notices.showNotice(host);
		open("WebModel");
		assertFalse(notices.hasNewNotice());
		int asked = server.received("/api/article/list").size();
		notices.showNotice(host); // nothing new since read
		TestSupport.waitFor(() -> server.received("/api/article/list").size() > asked);
		settle();
		assertTrue(started.isEmpty());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()); // read: no pop-up
	}
}
