package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.log.Tools;
import com.elvano.sdk.platform.SdkManager;

import java.util.Arrays;
import java.util.UUID;

public final class StringUtil {

	/**
	 * Adds app_id and ts, then sign = MD5 of the sorted k=v pairs plus key (Tools.getSign).
	 */
	public static void addSignature(RequestParams params, String key) {
		params.addBodyParameter("app_id", SdkManager.getInstance().getConfig().getAppId());
		params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
		params.addBodyParameter("sign", Tools.getSign(params, key));
	}

	/** Signs with the game's app key. */
	public static void addSignature(RequestParams params) {
		addSignature(params, SdkManager.getInstance().getConfig().getAppKey());
	}

	public static void signParams(RequestParams params, String key) {
		addSignature(params, key);
	}

	public static void signParams(RequestParams params) {
		addSignature(params);
	}

	public static void addCommonParams(RequestParams params) {
		addSignature(params);
	}

	public static void prepareParams(RequestParams params) {
		addSignature(params);
	}

	/** The signature of the params added so far, adding nothing. */
	public static String getTicket(RequestParams params, String key) {
		return Tools.getSign(params, key);
	}

	/** The same signature over ready "k=v" pieces, with the app key. */
	public static String sign(String... pieces) {
		String[] sorted = pieces.clone();
		Arrays.sort(sorted);
		return CryptUtils.getMD5(String.join("&", sorted) + SdkManager.getInstance().getConfig().getAppKey());
	}

	public static String getDeviceId(Context context) {
		return Tools.getDeviceId(context);
	}

	/** A stable uuid of this device. */
	public static String getUuid(Context context) {
		return UUID.nameUUIDFromBytes(getDeviceId(context).getBytes()).toString();
	}

	/** A device mark taken from the build fingerprint. */
	public static String buildSign() {
		return CryptUtils.getMD5(Build.FINGERPRINT);
	}

	public static String getOs() {
		return Tools.getAndroidVerion();
	}

	public static String getOsVersion() {
		return getOs();
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getCpsId(Context context) {
		return Tools.getYZCpsId(context);
	}

	/** The manifest channel (meta-data yzsdk_channelid), empty when there is none. */
	public static String getDefaultCpsId(Context context) {
		String channelId = Tools.getChannelId(context);
		return "0".equals(channelId) ? "" : channelId;
	}

	public static String getIconPath(String userName, int accountType) {
		if (accountType == 11) {
			return userName.contains("qquser") ? "yzsdk_icon/qq" : "yzsdk_icon/wx";
		} else if (accountType == 6) {
			return "yzsdk_icon/guest";
		} else if (accountType == 3 || accountType == 10) {
			return "yzsdk_icon/mobile";
		}
		return "yzsdk_icon/logo";
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void toggleKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static String toErrorMessage(Throwable error) {
		return error.getMessage();
	}

	public static String getErrorMessage(Throwable error) {
		return toErrorMessage(error);
	}

	/** Lowercase letters and digits, starting with a letter. */
	public static boolean isValidAccount(String account) {
		return account.matches("[a-z][a-z0-9]*");
	}

	public static boolean isAllDigits(String text) {
		return text.matches("[0-9]+");
	}

	public static boolean isDigitsOnly(String text) {
		return isAllDigits(text);
	}

	/** A password may not hold a space, a double quote or a single quote. */
	public static boolean hasIllegalChars(String password) {
		return password.matches(".*[ \"'].*");
	}

	public static boolean containsIllegalChars(String password) {
		return hasIllegalChars(password);
	}

	public static boolean isPasswordIllegal(String password) {
		return hasIllegalChars(password);
	}

	public static boolean isInvalidPassword(String password) {
		return hasIllegalChars(password);
	}

	/** A mainland mobile number. */
	public static boolean isMobileNumber(String mobile) {
		return mobile.matches("1[3-9][0-9]{9}");
	}

	public static boolean isPhoneNumber(String mobile) {
		return isMobileNumber(mobile);
	}

	/** 1 weak, 2 medium, 3 strong: how many of digits, letters and other characters it mixes. */
	public static int getPasswordStrength(String password) {
		int kinds = 0;
		if (password.matches(".*[0-9].*")) {
			kinds++;
		}
		if (password.matches(".*[a-zA-Z].*")) {
			kinds++;
		}
		if (password.matches(".*[^0-9a-zA-Z].*")) {
			kinds++;
		}
		return kinds;
	}
}
