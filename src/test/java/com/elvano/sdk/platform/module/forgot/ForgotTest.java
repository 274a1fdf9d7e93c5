/*
 * Uses RegistTest's helpers to drive the real forgot-password screens against the test server,
 * registering fresh accounts with unique names and phone numbers. The first test resets a password
 * through the SMS code and returns to the code page to resend. It then checks that the old
 * password fails with 105 and the new one logs in. The second test covers an unknown account, an
 * account with no phone bound (dialling the configured service number) and a wrong code.
 */
package com.elvano.sdk.platform.module.forgot;

import static com.elvano.TestSupport.views;
import static com.elvano.TestSupport.waitFor;
import static com.elvano.sdk.platform.module.regist.RegistTest.action;
import static com.elvano.TestSupport.click;
import static com.elvano.sdk.platform.module.regist.RegistTest.fill;
import static com.elvano.sdk.platform.module.regist.RegistTest.game;
import static com.elvano.sdk.platform.module.regist.RegistTest.name;
import static com.elvano.sdk.platform.module.regist.RegistTest.screen;
import static com.elvano.sdk.platform.module.regist.RegistTest.srv;
import static com.elvano.sdk.platform.module.regist.RegistTest.start;
import static com.elvano.sdk.platform.module.regist.RegistTest.toast;
import static com.elvano.sdk.platform.module.regist.RegistTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.common.view.SubmitButton;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.login.LoginManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forgot password through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotTest {

	/** Forgot link → account → code sent to the bound phone → (back and resend) → new password → login. */
	@Test
	public void resetPassword() throws Exception {
		// start() opens the login chooser; this button leads to the account login screen.
		click(start(), "星云账号");
		Activity login = screen("login.AccountModel");
		// nanoTime % 90000000 lies in 0..89999999, and adding 10000000 gives 10000000..99999999,
		// so after "137" the number always has 11 digits.
		String user = name("f"), mobile = "137" + (System.nanoTime() % 90000000L + 10000000L);
		// Registers the account with its old password and this phone bound.
		srv.addAccount(user, "oldpass1", mobile);
		fill(login, user);
		// The first SubmitButton's second child is the forgot link, which leads to
		// ForgotAccountModel.
		views(login.getWindow().getDecorView(), SubmitButton.class).get(0).getChildAt(1).performClick();
		Activity account = screen("forgot.ForgotAccountModel");
		action(account, 0);
		Activity code = screen("forgot.ForgotCaptchaModel");
		// The code is read from the server's record of the SMS sent to this phone.
		typeCode(code, TestSupport.smsCode(srv, mobile, null));
		Activity set = screen("forgot.ForgotSetPwdModel");
		// Back to the code page a second on (it resumes the countdown): its resend must send the reset SMS again (type 3).
		String first = srv.lastCode(mobile);
		// A little over a second passes, so the countdown on the code page has moved on when it
		// resumes.
		Thread.sleep(1100);
		set.onBackPressed();
		code = screen("forgot.ForgotCaptchaModel");
		// Sixty seconds of looper time let the countdown finish, so resend can be clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		click(code, "重新发送");
		// The first code is passed so the code typed comes from the resend, not the earlier SMS.
		typeCode(code, TestSupport.smsCode(srv, mobile, first));
		set = screen("forgot.ForgotSetPwdModel");
		fill(set, "newpass1");
		action(set, 0);
		waitFor(() -> "密码修改成功".equals(toast()));
		// Login with the old password now fails and the new one succeeds; game records the results
		// in order.
		UiManager.getInstance().loginRequest(set, user, "oldpass1");
		waitFor(() -> !game.isEmpty());
		UiManager.getInstance().loginRequest(set, user, "newpass1");
		waitFor(() -> game.size() == 2);
		assertEquals("[failed 105, ok]", game.toString());
	}

	/** Unknown account → the code's message; no phone bound → customer service, dialling kf_tel; a wrong code → refused. */
	@Test
	public void refusals() throws Exception {
		// kf_tel is set before start() so the config loaded at startup contains it, and finally
		// resets it for later tests.
		TestSupport.server().setConfig("kf_tel", "400-800-1234");
		Activity chooser;
		try {
			chooser = start();
		} finally {
			srv.setConfig("kf_tel", "4000000000");
		}
		// Same 11-digit scheme as in resetPassword, with a 136 prefix.
		String mobile = "136" + (System.nanoTime() % 90000000L + 10000000L), unbound = name("u"), bound = name("b");
		srv.addAccount(unbound, "secret1", null);
		srv.addAccount(bound, "secret1", mobile);
		// Opens the mobile-password login for this number, which has the forgot link as its last
		// ImageView.
		LoginManager.getInstance().startMobilePassword(chooser, mobile, 10, 0);
		Activity psw = screen("login.MobilePswModel");
		List<ImageView> icons = views(psw.getWindow().getDecorView(), ImageView.class);
		icons.get(icons.size() - 1).performClick(); // the forgot link
		Activity account = screen("forgot.ForgotAccountModel");
		fill(account, name("n"));
		action(account, 0);
		// An unknown name gets the "账号不存在" toast and stays on the same screen.
		waitFor(() -> "账号不存在".equals(toast()));
		fill(account, unbound);
		action(account, 0);
		// An account with no phone bound goes to the customer-service screen.
		Activity service = screen("forgot.ForgotUnbindModel");
		action(service, 0);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The dial intent carries the configured kf_tel with its dashes removed.
		assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getData());
		ForgotManager.getInstance().startAccountForgot(chooser, bound, null);
		action(screen("forgot.ForgotAccountModel"), 0);
		Activity code = screen("forgot.ForgotCaptchaModel");
		// Types whichever of two fixed codes differs from the real one, so the code is always
		// wrong.
		typeCode(code, TestSupport.smsCode(srv, mobile, null).equals("111111") ? "222222" : "111111");
		waitFor(() -> "wrong code".equals(toast()));
		// A wrong code starts no activity.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}
}
