/*
 * Handles the reply when a stored Accounts entry logs in again without a loading message,
 * reporting to the LoginManager's shared callback. A success updates the stored entry, shows
 * notices, clears the login flag, runs the action or else the float window, and reports AuthInfo
 * marked as guest or not. A cd-key reply updates the entry and opens the cd-key screen. Other
 * failures go to handleAction first. Guests then retry with a password login, and other accounts
 * are routed by status and type.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AccountUtils;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.response.BaseResponse;
import com.elvano.sdk.platform.module.base.response.Session;
import com.elvano.sdk.platform.module.base.response.SessionResponse;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.regist.RegistManager;

/**
 * Handles the reply when logging in again with a stored Accounts entry. newSequence is passed
 * through to updateAccountByUsername.
 */
class GuestAccountLoginCallback extends ProgressRequestCallback<SessionResponse> {
	private final Accounts accounts;
	private final Context context;
	/**
	 * Passed unchanged to updateAccountByUsername in both the success and cd-key branches.
	 */
	private final int newSequence;
	final LoginManager controller;

	GuestAccountLoginCallback(LoginManager loginManager, Context dialogContext,
			Context context, Accounts accounts, int newSequence) {
		super(dialogContext);
		this.controller = loginManager;
		this.accounts = accounts;
		this.context = context;
		this.newSequence = newSequence;
	}

	/**
	 * Does not call the base version. Dismissing the dialog instead finishes the screen when it is
	 * an SdkActivity.
	 */
	@Override
	protected void dissmissDialog() {
		if (context instanceof SdkActivity) {
			((SdkActivity) context).finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		if (controller.callback != null) {
			// -2 marks a network failure and is logged with code 1.
			controller.callback.onLoginFailed(-2,
					StringUtil.toErrorMessage(error));
		}
		CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
				0, "网络连接失败", 1);
	}

	@Override
	public void onSuccess(SessionResponse response) {
		super.onSuccess(response);
		if (response != null && response.isSuccess()) {
			Session session = response.getSession();
			// A false result stops here: the user goes to account selection, and neither notices
			// nor the callback run.
			boolean success = controller.updateAccountByUsername(
					accounts.getUsername(), session, newSequence);
			if (!success) {
				controller.startAccount(context, SelectModel.class.getName());
				return;
			}
			NoticeManager.getInstance().showNotice(context);
			controller.setLoginFlag(context, false);
			// Only guest entries are stored as the guest account.
			if (accounts.isGuest()) {
				AccountUtils.saveGuestAccount(context, accounts);
			}
			// The float window shows only when handleAction returns false, and it uses the stored
			// entry's name and type.
			if (!controller.handleAction(context, session.getAction(),
					accounts.isGuest())) {
				FloatWindowManager.getInstance().show(controller.context,
						accounts.getUsername(), accounts.getType());
			}
			if (controller.callback != null) {
				AuthInfo authInfo = new AuthInfo(session.getToken(),
						session.getUuid());
				authInfo.setGuest(accounts.isGuest());
				controller.callback.onLoginSuccess(authInfo);
			}
		} else if (response != null && response.isCdKey()) {
			// The return value is ignored, so the cd-key screen opens even when the update fails.
			controller.updateAccountByUsername(accounts.getUsername(),
					response.getSession(), newSequence);
			controller.setLoginFlag(context, false);
			controller.startCdKey(controller.context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else {
			// A failure whose session action is handled ends here, with no toast, log or callback.
			if (response != null && response.getSession() != null
					&& controller.handleAction(context,
							response.getSession().getAction(),
							accounts.isGuest())) {
				return;
			}
			if (accounts.isGuest()) {			
				// A guest retries with a fresh login from the stored username and password and the
				// shared callback. The failure is logged after that request starts.
				controller.loginWithUser(context,
						new User(accounts.getUsername(), accounts
								.getPassword()), controller.callback);
				CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
						response != null ? response.getStatus() : 0,
						response != null ? response.getDesc() : "服务器返回数据异常", 1);
			} else {
				// On an excess-session status, a type 2 entry goes to account selection (log code
				// 3), and any other type goes to mobile registration for that username (log code
				// 2).
				if (response != null && response.getStatus() == BaseResponse.STATUS_EXCESS_SESSION) {
					ToastUtil.showToast(context, "登录状态过期");
					if (accounts.getType() == 2) {
						controller.startAccount(context, SelectModel.class.getName());
						CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
								response.getStatus(), response.getDesc(), 3);
					} else {
						RegistManager.getInstance().openRegistMobile(context,
								accounts.getUsername(), SelectModel.class.getName());
						CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
								response.getStatus(), response.getDesc(), 2);
					}
				} else {
					// Any other failure shows the server's description or the fallback text and
					// opens the select screen. Nothing is logged and no callback runs.
					ToastUtil.showToast(context, response != null ? response.getDesc() : "服务器返回数据异常");
					controller.startSelect(context, null);
				}
			}
		}
	}

}
