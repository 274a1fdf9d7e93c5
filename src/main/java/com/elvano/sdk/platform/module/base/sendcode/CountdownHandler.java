package com.elvano.sdk.platform.module.base.sendcode;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final CountdownButton countdownButton;

	CountdownHandler(CountdownButton countdownButton) {
		this.countdownButton = countdownButton;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// keeps redrawing the button every 800 ms until the button drops its handler
		if (msg.what == 291 && countdownButton.timerHandler != null) {
			countdownButton.invalidate();
			countdownButton.timerHandler.sendEmptyMessageDelayed(291, 800);
		}
	}
}
