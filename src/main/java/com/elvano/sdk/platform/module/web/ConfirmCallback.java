/*
 * Hook run when the user confirms the close dialog, just before the dialog is dismissed and the
 * activity finished.
 */
package com.elvano.sdk.platform.module.web;

public interface ConfirmCallback {
	void onConfirm();
}
