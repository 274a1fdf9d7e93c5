/*
 * Gives the game one entry point for account and web actions. Login, logout and registration are
 * passed on to LoginManager and RegistManager. Web pages and code entry open SdkActivity with a
 * "model" extra naming the module to show.
 */
package com.elvano.sdk.platform.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.elvano.sdk.platform.module.regist.RegistManager;

/**
 * SDK ui
 */
public class UiManager {
    private static UiManager sUiManager;

    public static UiManager getInstance() {
        if (sUiManager == null) {
            sUiManager = new UiManager();
        }
        return sUiManager;
    }

    //切换账号
    public void changeAccount(Context context) {
        LoginManager.getInstance().logout(context);
    }

    //进入游客登陆
    public void guestLogin(Context context, AccountCallback callback) {
        LoginManager.getInstance().loginFromSettings(context, callback);
    }

    //导航到webview
    public void loadWeb(Context context, String url) {
        loadWeb(context, url, false);
    }

    public void loadWeb(Context context, String url, boolean singleTask) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.web.WebModel");
        intent.putExtra("url", url);
        intent.putExtra("theme_dialog", false);
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (singleTask) {
            // SINGLE_TOP makes an SdkActivity already at the top of the stack receive the intent
            // instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    public void login(Context context, final AccountCallback callback) {
        LoginManager.getInstance().login(context, callback);
    }

    public void loginRequest(Context context, String account, String password) {
        loginRequest(context, account, password, false);
    }

    public void loginRequest(Context context, String account, String password, boolean autoLogin) {
        // This forwards to LoginManager with two empty strings and no callback.
        LoginManager.getInstance().loginWithPasswordFlag(context, account, password, "", "", autoLogin, null);
    }

    public void register(Context context, String type) {
        RegistManager.getInstance().openRegistAccount(context);
    }

    public void sendCode(Activity activity, String mobile, String model, int type) {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        // The calling activity is finished right after the launch, so the new screen replaces it
        // rather than stacking on top of it.
        activity.finish();
    }
}
