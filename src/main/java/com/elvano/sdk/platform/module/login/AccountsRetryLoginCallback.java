/*
 * Handles the reply when a stored Accounts entry logs in again, reporting to the LoginManager's
 * shared callback rather than to one passed in. A success refreshes the stored entry, shows
 * notices, clears the login flag and reports AuthInfo. A cd-key reply refreshes the entry and
 * opens the cd-key screen. Other replies first offer the session's action to handleAction. If it
 * is not handled, guests fall back to a password login, and other accounts go to account
 * selection, mobile registration or the select screen. Dismissing the dialog finishes an
 * SdkActivity screen instead.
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
 * Same flow as the guest re-login, but it shows loading text and stores through
 * refreshAccountByUsername with newSequence.
 */
class AccountsRetryLoginCallback extends ProgressRequestCallback<SessionResponse> {
	private final Accounts accounts;
	private final Context context;
	/**
	 * Passed unchanged to refreshAccountByUsername in both the success and cd-key branches.
	 */
	private final int newSequence;
	final LoginManager controller;

	AccountsRetryLoginCallback(LoginManager loginManager, Context dialogContext,
			String loading, Context context, Accounts accounts, int newSequence) {
		super(dialogContext, loading);
		this.controller = loginManager;
		this.context = context;
		this.accounts = accounts;
		this.newSequence = newSequence;
	}

	/**
	 * Does not call the base version. It only finishes the screen when it is an SdkActivity and
	 * leaves other contexts as they are.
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
		// -2 marks a network failure, as opposed to server replies.
		if (controller.callback != null) {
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
			// A false result aborts the login: the user is sent to account selection, and no
			// notice, flag change or callback follows.
			boolean success = controller.refreshAccountByUsername(
					accounts.getUsername(), session, newSequence);
			if (!success) {
				controller.startAccount(context, SelectModel.class.getName());
				return;
			}
			NoticeManager.getInstance().showNotice(context);
			controller.setLoginFlag(context, false);
			// Only guest entries are saved as the guest account.
			if (accounts.isGuest()) {
				AccountUtils.saveGuestAccount(context, accounts);
			}
			// The float window uses the stored entry's username and type, not the session's.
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
			// The return value is ignored here, unlike in the success branch, so the cd-key screen
			// opens even if the refresh fails.
			controller.refreshAccountByUsername(accounts.getUsername(),
					response.getSession(), newSequence);
			controller.setLoginFlag(context, false);
			controller.startCdKey(controller.context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else {
			// If the failed reply carries a session whose action handleAction takes, nothing else
			// happens: no toast, no log and no callback.
			if (response != null && response.getSession() != null
					&& controller.handleAction(context,
							response.getSession().getAction(),
							accounts.isGuest())) {
				return;
			}
			if (accounts.isGuest()) {
				// A guest retries with a fresh login from the stored username and password,
				// passing on the shared callback. The failure is logged after that new request
				// starts.
				controller.loginWithUser(context,
						new User(accounts.getUsername(), accounts
								.getPassword()), controller.callback);
				CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败",
						response != null ? response.getStatus() : 0,
						response != null ? response.getDesc() : "服务器返回数据异常", 1);
			} else {
				// An excess-session status shows an expiry toast. A type 2 entry then goes to
				// account selection (log code 3), and any other type goes to mobile registration
				// for the same username (log code 2).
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
					// Any other non-guest failure shows the server's description and opens the
					// select screen, with no log entry and no callback.
					ToastUtil.showToast(context, response != null ? response.getDesc() : "服务器返回数据异常");
					controller.startSelect(context, null);
				}

			}
		}
	}

}
