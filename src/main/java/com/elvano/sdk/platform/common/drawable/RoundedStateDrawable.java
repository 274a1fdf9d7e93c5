package com.elvano.sdk.platform.common.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * Background of a dialog's bottom-row button: only its bottom-left (left) or bottom-right corner
 * is rounded, with the radius of RoundedBackgroundDrawable.
 */
public class RoundedStateDrawable extends GradientDrawable {
	public RoundedStateDrawable(Context context, int color, boolean left) {
		float r = ScreenUtil.getScreenWidth(context) * 10 / 625;
		setColor(color);
		setCornerRadii(left ? new float[] { 0, 0, 0, 0, 0, 0, r, r } : new float[] { 0, 0, 0, 0, r, r, 0, 0 });
	}
}
