/*
 * Runs on every touch of the toolbar. It calls removeMessage and, on ACTION_UP, onDragEnd before
 * the gesture detector sees the event, then returns the detector's result. For a tap, onDragEnd
 * therefore runs before onSingleTapUp.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.view.MotionEvent;
import android.view.View;

class ToolBarTouchListener implements View.OnTouchListener {

    final ToolBar toolBar;

    ToolBarTouchListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        toolBar.removeMessage();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            toolBar.mGestureListener.onDragEnd();
        }
        return toolBar.mGestureDetector.onTouchEvent(event);
    }

}
