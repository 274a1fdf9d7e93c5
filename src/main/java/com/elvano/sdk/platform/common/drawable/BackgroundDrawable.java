package com.elvano.sdk.platform.common.drawable;

import android.content.Context;

/**
 * Panel background: a rounded rectangle of one colour.
 */
public class BackgroundDrawable extends RoundedBackgroundDrawable {
	public BackgroundDrawable(Context context, int color) {
		super(context, color);
	}
}
