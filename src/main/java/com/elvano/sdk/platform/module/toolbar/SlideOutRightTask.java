/*
 * Moves the toolbar window right by step every frameDelay ms, redrawing through
 * updateImageLayout(1), until x passes screenWidth minus half the size. It then clamps x there and
 * calls setImagePressed; with screenWidth 1080 and size 100 it stops at 1030.
 */
package com.elvano.sdk.platform.module.toolbar;

class SlideOutRightTask implements Runnable {
    final ToolBarHandler handler;

    SlideOutRightTask(ToolBarHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.layoutParams.x <= handler.screenWidth - handler.toolbarSize / 2) {
            handler.layoutParams.x += handler.step;
            handler.toolBar.updateImageLayout(1);
            handler.postDelayed(this, handler.frameDelay);
        } else {
            handler.layoutParams.x = handler.screenWidth - handler.toolbarSize / 2;
            handler.toolBar.setImagePressed();
        }
    }

}
