/*
 * Resets the toolbar's icon to its base width when an animation ends, through
 * ImageLayout.restoreWidth; start and repeat events are ignored.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.view.animation.Animation;

class ImageLayoutAnimationListener implements Animation.AnimationListener {

    final ToolBar toolBar;

    ImageLayoutAnimationListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onAnimationEnd(Animation animation) {
        toolBar.mImageLayout.restoreWidth();
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }
}
