/*
 * Base for the verification-code screens: it builds a SendCodeView, wires the resend, code and
 * submit listeners to itself, and at start either resumes a countdown or requests a code. A code
 * is requested through sendCode, or through checkAccount when type is 3, and the reply callbacks
 * store captchaCode or sessionId and start the countdown. When six characters are entered,
 * verifyCode sends them with those stored values, and a successful reply reaches the subclass's
 * onCodeVerified.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.base.MobileCodeKey;

public abstract class SendCodeModel extends ModuleBase {
	
	SendCodeView view;
    protected int type;
    protected String mobile;
    private CodeListener codeListener = new CodeEnteredListener(this);
    private View.OnClickListener resendListener = new ResendClickListener(this);
    private View.OnClickListener nextListener = new NextClickListener(this);
    /**
     * Holds the uuid returned through CaptchaCallback, which is sent as checkCode's uuid.
     */
    String captchaCode;
    protected String sessionId;

    public SendCodeModel(SdkActivity activity, Intent intent) {
        super();
        this.activity = activity;
        mobile = intent.getStringExtra("mobile");
        type = intent.getIntExtra("type", -1);
        view = new SendCodeView(activity);
        view.setMobile(mobile);
        this.activity.setContentView(view);
        
        view.setResendListener(resendListener);
        view.setCodeListener(codeListener);
        view.setSubmitListener(nextListener);
        
        // 检查验证码倒计时
        if (!TextUtils.isEmpty(mobile)) {
            long sendCodeTime = PreferenceUtils.getLong(activity, "captcha_time" + type, true);
            // Example: a saved time of 1000 and a current time of 1020 give 20, so the countdown
            // resumes at 40. A result of 0 or over 58 requests a new code instead.
            int countdown = (int) ((System.currentTimeMillis() / 1000) - sendCodeTime);
            //在60秒内显示倒计时
            if (countdown > 0 && countdown <= 58) {
                view.setCountdownState(SendCodeView.STATE_COUNTING, 60 - countdown);
            } else {
                // 毛都不显示，直接发送验证码
                requestCode(mobile);
            }
        }
    }

    public abstract void onNextClick();

    public abstract void onCodeVerified(MobileCodeKey mobileCodeKey);

    public void setSubmitText(final CharSequence text) {
        view.setSubmitText(text);
    }

    /**
     * Only the displayed text changes, and resend still uses the mobile field read from the
     * intent.
     */
    public void setMobile(String mobile) {
        view.setMobile(mobile);
    }

    public void setInputEnabled(boolean enabled) {
        view.setInputEnabled(enabled);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Every key event is reported as handled, whatever PinInputView does with it.
        view.onKeyEvent(event);
        return true;
    }

    public void requestCode(String mobile) {
        MobileCodeApi api = MobileCodeApi.getInstance();
        if (type != 3) {
            api.sendCode(activity, mobile, type, new CaptchaCallback(this));
        } else {
            api.checkAccount(activity, mobile, new AccountCheckCallback(this));
        }
    }

    public void verifyCode(String code) {
        MobileCodeApi.getInstance().checkCode(activity, mobile, type, code, captchaCode, sessionId, new MobileCodeKeyCallback(this));
    }

    protected int getCountdown() {
        return view.getCountdown();
    }
}
