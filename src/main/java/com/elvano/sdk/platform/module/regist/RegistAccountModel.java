/*
 * Builds the username-and-password registration screen and sends the registration request once the
 * username check passes. The constructor installs the form, wires the agreement link to
 * AgreementClickListener, and wires both submit paths to RegisterSubmitListener, whose check
 * callback later calls register. register posts the credentials with the hashed password and hands
 * the reply to RegisterAccountCallback. That callback reads accountView back to show a captcha on
 * failure.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.regist.form.AccountRegisterForm;
import com.elvano.sdk.platform.module.regist.form.AccountSubmitCallback;

/**
 * 注册页 .
 */
public class RegistAccountModel extends ModuleBase {
    private View.OnClickListener agreementListener = new AgreementClickListener(this);

    /**
     * Field initializers run before the constructor body, so both listeners already exist when the
     * form is wired below.
     */
    private AccountSubmitCallback submitListener = new RegisterSubmitListener(this);

    AccountRegisterForm accountView;

    public RegistAccountModel(SdkActivity activity, Intent extras) {
        this.activity = activity;
        accountView = new AccountRegisterForm(activity);
        this.activity.setContentView(accountView);
        accountView.setProtocolClickListener(agreementListener);
        // The same submit callback is bound both as the form's submit action and as its click
        // listener, so either path starts the same username check.
        accountView.bindSubmitAction(this.activity, submitListener);
        accountView.bindClickListener(submitListener);
        CpsLogger.logNormalWithType("YZSDK_RegisterPage", "到达注册页", 3);
    }

    /**
     * Reached only from AccountCheckCallback after the server reports that the username does not
     * exist yet.
     */
    final void register(String username, String password, String captchaCode,
                        String captchaKey) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        // Only the MD5 digest of the password is sent. The plain password travels on in the
        // callback and is used for the automatic login after success.
        params.addBodyParameter("password", CryptUtils.getMD5(password));
        params.addBodyParameter("type", "2");
        // Both captcha fields are sent only when non-empty. TextUtils.isEmpty also treats null as
        // empty, so a missing captcha simply leaves the parameter out.
        if (!TextUtils.isEmpty(captchaCode)) {
            params.addBodyParameter("captcha", captchaCode);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }

        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        // The device id is added before the common parameters, which are appended last, just as in
        // every request in RegistManager.
        params.addBodyParameter("device_id", StringUtil.getDeviceId(activity));
        StringUtil.addCommonParams(params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, "https://sdk.gamehub.example/V4s/register", params,
                new RegisterAccountCallback(this, activity, "正在注册...", username, password,
                        captchaKey));
    }

    @Override
    protected String getModel() {
        return "com.elvano.sdk.platform.module.login.AccountModel";
    }
}
