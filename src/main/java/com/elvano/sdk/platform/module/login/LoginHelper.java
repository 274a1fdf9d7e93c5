/*
 * Runs guest sign-in as two chained POST requests. register sends a "type" value, the device id
 * and, when configured, the channel id. Its RegisterCallback hands the returned User to a
 * LoginStepCallback, which saves the user and calls doLogin to post that username and password.
 * doLogin's response then goes to LoginRequestCallback. One LoadingDialog spans both requests:
 * showLoading reuses it while it is showing, and the callbacks close it through dismissLoading.
 * startLogin has to come first because it sets context, and both dialog methods act only when that
 * context is an Activity.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.LoadingDialog;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

public class LoginHelper {

    /**
     * Set by startLogin. Read by the dialog methods and by LoginRequestCallback when it opens the
     * cd-key screen.
     */
    Context context;
    /**
     * Shared by the register and login steps. It is replaced only when no dialog is currently
     * showing.
     */
    private LoadingDialog dialog;

    /**
     * Dismisses only for a non-finishing Activity host. Any exception thrown while dismissing is
     * caught and dropped, so it cannot escape the HTTP callbacks that call this.
     */
    protected void dismissLoading() {
        try {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (act != null && !act.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // 开始注册
    public void startLogin(Context ctx, AccountCallback callback) {
        // Must be stored before register runs, because showLoading reads this field. With a null
        // context no dialog would appear.
        this.context = ctx;
        // 先注册
        register(ctx, new LoginStepCallback(this, callback, ctx));
    }

    /**
     * 执行登陆
     */
    final void doLogin(final Context ctx, final User user, AccountCallback callback) {
        showLoading("");
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", user.getUsername());
        params.addBodyParameter("password", user.getPassword());
        params.addBodyParameter("", StringUtil.buildSign());

        String channelId = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }
        // Called after every field is added, so it works on the full set, including channel_id.
        StringUtil.signParams(params);

        new HttpSender().send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/tLogin", params, new LoginRequestCallback(this, callback, user, ctx));
    }

    /**
     * First step. The outcome reaches the given ResultCallback through RegisterCallback.
     */
    private void register(final Context ctx, ResultCallback<User> callback) {
        showLoading("");
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "6");
        params.addBodyParameter("device_id", StringUtil.getDeviceId(ctx));

        String channelId = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }
        StringUtil.signParams(params);

        new HttpSender()
                .send(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/V4s/register", params, new RegisterCallback(this, ctx, callback));
    }

    /**
     * If the dialog is already up, only its text changes, so the login step keeps the dialog
     * opened by the register step.
     */
    private void showLoading(String msg) {
        if (context instanceof Activity) {
            if (dialog != null && dialog.isShowing()) {
                dialog.setMessage(msg);
            } else {
                dialog = new LoadingDialog((Activity) context);
                // Not cancelable, so the dialog cannot be closed while a request is still pending.
                dialog.setCancelable(false);
                dialog.setMessage(msg);
                // Skips show() for an Activity that is finishing, since a window cannot be
                // attached to an Activity that is going away.
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

}
