/*
 * Steps the toolbar window left every frameDelay ms until x drops below 0, then pins it at 0. With
 * step 10, x goes 15, 5, -5, and then it is set to 0.
 */
package com.elvano.sdk.platform.module.toolbar;

class SnapLeftTask implements Runnable {

    final ToolBarHandler handler;

    SnapLeftTask(ToolBarHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.layoutParams.x >= 0) {
            handler.layoutParams.x -= handler.step;
            handler.toolBar.updateImageLayout();
            handler.postDelayed(this, handler.frameDelay);
        } else {
            handler.layoutParams.x = 0;
            handler.toolBar.updateImageLayout();
        }
    }

}
