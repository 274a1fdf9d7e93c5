/*
 * Builds the account-and-password login screen. The constructor shows a LoginView, wires its
 * register, submit and forgot-password actions to helper classes that each hold this model, and
 * fills the account field from the local database. A submit goes through AccountLoginListener to
 * LoginManager. The answer comes back to AccountResultCallback, which reads the shared captchaKey
 * and accountView fields.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.login.account.LoginCallback;
import com.elvano.sdk.platform.module.login.account.LoginView;

public class AccountModel extends ModuleBase {
	LoginView accountView;
	/**
	 * Starts empty, so a captcha shown before any non-empty key has been submitted gets an empty
	 * key.
	 */
	String captchaKey = "";

	public AccountModel(SdkActivity activity, Intent ints) {
		super();
		this.activity = activity;
		accountView = new LoginView(activity);
		this.activity.setContentView(accountView);
		if (TextUtils
				.isEmpty(LoginManager.getInstance().getAccountBackModel())) {
			accountView.setInputEnabled(false);
		}
		// These listener fields are declared further down, but Java runs field initializers right
		// after super() and before the rest of this body, so they are already set here.
		accountView.setRegisterClickListener(registerClickListener);
		accountView.setSubmitListener(loginListener);
		accountView.setForgotClickListener(forgotClickListener);
		try {
			DbUtils db = DbUtils.create(this.activity, "yzsdk.db");
			// Picks the first non-guest row whose type is not 11 in login_time order. findFirst
			// gives null when no row matches, and a DbException is only printed, so the field
			// stays blank.
			Accounts ac = db.findFirst(Selector
					.from(Accounts.class)
					.where("is_guest", "=", false)
					.and("type", "<>", 11)
					.orderBy("login_time", true));
			if (ac != null) {
				String username = ac.getUsername();
				if (!TextUtils.isEmpty(username)) {
					accountView.setAccount(username);
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener registerClickListener = new RegisterClickListener(this);

	private LoginCallback loginListener = new AccountLoginListener(this);

	ResultCallback loginCallback = new AccountResultCallback(this);

	private View.OnClickListener forgotClickListener = new ForgotPasswordClickListener(this);

	@Override
	protected String getModel() {
		return LoginManager.getInstance().getAccountBackModel();
	}
}
