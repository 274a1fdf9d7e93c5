/*
 * Checked error from HttpUtils. It is built from the status text of a non-2xx reply, or wraps an
 * I/O failure.
 */
package com.elvano.android.framework.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
