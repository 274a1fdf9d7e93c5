/*
 * Builds the switch-account screen. A ChangeView is shown with three callbacks, each a small class
 * that holds this model and forwards to LoginManager, and the view gets one account row read from
 * the local database. After the view is set up, the login flag is set to true and notices are
 * turned off.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.login.account.ChangeAccountCallback;
import com.elvano.sdk.platform.module.login.account.ChangeClickCallback;
import com.elvano.sdk.platform.module.login.account.ChangeSwitchCallback;
import com.elvano.sdk.platform.module.login.account.ChangeView;
import com.elvano.sdk.platform.module.notice.NoticeManager;

public class ChangeModel extends ModuleBase {
	private ChangeView changeView;

	public ChangeModel(SdkActivity activity, Intent ints) {
		super();
		this.activity = activity;
		changeView = new ChangeView(activity);
		this.activity.setContentView(changeView);
		// The three callbacks are fields declared below, and Java assigns them before this
		// constructor body runs.
		changeView.setAccountCallback(changeAccountListener);
		changeView.setSwitchCallback(changeSwitchListener);
		changeView.setClickCallback(changeClickListener);
		try {
			DbUtils db = DbUtils.create(this.activity, "yzsdk.db");
			// Unlike AccountModel, guest rows are not filtered out; only type 11 is excluded. When
			// nothing matches, findFirst yields null and the view gets no account.
			Accounts ac = db.findFirst(Selector.from(Accounts.class).where("type", "<>", 11).orderBy("login_time", true));
			if (ac != null) {
				changeView.setAccounts(ac);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		LoginManager.getInstance().setLoginFlag(activity, true);
		NoticeManager.getInstance().setEnabled(false);
	}

	private ChangeAccountCallback changeAccountListener = new ChangeAccountListener(this);

	private ChangeSwitchCallback changeSwitchListener = new ChangeSwitchListener(this);

	private ChangeClickCallback changeClickListener = new ChangeClickListener(this);
}
