package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.GuestTipsView;

public class UpgradeGuestTipsModel extends ModuleBase {

	private View.OnClickListener closeListener = new GuestTipsCloseListener(this);

	private View.OnClickListener upgradeListener = new GuestTipsUpgradeListener(this);

	public UpgradeGuestTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		GuestTipsView tipsView = new GuestTipsView(this.activity);
		tipsView.setOnCloseClickListener(closeListener);
		tipsView.setOnUpgradeClickListener(upgradeListener);
		this.activity.setContentView(tipsView);
	}

}
