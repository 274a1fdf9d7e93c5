package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.BindedTipsView;

public class UpgradeBindedTipsModel extends ModuleBase {

	String mobile;

	private View.OnClickListener closeListener = new BindedTipsCloseListener(this);

	private View.OnClickListener confirmListener = new BindedTipsConfirmListener(this);

	public UpgradeBindedTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra("mobile");
		BindedTipsView tipsView = new BindedTipsView(this.activity);
		tipsView.setMobile(mobile);
		tipsView.setOnCloseClickListener(closeListener);
		tipsView.setOnConfirmClickListener(confirmListener);
		this.activity.setContentView(tipsView);
	}
}
