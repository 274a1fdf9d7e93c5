/*
 * Turns a tap on the service contact button into an onUnbind call on the given UnbindListener, and
 * does nothing when no listener was supplied.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    private final UnbindListener listener;
    final ServiceContactView view;

    ContactClickListener(ServiceContactView view, UnbindListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onUnbind();
        }
    }
}
