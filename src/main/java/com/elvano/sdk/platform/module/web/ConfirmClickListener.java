/*
 * Confirm button of ConfirmDialog. It runs the dialog's callback when one is set, then dismisses
 * the dialog and finishes the activity, so confirming always closes the page.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final Activity activity;
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
        dialog.dismiss();
        activity.finish();
    }

}
