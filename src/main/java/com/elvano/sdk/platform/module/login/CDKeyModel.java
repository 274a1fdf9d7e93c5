/*
 * The constructor shows an ActivationCodeView and hands its submit to CdkeyLoginListener, which
 * calls LoginManager.activateUser with resultCallback. Both helpers reach back into cdkeyView and
 * captchaKey.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.login.account.ActivationCallback;
import com.elvano.sdk.platform.module.login.account.ActivationCodeView;

/**
 * Activation-code screen. The submitted captcha key is kept for the captcha shown on result 15.
 */
public class CDKeyModel extends ModuleBase {
	ActivationCodeView cdkeyView;
	String captchaKey = "";

	public CDKeyModel(SdkActivity activity, Intent ints) {
		super();
		this.activity = activity;
		cdkeyView = new ActivationCodeView(activity);
		this.activity.setContentView(cdkeyView);
		// cdkeyListener is declared below, but field initializers have already run by this line,
		// so it is not null.
		cdkeyView.setSubmitListener(cdkeyListener);
	}

	private ActivationCallback cdkeyListener = new CdkeyLoginListener(this);

	/**
	 * Package-visible so CdkeyLoginListener can pass it to LoginManager.
	 */
	ResultCallback resultCallback = new CdkeyResultCallback(this);

	@Override
	protected String getModel() {
		return "com.elvano.sdk.platform.module.login.SelectModel";
	}
}
