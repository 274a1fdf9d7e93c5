/*
 * Page for upgrading to a named account. It shows an AccountFormView and wires the agreement link
 * to UpgradeAccountClickListener. Both the password editor action and the submit button go to one
 * UpgradeAccountCallback. It also logs arrival at the upgrade page with
 * UpgradeManager.upgradeFrom.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.AccountFormView;
import com.elvano.sdk.platform.module.upgrade.ui.SubmitCallback;

public class UpgradeAccountModel extends ModuleBase {

	private View.OnClickListener agreementListener = new UpgradeAccountClickListener(this);

	private SubmitCallback submitCallback = new UpgradeAccountCallback(this);

	private AccountFormView accountView;

	public UpgradeAccountModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		accountView = new AccountFormView(this.activity);
		this.activity.setContentView(accountView);
		accountView.setAgreementClickListener(agreementListener);
		accountView.setPasswordEditorListener(this.activity, submitCallback);
		accountView.setSubmitCallback(submitCallback);
		CpsLogger.logNormalWithType("YZSDK_UpgradePage", "\u5230\u8fbe\u5347\u7ea7\u9875", UpgradeManager.upgradeFrom);
	}

	@Override
	protected String getModel() {
		// Returns the UpgradeMobileModel class name rather than this class's own name.
		return "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
	}
}
