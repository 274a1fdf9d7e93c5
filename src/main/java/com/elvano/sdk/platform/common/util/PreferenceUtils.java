/*
 * Wraps two private SharedPreferences files behind static getters and putters. Every read supplies
 * a default ("", 0 or false) for a missing key, and every write commits synchronously before
 * returning.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.sdk.platform.account.AppKeys;

/**
 * Two stores: the trailing boolean picks CACHE_IMPORTANT (true) or CACHE_NORMAL (false); the
 * forms without it use CACHE_NORMAL, which clear() empties.
 */
public final class PreferenceUtils {

	/**
	 * Package-private, so other utilities in this package can reach the important file directly;
	 * MODE_PRIVATE keeps both files to this app.
	 */
	static SharedPreferences get(Context context, boolean important) {
		return context.getSharedPreferences(important ? AppKeys.CACHE_IMPORTANT : AppKeys.CACHE_NORMAL,
				Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return get(context, false).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		get(context, false).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		return get(context, false).getInt(key, 0);
	}

	public static boolean getBoolean(Context context, String key, boolean important) {
		return get(context, important).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value, boolean important) {
		get(context, important).edit().putBoolean(key, value).commit();
	}

	public static long getLong(Context context, String key, boolean important) {
		return get(context, important).getLong(key, 0);
	}

	public static void putLong(Context context, String key, long value, boolean important) {
		get(context, important).edit().putLong(key, value).commit();
	}

	/**
	 * Empties only the normal file; entries in the important file survive.
	 */
	public static void clear(Context context) {
		get(context, false).edit().clear().commit();
	}
}
