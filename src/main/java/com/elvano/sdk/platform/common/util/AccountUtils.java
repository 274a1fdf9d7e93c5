package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.User;

/**
 * Keeps the guest's name and password in the important preferences as well, so the guest can
 * log in again when the account database has no guest row.
 */
public final class AccountUtils {
	private static final String GUEST_USERNAME = "guest_username";
	private static final String GUEST_PASSWORD = "guest_password";

	public static Accounts getLocalAccount(Context context) {
		SharedPreferences sp = PreferenceUtils.get(context, true);
		String username = sp.getString(GUEST_USERNAME, "");
		if (TextUtils.isEmpty(username)) {
			return null;
		}
		Accounts account = new Accounts();
		account.setGuest(true);
		account.setUsername(username);
		account.setPassword(sp.getString(GUEST_PASSWORD, ""));
		return account;
	}

	public static void saveUser(Context context, User user) {
		save(context, user.getUsername(), user.getPassword());
	}

	public static void saveGuestAccount(Context context, User user) {
		saveUser(context, user);
	}

	public static void saveGuestAccount(Context context, Accounts account) {
		save(context, account.getUsername(), account.getPassword());
	}

	private static void save(Context context, String username, String password) {
		PreferenceUtils.get(context, true).edit().putString(GUEST_USERNAME, username)
				.putString(GUEST_PASSWORD, password).commit();
	}

	public static void removeGuestAccount(Context context) {
		PreferenceUtils.get(context, true).edit().remove(GUEST_USERNAME).remove(GUEST_PASSWORD).commit();
	}

	/** After a guest upgrade the stored guest is no longer a guest: drop it. */
	public static void refresh(Context context) {
		removeGuestAccount(context);
	}
}
