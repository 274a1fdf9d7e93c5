/*
 * Click handler for the submit view that forwards to the model's abstract onNextClick, which
 * subclasses implement.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final SendCodeModel module;

	NextClickListener(SendCodeModel module) {
		this.module = module;
	}

    @Override
    public void onClick(View v) {
        module.onNextClick();
    }
}
