package com.elvano.sdk.platform.module.toolbar;

/**
 * Clears the icon background when the list hides; showing the list leaves the background as it is.
 */
class ImageVisibilityListener implements VisibilityListener {

    final ToolBar frame$ParentAdapter;

    ImageVisibilityListener(ToolBar frame) {
        this.frame$ParentAdapter = frame;
    }

    public void onShow() {
    }

    public void onHide() {
        frame$ParentAdapter.mImageLayout.setIconBackground(null);
    }
}
