/*
 * Makes a GradientDrawable filled with one colour, with corner radius and outline set by three
 * chained constructors. The shortest uses a radius of 10/625 of the screen's shorter side and no
 * outline, and the middle one adds ColorValues.COLOR_19 as the outline colour.
 */
package com.elvano.sdk.platform.common.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * A filled rounded rectangle with an optional outline. Sizes are in px.
 */
public class RoundedBackgroundDrawable extends GradientDrawable {
	public RoundedBackgroundDrawable(Context context, int color) {
		// On a 1080 px screen the radius is 17 px; a stroke width of 0 draws no outline.
		this(context, color, ScreenUtil.getScreenWidth(context) * 10 / 625, 0);
	}

	public RoundedBackgroundDrawable(Context context, int color, int radius, int strokeWidth) {
		this(context, color, radius, strokeWidth, ColorValues.COLOR_19);
	}

	public RoundedBackgroundDrawable(Context context, int color, int radius, int strokeWidth, int strokeColor) {
		setColor(color);
		setCornerRadius(radius);
		setStroke(strokeWidth, strokeColor);
	}
}
