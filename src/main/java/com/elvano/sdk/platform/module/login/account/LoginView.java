/*
 * Account-and-password login form built on BaseFormView. createView stacks username, password, tip
 * view, login button and link row vertically, and wires the button and each field's keyboard
 * action to listener classes given this view. validateInput checks the account first and then the
 * password, and stops at the first problem with a toast and a log entry. Submissions go to the
 * LoginCallback set through setSubmitListener. Every field is null until createView runs, so the
 * getters and setters need it first.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;
import com.elvano.sdk.platform.common.view.SubmitButton;
import com.elvano.sdk.platform.common.view.TipView;

public class LoginView extends BaseFormView {
    public LoginView(Context context) {
        super(context);

    }

    private ActionButton loginButton;

    private SubmitButton linkRow;

    /**
     * Package-private so the listener classes can read the inputs directly.
     */
    InputField usernameInput;

    InputField passwordInput;

    TipView tipView;

    /**
     * Null until setSubmitListener is called.
     */
    LoginCallback submitListener;

    /**
     * Reports only the first failing rule. For example, "user1" passes the 5-character minimum and
     * goes on to the pattern check, and a password "12345" then fails the 6-character minimum. The
     * password is never read while the account is invalid.
     */
    final boolean validateInput() {
        String u = usernameInput.getText();
        // 验证账号
        if (TextUtils.isEmpty(u)) {
            ToastUtil.show(getContext(), "账号不能为空");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为空", 3);
        } else if (u.length() < 5) {
            ToastUtil.show(getContext(), "账号长度不能小于5位");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号长度不能小于5位", 3);
        } else if (!StringUtil.isValidAccount(u)) {
            ToastUtil.show(getContext(), "账号只能是小写字母和数字组合，且字母开头");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号只能是小写字母和数字组合，且字母开头", 3);
        } else {
            String p = passwordInput.getText();
            // 验证密码
            if (TextUtils.isEmpty(p)) {
                ToastUtil.show(getContext(), "密码不能为空");
                CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "密码不能为空", 3);
            } else if (p.length() < 6) {
                ToastUtil.show(getContext(), "密码长度不能小于6位");
                CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "密码长度不能小于6位", 3);
            } else {
                // Checked only after the length, so a short password gets the length message
                // instead.
                if (StringUtil.isPasswordIllegal(p)) {
                    ToastUtil.show(getContext(), "");
                    CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "", 3);
                } else {
                    //账号密码验证通过
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View createView(Context context, String... args) {
        setHeaderVisible(true);
        usernameInput = new InputField(context, 0, 1);
        usernameInput.setIcon(context, "yzsdk_icon/head");
        usernameInput.setup(context);
        usernameInput.setHint("");
        // Only the username field keeps input history.
        usernameInput.setHistoryEnabled(true);
        passwordInput = new InputField(context, 0, 1);
        passwordInput.setIcon(context, "yzsdk_icon/lock");
        passwordInput.setHint("");
        passwordInput.setPasswordMode(true);
        passwordInput.setup(context);
        tipView = new TipView(context);
        tipView.setType(2);
        loginButton = new ActionButton(context, 0, 0, 1);
        loginButton.setLabel("");
        loginButton.setOptions(true, false);
        loginButton.setActionListener(new LoginSubmitListener(this));
        // 账号输入框回车事件
        usernameInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        usernameInput.getEditText().setOnEditorActionListener(new EditorNextListener(this));

        // 密码输入框回车事件
        passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordInput.getEditText().setOnEditorActionListener(new KeyboardDoneListener(this, context));

        // The tip field is the last input, so it gets the "done" action, and its handler receives
        // the context.
        tipView.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        tipView.getEditText().setOnEditorActionListener(new ImeSubmitListener(this, context));
        LinearLayout fields = new LinearLayout(context);
        linkRow = new SubmitButton(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        // The order of addView sets the top-to-bottom order on screen.
        fields.addView(usernameInput);
        fields.addView(passwordInput);
        fields.addView(tipView);
        fields.addView(loginButton);
        fields.addView(linkRow);
        return fields;
    }

    public String getAccount() {
        return usernameInput.getText();
    }

    public void setRegisterClickListener(View.OnClickListener listener) {
        linkRow.setRegisterClickListener(listener);
    }

    public void setForgotClickListener(View.OnClickListener listener) {
        linkRow.setForgotClickListener(listener);
    }

    public void setSubmitListener(LoginCallback listener) {
        this.submitListener = listener;
    }

    public void setAccount(String account) {
        usernameInput.setText(account);
    }

    /**
     * The first call shows the tip with the given key. Later calls only refresh the tip, and the
     * captchaKey passed in is not used.
     */
    public void showCaptcha(String captchaKey) {
        if (!tipView.isShown()) {
            tipView.showTip(captchaKey);
        } else {
            tipView.refresh();
        }
    }

    public void setLinksEnabled(boolean enable) {
        linkRow.setButtonEnabled(enable);
    }

}
