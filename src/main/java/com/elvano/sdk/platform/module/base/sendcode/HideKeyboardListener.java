/*
 * Click handler that PinInputView installs on itself, so a tap on the code cells toggles the soft
 * keyboard for the given activity through StringUtil.toggleKeyboard.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.common.util.StringUtil;

class HideKeyboardListener implements View.OnClickListener {
	
	final private Activity activity;
	final PinInputView layout;

	HideKeyboardListener(PinInputView layout, Activity activity) {
		this.layout = layout;
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        StringUtil.toggleKeyboard(activity);
    }

}
