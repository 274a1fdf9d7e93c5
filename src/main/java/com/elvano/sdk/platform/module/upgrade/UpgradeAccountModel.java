package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.AccountView;
import com.elvano.sdk.platform.module.upgrade.ui.AccountViewCallback;

public class UpgradeAccountModel extends ModuleBase {

	private View.OnClickListener clickListener = new UpgradeAccountClickListener(this);

	private AccountViewCallback bindCallback = new UpgradeAccountCallback(this);

	private AccountView accountView;

	public UpgradeAccountModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		accountView = new AccountView(this.activity);
		this.activity.setContentView(accountView);
		accountView.setOnAgreementClickListener(clickListener);
		accountView.bindActivity(this.activity, bindCallback);
		accountView.setSubmitCallback(bindCallback);
		CpsLogger.logNormalWithType("YZSDK_UpgradePage", "\u5230\u8fbe\u5347\u7ea7\u9875", UpgradeManager.upgradeFrom);
	}

	@Override
	protected String getModel() {
		return "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
	}
}
