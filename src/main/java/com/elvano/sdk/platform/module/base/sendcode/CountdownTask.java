/*
 * Ticks the resend countdown once per second: it shows the current value, decrements it and
 * reposts itself after 1000 ms. Once countdown reaches 0 it switches the view to STATE_RESEND and
 * stops reposting.
 */
package com.elvano.sdk.platform.module.base.sendcode;

class CountdownTask implements Runnable {
	final SendCodeView view;

	CountdownTask(SendCodeView view) {
		this.view = view;
	}

    @Override
    public void run() {
        if (view.countdown <= 0) {
            view.setState(SendCodeView.STATE_RESEND);
        } else {
            view.resendView.setText("" + (view.countdown--) + "秒后重发");
            view.handler.postDelayed(view.countdownTask, 1000);
        }
    }
}
