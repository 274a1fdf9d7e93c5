/*
 * Moves the toolbar window left by step every frameDelay ms until half the icon hangs past the
 * left edge, then clamps x and calls setImagePressed. With size 100 and step 10, x = -50 still
 * passes the check and moves to -60; the next run clamps it to -50.
 */
package com.elvano.sdk.platform.module.toolbar;

class SlideOutLeftTask implements Runnable {

    final ToolBarHandler handler;

    SlideOutLeftTask(ToolBarHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.layoutParams.x >= -handler.toolbarSize / 2) {
            handler.layoutParams.x -= handler.step;
            handler.toolBar.updateImageLayout();
            handler.postDelayed(this, handler.frameDelay);
        } else {
            handler.layoutParams.x = -handler.toolbarSize / 2;
            handler.toolBar.setImagePressed();
        }
    }
    
}
