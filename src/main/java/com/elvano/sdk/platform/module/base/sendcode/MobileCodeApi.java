/*
 * Builds and sends the three signed POST requests of the verification-code flow: send a code,
 * check an entered code, and check an account, which also sets send_sms. Each method fills
 * RequestParams, adds channel_id only when the SDK config has a non-empty channel, signs the
 * parameters and hands them to a new HttpSender with a callback class from this package. Replies
 * arrive asynchronously in SendCodeCallback, CheckCodeCallback or CheckAccountCallback, which
 * translate them for the caller's ResultCallback.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.regist.AccountStatus;

public final class MobileCodeApi {

    private static MobileCodeApi instance;

    private MobileCodeApi() {
        // no instance
    }

    /**
     * Lazily creates the one instance on the first call, with no locking around the null check.
     */
    public static MobileCodeApi getInstance() {
        if (instance == null) {
            instance = new MobileCodeApi();
        }
        return instance;
    }

    public void sendCode(final Context context, final String mobile, final int type, final ResultCallback<String> resultCallback) {
        // The uuid is kept so that SendCodeCallback can hand it back on success, and SendCodeModel
        // later sends it as checkCode's uuid.
        final String uuid = StringUtil.getUuid(context);

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("mobile", mobile);
        requestParams.addBodyParameter("uuid", uuid);
        requestParams.addBodyParameter("type", String.valueOf(type));
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            requestParams.addBodyParameter("channel_id", channel);
        }

        // All body parameters are added before signing, so new parameters belong above this call.
        StringUtil.signParams(requestParams);
        LogUtils.e("https://sdk.gameplatform.example/V4s/sendCode" + requestParams);

        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.gameplatform.example/V4s/sendCode", requestParams,
                new SendCodeCallback(this, context, context, resultCallback, uuid));
    }

    public void checkCode(final Context context, final String mobile, final int type, final String userInputCode, final String uuid, final String sessionId, final ResultCallback<MobileCodeKey> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("mobile", mobile);
        requestParams.addBodyParameter("type", String.valueOf(type));
        requestParams.addBodyParameter("code", userInputCode);
        requestParams.addBodyParameter("version", "2.0");
        // An empty or null uuid becomes "0". With type 3, SendCodeModel never sets captchaCode, so
        // this is the value it sends.
        String realUuid = uuid;
        if (TextUtils.isEmpty(realUuid)) {
            realUuid = "0";
        }
        // session_id is sent only when non-empty; SendCodeModel sets it in AccountCheckCallback.
        if (!TextUtils.isEmpty(sessionId)) {
            requestParams.addBodyParameter("session_id", sessionId);
        }
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            requestParams.addBodyParameter("channel_id", channel);
        }
        requestParams.addBodyParameter("uuid", realUuid);

        StringUtil.signParams(requestParams);
        LogUtils.e("https://sdk.gameplatform.example/V4s/checkCode");

        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.gameplatform.example/V4s/checkCode", requestParams, new CheckCodeCallback(this, context, context, resultCallback));
    }

    public void checkAccount(final Context context, final String mobile, final ResultCallback<AccountStatus> resultCallback) {
        RequestParams requestParams = new RequestParams();
        // The mobile number is sent as username, and send_sms is fixed to 1.
        requestParams.addBodyParameter("username", mobile);
        requestParams.addBodyParameter("send_sms", "1");
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            requestParams.addBodyParameter("channel_id", channel);
        }
        StringUtil.signParams(requestParams);

        HttpSender sender = new HttpSender();
        // The progress text passed here is given to CheckAccountCallback's base class.
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.gameplatform.example/V4s/checkAccount", requestParams,
                new CheckAccountCallback(this, context, "正在检测账号...", context, resultCallback));
    }
}
