package com.elvano.sdk.platform.module.forgot.ui;

/**
 * Receives the new password once ResetPasswordView has validated it.
 */
public interface CodeInputListener {
	void onPasswordInput(String password);
}
