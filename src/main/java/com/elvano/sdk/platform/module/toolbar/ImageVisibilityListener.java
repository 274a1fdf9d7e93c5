package com.elvano.sdk.platform.module.toolbar;

/**
 * Clears the icon background and refreshes its notice badge when the list hides; showing the list
 * leaves both as they are.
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
        frame$ParentAdapter.mImageLayout.setNoticeVisible(true);
    }
}
