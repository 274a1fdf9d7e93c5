package com.elvano.sdk.platform.module.toolbar;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags the floating icon while the list is hidden and clamps y to the screen. When a drag ends,
 * the icon snaps to the nearer side.
 */
class ToolBarGestureListener implements GestureDetector.OnGestureListener {
    int downX;
    int downY;
    int lastX;
    int lastY;

    final ToolBar frame$ParentAdapter;

    ToolBarGestureListener(ToolBar frame) {
        this.frame$ParentAdapter = frame;
        // -1 means no drag has moved the icon yet, so onDragEnd starts no snap.
        lastX = -1;
        lastY = -1;
    }

    /**
     * Runs on every ACTION_UP. No snap starts if the icon already sits at the left edge (0) or the
     * right edge (screen width minus toolbar height).
     */
    public void onDragEnd() {
        frame$ParentAdapter.sendHideMessage();
        if (lastX >= 0) {
            if (frame$ParentAdapter.mLayoutParams.x != 0
                    && frame$ParentAdapter.mLayoutParams.x != frame$ParentAdapter.mScreenWidth
                            - frame$ParentAdapter.mToolbarHeight) {
                // not focusable, not touch modal
                frame$ParentAdapter.mLayoutParams.flags = 40;
                // The side is chosen from the finger's raw x, not the icon's: on a 1080px screen,
                // lifting at 540 or less snaps left.
                if (lastX <= frame$ParentAdapter.mScreenWidth / 2) {
                    frame$ParentAdapter.mToolbarHandler.snapLeft();
                } else {
                    frame$ParentAdapter.mToolbarHandler.snapRight();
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
        if (!frame$ParentAdapter.mListLayout.isShown()) {

            // Subtracting the down offset within the view keeps the same point of the icon under
            // the finger.
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            frame$ParentAdapter.mLayoutParams.x = lastX - downX;
            frame$ParentAdapter.mLayoutParams.y = lastY - downY;

            // Only y is clamped while dragging; x may leave the screen until a snap or a tap
            // brings it back.
            if (frame$ParentAdapter.mLayoutParams.y < 0) {
                frame$ParentAdapter.mLayoutParams.y = 0;
            } else if (frame$ParentAdapter.mLayoutParams.y > frame$ParentAdapter.mScreenHeight
                    - frame$ParentAdapter.mToolbarHeight) {
                frame$ParentAdapter.mLayoutParams.y = frame$ParentAdapter.mScreenHeight
                        - frame$ParentAdapter.mToolbarHeight;
            }
            frame$ParentAdapter.updateImageLayout();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    /**
     * A tap first pulls x back within the screen, then shows or hides the list.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        if (frame$ParentAdapter.mLayoutParams.x < 0) {
            frame$ParentAdapter.mLayoutParams.x = 0;
        } else if (frame$ParentAdapter.mLayoutParams.x > frame$ParentAdapter.mScreenWidth
                - frame$ParentAdapter.mToolbarHeight) {
            frame$ParentAdapter.mLayoutParams.x = frame$ParentAdapter.mScreenWidth
                    - frame$ParentAdapter.mToolbarHeight;
        }
        frame$ParentAdapter.updateImageLayout();
        frame$ParentAdapter.showOrHide();
        return true;
    }
}
