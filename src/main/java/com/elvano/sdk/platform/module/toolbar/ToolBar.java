package com.elvano.sdk.platform.module.toolbar;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

import java.util.List;

/**
 * 悬浮工具栏: a floating icon the player drags and that snaps to the nearer side, and the menu
 * strip (config items of category "menu") a tap on it opens beside it. Both are windows over the
 * game's Activity: show(Activity) puts them up, hide() takes them down.
 */
public class ToolBar {

	ImageLayout mImageLayout;

	ListLayout mListLayout;

	/** Window params of the icon; the handler's tasks move it through this object. */
	WindowManager.LayoutParams mLayoutParams;

	private WindowManager.LayoutParams mListParams;

	private WindowManager mWindowManager;

	int mScreenWidth;

	int mScreenHeight;

	/** Width and height of the icon. */
	int mToolbarHeight;

	private int mListWidth;

	ToolBarHandler mToolbarHandler;

	ToolBarGestureListener mGestureListener = new ToolBarGestureListener(this);

	GestureDetector mGestureDetector;

	private ToolBarAnimations mAnimations = new ToolBarAnimations();

	public ToolBar() {
	}

	/** Shows the toolbar over the activity, moving it there when it is shown elsewhere. */
	public void show(Activity activity) {
		hide();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		int unit = ScreenUtil.getScreenWidth(activity);
		mToolbarHeight = unit * 80 / 600;
		mLayoutParams = createParams(mToolbarHeight, mToolbarHeight);
		mLayoutParams.y = mScreenHeight / 4;
		mToolbarHandler = new ToolBarHandler(this, mToolbarHeight, mToolbarHeight / 8);
		mToolbarHandler.setScreenWidth(mScreenWidth);
		mGestureDetector = new GestureDetector(activity, mGestureListener);
		mImageLayout = new ImageLayout(activity, mToolbarHeight);
		mImageLayout.setOnTouchListener(new ToolBarTouchListener(this));

		List<InitConfig> items = ConfigManager.getInstance().getMenuConfigs();
		mListWidth = Math.min(items.size() * unit * 111 / 600, mScreenWidth - mToolbarHeight * 3 / 2);
		mListLayout = new ListLayout(activity, mListWidth, mToolbarHeight, mToolbarHeight);
		mListLayout.setItems(items);
		mListLayout.setListener(new ImageVisibilityListener(this));
		mListParams = createParams(WindowManager.LayoutParams.WRAP_CONTENT, mToolbarHeight);

		// The strip goes in first so that the icon stays on top of it.
		mWindowManager = activity.getWindowManager();
		mWindowManager.addView(mListLayout, mListParams);
		mWindowManager.addView(mImageLayout, mLayoutParams);
		sendHideMessage();
	}

	/** Takes the toolbar off the screen. */
	public void hide() {
		if (mImageLayout != null && mImageLayout.getParent() != null) {
			mToolbarHandler.cancelAllCallbacks();
			mWindowManager.removeView(mListLayout);
			mWindowManager.removeView(mImageLayout);
		}
	}

	private WindowManager.LayoutParams createParams(int width, int height) {
		// not focusable, not touch modal
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		return params;
	}

	WindowManager.LayoutParams getImageParams() {
		return mLayoutParams;
	}

	/** Applies mLayoutParams to the icon window, while it is still up. */
	void updateImageLayout() {
		if (mImageLayout.getParent() != null) {
			mWindowManager.updateViewLayout(mImageLayout, mLayoutParams);
		}
	}

	void updateImageLayout(int side) {
		updateImageLayout();
	}

	/** The parked look, half off the edge. */
	void setImagePressed() {
		mImageLayout.setIconDrawable(DrawableUtils.loadDrawable(mImageLayout.getContext(), "yzsdk_icon/toolbar_pressed"));
		updateImageLayout();
	}

	boolean isListShown() {
		return mListLayout.isShown();
	}

	void sendHideMessage() {
		mToolbarHandler.scheduleAutoHide();
	}

	void removeMessage() {
		mToolbarHandler.cancelAutoHide();
	}

	/** Opens the strip beside the icon, toward the middle of the screen, or closes it. */
	void showOrHide() {
		if (isListShown()) {
			mListLayout.startAnimation(mAnimations.getHideAnimationWithListener(0, new ListHideAnimationListener(this)));
			return;
		}
		if (mLayoutParams.x > mScreenWidth / 2) {
			mListLayout.setContainerPadding(0, mToolbarHeight / 2);
			mListLayout.sortDescending();
			mListParams.x = mLayoutParams.x - mListWidth;
		} else {
			mListLayout.setContainerPadding(mToolbarHeight / 2, 0);
			mListLayout.sortAscending();
			mListParams.x = mLayoutParams.x + mToolbarHeight / 2;
		}
		mListParams.y = mLayoutParams.y;
		mWindowManager.updateViewLayout(mListLayout, mListParams);
		mListLayout.setVisibility(View.VISIBLE);
		mListLayout.startAnimation(mAnimations.getShowAnimation(0));
	}
}
