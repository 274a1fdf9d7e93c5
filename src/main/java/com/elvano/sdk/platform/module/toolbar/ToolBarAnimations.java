/*
 * Builds the toolbar's view animations: 200 ms scale-and-slide sets for showing and hiding the
 * list, a 200 ms rotate-and-slide set, and a 400 ms shake. The get methods build their animation
 * on the first call, cache it in a field and return that same object afterwards. The width and
 * listener of the first call therefore stick, and later arguments are ignored. The create methods
 * build a new set on each call.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ToolBarAnimations {

	private AnimationSet hideListenerSet;

	private AnimationSet showListenerSet;

	private AnimationSet showSet;

	private AnimationSet hideSet;

	private AnimationSet rotateInSet;

	private AnimationSet rotateOutSet;

	private Animation shakeAnimation;

	/**
	 * Grows horizontally from zero width to full while sliding from offset back to 0, with
	 * vertical scale fixed at 1; an offset of 300 starts 300 px to the right.
	 */
	private AnimationSet createEnterSet(int offset) {
		// The set's duration is applied to both child animations.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(200);
		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0F, 1.0F, 1.0F);
		TranslateAnimation translateAnimation = new TranslateAnimation(offset,
				0, 0, 0);
		set.addAnimation(animation);
		set.addAnimation(translateAnimation);
		return set;
	}

	public Animation getShowAnimation(int width) {
		if (showSet == null) {
			showSet = createEnterSet(width);
		}
		return showSet;
	}

	/**
	 * The listener is attached only when the set is first built.
	 */
	public Animation getShowAnimationWithListener(int width,
			Animation.AnimationListener listener) {
		if (showListenerSet == null) {
			showListenerSet = createEnterSet(width);
			showListenerSet.setAnimationListener(listener);
		}
		return showListenerSet;
	}

	public Animation getHideAnimation(int width) {
		if (hideSet == null) {
			hideSet = createHideSet(width, null);
		}
		return hideSet;
	}

	public Animation getHideAnimationWithListener(int width,
			Animation.AnimationListener listener) {
		if (hideListenerSet == null) {
			hideListenerSet = createHideSet(width, listener);
		}
		return hideListenerSet;
	}

	/**
	 * Turns 90 degrees counterclockwise about the view's center while moving imageWidth pixels to
	 * the right.
	 */
	public AnimationSet createRotateSet(int imageWidth) {
		AnimationSet rotateSet = new AnimationSet(true);
		rotateSet.setDuration(200);
		RotateAnimation rotate = new RotateAnimation(0.0f, -90.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f,
				imageWidth, 0.0f, 0.0f);
		rotateSet.addAnimation(rotate);
		rotateSet.addAnimation(translateAnimation);
		return rotateSet;
	}

	/**
	 * The reverse of the enter set: collapses width to zero while sliding imageWidth pixels right;
	 * listener may be null, as in getHideAnimation.
	 */
	public AnimationSet createHideSet(int imageWidth,
			Animation.AnimationListener listener) {
		AnimationSet hideSet = new AnimationSet(true);
		hideSet.setDuration(200);
		ScaleAnimation animation = new ScaleAnimation(1.0F, 0.0f, 1.0F, 1.0f);
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				imageWidth, 0, 0);
		hideSet.addAnimation(animation);
		hideSet.addAnimation(translateAnimation);
		hideSet.setAnimationListener(listener);
		return hideSet;
	}

	public AnimationSet getRotateInAnimation(int width,
			Animation.AnimationListener listener) {
		if (rotateInSet == null) {
			rotateInSet = createRotateSet(width);
			rotateInSet.setAnimationListener(listener);
		}
		return rotateInSet;
	}

	/**
	 * Built the same way as the rotate-in set but cached separately, so each keeps its own
	 * listener.
	 */
	public AnimationSet getRotateOutAnimation(int imageWidth,
			Animation.AnimationListener listener) {
		if (rotateOutSet == null) {
			rotateOutSet = createRotateSet(imageWidth);
			rotateOutSet.setAnimationListener(listener);
		}
		return rotateOutSet;
	}

	public Animation getShakeAnimation(int width, Animation.AnimationListener listener) {
		if (shakeAnimation == null) {
			TranslateAnimation animation = new TranslateAnimation(0.0f, width,
					0.0f, 0.0f);
			animation.setDuration(400);
			// CycleInterpolator(3) swings the offset between -width and +width three times within
			// the 400 ms.
			animation.setInterpolator(new CycleInterpolator(3.0f));
			animation.setAnimationListener(listener);
			shakeAnimation = animation;
		}
		return shakeAnimation;
	}

}
