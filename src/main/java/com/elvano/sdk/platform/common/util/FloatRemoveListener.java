/*
 * Ends a welcome banner. When the slide-out animation finishes, it detaches the owner's container
 * from the window manager if it is still attached, then clears the field so the next show starts
 * fresh.
 */
package com.elvano.sdk.platform.common.util;

import android.view.animation.Animation;

class FloatRemoveListener implements Animation.AnimationListener {

	final FloatWindowManager owner;

	FloatRemoveListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (owner.windowManager != null && owner.container != null
				&& owner.container.getParent() != null) {
			owner.windowManager.removeView(owner.container);
		}
		owner.container = null;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
