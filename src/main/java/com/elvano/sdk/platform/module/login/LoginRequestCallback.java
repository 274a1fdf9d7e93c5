/*
 * Handles the login response after dismissing the shared loading dialog. A null response counts as
 * a failure. A cd-key response saves the account, opens the cd-key screen and finishes the host. A
 * successful response saves the session, shows notices, clears the login flag and reports a guest
 * AuthInfo. Any other response is offered to handleGuestConflict before being reported as failed.
 * Outside the cd-key path, any response that carries a session next goes to handleAction, and the
 * floating window is shown only when no action took over and the login succeeded.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.FloatWindowManager;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.response.Session;
import com.elvano.sdk.platform.module.base.response.SessionResponse;
import com.elvano.sdk.platform.module.notice.NoticeManager;

/**
 * 登录请求回调
 */
class LoginRequestCallback extends RequestCallBack<SessionResponse> {

    private final AccountCallback callback;

    private final Context context;

    /**
     * Provides dismissLoading and the context that was stored by startLogin.
     */
    final LoginHelper owner;

    private final User user;

    LoginRequestCallback(LoginHelper owner, AccountCallback callback, User user, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.user = user;
        this.context = context;
    }

    public void handleLoginResponse(SessionResponse resp) {
        super.onSuccess(resp);
        owner.dismissLoading();

        // In the cd-key branch the AccountCallback is never called. Any Activity host is finished
        // here, not only an SdkActivity.
        if (resp != null && resp.isCdKey()) {
            try {
                LoginManager.getInstance().saveAccount(resp.getSession(), user, true);
                LoginManager.getInstance().setLoginFlag(context, false);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Uses the helper's stored context rather than this callback's own.
            LoginManager.getInstance().startCdKey(owner.context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            if (resp != null && resp.isSuccess()) {
                Session session = resp.getSession();

                try {
                    // If saving throws, the notice, the flag reset, the finish and the success
                    // report are all skipped.
                    LoginManager.getInstance().saveAccount(session, user, true);

                    NoticeManager.getInstance().showNotice(context);

                    LoginManager.getInstance().setLoginFlag(context, false);

                    // Only an SdkActivity host is closed here. Other Activity hosts stay open.
                    if (context instanceof SdkActivity) {
                        ((SdkActivity) context).finish();
                    }

                    if (callback != null) {
                        AuthInfo authInfo = new AuthInfo(session.getToken(), session.getUuid());
                        // Every success on this path is reported as a guest login.
                        authInfo.setGuest(true);
                        callback.onLoginSuccess(authInfo);
                    }
                } catch (DbException e) {
                    if (callback != null) {
                        callback.onLoginFailed(-1, "DbException");
                    }

                }
            } else {
                // When the conflict handler consumes the response, the caller is not told of the
                // failure, but the failure is still logged below.
                boolean handled = LoginManager.getInstance().handleGuestConflict(context,
                        callback, resp);
                if (callback != null && !handled) {
                    // A null response is reported with an empty message, and the log line below
                    // records it with status 0.
                    callback.onLoginFailed(-1, resp != null ? resp.getDesc() : "");
                }

                if (resp != null) {
                    CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "", resp.getStatus(), resp.getDesc(), 1);
                } else {
                    CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "", 0, "", 1);
                }
            }

            // Reached after both the success and the failure branch. The isFinishing check avoids
            // finishing an SdkActivity a second time after the success path already closed it.
            if (resp != null&&resp.getSession()!=null) {
                if (context instanceof SdkActivity && !((SdkActivity) context).isFinishing()) {
                    ((SdkActivity) context).finish();
                }
                // A true result means the session's action took over, so the floating window is
                // skipped. It is also skipped on failure.
                if (!LoginManager.getInstance().handleAction(context, resp.getSession().getAction(), true)) {
                    if (resp.isSuccess()) {
                        FloatWindowManager.getInstance().show(context, user.getUsername(),
                                resp.getSession().getType());
                    }
                }
            }
        }
    }

    /**
     * A cancelled request only closes the dialog. The AccountCallback hears nothing.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        owner.dismissLoading();
    }

    @Override
    public void onFailure(HttpException e, String message) {
        super.onFailure(e, message);
        owner.dismissLoading();
        if (callback != null) {
            callback.onLoginFailed(-2,
                    StringUtil.getErrorMessage(e));
        }
        CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "", 0, message, 1);
    }

    @Override
    public void onSuccess(SessionResponse resp) {
        handleLoginResponse(resp);
    }

}
