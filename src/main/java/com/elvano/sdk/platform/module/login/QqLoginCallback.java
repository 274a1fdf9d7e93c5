/*
 * Handles the reply to a third-party platform login. The stored username is the platform string
 * joined to the session nickname, and the account is saved by uuid. A success shows notices, runs
 * the action or else the float window, closes an SdkActivity and reports AuthInfo. A cd-key reply
 * saves the account and opens the cd-key screen. Other replies are reported with the server's
 * status and description. Log entries use code 4 when platform is "qquser" and 5 for any other
 * platform.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.response.Session;
import com.elvano.sdk.platform.module.base.response.SessionResponse;
import com.elvano.sdk.platform.module.notice.NoticeManager;

class QqLoginCallback extends ProgressRequestCallback<SessionResponse> {
	private final Context context;
	/**
	 * Used both as the username prefix and to pick the log code.
	 */
	private final String platform;
	final LoginManager controller;

	QqLoginCallback(LoginManager loginManager, Context dialogContext, String loading,
			String platform, Context context) {
		super(dialogContext, loading);
		this.controller = loginManager;
		this.platform = platform;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		if (controller.callback != null) {
			controller.callback.onLoginFailed(-1,
					StringUtil.toErrorMessage(error));
		}
		// The log code depends only on the platform string. For example, "qquser" gives 4, and
		// anything else, including null, gives 5.
		if("qquser".equals(platform))
		{
			CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败", 0, "网络连接失败", 4);
		}else{
			CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败", 0, "网络连接失败", 5);
		}
	}

	@Override
	public void onSuccess(SessionResponse response) {
		super.onSuccess(response);
		if (response != null && response.isSuccess()) {
			Session session = response.getSession();
			try {
				// For example, platform "qquser" with nickname "Tom" gives "qquserTom". The cd-key branch
				// builds the name the same way.
				String username = platform + session.getNickname();
				// Saved through saveAccountByUuid, and the same call is used in the cd-key branch.
				controller.saveAccountByUuid(session, new User(username),
						false);
				NoticeManager.getInstance().showNotice(context);
				controller.setLoginFlag(context, false);
				if (!controller.handleAction(context, session.getAction(),
						false)) {
					FloatWindowManager.getInstance().show(controller.context,
							username, session.getType());
				}
				// Only an SdkActivity is closed on success, while the cd-key branch closes any
				// Activity.
				if (context instanceof SdkActivity) {
					((Activity) context).finish();
				}
				if (controller.callback != null) {
					controller.callback.onLoginSuccess(new AuthInfo(session
							.getToken(), session.getUuid()));
				}
			} catch (DbException e) {
				// The trace is printed and the caller gets -1 with the exception's message. The
				// notice, float window and screen close are all skipped.
				e.printStackTrace();
				if (controller.callback != null) {
					controller.callback.onLoginFailed(
							-1,
							StringUtil.toErrorMessage(e));
				}
			}
		} else if (response != null && response.isCdKey()) {
			Session session = response.getSession();
			// Built outside the try, so setLoginFlag and the cd-key screen below still run even
			// when saving fails.
			String username = platform + session.getNickname();
			try {
				controller.saveAccountByUuid(session, new User(username),
						false);
			} catch (DbException e) {
				e.printStackTrace();
			}
			controller.setLoginFlag(context, false);
			controller.startCdKey(controller.context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else {
			// A null response gives status 0 and the fallback description for both the log and the
			// callback.
			int status = response != null ? response.getStatus() : 0;
			String desc = response != null ? response.getDesc() : "服务器返回数据异常";
			if("qquser".equals(platform))
			{
				CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
						status, desc, 4);
			} else {
				CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
						status, desc, 5);
			}
			// Both paths report the same failure. The toast shows only when handleAction did not
			// take the session's action.
			if (response != null
					&& response.getSession() != null
					&& controller.handleAction(context, response.getSession()
							.getAction(), false)) {
				if (controller.callback != null) {
					controller.callback.onLoginFailed(status, desc);
				}
			} else {
				ToastUtil.showToast(context, desc);
				if (controller.callback != null) {
					controller.callback.onLoginFailed(status, desc);
				}
			}
		}
	}

}
