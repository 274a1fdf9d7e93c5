// Stand-in for the QQ open SDK (com.tencent.tauth); not the vendor library.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs in as the real SDK does after the user agrees: the listener gets, on the main thread, the
 * app's openid and an access token. Both are generated once per app id and kept for the process,
 * as the real SDK keeps its session.
 */
public class Tencent {
	private static final Map<String, JSONObject> SESSIONS = new HashMap<String, JSONObject>();
	private static final SecureRandom RANDOM = new SecureRandom();

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final JSONObject result;
		synchronized (SESSIONS) {
			JSONObject session = SESSIONS.get(appId);
			if (session == null) {
				session = new JSONObject();
				try {
					session.put("ret", 0);
					session.put("openid", hex(16));
					session.put("access_token", hex(16));
					session.put("expires_in", 7776000);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				SESSIONS.put(appId, session);
			}
			result = session;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(result);
			}
		});
		return 0;
	}

	/** The stand-in answers in login itself, so no activity result is ever its own. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	private static String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02X", RANDOM.nextInt(256)));
		}
		return sb.toString();
	}
}
