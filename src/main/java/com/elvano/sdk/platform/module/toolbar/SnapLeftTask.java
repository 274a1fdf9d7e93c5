package com.elvano.sdk.platform.module.toolbar;

/**
 * Moves the icon left step by step to x = 0; the final frame sets exactly 0 to undo any overshoot.
 */
class SnapLeftTask implements Runnable {

    final ToolBarHandler frame$ParentAdapter;

    SnapLeftTask(ToolBarHandler frame) {
        this.frame$ParentAdapter = frame;
    }

    @Override
    public void run() {
        // An x of 0 still takes one more step, so the loop ends on a negative value that is then
        // reset to 0.
        if (frame$ParentAdapter.layoutParams.x >= 0) {
            frame$ParentAdapter.layoutParams.x -= frame$ParentAdapter.step;
            frame$ParentAdapter.toolBar.updateImageLayout();
            frame$ParentAdapter.postDelayed(this, 10L);
        } else {
            frame$ParentAdapter.layoutParams.x = 0;
            frame$ParentAdapter.toolBar.updateImageLayout();
        }
    }

}
