/*
 * Forwards a tap on the forgot-account form's next button to an AccountInputListener, passing it
 * the text the form's input field holds at that moment.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.view.View;

/**
 * 下一步按钮的点击监听器。
 * 
 */
class AccountClickListener implements View.OnClickListener {
	private final AccountInputListener listener;
    final ForgotAccountView view;

    AccountClickListener(ForgotAccountView view, AccountInputListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onAccountInput(view.input.getText());
    }
}
