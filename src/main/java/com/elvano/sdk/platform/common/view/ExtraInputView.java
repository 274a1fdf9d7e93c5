package com.elvano.sdk.platform.common.view;

import android.content.Context;

/** The captcha row under the names the register form uses. */
public class ExtraInputView extends VerifyCodeView {

	public ExtraInputView(Context context) {
		super(context);
	}

	public boolean check() {
		return checkInput();
	}

	public String getInput() {
		return getCode();
	}

	public String getExtra() {
		return getToken();
	}
}
