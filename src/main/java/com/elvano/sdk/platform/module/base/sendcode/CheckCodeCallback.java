/*
 * Turns the checkCode reply into a MobileCodeKey for the ResultCallback. On failure it shows a
 * toast with the server's description and calls onError with its status, and unlike the send paths
 * nothing is logged.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.MobileCodeKey;

class CheckCodeCallback extends ProgressRequestCallback<MobileCodeKeyResponse> {
	private final ResultCallback<MobileCodeKey> callback;
	private final Context context;
	final MobileCodeApi api;

	CheckCodeCallback(MobileCodeApi api, Context activity, Context context,
			ResultCallback<MobileCodeKey> callback) {
		super(activity);
		this.api = api;
		this.context = context;
		this.callback = callback;
	}

    public void handleResponse(MobileCodeKeyResponse response) {
        super.onSuccess(response);
        // A null reply only shows a toast, and the callback gets neither onSuccess nor onError.
        if (response == null) {
            ToastUtil.show(context, "服务器返回数据异常");
        } else if (response.isSuccess()) {
            if (callback != null) {
                // The key comes from the reply's data field, as mapped in MobileCodeKeyResponse.
                callback.onSuccess(response.getMobileCodeKey());
            }
        } else {
            ToastUtil.show(context, response.getDesc());
            if (callback != null) {
                callback.onError(response.getStatus());
            }
        }
    }

    @Override
    public void onSuccess(MobileCodeKeyResponse response) {
        handleResponse(response);
    }

}
