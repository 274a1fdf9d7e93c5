/*
 * Handles the server reply to a password login sent by LoginManager.loginWithPasswordFlag and
 * turns it into local state, screens and callbacks. On a successful reply it stores the account,
 * shows notices, clears the persisted login flag, runs any server action or shows the floating
 * window, closes the hosting Activity and reports the token and uuid. A CD-key reply stores the
 * account and opens the CD-key screen instead. Any other reply is logged, passed to the caller's
 * ResultCallback and reported as a failure, and a transport error is reported with status -1.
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

class LoginCallback extends ProgressRequestCallback<SessionResponse> {

    /**
     * Used for notices, preferences and toasts, and finished when it is an Activity; the separate
     * dialogContext given to the superclass only hosts the progress dialog.
     */
    private final Context context;
    private final ResultCallback listener;
    private final String accountName;
    private final String captchaKey;
    /**
     * Only passed to the failure log; loginWithPasswordFlag sends 2 when autoLogin is true and 3
     * otherwise.
     */
    private final int loginType;
    /**
     * Package-visible so the manager's callback and context fields can be read directly.
     */
    final LoginManager manager;

    LoginCallback(LoginManager manager, Context dialogContext, String message, int type, String accountName,
                  Context context, ResultCallback listener, String captchaKey) {
        super(dialogContext, message);
        this.manager = manager;
        this.loginType = type;
        this.accountName = accountName;
        this.context = context;
        this.listener = listener;
        this.captchaKey = captchaKey;
    }

    public void handleResponse(final SessionResponse obj) {
        // Runs the base class's success handling before any branch, so it happens for every reply,
        // including null or failed ones.
        super.onSuccess(obj);
        if (obj != null && obj.isSuccess()) {
            Session session = obj.getSession();
            User user = new User(accountName);
            try {
                // Throws DbException on a database error, which skips the notice, flag, action,
                // window, finish and success callback and reports onLoginFailed(-1, ...) instead.
                manager.saveAccount(session, user, false);
                NoticeManager.getInstance().showNotice(context);
                // Persisting false means the next LoginManager.login sends this user to
                // verification of the stored account rather than to the change or select screen.
                manager.setLoginFlag(context, false);
                // Returns true only when the action opened a bulletin or upgrade screen; the
                // floating window is shown only when nothing was opened.
                boolean handled = manager.handleAction(context, session.getAction(), false);
                if (!handled) {
                    FloatWindowManager.getInstance().show(manager.context, accountName, session.getType());
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (manager.callback != null) {
                    AuthInfo authInfo = new AuthInfo(session.getToken(), session.getUuid());
                    manager.callback.onLoginSuccess(authInfo);
                }
            } catch (DbException e) {
                e.printStackTrace();
                if (manager.callback != null) {
                    manager.callback.onLoginFailed(-1, StringUtil.getErrorMessage(e));
                }
            }
        } else if (obj != null && obj.isCdKey()) {
            // In this branch a database error is only printed, the CD-key screen opens anyway and
            // the manager's callback is never called.
            User user = new User(accountName);
            try {
                manager.saveAccount(obj.getSession(), user, false);
                manager.setLoginFlag(context, false);
            } catch (DbException e) {
                e.printStackTrace();
            }
            manager.startCdKey(manager.context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            // A null reply is reported with status 0 and a fixed message.
            int status = obj != null ? obj.getStatus() : 0;
            String desc = obj != null ? obj.getDesc() : "服务器返回数据异常";
            CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败", status, desc, loginType);
            if (listener != null) {
                // The listener gets the status together with the captcha key used for this
                // attempt, whether or not an action runs later.
                listener.onResult(status, captchaKey);
            }
            // The action is consulted only when the reply carries a session; the && stops before
            // getSession().getAction() when it does not.
            boolean handled = (obj != null && obj.getSession() != null) && manager.handleAction(context, obj.getSession().getAction(),
                    false);
            // Both branches report the same status and text; the only difference is that the toast
            // is skipped when an action screen has opened.
            if (!handled) {
                ToastUtil.showToast(context, desc);
                if (manager.callback != null) {
                    manager.callback.onLoginFailed(status, desc);
                }
            } else {
                if (manager.callback != null) {
                    manager.callback.onLoginFailed(status, desc);
                }
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        if (manager.callback != null) {
            manager.callback.onLoginFailed(-1, StringUtil.getErrorMessage(error));
        }
        CpsLogger.logNormalWithCode("YZSDK_LoginFailed", "登录失败", 0, "网络连接失败", loginType);
    }

    @Override
    public void onSuccess(SessionResponse obj) {
        // Success replies all go through handleResponse, which also handles null and failed
        // replies.
        handleResponse(obj);
    }

}
