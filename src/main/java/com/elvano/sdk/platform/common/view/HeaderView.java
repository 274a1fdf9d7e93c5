/*
 * Builds a header bar with a back button on the left, a close button on the right and a logo
 * centered between them, each sized as a fraction of the screen width over 625. The constructor
 * creates the three ImageViews, attaches default click listeners and adds them as children. The
 * public setters can later swap those listeners or toggle each view's visibility. The back button
 * starts hidden, while the close button and the logo start visible.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;

public class HeaderView extends RelativeLayout {

	private ImageView backButton;
	private ImageView closeButton;
	private ImageView titleLogo;
	private int screenWidth;

	/**
	 * Field initializers run before the constructor body, so both listeners already exist when
	 * initViews attaches them.
	 */
	private OnClickListener backClickListener = new BackClickListener(this);

	private OnClickListener closeClickListener = new CloseClickListener(this);

	public HeaderView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// This must be set before the create methods run, because every size and padding below is
		// derived from it.
		screenWidth = ScreenUtil.getScreenWidth(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		backButton = createBackButton(context);
		backButton.setOnClickListener(backClickListener);
		closeButton = createCloseButton(context);
		closeButton.setOnClickListener(closeClickListener);
		titleLogo = createTitleLogo(context);

		addView(backButton);
		addView(closeButton);
		addView(titleLogo);

		setLayoutParams(layoutParams);
	}

	private ImageView createBackButton(Context context) {
		// On a 1080-pixel-wide screen this gives 1080*94/625 = 162 by 1080*90/625 = 155 pixels,
		// since integer division truncates.
		LayoutParams rlp = new LayoutParams(screenWidth * 94 / 625,
				screenWidth * 90 / 625);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ImageView backButton = new ImageView(context);
		backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		backButton.setAdjustViewBounds(true);
		backButton.setImageDrawable(DrawableUtils.loadDrawable(context,
				"yzsdk_icon/back"));
		backButton.setPadding(screenWidth * 30 / 625, screenWidth * 40 / 625,
				screenWidth * 34 / 625, screenWidth * 20 / 625);
		backButton.setLayoutParams(rlp);
		// The button stays hidden until setBackVisible(true) is called.
		backButton.setVisibility(View.GONE);
		return backButton;
	}

	private ImageView createCloseButton(Context context) {
		LayoutParams rlp = new LayoutParams(screenWidth * 94 / 625,
				screenWidth * 90 / 625);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView closeButton = new ImageView(context);
		closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		closeButton.setAdjustViewBounds(true);
		closeButton.setImageDrawable(DrawableUtils.loadDrawable(context,
				"yzsdk_icon/close"));
		closeButton.setLayoutParams(rlp);
		closeButton.setPadding(screenWidth * 30 / 625, screenWidth * 40 / 625,
				screenWidth * 34 / 625, screenWidth * 20 / 625);
		return closeButton;
	}

	private ImageView createTitleLogo(Context context) {
		LayoutParams rlp = new LayoutParams(screenWidth * 252 / 625,
				screenWidth * 137 / 625);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ImageView titleLogo = new ImageView(context);
		titleLogo.setPadding(0, screenWidth * 37 / 625, 0,
				screenWidth * 37 / 625);
		titleLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		titleLogo.setAdjustViewBounds(true);
		titleLogo.setImageDrawable(DrawableUtils.loadDrawable(context,
				"yzsdk_icon/title_logo"));
		titleLogo.setLayoutParams(rlp);
		return titleLogo;
	}

	/**
	 * This replaces the default listener, which sends the click to the Activity's onBackPressed.
	 */
	public void setBackClickListener(OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	public void setTitleLogoVisible(boolean isVisible) {
		// GONE removes the view from layout, but the logo stays centered because it is positioned
		// against the parent rather than its siblings.
		titleLogo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setCloseClickListener(OnClickListener listener) {
		closeButton.setOnClickListener(listener);
	}

	public void setBackVisible(boolean isVisible) {
		backButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setCloseVisible(boolean isVisible) {
		closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
