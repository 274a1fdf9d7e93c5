/*
 * AlertDialog whose body is a ConfirmContentView. Cancel only dismisses it, while confirm goes
 * through ConfirmClickListener and finishes the activity. The content view is built in the
 * constructor, so setMessage and setButtons work right after construction, and WebModel reuses one
 * instance across close requests.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;

import com.elvano.sdk.platform.common.view.ConfirmContentView;

public class ConfirmDialog extends AlertDialog {
	private ConfirmContentView contentView;

	ConfirmCallback callback;

	public ConfirmDialog(Activity activity) {
		super(activity);
		buildContent(activity);
	}

	private void buildContent(Activity activity) {
		contentView = new ConfirmContentView(activity);
        contentView.setCancelListener(new DismissListener(this));
		contentView.setConfirmListener(new ConfirmClickListener(this, activity));
		setView(contentView);
	}

	public void setMessage(String message){
		contentView.setMessage(message);
	}

	public void setButtons(String cancelText, String confirmText) {
		contentView.setButtonTexts(cancelText, confirmText);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
	}

}
