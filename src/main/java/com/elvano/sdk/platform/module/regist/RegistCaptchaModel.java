/*
 * Configures the shared send-code screen for registering by mobile number. The constructor sets a
 * submit hint with the agreement title colored and enables input. Once the base class reports a
 * verified code, onCodeVerified registers the number through RegistManager with the returned code
 * key. onNextClick opens the configured contract page rather than moving on.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;

public class RegistCaptchaModel extends SendCodeModel {

    public RegistCaptchaModel(SdkActivity activity, Intent extras) {
        super(activity, extras);
        SpannableString spanString = new SpannableString("输入验证码表示同意星云用户服务协议");
        // Index 9 is the length of the prefix before the agreement title, so the color runs from
        // there to the end of the text. Changing the text means this index must be moved to match.
        spanString.setSpan(new ForegroundColorSpan(0xFFED610F), 9, "输入验证码表示同意星云用户服务协议".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setSubmitText(spanString);
        setInputEnabled(true);
        CpsLogger.logNormalWithType("YZSDK_RegisterPage", "到达注册页", 2);
    }

    @Override
    protected String getModel() {
        return "com.elvano.sdk.platform.module.regist.RegistMobileModel";
    }

    @Override
    public void onCodeVerified(MobileCodeKey code) {
        RegistManager.getInstance().registerByMobileCode(activity, mobile, code.getMobileCodeKey());
    }

    /**
     * Carries the mobile number in the intent so that a screen opened from here keeps the same
     * number.
     */
    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        return intent;
    }

    @Override
    public void onNextClick() {
        InitConfig config = ConfigManager.getInstance().getContractConfig();
        if (config != null) {
            UiManager.getInstance().loadWeb(activity, config.getValue());
        }
    }
}
