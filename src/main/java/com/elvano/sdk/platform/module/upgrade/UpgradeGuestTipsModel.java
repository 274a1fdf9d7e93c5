/*
 * Tips page offered to a guest. It shows a GuestUpgradeView whose left button closes the activity,
 * while the right button opens the mobile page in TYPE_FORMAL mode and then closes it.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.GuestUpgradeView;

public class UpgradeGuestTipsModel extends ModuleBase {

	private View.OnClickListener closeListener = new GuestTipsCloseListener(this);

	private View.OnClickListener upgradeListener = new GuestTipsUpgradeListener(this);

	public UpgradeGuestTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		GuestUpgradeView tipsView = new GuestUpgradeView(this.activity);
		tipsView.setLeftClickListener(closeListener);
		tipsView.setRightClickListener(upgradeListener);
		this.activity.setContentView(tipsView);
	}

}
