/*
 * Handles taps on the toolbar's list. It hides the list, sends a user with no account to login,
 * and otherwise dispatches on the tapped InitConfig: switch account, run the account-protection
 * upgrade, open notices, or open the item's value as a web page. The customer-service item gets
 * signed account parameters from buildSignedParams appended first. buildSignedParams reads an
 * account row from the local database, signs the request with its session key, and saves the
 * increased sequence counter to both the database row and the in-memory account. Each branch
 * except plain web items logs a click statistic with its own type number.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;

import java.util.List;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
	private Context context;

	/**
	 * Looked up by adapter position, so it must be the same list the adapter displays; ListLayout
	 * passes adapter.getItems().
	 */
	private List<InitConfig> items;

	/**
	 * Hidden at the start of every click, before any branch runs.
	 */
	private View container;

	public ListItemClickListener(Context context, List<InitConfig> initConfigs,
			View container) {
		this.context = context;
		this.items = initConfigs;
		this.container = container;
	}

	/**
	 * Returns signed account parameters placed after the given separator, for the customer-service
	 * and charge pages. Returns an empty string when no stored account can be read.
	 */
	public static String buildSignedParams(Context context, String separator) {
		DbUtils dbUtils = DbUtils.create(context.getApplicationContext(),
				"yzsdk.db");
		Accounts accounts = null;
		try {
			// Takes the first account row ordered by login_time; a read error is only printed and
			// leaves accounts null.
			accounts = dbUtils.findFirst(Selector.from(Accounts.class)
					.orderBy("login_time", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A failed read and an empty table both end here with a toast and an empty string, so the
		// caller's URL goes out without parameters.
		if (accounts == null) {
			ToastUtil.show(context, "获取数据异常");
			return "";
		}

		RequestParams requestParams = new RequestParams();
		GameConfig gameConfig = SdkManager.getInstance().getConfig();
		// Sends one past the stored sequence; e.g. stored 7 sends "8", and the update below saves
		// 8, so the next call sends 9.
		requestParams.addBodyParameter("sequence",
				String.valueOf(accounts.getSequence() + 1));
		requestParams.addBodyParameter("app_id", gameConfig.getAppId());
		requestParams.addBodyParameter("sessionId", accounts.getSessionId());
		// The ticket is computed from the parameters built so far plus the session key, so os,
		// device_name, server_name and role_name are added after it.
		requestParams.addBodyParameter("ticket",
				StringUtil.getTicket(requestParams, accounts.getSessionKey()));
		requestParams.addBodyParameter("os", StringUtil.getOsVersion());
		requestParams.addBodyParameter("device_name", StringUtil.getDeviceName());

		String serverName = gameConfig.getServerName();
		// server_name and role_name are only added when non-empty.
		if (!TextUtils.isEmpty(serverName)) {
			requestParams.addBodyParameter("server_name", serverName);
		}

		String roleName = gameConfig.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			requestParams.addBodyParameter("role_name", roleName);
		}
		try {
			// The increased sequence is mirrored into the in-memory account before the database
			// write. A database failure is only printed, and the parameters are still returned.
			accounts.setSequence(accounts.getSequence() + 1);
			ConfigManager.getInstance().getAccounts().setSequence(accounts.getSequence());
			dbUtils.update(accounts);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return requestParams.toString(separator);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		container.setVisibility(View.GONE);
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// Without a logged-in account every item is ignored and login starts instead.
		if (accounts == null) {
			SdkManager.getInstance().login(context, null);
			return;
		}

		InitConfig item = items.get(position);
		if (item.isLoginItem()) {
			// 发送切换账户cps统计
			UiManager.getInstance().changeAccount(context);
			CpsLogger.logNormalWithType("YZSDK_ClickFloatWindowButton",
					"点击悬浮窗", 1);
			return;
		} else if (item.isAccountProtect()) {
			// 账号保护
			if (accounts.isGuest()) {
				// Guests log type 4 and type-2 accounts log type 5; other accounts log nothing,
				// but all still reach the upgrade call.
				CpsLogger.logNormalWithType("YZSDK_ClickFloatWindowButton",
						"点击悬浮窗", 4);
			} else if (accounts.getType() == 2) {
				CpsLogger.logNormalWithType("YZSDK_ClickFloatWindowButton",
						"点击悬浮窗", 5);
			}
			UpgradeManager.getInstance().startUpgrade(context, 1);
			return;
		} else if (item.isNoticeItem()) {
			// 通知
			NoticeManager.getInstance().openNotice(context);
			// The badge is cleared and the notice marked read only when the tapped view is a
			// ToolbarItemView.
			if (view instanceof ToolbarItemView) {
				((ToolbarItemView) view).setBadgeShown(false);
				NoticeManager.getInstance().markRead(context);
			}

			CpsLogger.logNormalWithType("YZSDK_ClickFloatWindowButton",
					"点击悬浮窗", 3);
			return;
		}

		// Every remaining item treats its value as a URL.
		String url = item.getValue();

		if (item.isServiceItem()) {
			// 客服
			String separator = "?";
			if (url.contains("?")) {
				separator = "&";
			}
			url = url + buildSignedParams(context, separator);

			CpsLogger.logNormalWithType("YZSDK_ClickFloatWindowButton",
					"点击悬浮窗", 2);

		}

		// Non-service items open their value unchanged; service items open it with the signed
		// parameters.
		UiManager.getInstance().loadWeb(context, url, true);
	}

}
