/*
 * Shows a welcome banner above the app in its own window. show sizes everything from the screen
 * width on a 625-unit scale, adds a container holding the banner view, and slides the banner in
 * from above. FloatSlideInListener then starts a delayed slide-out, and FloatRemoveListener
 * detaches the container when that ends. Both listeners read the package-level fields here, so
 * show sets them before starting the animation.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.view.WelcomeView;
import com.elvano.sdk.platform.module.init.InitManager;

public class FloatWindowManager {
	private static FloatWindowManager INSTANCE = null;
	int screenWidth = 0;
	private int viewHeight = 0;
	int offsetY = 0;
	WindowManager windowManager = null;
	WelcomeView floatView = null;
	RelativeLayout container = null;

	private Animation.AnimationListener slideInListener = new FloatSlideInListener(this);
	Animation.AnimationListener slideOutListener = new FloatRemoveListener(this);

	public static FloatWindowManager getInstance() {
		if (FloatWindowManager.INSTANCE == null) {
			FloatWindowManager.INSTANCE = new FloatWindowManager();
		}
		return FloatWindowManager.INSTANCE;
	}

	private FloatWindowManager() {
	}

	private LayoutParams buildLayoutParams() {
		LayoutParams params = new LayoutParams();
		// The window is 660/625 of the screen width, slightly wider than the screen: a 1250 px
		// screen gives 1320.
		params.width = screenWidth * 660 / 625;
		// Tall enough for the view at its slid-in offset: 208 + 100 = 308 on a 1250 px portrait
		// screen.
		params.height = viewHeight + offsetY;
		params.type = LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.RGBA_8888;
		params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_KEEP_SCREEN_ON
				| LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		return params;
	}

	public void show(Context context, String nickname, int type) {
		// A null or SdkActivity context is replaced with the init context; if none is available,
		// nothing is shown.
		if (context == null || context instanceof SdkActivity) {
			context = InitManager.getInstance().getContext();
		}

		if (context == null) {
			return;
		}

		// Any banner still attached is removed first, so only one is shown at a time.
		if (windowManager != null && container != null && container.getParent() != null) {
			windowManager.removeView(container);
		}
		screenWidth = ScreenUtil.getScreenWidth(context);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		container = null;
		// For a 1250 px width this gives height 208 and offset 100.
		viewHeight = (screenWidth * 104) / 625;
		offsetY = screenWidth * 50 / 625;

		// Outside portrait the offset drops to a third by integer division, so 100 becomes 33.
		if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			offsetY = offsetY / 3;
		}

		// The banner starts 99/625 of the width above its rest position (-198 for 1250 px) and
		// ends at offsetY.
		Animation animation = new TranslateAnimation(0.0f, 0.0f,
				-(screenWidth * 99 / 625), offsetY);
		animation.setDuration(500);
		animation.setFillAfter(true);

		animation.setAnimationListener(slideInListener);

		floatView = new WelcomeView(context, nickname, type);

		container = new RelativeLayout(context);
		container.addView(floatView);

		container.setMinimumWidth(screenWidth * 660 / 625);
		LayoutParams params = buildLayoutParams();
		// If addView throws, the error is printed and the animation is not started.
		try {
			windowManager.addView(container, params);

			floatView.startAnimation(animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
