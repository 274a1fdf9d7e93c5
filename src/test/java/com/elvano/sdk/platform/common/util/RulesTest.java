/*
 * Unit checks for StringUtil validators and request signing, for PreferenceUtils' two preference
 * stores, and for the welcome banner's timing on the main looper. Signing is checked by rebuilding
 * the MD5 of the sorted parameters in the test and comparing it with the sign value. The
 * GameConfig that signing reads is set through reflection on SdkManager's field.
 */
package com.elvano.sdk.platform.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.account.AppKeys;
import com.elvano.sdk.platform.config.GameConfig;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void validators() {
		// As tested, an account must start with a lowercase letter and use only lowercase letters
		// and digits; a leading digit, a capital or an underscore fails.
		assertTrue(StringUtil.isValidAccount("abc12"));
		assertFalse(StringUtil.isValidAccount("1abc2"));
		assertFalse(StringUtil.isValidAccount("Abc12"));
		assertFalse(StringUtil.isValidAccount("ab_c1"));
		assertTrue(StringUtil.isDigitsOnly("12345"));
		assertFalse(StringUtil.isDigitsOnly("1234a"));
		// A space, a double quote or a single quote makes a password illegal, while symbols such
		// as !@#$% are allowed.
		assertTrue(StringUtil.isPasswordIllegal("ab c12"));
		assertTrue(StringUtil.isPasswordIllegal("ab\"c12"));
		assertTrue(StringUtil.isPasswordIllegal("ab'c12"));
		assertFalse(StringUtil.isPasswordIllegal("a!@#$%1"));
		// Eleven digits starting 138 pass; a 128 prefix fails, and so does a ten-digit number.
		assertTrue(StringUtil.isPhoneNumber("13812345678"));
		assertFalse(StringUtil.isPhoneNumber("12812345678"));
		assertFalse(StringUtil.isPhoneNumber("1381234567"));
		// In these cases strength rises with the kinds of characters used: digits only give 1,
		// letters and digits 2, and adding a symbol 3.
		assertEquals(1, StringUtil.getPasswordStrength("123456"));
		assertEquals(2, StringUtil.getPasswordStrength("abc123"));
		assertEquals(3, StringUtil.getPasswordStrength("abc12!"));
	}

	/**
	 * Lowercase hex MD5, zero-padded to 32 digits so it matches the SDK's sign strings.
	 */
	private static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}

	/** sign = MD5 over the sorted k=v pairs (app_id and ts added) plus the app key, or the session key when given. */
	private static void assertSigned(RequestParams params, String key) throws Exception {
		Map<String, String> p = new TreeMap<>();
		for (NameValuePair v : params.getBodyParams()) {
			p.put(v.getName(), v.getValue());
		}
		assertEquals("7", p.get("app_id"));
		assertTrue(p.containsKey("ts"));
		String sign = p.remove("sign");
		// For the first request the rebuilt text is "a=1&app_id=7&b=2&ts=<ts>" with "appkey"
		// appended.
		assertEquals(md5(p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + key), sign);
	}

	@Test
	public void signing() throws Exception {
		// Sets the private config field directly, so the signing code reads app id 7 and key
		// "appkey" without running init.
		Field f = SdkManager.class.getDeclaredField("mGameConfig");
		f.setAccessible(true);
		f.set(SdkManager.getInstance(), new GameConfig().setAppId("7").setAppKey("appkey"));
		RequestParams app = new RequestParams();
		app.addBodyParameter("b", "2");
		app.addBodyParameter("a", "1");
		StringUtil.addCommonParams(app);
		assertSigned(app, "appkey");
		RequestParams session = new RequestParams();
		session.addBodyParameter("a", "1");
		// signParams uses the given session key in place of the app key.
		StringUtil.signParams(session, "sessionkey");
		assertSigned(session, "sessionkey");
		// sign sorts its pieces, so "b=2","a=1" gives "a=1&b=2" with the app key appended.
		assertEquals(md5("a=1&b=2appkey"), StringUtil.sign("b=2", "a=1"));
	}

	@Test
	public void preferenceStores() {
		Context c = RuntimeEnvironment.getApplication();
		// The last argument true writes to the CACHE_IMPORTANT store, as the next assertion shows.
		PreferenceUtils.putBoolean(c, "flag", true, true);
		PreferenceUtils.putLong(c, "time", 5, false);
		PreferenceUtils.putString(c, "text", "v");
		assertTrue(c.getSharedPreferences(AppKeys.CACHE_IMPORTANT, 0).getBoolean("flag", false));
		// This read does not see the value written to the important store.
		assertFalse(PreferenceUtils.getBoolean(c, "flag", false));
		assertEquals(5, c.getSharedPreferences(AppKeys.CACHE_NORMAL, 0).getLong("time", 0));
		// The true argument reads the important store, which has no "time", so it gives 0 although
		// the normal store holds 5.
		assertEquals(0, PreferenceUtils.getLong(c, "time", true));
		assertEquals("v", c.getSharedPreferences(AppKeys.CACHE_NORMAL, 0).getString("text", ""));
		// clear empties the normal store: text and time read back as "" and 0.
		PreferenceUtils.clear(c);
		assertEquals("", PreferenceUtils.getString(c, "text"));
		assertEquals(0, PreferenceUtils.getLong(c, "time", false));
		assertTrue(PreferenceUtils.getBoolean(c, "flag", true));
	}

	/** The welcome banner slides in, holds and slides out without the main thread waiting. */
	@Test
	public void welcomeBannerDoesNotBlock() {
		FloatWindowManager.getInstance().show(Robolectric.setupActivity(Activity.class), "guest", 6);
		long start = System.nanoTime();
		// Runs main-looper tasks scheduled within the next 3 seconds, which covers slide-in, hold
		// and slide-out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// A null container means the banner has been removed.
		assertNull(FloatWindowManager.getInstance().container);
		// Less than a second of real time passed, so the banner's delays are scheduled tasks and
		// not waits on the main thread.
		assertTrue(System.nanoTime() - start < 1_000_000_000L);
	}
}
