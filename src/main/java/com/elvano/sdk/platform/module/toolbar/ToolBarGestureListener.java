/*
 * Lets the user drag the toolbar window while the list is hidden, keeping y on screen. On release
 * it snaps the window to the nearer side unless it already sits flush at an edge. A single tap
 * pulls x back on screen and toggles the list. downX and downY hold the finger's offset inside the
 * view, so window position = raw position - offset keeps the grabbed point under the finger.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

class ToolBarGestureListener implements GestureDetector.OnGestureListener {
    int downX;
    int downY;
    /**
     * Last raw finger position; it starts at -1 and becomes non-negative only once a scroll
     * happens, which is how onDragEnd tells a drag from a plain tap.
     */
    int lastX;
    int lastY;

    final ToolBar toolBar;

    ToolBarGestureListener(ToolBar toolBar) {
        this.toolBar = toolBar;
        lastX = -1;
        lastY = -1;
    }

    public void onDragEnd() {
        // Runs on every release, whether or not a drag happened.
        toolBar.sendHideMessage();
        if (lastX >= 0) {
            // Skips snapping when x is already 0 or exactly screenWidth - toolbarHeight.
            if (toolBar.mLayoutParams.x != 0
                    && toolBar.mLayoutParams.x != toolBar.mScreenWidth
                            - toolBar.mToolbarHeight) {
                // not focusable, not touch modal
                toolBar.mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // The side is chosen by the finger's release point, not the window's x; on a
                // 1080-pixel screen a release at 500 snaps left.
                if (lastX <= toolBar.mScreenWidth / 2) {
                    toolBar.mToolbarHandler.snapLeft();
                } else {
                    toolBar.mToolbarHandler.snapRight();
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        downX = (int) event.getX();
        downY = (int) event.getY();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent origin, MotionEvent event, float distanceX, float distanceY) {
        // Drags are ignored while the list is open.
        if (!toolBar.mListLayout.isShown()) {

            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            toolBar.mLayoutParams.x = lastX - downX;
            toolBar.mLayoutParams.y = lastY - downY;

            // Only y is clamped here, to 0..screenHeight - toolbarHeight (1820 for 1920 and 100);
            // x may go off-screen until a snap.
            if (toolBar.mLayoutParams.y < 0) {
                toolBar.mLayoutParams.y = 0;
            } else if (toolBar.mLayoutParams.y > toolBar.mScreenHeight
                    - toolBar.mToolbarHeight) {
                toolBar.mLayoutParams.y = toolBar.mScreenHeight
                        - toolBar.mToolbarHeight;
            }
            toolBar.updateImageLayout();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Clamps x into 0..screenWidth - toolbarHeight before toggling the list, so a half-hidden
        // icon comes fully back on screen.
        if (toolBar.mLayoutParams.x < 0) {
            toolBar.mLayoutParams.x = 0;
        } else if (toolBar.mLayoutParams.x > toolBar.mScreenWidth
                - toolBar.mToolbarHeight) {
            toolBar.mLayoutParams.x = toolBar.mScreenWidth
                    - toolBar.mToolbarHeight;
        }
        toolBar.updateImageLayout();
        toolBar.showOrHide();
        // Returns true, so the tap counts as handled.
        return true;
    }
}
