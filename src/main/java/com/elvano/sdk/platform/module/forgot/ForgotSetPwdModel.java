/*
 * Shows the new-password screen after SMS verification. It stores the mobile, the code key and the
 * session id from the intent for ForgotSetPwdListener, which reads these package-private fields
 * when the user confirms. The same listener handles the confirm button and the keyboard action.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.forgot.ui.CodeInputListener;
import com.elvano.sdk.platform.module.forgot.ui.ResetPasswordView;

public class ForgotSetPwdModel extends ModuleBase {
	String mobile;
	String mobileCodeKey;
	String sessionId;
	private String backModel;
	CodeInputListener listener = new ForgotSetPwdListener(this);
	
	public ForgotSetPwdModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra("mobile");
		// Names the module to go back to; ForgotCaptchaModel passes its own class name here.
		backModel = intent.getStringExtra("back_model");
		mobileCodeKey = intent.getStringExtra("mobile_code_key");
		sessionId = intent.getStringExtra("session_id");
		
		ResetPasswordView view = new ResetPasswordView(activity, backModel);
		view.setAccountName(mobile);
		view.setConfirmListener(listener);
		view.setEditorListener(listener);
		this.activity.setContentView(view);
	}

	@Override
	protected String getModel() {
		return backModel;
	}

	@Override
	protected Intent getExtras() {
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("mobile", mobile);
		// With only "mobile" set, ForgotCaptchaModel finds no "account" extra and keeps its
		// inherited mobile.
		intent.putExtra("type", 3);
		return intent;
	}

}
