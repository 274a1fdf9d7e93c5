package com.elvano.sdk.log;

/** Reply to a log upload: {"status":int,...}, status 0 = success. */
public class UploadResponse {
    private int status;

    public boolean isSuccess() {
        return status == 0;
    }
}
