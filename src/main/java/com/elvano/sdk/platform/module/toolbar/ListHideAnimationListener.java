/*
 * Sets the toolbar's list to GONE when its hide animation ends. ListLayout.setVisibility then
 * calls the registered listener's onHide. The start and repeat events do nothing.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.view.View;
import android.view.animation.Animation;

class ListHideAnimationListener implements Animation.AnimationListener {

    final ToolBar toolBar;

    ListHideAnimationListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onAnimationEnd(Animation animation) {
        toolBar.mListLayout.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {
    }

}
