package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {

	/**
	 * The shorter side of the display in px, the base that every SDK size scales from (n * w / 625),
	 * so portrait and landscape games get the same layout.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static int getBaseSize(Context context) {
		return getScreenWidth(context);
	}
}
