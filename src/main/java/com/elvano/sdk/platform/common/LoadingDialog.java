/*
 * Builds a title-less dialog in code: a rotating loading icon and a text view sit in a horizontal
 * row on a white rounded panel. Every size is scaled from the screen's shorter side. setMessage
 * changes only the text, so it can be called after construction.
 */
package com.elvano.sdk.platform.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.common.anim.LoadingAnimation;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * A white panel with the turning loading icon beside a message.
 */
public class LoadingDialog extends Dialog {
	private final TextView messageView;

	public LoadingDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Transparent window background, so only the rounded panel shows and not the default
		// dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Shorter display side in px; for example, 1080 gives text of 1080*26/625 = 44 px after
		// integer division.
		int screenWidth = ScreenUtil.getScreenWidth(activity);

		ImageView spinner = new ImageView(activity);
		spinner.setImageDrawable(DrawableUtils.loadDrawable(activity, "yzsdk_icon/loading"));
		spinner.startAnimation(new LoadingAnimation(activity));

		messageView = new TextView(activity);
		messageView.setTextColor(ColorValues.COLOR_54);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 26 / 625);
		messageView.setPadding(screenWidth * 20 / 600, 0, 0, 0);

		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is 40/600 and 30/600 of the width: on a 1080 px screen that is 72 px at each
		// side and 54 px at top and bottom.
		layout.setPadding(screenWidth * 40 / 600, screenWidth * 30 / 600, screenWidth * 40 / 600, screenWidth * 30 / 600);
		layout.setBackgroundDrawable(new RoundedBackgroundDrawable(activity, Color.WHITE));
		// The icon is a square of 30/600 of the width, which is 54 px on a 1080 px screen.
		layout.addView(spinner, new LinearLayout.LayoutParams(screenWidth * 30 / 600, screenWidth * 30 / 600));
		layout.addView(messageView);
		setContentView(layout);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
