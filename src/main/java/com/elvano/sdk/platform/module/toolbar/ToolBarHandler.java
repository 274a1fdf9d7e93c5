/*
 * Drives the toolbar's timed motion. Four Runnable tasks each move the shared window LayoutParams
 * one step per 10 ms, and message 1 acts as a 5-second auto-hide timer. When that timer fires with
 * the list closed, the icon slides half off the nearer side. The fields are package-visible so the
 * tasks read and write them directly, and screenWidth must be set with setScreenWidth before the
 * side choice and the right-hand targets are correct.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public class ToolBarHandler extends Handler {

	final int frameDelay = 10;

	int screenWidth;

	
	private Runnable snapToLeft;
	private Runnable snapToRight;
	
	private Runnable slideOutLeft;
	private Runnable slideOutRight;

	/**
	 * The same object returned by toolBar.getImageParams(); the tasks change it in place.
	 */
	WindowManager.LayoutParams layoutParams;

	int toolbarSize;

	int step;
	

	ToolBar toolBar;
	
	ToolBarHandler(ToolBar toolbar, int size, int step) {
		
		this.slideOutLeft =  new SlideOutLeftTask(this);
		this.slideOutRight = new SlideOutRightTask(this);
		this.snapToLeft = new SnapLeftTask(this);
		this.snapToRight = new SnapRightTask(this);
		
		toolBar = toolbar;
		this.layoutParams = this.toolBar.getImageParams();
		this.toolbarSize = size;
		this.step = step;
	}

	void slideLeft() {
		postDelayed(slideOutLeft, frameDelay);
	}

	void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	void slideRight() {
		postDelayed(slideOutRight, frameDelay);
	}

	void setToolbarSize(int toolbarSize) {
		this.toolbarSize = toolbarSize;
	}

	/**
	 * Removes the opposite snap so the two cannot pull the window in turns; pending slide tasks
	 * are left alone.
	 */
	void snapLeft() {
		removeCallbacks(snapToRight);
		postDelayed(snapToLeft, frameDelay);
	}

	void snapRight() {
		removeCallbacks(snapToLeft);
		postDelayed(snapToRight, frameDelay);
	}

	public void cancelAllCallbacks() {
		cancelAutoHide();
		removeCallbacks(slideOutLeft);
		removeCallbacks(slideOutRight);
		removeCallbacks(snapToLeft);
		removeCallbacks(snapToRight);
	}

	/**
	 * Drops any pending timer first, so the 5 seconds count from the latest call.
	 */
	public void scheduleAutoHide() {
		cancelAutoHide();
		sendEmptyMessageDelayed(1, 5000L);
	}

	public void cancelAutoHide() {
		removeMessages(1);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// While the list is open the timer does nothing and the icon stays where it is.
		if (!toolBar.isListShown()) {
			// not focusable, not touch modal, may extend past the screen edge
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

			// Splits at the screen's midpoint; with 1080 pixels an x of 540 or less slides left.
			if (layoutParams.x <= screenWidth / 2) {
				slideLeft();
			} else {
				slideRight();
			}
		}
	}

}
