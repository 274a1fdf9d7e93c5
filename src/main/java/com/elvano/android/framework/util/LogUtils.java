/*
 * Error-level logging under a fixed tag, which is silenced by clearing the public allowE flag.
 */
package com.elvano.android.framework.util;

import android.util.Log;

public class LogUtils {
    public static boolean allowE = true;

    public static void e(String msg) {
        if (allowE) {
            Log.e("LogUtils", msg);
        }
    }
}
