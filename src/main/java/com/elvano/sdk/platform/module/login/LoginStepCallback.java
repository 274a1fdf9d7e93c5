/*
 * Links the register step to the login step. A registered User is saved through AccountUtils and
 * then passed to the helper's doLogin with the same context and AccountCallback. An error closes
 * the loading dialog and passes the status and message through unchanged.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.util.AccountUtils;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class LoginStepCallback extends ResultCallback<User> {
    private final Context context;

    private final AccountCallback callback;

    final LoginHelper owner;

    LoginStepCallback(LoginHelper owner, AccountCallback callback, Context context) {
        this.owner = owner;

        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorMessage(int status, String message) {
        super.onError(status);
        owner.dismissLoading();
        if (callback != null) {
            callback.onLoginFailed(status, message);
        }
    }

    @Override
    public void onSuccess(User user) {
        // Runs before the login request, so the registered user stays stored even if the login
        // then fails.
        AccountUtils.saveUser(context, user);
        // The dialog is not closed here, because doLogin's showLoading reuses the one still
        // showing.
        owner.doLogin(context, user, callback);
    }
}
