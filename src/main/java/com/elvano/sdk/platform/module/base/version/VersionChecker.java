/*
 * Collects the app id, device id, current time and app version name, then builds signed request
 * parameters for a version check. One shared instance keeps the Context passed on the first
 * getInstance call; contexts passed later are ignored.
 */
package com.elvano.sdk.platform.module.base.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.CheckVersionCallback;
import com.elvano.sdk.platform.common.util.StringUtil;

public class VersionChecker {

	private static VersionChecker instance = null;
	Context context = null;

	private VersionChecker(Context context) {
		this.context = context;
	}

	public static VersionChecker getInstance(Context context) {
		if (instance == null)
			instance = new VersionChecker(context);

		return instance;
	}

	/**
	 * @param channelId
	 *            可以是null
	 */
	public void checkVersion(String channelId, CheckVersionCallback callback) {
		PackageManager packageManager = context.getPackageManager();

		String appId = SdkManager.getInstance().getConfig().getAppId();
		String time = String.valueOf(System.currentTimeMillis());
		String deviceId = StringUtil.getDeviceId(context);

		String version = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// If the package lookup fails, version stays the empty string and is still added and
			// signed.
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Only the request parameters are built here; no request is sent.
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_id", appId);
		// channel_id goes into the body even when it is null or empty; only the signature changes
		// with it.
		params.addBodyParameter("channel_id", channelId);
		params.addBodyParameter("version", version);

		// Without a channel the sign covers app_id, device_id, version and ts in that order; with
		// one, channel_id is inserted before ts.
		if (TextUtils.isEmpty(channelId)) {
			params.addBodyParameter(
					"sign",
					StringUtil.sign("app_id=" + appId, "device_id=" + deviceId, "version=" + version, "ts=" + time));
		} else {
			String sign = StringUtil.sign("app_id=" + appId, "device_id=" + deviceId, "version=" + version,
					"channel_id=" + channelId, "ts=" + time);
			params.addBodyParameter("sign", sign);
		}
	}
}
