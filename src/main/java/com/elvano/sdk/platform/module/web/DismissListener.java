/*
 * Cancel button of ConfirmDialog: it only dismisses the dialog and leaves the activity and page
 * open.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
