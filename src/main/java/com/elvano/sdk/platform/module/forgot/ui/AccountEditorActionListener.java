/*
 * Handles the keyboard action key in the forgot-account input field by passing the field's current
 * text to an AccountInputListener, the same path the next button takes.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 账号编辑框回车监听器。
 * 
 */
class AccountEditorActionListener implements TextView.OnEditorActionListener {
	private final AccountInputListener listener;
    final ForgotAccountView view;

    AccountEditorActionListener(ForgotAccountView view, AccountInputListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        listener.onAccountInput(view.input.getText());
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs after the listener has been called.
        return false;
    }
}
