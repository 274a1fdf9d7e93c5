/*
 * Steps the toolbar window right every frameDelay ms until x passes screenWidth - toolbarSize,
 * then pins it flush with the right edge. With 1080 and 100, x is clamped to 980.
 */
package com.elvano.sdk.platform.module.toolbar;

class SnapRightTask implements Runnable {

    final ToolBarHandler handler;

    SnapRightTask(ToolBarHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.layoutParams.x <= handler.screenWidth - handler.toolbarSize) {
            handler.layoutParams.x += handler.step;
            handler.toolBar.updateImageLayout();
            handler.postDelayed(this, handler.frameDelay);
        } else {
            handler.layoutParams.x = handler.screenWidth - handler.toolbarSize;
            handler.toolBar.updateImageLayout();
        }
    }

}
