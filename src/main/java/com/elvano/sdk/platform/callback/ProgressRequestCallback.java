/*
 * Wraps an HTTP request callback with a modal loading dialog. onStart shows the dialog only when
 * the context is an Activity that is still running. Success or failure dismisses it, and failure
 * also toasts the error message. Subclasses that override these methods need to call super to keep
 * the dialog closing.
 */
package com.elvano.sdk.platform.callback;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.LoadingDialog;
import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * Request callback that shows a loading dialog over a live Activity while the request runs.
 */
public class ProgressRequestCallback<T> extends RequestCallBack<T> {
	private final Context context;
	private final String message;
	private LoadingDialog dialog;

	public ProgressRequestCallback(Context context) {
		this(context, "");
	}

	public ProgressRequestCallback(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void onStart() {
		// A non-Activity context or a finishing Activity gets no dialog, leaving dialog null,
		// which dissmissDialog tolerates.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = new LoadingDialog((Activity) context);
			dialog.setCancelable(false);
			dialog.setMessage(message);
			dialog.show();
		}
	}

	@Override
	public void onSuccess(T result) {
		dissmissDialog();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		dissmissDialog();
		ToastUtil.show(context, msg);
	}

	/**
	 * The isShowing check means a dialog that is already closed, or was never shown, is not
	 * dismissed a second time.
	 */
	protected void dissmissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
