/*
 * Result sink for the API callbacks: onSuccess must be implemented, while both error hooks do
 * nothing unless overridden.
 */
package com.elvano.sdk.platform.module.base.sendcode;

public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(int status) {
    }

    public void onErrorMessage(int status, String message) {
    }

}
