/*
 * Updates the reset-password form as the password is typed. When the field is empty, it shows the
 * rules hint and hides the strength area. Otherwise it hides the hint and shows the strength
 * label, the advice text and the bar for the level that StringUtil.getPasswordStrength returns. It
 * reaches hintView and strengthLayout through package-visible fields of ResetPasswordView, and
 * reaches the label, advice and bar through references that createStrengthLayout passes in.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.view.InputField;

/**
 * 密码编辑框文本监听器。
 * 
 */
class PasswordStrengthWatcher implements TextWatcher {
    final ResetPasswordView view;
    private final TextView hintText;
    private String lastText;
    private final InputField inputView;
    private final TextView strengthText;
    private final PasswordStrengthBar strengthBar;

    PasswordStrengthWatcher(ResetPasswordView view, InputField inputView, TextView strength, TextView hint, PasswordStrengthBar bar) {
        this.view = view;
        this.inputView = inputView;
        this.strengthText = strength;
        this.hintText = hint;
        this.strengthBar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the text back from the InputField instead of using s, and keeps it in lastText for
        // the strength checks below.
        lastText = inputView.getText();
        if (TextUtils.isEmpty(lastText)) {
            view.hintView.setVisibility(View.VISIBLE);
            view.strengthLayout.setVisibility(View.GONE);
        } else {
            view.hintView.setVisibility(View.GONE);
            view.strengthLayout.setVisibility(View.VISIBLE);
            // Only strengths 1, 2 and 3 change the display; any other result leaves the previous
            // label, advice and bar unchanged.
            int strength = StringUtil.getPasswordStrength(lastText);
            if (strength == 1) {
                SpannableString spanText1 = new SpannableString("密码强度：弱");
                // The span from 5 to 6 colours only the single strength character after the
                // five-character prefix 密码强度：, in the same colour the bar uses for that level.
                spanText1.setSpan(new ForegroundColorSpan(0xfff53d3d), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                strengthText.setText(spanText1);
                hintText.setText("（试试字母、数字、符号混搭）");
                strengthBar.setLevel(1);
            } else if (StringUtil.getPasswordStrength(lastText) == 2) {
                SpannableString spanText2 = new SpannableString("密码强度：中");
                spanText2.setSpan(new ForegroundColorSpan(0xffffae12), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                strengthText.setText(spanText2);
                hintText.setText("（试试字母、数字、符号混搭）");
                strengthBar.setLevel(2);
            } else if (StringUtil.getPasswordStrength(lastText) == 3) {
                SpannableString spanText3 = new SpannableString("密码强度：强");
                spanText3.setSpan(new ForegroundColorSpan(0xff24c58e), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                strengthText.setText(spanText3);
                hintText.setText("（请牢记您的密码）");
                strengthBar.setLevel(3);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
