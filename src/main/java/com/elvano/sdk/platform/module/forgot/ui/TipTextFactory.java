/*
 * Creates a centred dark tip TextView that fills the width and wraps its height, with vertical
 * padding that scales with the screen and a fixed text size.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.ScreenUtil;

public class TipTextFactory {
	/**
	 * 产生提示文字。
	 */
	public TextView createTipText(Context context) {
		// The size constants come from ViewGroup through LinearLayout, so they carry the same
		// values for FrameLayout params.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff1b1b1b);
        // COMPLEX_UNIT_PX makes this 13 raw pixels, which do not scale with screen
        // width.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13);
        view.setLayoutParams(layoutParams);
        // The padding is 20/600 of the screen width, for example 36 px at the top and bottom on a
        // 1080 px wide screen.
        final int padding = ScreenUtil.getScreenWidth(context) * 20 / 600;
        view.setPadding(0, padding, 0, padding);
		return view;
	}
}
