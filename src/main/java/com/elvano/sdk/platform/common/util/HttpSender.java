package com.elvano.sdk.platform.common.util;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

/**
 * Sends a request in the background; the callback runs on the main thread.
 */
public class HttpSender {

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		new HttpUtils().send(method, url, params, callBack);
	}
}
