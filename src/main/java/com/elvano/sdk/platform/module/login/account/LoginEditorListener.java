/*
 * Submit handler for a MobilePswView, shared by the keyboard action and a click. It hides the soft
 * keyboard when the host is an Activity. It then validates the form and hands the password, plus
 * the code and token from the form's tipView, to the form's submit listener.
 */
package com.elvano.sdk.platform.module.login.account;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.StringUtil;

class LoginEditorListener implements TextView.OnEditorActionListener, View.OnClickListener {

    private final Context context;

    final MobilePswView formView;

    LoginEditorListener(MobilePswView formView, Context context) {
        this.formView = formView;
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // 隐藏软键盘
        if (context instanceof Activity) {
            StringUtil.hideKeyboard((Activity) context);
        }
        // 验证输入是否合法
        if (formView.submitListener != null && formView.validateInput()) {
            formView.submitListener.onLoginInfo(formView.passwordInput.getText(), formView.tipView.getCode(),
                    formView.tipView.getToken());
        }
        // Returning false leaves the IME event unconsumed, so the system's default handling for
        // the action still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        // A click reuses the same path. Passing nulls is harmless because onEditorAction never
        // reads its view or event.
        onEditorAction(null, 0, null);
    }
}
