/*
 * Opens the contract page held in ConfigManager in a web view when the agreement text on the
 * account registration form is clicked. If no contract config has been loaded, the click does
 * nothing.
 */
package com.elvano.sdk.platform.module.regist;

import android.view.View;

import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

class AgreementClickListener implements View.OnClickListener {
	AgreementClickListener(RegistAccountModel registAccountModel) {
		model = registAccountModel;
	}

	final RegistAccountModel model;

	@Override
	public void onClick(View v) {
		InitConfig config = ConfigManager.getInstance().getContractConfig();
		if (config != null) {
			UiManager.getInstance().loadWeb(this.model.activity, config.getValue());
		}
	}

}
