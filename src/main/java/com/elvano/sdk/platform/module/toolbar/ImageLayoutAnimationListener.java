package com.elvano.sdk.platform.module.toolbar;

import android.view.animation.Animation;

/**
 * When an icon animation ends, shrinks the icon back to its square size, undoing any expandWidth.
 */
class ImageLayoutAnimationListener implements Animation.AnimationListener {

    final ToolBar frame$ParentAdapter;

    ImageLayoutAnimationListener(ToolBar frame) {
        this.frame$ParentAdapter = frame;
    }

    public void onAnimationEnd(Animation animation) {
        frame$ParentAdapter.mImageLayout.restoreWidth();
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }
}
