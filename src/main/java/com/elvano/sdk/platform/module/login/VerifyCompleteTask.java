/*
 * Runs after VerifyModel's delay and asks LoginManager to verify the session of the account
 * captured at construction.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.base.Accounts;

class VerifyCompleteTask implements Runnable {
	final VerifyModel model;
	private final Accounts account;

	VerifyCompleteTask(VerifyModel verifyModel, Accounts accounts) {
	  this.model = verifyModel;
	  this.account = accounts;
	}

	@Override
	public void run() {
	  LoginManager.getInstance().verifySession(this.model.activity, this.account);
	}
}
