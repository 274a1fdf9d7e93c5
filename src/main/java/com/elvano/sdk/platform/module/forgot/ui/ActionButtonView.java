/*
 * Builds a full-width row of fixed height that holds one orange button, with every size taken from
 * the screen width on a 600-unit scale so proportions stay the same across devices. The
 * constructor calls initLayout, which sets the row's layout parameters and creates the button.
 * Callers then set the text and the click handling through the two public setters, which act
 * directly on that private button.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;

public class ActionButtonView extends LinearLayout {
	private int screenWidth;
	public ActionButtonView actionButton;
	private Button button;

	public ActionButtonView(Context context) {
		super(context);
		initLayout(context, -1);
	}

	private Button createButton(Context context, Drawable drawable, int margin) {
		Button bt = new Button(context);
		bt.setTextColor(Color.WHITE);

		// Sizes are fractions of the screen width out of 600: on a 1080 px wide screen the text is
		// 1080*35/600 = 63 px and the vertical padding is 1080*20/600 = 36 px.
		int textSize = screenWidth * 35 / 600;
		int padding = screenWidth * 20 / 600;

		bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// DrawableUtils combines two rounded backgrounds in close orange shades into one
		// background that changes with the button's state.
		Drawable mStateListDrawable = DrawableUtils.createStateDrawable(
				new RoundedBackgroundDrawable(context, 0xffff7d12),
				new RoundedBackgroundDrawable(context, 0xffff680f));

		bt.setBackgroundDrawable(mStateListDrawable);
		bt.setGravity(Gravity.CENTER);
		bt.setPadding(0, padding, 0, padding);

		// Zero width with weight 1 makes the button fill the row; MATCH_PARENT fills the fixed row
		// height.
		final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		bt.setLayoutParams(layoutParam);
		return bt;
	}

	private void initLayout(Context context, int topMargin) {
		screenWidth = ScreenUtil.getScreenWidth(context);
		
		// A negative top margin, which the constructor always passes, selects a default of 20/600
		// of the screen width, for example 36 px on a 1080 px wide screen.
		int topMarginTemp = topMargin;
		if (topMarginTemp < 0) {
			topMarginTemp = screenWidth * 20 / 600;
		}
		// The row height is 94/600 of the screen width after integer division, for example 169 px
		// on a 1080 px wide screen.
		final int height = screenWidth * 94 / 600;

		final LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		frameLayoutParams.topMargin = topMarginTemp;
		setLayoutParams(frameLayoutParams);

		// 背景
		Drawable mStateListDrawable = DrawableUtils.createStateDrawable(
				new RoundedBackgroundDrawable(context, 0xffffbc31),
				new RoundedBackgroundDrawable(context, 0xffffa72b));
		button = createButton(context, mStateListDrawable, topMarginTemp);
		addView(button);
	}

	/**
	 * The button is created during construction, so this setter and setButtonText can be called at
	 * any time after the view exists.
	 */
	public void setOnButtonClickListener(OnClickListener listener) {
		button.setOnClickListener(listener);
	}
	
	public void setButtonText(String text) {
		button.setText(text);
	}
}
