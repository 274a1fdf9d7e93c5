package com.elvano.sdk.platform.module.toolbar;

/**
 * Moves right until the icon sits fully inside the right edge, at x = screenWidth - toolbarSize,
 * which is 980 on a 1080 screen with size 100.
 */
class SnapRightTask implements Runnable {

    final ToolBarHandler frame$ParentAdapter;

    SnapRightTask(ToolBarHandler frame) {
        this.frame$ParentAdapter = frame;
    }

    @Override
    public void run() {
        // Because of <=, reaching the limit exactly still takes one more step before the final
        // frame corrects it.
        if (frame$ParentAdapter.layoutParams.x <= frame$ParentAdapter.screenWidth - frame$ParentAdapter.toolbarSize) {
            frame$ParentAdapter.layoutParams.x += frame$ParentAdapter.step;
            frame$ParentAdapter.toolBar.updateImageLayout();
            frame$ParentAdapter.postDelayed(this, 10L);
        } else {
            frame$ParentAdapter.layoutParams.x = frame$ParentAdapter.screenWidth - frame$ParentAdapter.toolbarSize;
            frame$ParentAdapter.toolBar.updateImageLayout();
        }
    }

}
