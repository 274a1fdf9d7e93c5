/*
 * Contract for a body that reports transfer progress to a RequestCallBackHandler set on it.
 */
package com.elvano.android.framework.http.client.entity;

import com.elvano.android.framework.http.callback.RequestCallBackHandler;

public interface UploadEntity {
    void setCallBackHandler(RequestCallBackHandler callBackHandler);
}
