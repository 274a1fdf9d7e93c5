package com.elvano.sdk.platform.module.forgot.ui;

/**
 * Pressed customer-service button on the page for an account without a bound phone.
 */
public abstract class UnbindListener {
	public abstract void onUnbind();
}
