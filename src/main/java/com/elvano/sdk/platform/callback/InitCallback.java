package com.elvano.sdk.platform.callback;

/**
 * Called when init has finished, whether the config request succeeded or not.
 */
public interface InitCallback {
	void onCompleted();
}
