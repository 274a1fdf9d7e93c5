package com.elvano.sdk.platform.module.toolbar;

/**
 * Clears the icon background and refreshes its notice badge when the list hides; showing the list
 * leaves both as they are.
 */
class ImageVisibilityListener implements VisibilityListener {

    final ToolBar toolBar;

    ImageVisibilityListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onShow() {
    }

    public void onHide() {
        toolBar.mImageLayout.setIconBackground(null);
        toolBar.mImageLayout.setNoticeVisible(true);
    }
}
