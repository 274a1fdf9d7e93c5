package com.elvano.sdk.platform.common.view;

/** Told when a password field's eye is tapped: 1 = show the text, anything else = mask it. */
public interface PasswordToggleCallback {
	void onToggle(int index);
}
