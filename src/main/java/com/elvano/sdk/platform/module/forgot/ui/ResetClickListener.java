/*
 * When the reset form's confirm button is tapped, runs the form's password checks. Only if they
 * pass and a listener is set does it submit the typed password through onPasswordInput.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    private final CodeInputListener listener;
    final ResetPasswordView view;

    ResetClickListener(ResetPasswordView view, CodeInputListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
		if (view.validatePassword()) {
			if (listener != null) {
				listener.onPasswordInput(view.passwordInput.getText());
			}
		}
    }
}
