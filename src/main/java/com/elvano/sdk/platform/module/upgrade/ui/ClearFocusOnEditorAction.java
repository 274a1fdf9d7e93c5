/*
 * Editor action listener for the account field that clears the field's focus on any action.
 * Returning false leaves the action unconsumed, so the keyboard's own handling still runs.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class ClearFocusOnEditorAction implements TextView.OnEditorActionListener {
    final AccountFormView form;

    ClearFocusOnEditorAction(AccountFormView form) {
        this.form = form;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        form.accountField.getEditText().clearFocus();
        form.passwordField.getEditText().getResources();
        return false;
    }
}
