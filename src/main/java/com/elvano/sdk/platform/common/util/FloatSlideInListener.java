package com.elvano.sdk.platform.common.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class FloatSlideInListener implements Animation.AnimationListener {

	final FloatWindowManager owner;

	FloatSlideInListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * The hold is a 1 s start offset on the slide-out. Then the view slides to 90/625 of the
	 * screen width above the top, and the remove listener takes over.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		Animation slideOut = new TranslateAnimation(0f, 0f,
				owner.offsetY, -(owner.screenWidth * 90 / 625));
		slideOut.setStartOffset(1000L);
		slideOut.setDuration(500);
		slideOut.setFillAfter(true);

		slideOut.setAnimationListener(owner.slideOutListener);
		owner.floatView.startAnimation(slideOut);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
