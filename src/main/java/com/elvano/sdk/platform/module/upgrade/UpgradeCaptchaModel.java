/*
 * Code-entry step of the upgrade flows, built on SendCodeModel. Once the code is verified, the
 * static UpgradeManager.upgradeType picks the next step: set a new password, bind the mobile, or
 * change to a formal account with the mobile as username. The activity is then finished.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;
import com.elvano.sdk.platform.module.forgot.ForgotManager;

public class UpgradeCaptchaModel extends SendCodeModel {

	public UpgradeCaptchaModel(SdkActivity activity, Intent intent) {
		super(activity, intent);
		setInputEnabled(true);
	}

	@Override
	protected String getModel() {
		return "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
	}

	@Override
	public void onCodeVerified(MobileCodeKey key) {
		String mobileCodeKey = key.getMobileCodeKey();
		// upgradeType is set by UpgradeManager.startMobilePage, so this follows whichever mode
		// opened the mobile page; any other value only finishes the activity.
		if (UpgradeManager.upgradeType == UpgradeManager.TYPE_PASSWORD) {
			ForgotManager.getInstance().startSetPwd(activity, mobile, mobileCodeKey, sessionId,
			"com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel");
		} else if (UpgradeManager.upgradeType == UpgradeManager.TYPE_MOBILE) {
			UpgradeManager.getInstance().bindMobile(activity, mobile, mobileCodeKey);
		} else if (UpgradeManager.upgradeType == UpgradeManager.TYPE_FORMAL) {
			// The mobile becomes the username, with an empty password and type "10", and the
			// verified code key is passed along.
			UpgradeManager.getInstance().changeAccount(activity, mobile, "", mobileCodeKey, "10");
		}
		activity.finish();
	}

	@Override
	public void onNextClick() {
	}

	@Override
	protected Intent getExtras() {
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("mobile", mobile);
		return intent;
	}
}
