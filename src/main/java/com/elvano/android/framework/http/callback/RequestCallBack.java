package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

/**
 * Callback of HttpUtils.send; T is the class the JSON reply is parsed into. onStart runs on the
 * caller's thread, the others on the main thread.
 */
public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onFailure(HttpException error, String msg) {
    }

    public void onCancelled() {
    }
}
