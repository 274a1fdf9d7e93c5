package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.view.View;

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

	public String getTip() {
		return getCode();
	}

	public String getTipCode() {
		return getToken();
	}

	public View getInputView() {
		return getEditText();
	}
}
