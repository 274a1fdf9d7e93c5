package com.elvano.sdk.platform.module.toolbar;

import android.view.MotionEvent;
import android.view.View;

class ToolBarTouchListener implements View.OnTouchListener {

    final ToolBar frame$ParentAdapter;

    ToolBarTouchListener(ToolBar frame) {
        this.frame$ParentAdapter = frame;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch calls removeMessage first. ACTION_UP also ends the drag before the gesture
        // detector sees the event.
        frame$ParentAdapter.removeMessage();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            frame$ParentAdapter.mGestureListener.onDragEnd();
        }
        // The detector's result decides whether the touch is consumed.
        return frame$ParentAdapter.mGestureDetector.onTouchEvent(event);
    }

}
