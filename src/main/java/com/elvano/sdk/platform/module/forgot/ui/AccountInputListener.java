package com.elvano.sdk.platform.module.forgot.ui;

/**
 * Receives the account typed on the forgot-password page, unchecked.
 */
public abstract class AccountInputListener {
	public abstract void onAccountInput(String account);
}
