/*
 * Gives the keyboard action key in the new-password field the same behaviour as the confirm
 * button: validate first, then pass the password to the listener if one is set.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class ResetEditorActionListener implements TextView.OnEditorActionListener {
    private final CodeInputListener listener;
    final ResetPasswordView view;

    ResetEditorActionListener(ResetPasswordView view, CodeInputListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (view.validatePassword()) {
			if (listener != null) {
				listener.onPasswordInput(view.passwordInput.getText());
			}
		}
        // Returning false leaves the event unconsumed, so the default editor handling still runs
        // after validation.
        return false;
    }
}
