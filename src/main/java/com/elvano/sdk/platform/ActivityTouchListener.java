/*
 * Touch listener that, on every touch it receives, calls StringUtil.hideSoftInput with the owning
 * SdkActivity.
 */
package com.elvano.sdk.platform;

import android.view.MotionEvent;
import android.view.View;

import com.elvano.sdk.platform.common.util.StringUtil;

/**
 * <b>类描述：</b>触摸窗口时交给StringUtil处理，并消费该事件<br>
 */
class ActivityTouchListener implements View.OnTouchListener {
	final SdkActivity activity;

	ActivityTouchListener(SdkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		StringUtil.hideSoftInput(activity);
		// Returning true consumes the touch, so the view's own onTouchEvent does not run for it.
		return true;
	}
}
