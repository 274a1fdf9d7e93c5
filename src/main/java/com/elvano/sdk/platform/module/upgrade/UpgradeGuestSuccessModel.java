/*
 * Final page of the guest upgrade. It reads the "account" extra put by
 * UpgradeManager.startGuestSuccessPage, shows it in an UpgradeSuccessView, and closes the activity
 * when GuestSuccessListener receives the confirm.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.UpgradeSuccessCallback;
import com.elvano.sdk.platform.module.upgrade.ui.UpgradeSuccessView;

public class UpgradeGuestSuccessModel extends ModuleBase {

	UpgradeSuccessCallback successListener = new GuestSuccessListener(this);

	public UpgradeGuestSuccessModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		String account = intent.getStringExtra("account");
		UpgradeSuccessView successView = new UpgradeSuccessView(this.activity);
		successView.setAccountName(account);
		successView.setConfirmListener(successListener);
		this.activity.setContentView(successView);
	}
}
