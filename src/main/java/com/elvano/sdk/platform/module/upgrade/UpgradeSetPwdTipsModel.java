/*
 * Tips page shown before setting a password. It reads the "mobile" extra put by
 * UpgradeManager.startSetPwdTipsPage, shows it in an UpgradeDescriptionView, and hands the confirm
 * button to SetPwdTipsClickListener.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.UpgradeDescriptionView;

public class UpgradeSetPwdTipsModel extends ModuleBase {

	private String mobile;

	private View.OnClickListener setPwdListener = new SetPwdTipsClickListener(this);

	public UpgradeSetPwdTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra("mobile");
		UpgradeDescriptionView tipsView = new UpgradeDescriptionView(this.activity);
		tipsView.setMobile(mobile);
		tipsView.setOnConfirmClickListener(setPwdListener);
		this.activity.setContentView(tipsView);
	}
}
