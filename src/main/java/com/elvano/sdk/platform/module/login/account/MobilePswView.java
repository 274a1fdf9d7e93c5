/*
 * Builds the mobile-and-password login form: the number field (fixed by setMobile), the password,
 * a hidden captcha row, the login button and the forgot link. One LoginEditorListener is created
 * with this view and serves the login button and the Done key of both the password and captcha
 * inputs, so every way of submitting takes the same path. passwordInput, tipView and
 * submitListener are package-private, so that listener, in the same package, can reach them.
 * validateInput checks the password and then the captcha.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;
import com.elvano.sdk.platform.common.view.TipView;

/**
 * Mobile number and password login: the number is shown, not typed. Submitting goes through
 * LoginEditorListener. Fields set in createView have no initializer, as createView runs inside the
 * super constructor.
 */
public class MobilePswView extends BaseFormView {

    private InputField mobileInput;

    private ImageView forgotLink;

    InputField passwordInput;

    TipView tipView;

    LoginInfoStub submitListener;

    public MobilePswView(Context context) {
        super(context);
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast. An empty password
     * fails first. "12345" then fails the six-character minimum. "123456" passes on to the captcha
     * check.
     */
    final boolean validateInput() {
        String p = passwordInput.getText();
        if (TextUtils.isEmpty(p)) {
            ToastUtil.show(getContext(), "密码不能为空");
            return false;
        }
        if (p.length() < 6) {
            ToastUtil.show(getContext(), "密码长度不能小于6位");
            return false;
        }
        // The captcha check passes while the row is hidden. Once shown, an empty captcha takes the
        // focus and fails.
        return tipView.checkInput();
    }

    @Override
    public View createView(Context context, String... args) {
        setHeaderVisible(true);
        LoginEditorListener submit = new LoginEditorListener(this, context);
        // InputType 1 is plain text. The EditText is disabled right after, so only setMobile puts
        // a number in it.
        mobileInput = new InputField(context, 0, 1);
        mobileInput.setIcon(context, "yzsdk_icon/mobile");
        mobileInput.setup(context);
        mobileInput.getEditText().setEnabled(false);
        passwordInput = new InputField(context, 0, 1);
        passwordInput.setIcon(context, "yzsdk_icon/lock");
        // Masking is set directly with no toggle icon, so the password cannot be revealed from
        // this screen.
        passwordInput.setPasswordMode(true);
        passwordInput.setup(context);
        // The Done key sends the action to the shared listener instead of moving focus.
        passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.getEditText().setOnEditorActionListener(submit);
        tipView = new TipView(context);
        // Type 2 makes the captcha input a number field.
        tipView.setType(2);
        tipView.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        tipView.getEditText().setOnEditorActionListener(submit);
        ActionButton loginButton = new ActionButton(context, 0, 0, 1);
        loginButton.setOptions(true, false);
        loginButton.setActionListener(submit);
        // The forgot link has no click handler until setClickListener gives it one.
        forgotLink = new ImageView(context);
        forgotLink.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/pw"));
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(mobileInput);
        fields.addView(passwordInput);
        fields.addView(tipView);
        fields.addView(loginButton);
        fields.addView(forgotLink);
        return fields;
    }

    public void setMobile(String mobile) {
        mobileInput.setText(mobile);
    }

    public void setLoginInfoListener(LoginInfoStub listener) {
        this.submitListener = listener;
    }

    /** The forgot-password link. */
    public void setClickListener(View.OnClickListener listener) {
        forgotLink.setOnClickListener(listener);
    }

    /** Status 15: shows the captcha for the given key. */
    public void showCaptcha(String captchaKey) {
        // An empty key makes the row generate its own random key, and that key is the one later
        // sent back.
        tipView.showTip(captchaKey);
    }
}
