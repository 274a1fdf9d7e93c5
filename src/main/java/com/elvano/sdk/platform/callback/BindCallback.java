package com.elvano.sdk.platform.callback;

/**
 * Bind state handed to the game; info is null when the account is not found.
 */
public interface BindCallback {
	void onComplete(BindInfo info, boolean isBind);
}
