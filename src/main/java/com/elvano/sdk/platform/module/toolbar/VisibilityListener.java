/*
 * Callback pair that ListLayout.setVisibility calls: onShow for VISIBLE and onHide for GONE.
 */
package com.elvano.sdk.platform.module.toolbar;

public interface VisibilityListener {
	public void onShow();

	public void onHide();
}
