/*
 * Closes a resource if it is not null, swallowing any exception thrown by close.
 */
package com.elvano.android.framework.util;

import java.io.Closeable;

public class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
