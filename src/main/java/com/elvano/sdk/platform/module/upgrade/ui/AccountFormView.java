/*
 * Builds the upgrade form, with an account field, a password field, a submit button and an
 * agreement view, and checks the input before anything is submitted. Both fields are
 * package-visible so the listener classes in this package can read their text and edit views
 * directly. The button and the password Done key each run isInputValid, and only then pass the
 * account and password to a SubmitCallback. createContentView must run before any setter here,
 * since the setters use views it creates.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.AgreementView;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;

public class AccountFormView extends BaseFormView {

    InputField accountField;
    InputField passwordField;
    private ActionButton actionButton;
    private AgreementView agreementView;

    public AccountFormView(Context context) {
        super(context);
    }

    @Override
    public View createContentView(Context context, String... args) {
        setScrollable(true);
        accountField = new InputField(context, 0, InputType.TYPE_CLASS_TEXT);
        accountField.setLabel("");
        accountField.setHint("");
        // The account input is capped at 32 characters. No cap is set on the password field here.
        accountField.setMaxLength(32);
        accountField.setIcon(context, "yzsdk_icon/head");
        accountField.setClearable(true);
        passwordField = new InputField(context, 0, InputType.TYPE_CLASS_TEXT);
        passwordField.setLabel("");
        passwordField.setHint("密码：6-20个字符组合");
        passwordField.setIcon(context, "yzsdk_icon/lock");
        // The toggle callback switches the password between masked and plain text.
        passwordField.setToggleIcons(context, "yzsdk_icon/show", "yzsdk_icon/hide",
                new PasswordVisibilityToggle(this));
        // Pressing Next on the account field clears its focus through ClearFocusOnEditorAction.
        accountField.getEditText()
                .setImeOptions(EditorInfo.IME_ACTION_NEXT);
        accountField.getEditText().setOnEditorActionListener(
                new ClearFocusOnEditorAction(this));

        agreementView = new AgreementView(context, 1);

        actionButton = createActionButton(context);

        // The fields, the button and the agreement view are stacked top to bottom in this order.
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(accountField);
        form.addView(passwordField);
        form.addView(actionButton);
        form.addView(agreementView);

        return form;
    }

    private ActionButton createActionButton(Context context) {
        final ActionButton actionButton = new ActionButton(context, 0, 0, Gravity.CENTER_HORIZONTAL);
        actionButton.setLabel("");
        actionButton.setOptions(true, false);

        return actionButton;
    }

    /**
     * Gives the password keyboard a Done action that validates and submits in the same way as the
     * button.
     */
    public void setPasswordEditorListener(Activity context,
                                          SubmitCallback callback) {
        passwordField.getEditText().setImeOptions(
                EditorInfo.IME_ACTION_DONE);
        passwordField.getEditText().setOnEditorActionListener(
                new SubmitOnEditorAction(this, callback));
    }

    public void setAgreementClickListener(View.OnClickListener listener) {
        agreementView.setAgreementClickListener(listener);
    }

    public void setSubmitCallback(SubmitCallback callback) {
        actionButton.setActionClickListener(new SubmitOnClick(this, callback));
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Each failure shows a toast.
     * Account and password failures also log an event with the same message, while the agreement
     * check logs nothing.
     */
    boolean isInputValid() {
        if (!agreementView.isAgreed()) {
            ToastUtil.show(getContext(), "您还未同意星辰用户服务协议");
            return false;
        }

        if (accountField.getEditText().length() <= 0) {
            ToastUtil.show(getContext(), "账号不能为空");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为空", 2);
            return false;
        }

        // Length counts characters, so "ab12" stops here at 4. "12345" gets past this check and is
        // rejected next as all digits.
        if (accountField.getEditText().length() < 5) {
            ToastUtil.show(getContext(), "账号长度不能小于5位");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号长度不能小于5位", 2);
            return false;
        }

        if (StringUtil.isAllDigits(accountField.getText())) {
            ToastUtil.show(getContext(), "账号不能为纯数字");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为纯数字", 2);
            return false;
        }

        // The toast describes the accepted form as lowercase letters and digits that begin with a
        // letter. The actual test is StringUtil.isValidAccount.
        if (!StringUtil.isValidAccount(accountField.getText())) {
            ToastUtil.show(getContext(), "账号只能是小写字母和数字组合，且字母开头");
            CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号只能是小写字母和数字组合，且字母开头", 2);
            return false;
        }

        if (passwordField.getEditText().length() <= 0) {
            ToastUtil.show(getContext(), "密码不能为空");
            CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "密码不能为空", 2);
            return false;
        }

        // Only a minimum is enforced here: "abc12", with 5 characters, fails.
        if (passwordField.getEditText().length() < 6) {
            ToastUtil.show(getContext(), "密码长度不能小于6位");
            CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "密码长度不能小于6位", 2);
            return false;
        }

        return true;
    }
}
