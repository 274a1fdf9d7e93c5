/*
 * Mobile number entry page shared by the upgrade modes. It prefills a PhoneLoginView from an
 * optional "mobile" extra, then picks the tip text from the static UpgradeManager.upgradeType. The
 * mobile and formal modes also log arrival with upgradeFrom, and only the formal mode shows a link
 * handled by UpgradeMobileClickListener. Submissions go to MobileInputListener.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.upgrade.ui.PhoneLoginView;
import com.elvano.sdk.platform.module.upgrade.ui.PhoneSubmitListener;

public class UpgradeMobileModel extends ModuleBase {

	private View.OnClickListener upgradeClickListener = new UpgradeMobileClickListener(this);

	private PhoneSubmitListener mobileCallback = new MobileInputListener(this);

	private String mobile;

	public UpgradeMobileModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra("mobile");
		PhoneLoginView loginView = new PhoneLoginView(activity);
		loginView.setMobile(mobile);
		// upgradeType comes from startMobilePage; a value matching none of the three modes leaves
		// the tips unset and the link hidden.
		if (UpgradeManager.upgradeType == UpgradeManager.TYPE_PASSWORD) {
			loginView.setTips("\u7ecf\u5e38\u4fee\u6539\u5bc6\u7801,\u53ef\u4ee5\u63d0\u9ad8\u8d26\u53f7\u5b89\u5168\u6027,\u9632\u6b62\u6e38\u620f\u8bb0\u5f55\u4e22\u5931");
		} else if (UpgradeManager.upgradeType == UpgradeManager.TYPE_MOBILE) {
			loginView.setTips("\u5347\u7ea7\u4e3a\u624b\u673a\u8d26\u53f7,\u53ef\u4ee5\u63d0\u9ad8\u8d26\u53f7\u5b89\u5168\u6027,\u9632\u6b62\u6e38\u620f\u8bb0\u5f55\u4e22\u5931");
			CpsLogger.logNormalWithType("YZSDK_UpgradePage", "\u5230\u8fbe\u5347\u7ea7\u9875", UpgradeManager.upgradeFrom);
		} else if (UpgradeManager.upgradeType == UpgradeManager.TYPE_FORMAL) {
			loginView.setTips("\u5347\u7ea7\u4e3a\u6b63\u5f0f\u8d26\u53f7,\u53ef\u4ee5\u63d0\u9ad8\u8d26\u53f7\u5b89\u5168\u6027,\u9632\u6b62\u6e38\u620f\u8bb0\u5f55\u4e22\u5931");
			loginView.setLinkVisible(true);
			loginView.setOnLinkClickListener(upgradeClickListener);
			CpsLogger.logNormalWithType("YZSDK_UpgradePage", "\u5230\u8fbe\u5347\u7ea7\u9875", UpgradeManager.upgradeFrom);
		}
		this.activity.setContentView(loginView);
		// bindActivity and setSubmitListener share one MobileInputListener, so both submit routes
		// reach the same handler.
		loginView.bindActivity(this.activity, mobileCallback);
		loginView.setSubmitListener(mobileCallback);
	}

}
