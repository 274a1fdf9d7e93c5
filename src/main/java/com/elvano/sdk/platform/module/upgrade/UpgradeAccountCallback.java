/*
 * Receives the username and password from the account form. A password that StringUtil flags as
 * having illegal characters shows a message and stops; otherwise RegistManager checks the
 * username, and UpgradeAccountCheckCallback continues with both values.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.regist.RegistManager;
import com.elvano.sdk.platform.module.upgrade.ui.SubmitCallback;

class UpgradeAccountCallback implements SubmitCallback {

	final UpgradeAccountModel model;

	UpgradeAccountCallback(UpgradeAccountModel model) {
		this.model = model;
	}

	@Override
	public void onSubmit(String username, String password) {
		if (StringUtil.hasIllegalChars(password)) {
			ToastUtil.show(model.activity, "\u5bc6\u7801\u4e0d\u80fd\u5305\u542b\u7a7a\u683c\u952e\u3001\u53cc\u5f15\u53f7\u3001\u5355\u5f15\u53f7");
			return;
		}
		RegistManager.getInstance().checkAccount(model.activity, username,
		new UpgradeAccountCheckCallback(this, username, password));
	}
}
