/*
 * Shows a logging-in view with the account name from the intent, then verifies the session through
 * a VerifyCompleteTask posted one second later on a Handler.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.os.Handler;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.login.account.LoggingInView;

public class VerifyModel extends ModuleBase {

	public VerifyModel(SdkActivity activity, Intent ints) {
		super();
		this.activity = activity;
		LoggingInView loggingView = new LoggingInView(activity);
		this.activity.setContentView(loggingView);
		
		Accounts acct = (Accounts) ints.getSerializableExtra("account");
		
		final String QQ_PREFIX = "qquser";
		final String WECHAT_PREFIX = "wxuser";
		String name = acct.getUsername();
		// For type 11, the qquser or wxuser text is removed from the name, so qquser123 becomes
		// 123, and the account label is hidden.
		if(acct.getType()==11){
		if (name.contains(QQ_PREFIX)) {
			name = name.replace(QQ_PREFIX, "");
		} else {
			name = name.replace(WECHAT_PREFIX, "");
		}
		loggingView.setAccountLabelVisible(false);
		}
		loggingView.setAccountText(name);
		Handler handler = new Handler();
		handler.postDelayed(new VerifyCompleteTask(this, acct), 1000);
	}

	@Override
	public boolean startModel() {
		return true;
	}
}
