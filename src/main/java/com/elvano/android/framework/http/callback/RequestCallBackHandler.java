package com.elvano.android.framework.http.callback;

public interface RequestCallBackHandler {
    /** Returns false to cancel the transfer. */
    boolean updateProgress(long total, long current, boolean forceUpdateUI);
}
