/*
 * Shows a GuestWarningView whose text comes from the Action passed in the intent under
 * login_action, and finishes the activity on confirm through BulletinCloseClickListener.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.base.Action;
import com.elvano.sdk.platform.module.login.account.GuestWarningView;

public class BulletinModel extends ModuleBase {
	/**
	 * Field initializers run before the constructor body, so this is set by the time it is handed
	 * to the view.
	 */
	private View.OnClickListener closeClickListener = new BulletinCloseClickListener(this);

	public BulletinModel(SdkActivity activity, Intent ints) {
		super();
		this.activity = activity;
		GuestWarningView warningView = new GuestWarningView(activity);
		Action act = (Action) ints
				.getSerializableExtra("login_action");
		// Without that extra, the view keeps whatever text it starts with.
		if (act != null) {
			warningView.setWarningText(act.getActionContent());
		}
		warningView.setConfirmClickListener(closeClickListener);
		this.activity.setContentView(warningView);
	}
}
