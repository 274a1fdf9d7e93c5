/*
 * Handles the reply to a username login, reporting to the LoginManager's shared callback. A
 * success saves the account for a User built from the username, shows notices, runs the session's
 * action or else the float window, closes the screen and reports AuthInfo. A cd-key reply saves
 * the account and opens the cd-key screen. Any other reply is logged, shown as a toast unless an
 * action was handled, and reported with the server's status and description. Every log entry here
 * uses code 2.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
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

class NormalLoginCallback extends ProgressRequestCallback<SessionResponse> {
	private final Context context;
	private final String username;
	/**
	 * All reporting goes through controller.callback, which may be null, so each use is guarded.
	 */
	final LoginManager controller;

	/**
	 * dialogContext drives the progress dialog. context is the screen that gets closed.
	 */
	NormalLoginCallback(LoginManager loginManager, Context dialogContext,
			String loading, String username, Context context) {
		super(dialogContext, loading);
		this.controller = loginManager;
		this.username = username;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		if (controller.callback != null) {
			// Network failures are reported with -1 here.
			controller.callback.onLoginFailed(-1,
					StringUtil.toErrorMessage(error));
		}
		CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
				0, "网络连接失败", 2);
	}

	@Override
	public void onSuccess(SessionResponse response) {
		super.onSuccess(response);
		if (response != null && response.isSuccess()) {
			Session session = response.getSession();
			try {
				// The same false flag is passed in the cd-key branch below.
				controller.saveAccount(session, new User(username), false);
				NoticeManager.getInstance().showNotice(context);
				controller.setLoginFlag(context, false);
				// The float window shows only when handleAction returns false.
				if (!controller.handleAction(context, session.getAction(), false)) {
					FloatWindowManager.getInstance().show(controller.context,
							username, session.getType());
				}
				// Any Activity is closed here, not only an SdkActivity.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
				if (controller.callback != null) {
					controller.callback.onLoginSuccess(new AuthInfo(session
							.getToken(), session.getUuid()));
				}
			} catch (DbException e) {
				// If saveAccount throws, everything after it is skipped, including closing the
				// screen, and the caller gets -1 with the exception's message.
				if (controller.callback != null) {
					controller.callback.onLoginFailed(
							-1,
							StringUtil.toErrorMessage(e));
				}
			}
		} else if (response != null && response.isCdKey()) {
			Session session = response.getSession();
			try {
				controller.saveAccount(session, new User(username), false);
				controller.setLoginFlag(context, false);
			} catch (DbException e) {
				// A save failure is only printed. setLoginFlag is skipped, but the cd-key screen
				// still opens.
				e.printStackTrace();
			}
			controller.startCdKey(controller.context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else {
			// For example, a null response gives status 0 with the fallback description, and that
			// pair is logged and reported.
			int status = response != null ? response.getStatus() : 0;
			String desc = response != null ? response.getDesc() : "服务器返回数据异常";
			CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
					status, desc, 2);
			// Both paths report the same failure. The only difference is that the toast shows only
			// when no action was handled.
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
