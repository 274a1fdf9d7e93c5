/*
 * Shows the account-entry screen of the password-reset flow and wires one AccountInputCallback to
 * both the next button and the keyboard's done action. Back navigation goes to the module that
 * ForgotManager.startAccountForgot recorded, with the original account passed along.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.forgot.ui.AccountInputListener;
import com.elvano.sdk.platform.module.forgot.ui.ForgotAccountView;

public class ForgotAccountModel extends ModuleBase {
    private String account;
    /**
     * The callback captures this before the constructor runs, but it reads model.activity only
     * when input arrives, and by then activity is set.
     */
    AccountInputListener listener = new AccountInputCallback(this);

    public ForgotAccountModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        account = intent.getStringExtra("account");

        ForgotAccountView view = new ForgotAccountView(activity);
        view.setAccount(account);
        this.activity.setContentView(view);
        view.setNextListener(listener);
        view.setEditorAction(EditorInfo.IME_ACTION_DONE, listener);
    }

    @Override
    protected String getModel() {
        // Returns the shared backModel from the singleton, so it reflects the most recent
        // startAccountForgot call.
        return ForgotManager.getInstance().getBackModel();
    }

    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        // Passes back the account received in the intent, not what the user has since typed.
        intent.putExtra("account", account);
        return intent;
    }
}
