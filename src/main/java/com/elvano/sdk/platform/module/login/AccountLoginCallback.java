/*
 * Handles the server reply to a guest-style login for a given User, with the progress dialog run
 * by ProgressRequestCallback. A cd-key reply saves the session and opens the cd-key screen. A
 * success saves the account, shows notices, stores the user as the guest account and reports an
 * AuthInfo marked as guest. Any other reply first goes to the LoginManager's guest-conflict check
 * and is then reported and logged as a failure. After a success or failure that carries a session,
 * the session's action runs, and the float window appears only for a success whose action was not
 * handled.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AccountUtils;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.response.Session;
import com.elvano.sdk.platform.module.base.response.SessionResponse;
import com.elvano.sdk.platform.module.notice.NoticeManager;

class AccountLoginCallback extends ProgressRequestCallback<SessionResponse> {
	private final Context context;
	private final AccountCallback callback;
	private final User user;
	final LoginManager controller;

	/**
	 * dialogContext only drives the progress dialog. context is the screen that gets closed and is
	 * used for notices and the login flag. callback may be null, and every use of it is guarded.
	 */
	AccountLoginCallback(LoginManager loginManager, Context dialogContext,
			String loading, AccountCallback callback, User user, Context context) {
		super(dialogContext, loading);
		this.controller = loginManager;
		this.callback = callback;
		this.user = user;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		if (callback != null) {
			// -2 marks a network failure here, while server-side failures further down use -1.
			callback.onLoginFailed(-2,
					StringUtil.toErrorMessage(error));
		}
		CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
				0, "网络连接失败", 1);
	}

	@Override
	public void onSuccess(SessionResponse response) {
		super.onSuccess(response);
		if (response != null && response.isCdKey()) {
			Session session = response.getSession();
			try {
				// A DbException here is only printed, so the cd-key screen still opens even when
				// saving failed. setLoginFlag is skipped in that case.
				controller.saveAccount(session, user, true);
				controller.setLoginFlag(context, false);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Uses the controller's context, not this screen's, so the screen can be finished
			// right after.
			controller.startCdKey(controller.context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else {
			if (response != null && response.isSuccess()) {
				Session session = response.getSession();
				try {
					// If saving throws, the remaining steps are skipped: no notice, no guest save,
					// no screen close. The caller gets -1 with "DbException".
					controller.saveAccount(session, user, true);
					NoticeManager.getInstance().showNotice(context);
					controller.setLoginFlag(context, false);
					AccountUtils.saveGuestAccount(context, user);
					// Only an SdkActivity is closed here. Other Activity contexts stay open.
					if (context instanceof SdkActivity) {
						((SdkActivity) context).finish();
					}
					if (callback != null) {
						AuthInfo authInfo = new AuthInfo(session.getToken(),
								session.getUuid());
						authInfo.setGuest(true);
						callback.onLoginSuccess(authInfo);
					}
				} catch (DbException e) {
					if (callback != null) {
						callback.onLoginFailed(-1, "DbException");
					}
				}
			} else {
				// When handleGuestConflict returns true, onLoginFailed is not called here, but the
				// failure is still logged below.
				boolean conflict = controller.handleGuestConflict(context, callback,
						response);
				if (callback != null && !conflict) {
					callback.onLoginFailed(-1,
							response != null ? response.getDesc() : "服务器返回数据异常");
				}
				// A null response is logged with status 0 and the fallback description.
				if(response != null)
				{
					CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
							response.getStatus(), response.getDesc(), 1);
				}
				else 
				{
					CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
							0, "服务器返回数据异常", 1);
				}
			}
			// Runs after both the success and failure branches, but not after the cd-key branch.
			// The success branch may already have finished the SdkActivity, which is why
			// isFinishing is checked before finishing again.
			if (response != null && response.getSession() != null) {
				if (context instanceof SdkActivity) {
					if(!((SdkActivity) context).isFinishing())
					((SdkActivity) context).finish();
				}
				// The float window shows only when handleAction returns false and the reply is a
				// success. A failed reply that carries a session still gets its action run.
				if (!controller.handleAction(context, response.getSession()
						.getAction(), true) && response.isSuccess()) {
					FloatWindowManager.getInstance().show(controller.context,
							user.getUsername(), response.getSession().getType());
				}
			}
		}
	}

}
