/*
 * Click handler for the resend view, which requests a new code for the model's stored mobile
 * field.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
	
	final SendCodeModel model;

	ResendClickListener(SendCodeModel module) {
		this.model = module;
	}

    @Override
    public void onClick(View v) {
        model.requestCode(model.mobile);
    }
}
