package com.elvano.sdk.platform.common.view;

import android.content.Context;

/** The captcha row under the names the login forms use. */
public class TipView extends VerifyCodeView {

	public TipView(Context context) {
		super(context);
	}

	public void setType(int mode) {
		setMode(mode);
	}

	public void showTip(String key) {
		show(key);
	}

	public void hideTip() {
		hide();
	}
}
