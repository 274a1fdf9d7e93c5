/*
 * Builds one toolbar entry. A vertical LinearLayout holds an icon with a badge overlay above a
 * title, and a thin divider image sits to its right. Every size is scaled from the screen width on
 * a 600-unit base, so init reads screenWidth before any create method runs. setTitle and
 * setBadgeShown change the title text and the badge visibility after construction.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.module.notice.view.widget.NoticeBadgeView;

public class ToolbarItemView extends RelativeLayout {

	/**
	 * Screen width in pixels, read once in init. Sizes are computed as units * screenWidth / 600
	 * with integer division; for example, 45 units on a 1080 px screen is 45*1080/600 = 81 px.
	 */
	private int screenWidth;

	private TextView titleView;

	private ImageView iconView;

	private NoticeBadgeView badgeView;

	public ToolbarItemView(Context context) {
		super(context);
		init(context);
	}

	private TextView createTitleView(Context context) {
		TextView titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		// The size is given in raw pixels rather than sp, as 20 units scaled: on a 720 px screen
		// that is 20*720/600 = 24 px.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (20 * screenWidth / 600));
		titleView.setTextColor(0xFF6F6E6E);
		titleView.setPadding(0, 0, 0, 0);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(layoutParams);
		return titleView;
	}

	private FrameLayout createIconLayout(Context context) {
		// Assigns the iconView field as a side effect, and getIconView returns that field.
		iconView = new ImageView(context);
		iconView.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/toolbar_item_default"));
		iconView.setClickable(true);
		iconView.setScaleType(ScaleType.FIT_CENTER);
		iconView.setAdjustViewBounds(true);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 45 / 600, screenWidth * 45 / 600);
		iconView.setLayoutParams(params);

		badgeView = new NoticeBadgeView(context, 45 * screenWidth / 600, 8 * screenWidth / 600, 8 * screenWidth / 600);
		// The badge reuses the icon's layout params, so both fill the same 45-unit square inside
		// the FrameLayout; it starts hidden.
		badgeView.setLayoutParams(params);
		badgeView.showBadge(false);

		FrameLayout iconLayout = new FrameLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(45 * screenWidth / 600, 45 * screenWidth / 600);
		iconLayout.setLayoutParams(layoutParams);
		iconLayout.addView(iconView);
		// Added after the icon because FrameLayout draws later children on top, which keeps the
		// badge over the icon.
		iconLayout.addView(badgeView);
		return iconLayout;
	}

	private ImageView createSplitLine(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/toolbar_split_line"));
		imageView.setClickable(true);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);
		// One unit wide and 58 units tall; on a 1080 px screen that is 1 px by 1080*58/600 = 104
		// px.
		LayoutParams params = new LayoutParams(screenWidth / 600, screenWidth * 58 / 600);
		imageView.setPadding(0, 0, 0, 0);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// placed to the right of the item layout created in init (id 22)
		params.addRule(RelativeLayout.RIGHT_OF, 22);
		imageView.setLayoutParams(params);
		return imageView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public void init(Context context) {

		// Must come first, because createIconLayout, createTitleView and createSplitLine all scale
		// by this value.
		screenWidth = ScreenUtil.getScreenWidth(context);
		LinearLayout itemLayout = new LinearLayout(context);
		// The divider's RIGHT_OF rule looks this id up, so it must match the value used in
		// createSplitLine.
		itemLayout.setId(22);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		itemLayout.setGravity(Gravity.CENTER);
		// A minimum of 110 units, for example 110*1080/600 = 198 px, keeps a short title from
		// narrowing the entry.
		itemLayout.setMinimumWidth(110 * screenWidth / 600);
		FrameLayout iconLayout = createIconLayout(context);
		titleView = createTitleView(context);
		itemLayout.addView(iconLayout);
		itemLayout.addView(titleView);

		ImageView splitImageView = createSplitLine(context);
		setPadding(0, 0, 0, 0);
		addView(itemLayout, params);
		addView(splitImageView);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setBadgeShown(boolean showBadge) {
		badgeView.showBadge(showBadge);
	}

}
