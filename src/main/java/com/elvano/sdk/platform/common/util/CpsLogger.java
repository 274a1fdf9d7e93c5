/*
 * Reports SDK events through LogCollector. initLogCollector initializes the collector and points
 * the two CPS log types at their URLs, each with a sign key. submitExtendData turns a
 * role-creation or enter-game event into a CPS log carrying user, server and channel ids. It
 * limits enter-game to once per user per day through a SharedPreferences store. The logNormal
 * variants save internal logs whose detail is a JSON string started by buildBaseJson, and every
 * sending method overwrites the shared static currentLog before saving it.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;
import com.elvano.sdk.log.LogType;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.base.Accounts;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CpsLogger {
	public final static int LOG_LEVEL_INFO = 1;
	public final static int LOG_LEVEL_WARN = 2;
	public final static int LOG_LEVEL_DEBUG = 3;
	public final static int LOG_LEVEL_ERROR = 3;
	public final static int LOG_LEVEL_NOTICE = 4;
	public final static int LOG_LEVEL_FATAL = 5;

	public final static String LOGIN_FAILED = "YZSDK_LoginFailed"; // 登陆失败
	public final static String REGISTER_FAILED = "YZSDK_RegisterFailed"; // 注册失败
	public final static String UPGRADE_FAILED = "YZSDK_UpgradeFailed"; // 升级失败
	public final static String GET_CAPTCHA_FAILED = "YZSDK_GetCaptchaFailed"; // 获取验证码失败
	public final static String ACCOUNT_FAILED = "YZSDK_AccountFailed";
	public final static String PASSWORD_FAILED = "YZSDK_PasswordFailed";
	public final static String REGISTER_PAGE = "YZSDK_RegisterPage"; // 打开注册页
	public final static String REGISTER_SUCCESS = "YZSDK_RegisterSuccess"; // 注册成功
	public final static String UPGRADE_PAGE = "YZSDK_UpgradePage"; // 打开升级页
	public final static String UPGRADE_SUCCESS = "YZSDK_UpgradeSuccess"; // 升级成功
	public final static String CLICK_FLOAT_WINDOW_BUTTON = "YZSDK_ClickFloatWindowButton"; // 悬浮窗按钮点击
	public final static String RECEIVE_NEW_NOTE = "YZSDK_ReceiveNewNote";// 收到新公告
	public final static String CLICK_NOTE_DETAIL = "YZSDK_ClickNoteDetail";// 公告详情点击

	public final static int LOG_STATE_START = 1;
	public final static int LOG_STATE_END = 2;

	public final static int ROLE_TYPE_CREATE = 1;
	public final static int ROLE_TYPE_UPDATE = 2;
	public final static int ROLE_TYPE_DELETE = 3;
	public final static int ROLE_TYPE_LOGIN = 4;

	public final static int SERVER_TYPE_ONE = 1;
	public final static int SERVER_TYPE_TWO = 2;
	public final static int SERVER_TYPE_THREE = 3;
	public final static int SERVER_TYPE_FOUR = 4;
	public final static int SERVER_TYPE_FIVE = 5;

	public final static int ENTER_STATE_START = 1;
	public final static int ENTER_STATE_END = 2;

	private static final String SIGN_KEY = "YOUR_SIGN_KEY";
	/**
	 * Name of the SharedPreferences file that maps each user uuid to the day number of that user's
	 * last enter-game report.
	 */
	private static final String PREF_CPS_ENTER_GAME_TIME = "cps_enter_game_time";
	private static final String CPS_CREATE_URL = "http://stats.example/Api/roleApi/SetRoleList";
	private static final String CPS_ENTER_URL = "http://stats.example/Api/roleApi/SetActiveUser";

	/**
	 * Last log built by any method here; each call replaces it before handing it to
	 * LogCollector.save.
	 */
	private static LogInfo currentLog;

	/**
	 * Whole UTC days since the Unix epoch, as computed by the latest markEnterToday call with a
	 * non-empty uid.
	 */
	private static long lastEnterDay = 0;

	/**
	 * Starts every internal log detail. appid is added only when the SDK config is non-null, while
	 * version is always added. A JSONException is printed and the partly filled object is still
	 * returned.
	 */
	private static JSONObject buildBaseJson() {
		JSONObject json = new JSONObject();

		try {
			GameConfig config = SdkManager.getInstance().getConfig();
			if (config != null) {
				json.put("appid", config.getAppId());
			}

			json.put("version", SdkManager.getInstance().getVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	public static void initLogCollector(Context context) {
		LogCollector.init(context);
		LogCollector.changeUrl(LogType.CPS_CREATE, CPS_CREATE_URL);
		LogCollector.changeUrl(LogType.CPS_ENTER, CPS_ENTER_URL);
		LogCollector.setSignKey(LogType.CPS_CREATE, SIGN_KEY);
		LogCollector.setSignKey(LogType.CPS_ENTER, SIGN_KEY);
	}

	/**
	 * Returns without logging unless the type is non-null and the account has a non-empty uuid.
	 * CREATE_ROLE also needs a non-empty role_id, and every other type is handled as enter-game.
	 * Both paths then need a non-empty server_id in extData.
	 */
	public static void submitExtendData(Context context, YZLogType yztype, Map<String, String> extData) {
		if (null == yztype) {
			return;
		}

		Accounts account = ConfigManager.getInstance().getAccounts();
		if (null == account || TextUtils.isEmpty(account.getUuid())) {
			LogUtils.e("submitExtendData-" + yztype.getName() + "-user_id is empty");
			return;
		}

		if (YZLogType.CREATE_ROLE == yztype) {
			currentLog = LogInfo.cpsCreate("create_role");
			String roleId = extData.get("role_id");
			if (!TextUtils.isEmpty(roleId)) {
				currentLog.setRoleId(roleId);
			} else {
				LogUtils.e("submitExtendData-" + yztype.getName() + "-role_id is empty:" + roleId);
				return;
			}
		} else {
			// enter-game is reported at most once per day per user
			if (!markEnterToday(context, account.getUuid())) {
				return;
			}
			currentLog = LogInfo.cpsEnter("enter_game");
		}

		String serverId = extData.get("server_id");
		if (TextUtils.isEmpty(serverId)) {
			LogUtils.e("submitExtendData-" + yztype.getName() + "-server_id is empty:" + serverId);
			return;
		}

		currentLog.addItem("user_id", account.getUuid());
		currentLog.addItem("server_id", serverId);

		// An empty or "0" channel is replaced by the app id followed by "_0_0", so app id 123
		// gives cps_id "123_0_0".
		String channel = SdkManager.getInstance().getConfig().getChannel();
		if (TextUtils.isEmpty(channel) || "0".equals(channel)) {
			channel = SdkManager.getInstance().getConfig().getAppId() + "_0_0";
		}
		currentLog.addItem("cps_id", channel);

		LogCollector.save(currentLog);

	}

	/**
	 * Type 0 is written into the detail JSON.
	 */
	public static void logNormal(String scene, String description) {
		logNormalWithType(scene, description, 0);
	}

	/**
	 * Detail holds appid, version and type. The description goes in its own field, and scene names
	 * the internal-normal log.
	 */
	public static void logNormalWithType(String scene, String description,
			int type) {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		currentLog = LogInfo.internalNormal(scene);
		currentLog.setDescription(description);
		currentLog.setDetail(json.toString());
		LogCollector.save(currentLog);
	}

	/**
	 * Detail holds appid, version, id and title.
	 */
	public static void logNormalWithId(String scene, String description, int id,
			String title) {
		JSONObject json = buildBaseJson();
		try {
			json.put("id", id);
			json.put("title", title);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		currentLog = LogInfo.internalNormal(scene);
		currentLog.setDescription(description);
		currentLog.setDetail(json.toString());
		LogCollector.save(currentLog);
	}
	
	
	/**
	 * Detail holds appid, version, type, code and desc.
	 */
	public static void logNormalWithCode(String scene, String description, int code,
			String desc, int type) {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", type);
			json.put("code", code);
			json.put("desc", desc);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		currentLog = LogInfo.internalNormal(scene);
		currentLog.setDescription(description);
		currentLog.setDetail(json.toString());
		LogCollector.save(currentLog);
	}

	/**
	 * Stores today's day and returns true only when the day stored for uid differs from it. The
	 * first call each UTC day for a uid therefore passes and later calls that day return false. A
	 * uid with no entry reads the default -1 and passes, and an empty uid returns false without
	 * touching storage.
	 */
	private static boolean markEnterToday(Context context, String uid) {
		if (!TextUtils.isEmpty(uid)) {
			// Integer division by 1000, 60, 60 and 24 turns epoch milliseconds into whole UTC
			// days; for example, 172,800,000 ms gives day 2.
			lastEnterDay = System.currentTimeMillis() / 1000 / 60 / 60 / 24;

			SharedPreferences sp = context.getSharedPreferences(
					PREF_CPS_ENTER_GAME_TIME, Context.MODE_PRIVATE);

			long enterTime = sp.getLong(uid, -1);
			if (enterTime != lastEnterDay) {
				// commit writes the new day to storage before returning.
				sp.edit().putLong(uid, lastEnterDay).commit();
				return true;
			}
		}

		return false;
	}

	/**
	 * Reuses logNormalWithCode with type 0, so id and title land under the JSON keys code and desc
	 * rather than id and title.
	 */
	public static void logNormalWithIdTitle(String scene, String description, int id, String title){
		logNormalWithCode(scene, description, id, title, 0);
	}

}
