/*
 * Checked wrapper that DbUtils throws around any failure inside a database operation.
 */
package com.elvano.android.framework.exception;

public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(Throwable cause) {
        super(cause);
    }
}
