/*
 * Singleton that drives the account upgrade and mobile bind flows. Entry points read the current
 * Accounts from ConfigManager, then take one of three paths: open an SdkActivity that names the
 * page model in its "model" extra, check the account through RegistManager, or post a signed
 * request to the bindMobile or changeAccount endpoint. The static upgradeType and upgradeFrom are
 * shared with the page models, which read them to pick texts and the step after code verification.
 * upgradeSuccess needs dbUtils, which only initDb creates.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.regist.RegistManager;

public final class UpgradeManager {

	/**
	 * Upgrade modes stored in upgradeType; UpgradeMobileModel and UpgradeCaptchaModel branch on
	 * these exact values.
	 */
	public final static int TYPE_FORMAL = 1;

	public final static int TYPE_MOBILE = 2;

	public final static int TYPE_PASSWORD = 3;

	/**
	 * Static and set by startMobilePage, so it holds the last requested mode for every later page
	 * in the same process.
	 */
	public static int upgradeType;

	/**
	 * Set by startUpgrade, with startBindFlow passing 3, and logged by the upgrade pages through
	 * CpsLogger.
	 */
	public static int upgradeFrom;

	public BindCallback bindCallback;

	private DbUtils dbUtils;

	private UpgradeManager() {
	}

	private static UpgradeManager instance = null;

	public static final synchronized UpgradeManager getInstance() {
		if (instance == null) {
			instance = new UpgradeManager();
		}
		return instance;
	}

	/**
	 * Marks the in-memory Accounts as a non-guest with the new username, the MD5 of the password,
	 * the sequence and the type, then saves it. The stored row is looked up by the old username
	 * and its id copied over, so update targets that row. A DbException is printed and ignored,
	 * which leaves the in-memory change in place. Returns the previous username.
	 */
	String upgradeSuccess(Context context, String username, String password, int sequence, int type) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		String oldUsername = accounts.getUsername();
		accounts.setUsername(username);
		accounts.setPassword(CryptUtils.getMD5(password));
		accounts.setGuest(false);
		accounts.setSequence(sequence);
		accounts.setType(type);
		try {
			Accounts stored = dbUtils.findFirst(Selector.from(Accounts.class).where("username", "=", oldUsername));
			if (stored != null) {
				accounts.setId(stored.getId());
			}
			dbUtils.update(accounts);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return oldUsername;
	}

	private void initDb(Context context) {
		if (dbUtils == null) {
			dbUtils = DbUtils.create(context.getApplicationContext(), "yzsdk.db");
		}
	}

	final void startGuestSuccessPage(Context context, String account) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel");
		intent.putExtra("account", account);
		// FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the page.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void startCaptchaPage(Activity activity, String mobile, int type) {
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel");
		intent.putExtra("mobile", mobile);
		intent.putExtra("type", type);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public void bindMobile(Activity activity, String mobile, String mobileCodeKey) {
		initDb(activity);
		Accounts a = ConfigManager.getInstance().getAccounts();
		// The request carries the stored sequence plus one, so a stored 4 sends 5; the same value
		// goes to the response callback.
		int sequence = a.getSequence() + 1;

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("uuid", a.getUuid());
		params.addBodyParameter("sessionId", a.getSessionId());
		params.addBodyParameter("sequence", String.valueOf(sequence));
		params.addBodyParameter("mobile_code_key", mobileCodeKey);
		String channelId = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channelId)) {
			params.addBodyParameter("channel_id", channelId);
		}

		// Signing runs after every body parameter is added, using the account's session key.
		StringUtil.signParams(params, a.getSessionKey());

		LogUtils.e("bind url == https://api.sdk.example/V4s/bindMobile");

		HttpSender sender = new HttpSender();
		sender.send(HttpRequest.HttpMethod.POST, "https://api.sdk.example/V4s/bindMobile", params, new BindMobileResponseCallback(this, activity, activity, mobile, sequence));
	}

	public void startAccountPage(Context context) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.upgrade.UpgradeAccountModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Guests go straight to the mobile page in TYPE_FORMAL mode. Other accounts are first checked
	 * by RegistManager, and UpgradeCheckCallback handles the result.
	 */
	public void startUpgrade(Context context, int upgradeFrom) {
		UpgradeManager.upgradeFrom = upgradeFrom;
		Accounts a = ConfigManager.getInstance().getAccounts();
		if (a.isGuest()) {
			getInstance().startMobilePage(context, TYPE_FORMAL);
		} else {
			String name = a.getUsername();
			// accounts of type 11 are checked by uuid instead of username
			if (a.getType() == 11) {
				name = a.getUuid();
			}
			RegistManager.getInstance().checkAccount(context, name, new UpgradeCheckCallback(this, context, a));
		}
	}

	/**
	 * Guests are reported unbound at once, with uuid and username filled in. Other accounts are
	 * checked by username, or by uuid for type 11, and BindCheckCallback sets the flag.
	 */
	public void checkBindStatus(final Context context, final BindCallback bindCallback) {
		final Accounts a = ConfigManager.getInstance().getAccounts();
		final BindInfo bindInfo = new BindInfo();
		bindInfo.setUuid(a.getUuid());
		bindInfo.setUserName(a.getUsername());
		if (a.isGuest()) {
			bindCallback.onComplete(bindInfo, false);
		} else {
			RegistManager.getInstance().checkAccount(context, a.getType() == 11 ? a.getUuid() : a.getUsername(), new BindCheckCallback(this, bindInfo, bindCallback, context));
		}
	}

	public void startBindedTipsPage(Context context, String mobile) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.upgrade.UpgradeBindedTipsModel");
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	/**
	 * Posts an account change. The body holds the uuid, username, MD5 of the password, type code
	 * and mobile code key, plus the session id, the sequence plus one and an optional channel.
	 * UpgradeResponseCallback receives the plain password, the new sequence and a progress
	 * message.
	 */
	public void changeAccount(Context context, String username, String password, String mobileCodeKey, String type) {
		initDb(context);
		Accounts a = ConfigManager.getInstance().getAccounts();
		int sequence = a.getSequence() + 1;

		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", a.getUuid());
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		params.addBodyParameter("type", type);
		params.addBodyParameter("mobile_code_key", mobileCodeKey);

		params.addBodyParameter("sessionId", a.getSessionId());
		params.addBodyParameter("sequence", String.valueOf(sequence));
		String channelId = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channelId)) {
			params.addBodyParameter("channel_id", channelId);
		}
		StringUtil.signParams(params, a.getSessionKey());

		HttpSender sender = new HttpSender();
		sender.send(HttpRequest.HttpMethod.POST, "https://api.sdk.example/V4s/changeAccount", params, new UpgradeResponseCallback(this, context, "正在升级...", context, username, password, sequence));
	}

	/**
	 * Sets the static upgradeType before the page opens, because UpgradeMobileModel reads it in
	 * its constructor.
	 */
	public void startMobilePage(Context context, int upgradeType) {
		initDb(context);
		UpgradeManager.upgradeType = upgradeType;
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void startBindFlow(Context context, BindCallback bindCallback) {
		// Keeps the callback on the singleton, then runs startUpgrade with upgradeFrom 3.
		this.bindCallback = bindCallback;
		startUpgrade(context, 3);
	}

	public void startSetPwdTipsPage(Context context, String mobile) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.upgrade.UpgradeSetPwdTipsModel");
		intent.putExtra("mobile", mobile);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
