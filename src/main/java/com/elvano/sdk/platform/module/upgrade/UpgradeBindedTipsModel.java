/*
 * Tips page for an account whose mobile is already bound. It reads the "mobile" extra, shows it in
 * a MobileBoundUpgradeView, and wires the left button to close the page and the upgrade button to
 * open the account upgrade page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.MobileBoundUpgradeView;

public class UpgradeBindedTipsModel extends ModuleBase {

	String mobile;

	private View.OnClickListener closeListener = new BindedTipsCloseListener(this);

	private View.OnClickListener confirmListener = new BindedTipsConfirmListener(this);

	public UpgradeBindedTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra("mobile");
		MobileBoundUpgradeView tipsView = new MobileBoundUpgradeView(this.activity);
		tipsView.setMessage(mobile);
		tipsView.setLeftClickListener(closeListener);
		tipsView.setUpgradeClickListener(confirmListener);
		this.activity.setContentView(tipsView);
	}
}
