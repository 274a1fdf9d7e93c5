package com.elvano.sdk.platform.common.anim;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Endless turn about the view's centre, one round a second.
 */
public class LoadingAnimation extends RotateAnimation {
	public LoadingAnimation(Context context) {
		super(0, 360, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
		setDuration(1000);
		setRepeatCount(INFINITE);
		setInterpolator(new LinearInterpolator());
	}
}
