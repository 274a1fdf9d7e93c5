/*
 * Process-wide facade for the SDK. init resolves the channel id, stores the GameConfig and starts
 * InitManager. Every entry point except init, getConfig, getVersion and createToolbar first passes
 * isInited, which shows a toast and stops the call when InitManager reports it is not initialized.
 * bind, isBind and pay also require ConfigManager accounts to be non-null; otherwise they return
 * silently without reaching their handlers or callback.
 */
package com.elvano.sdk.platform;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.util.YZLogType;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.pay.PayManager;
import com.elvano.sdk.platform.module.toolbar.ToolBar;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;

import java.util.Map;

/**
 * <b>类描述：</b>sdk管理类，负责sdk的主要操作<br>
 */
public final class SdkManager {
	private static SdkManager sSdkManager;

	/**
	 * Lazily created; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized SdkManager getInstance() {
		if (sSdkManager == null) {
			sSdkManager = new SdkManager();
		}
		return sSdkManager;
	}

	private GameConfig mGameConfig;

	private ToolBar mToolBar;

	private boolean isInited(Context context) {
		boolean isInited = InitManager.getInstance().isInitialized();
		if (!isInited) {
			ToastUtil.show(context, "未初始化");
		}
		return isInited;
	}

	public void bind(Context context, BindCallback callback) {

		if (isInited(context)) {
			if (ConfigManager.getInstance().getAccounts() != null) {
				UpgradeManager.getInstance().startBindFlow(context, callback);
			}
		}

	}

	public void changeAccount(Context context) {
		if (isInited(context)) {
			UiManager.getInstance().changeAccount(context);
		}
	}

	/** 创建ToolBar，未初始化时返回null */
	public synchronized ToolBar createToolbar() {
		ToolBar toolBar = null;
		if (InitManager.getInstance().isInitialized()) {
			// Cached, so every call after initialisation returns the same ToolBar.
			if (mToolBar == null) {
				mToolBar = new ToolBar();
			}
			toolBar = mToolBar;
		}
		return toolBar;
	}

	public GameConfig getConfig() {
		return mGameConfig;
	}

	/** 获取sdk版本号 */
	public String getVersion() {
		return "4.3.2";
	}

	/** 游客登录 **/
	public void guestLogin(Context context, AccountCallback callback) {
		if (isInited(context)) {
			UiManager.getInstance().guestLogin(context, callback);
		}
	}

	/** sdk初始化接口**/
	public void init(Context context, GameConfig config, InitCallback callback) {
		// A null config only shows a toast, and any config stored earlier is kept.
		if (config == null) {
			ToastUtil.show(context, "请进行必要的初始化配置");
		} else {
			CpsLogger.initLogCollector(context);
			String cpsId = StringUtil.getCpsId(context);
			// Channel id fallback: an empty or "0" id is replaced by the default id, and only an
			// empty result falls further to appId plus "_0_0". For example, with appId 1001 and
			// both ids empty, the channel becomes "1001_0_0". A default of "0" is kept as it is.
			if (TextUtils.isEmpty(cpsId) || "0".equals(cpsId)) {
				cpsId = StringUtil.getDefaultCpsId(context);
			}
			if (TextUtils.isEmpty(cpsId)) {
				cpsId = config.getAppId() + "_0_0";
			}
			Log.e("result", "cpsId=" + cpsId);
			config.setChannel(cpsId);
			// Stored before InitManager.init runs, so getConfig already returns it while
			// initialisation is in progress.
			this.mGameConfig = config;
			InitManager.getInstance().init(context, callback);
			LogUtils.allowE = true;
		}
	}

	public void isBind(Context context, BindCallback callback) {

		if (isInited(context)) {
			if (ConfigManager.getInstance().getAccounts() != null) {
				UpgradeManager.getInstance().checkBindStatus(context, callback);
			}
		}

	}

	/**登录接口**/
	public void login(Context context, AccountCallback callback) {
		if (isInited(context)) {
			UiManager.getInstance().login(context, callback);
		}

	}

	/**支付接口**/
	public void pay(Context context, String param1, String param2, String param3, String param4) {
		// Because of short-circuit order, accounts are not consulted when not initialised, and
		// only one toast shows.
		if (isInited(context) && ConfigManager.getInstance().getAccounts() != null) {
			PayManager.pay(context, param1, param2, param3, param4);
		}

	}

	/** 上传扩展数据统计接口 */
	public void submitExtendData(Context context, YZLogType type, Map<String, String> data) {
		if (isInited(context)) {
			CpsLogger.submitExtendData(context, type, data);
		}
	}

}
