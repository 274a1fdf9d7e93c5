/*
 * Static entry point to the log pipeline. init creates one SaveHandler, which stores logs and owns
 * the UploadHandler, and installs it as the default uncaught-exception handler in front of the
 * previous one. The other methods forward to those handlers and silently do nothing until init has
 * run, so init must come first.
 */
package com.elvano.sdk.log;

import android.content.Context;

import com.elvano.android.framework.util.LogUtils;

public final class LogCollector {
    public static final String VERSION = "1.2.5";
    private static SaveHandler mSaveHandler;
    private static UploadHandler mUploadHandler;

    public static void init(Context context) {
        init(context, false);
    }

    /**
     * 初始化，只需要调用一次，调用LogCollector的其他方法前，要保证被调用了此方法
     * 
     * @param context
     * @param isForeign 是否是国外版本
     */
    public static void init(Context context, boolean isForeign) {
        LogUtils.allowE = false;
        // Only the first call builds the handlers. Later calls keep the existing ones, including
        // the isForeign choice made then, and just trigger a send of queued logs.
        if (mSaveHandler == null) {
            mSaveHandler = new SaveHandler(context, Thread.getDefaultUncaughtExceptionHandler(),
                    isForeign);
            mUploadHandler = mSaveHandler.getUploadHandler();
            // The previous handler was captured above, so SaveHandler can pass crashes on to it
            // after recording them.
            Thread.setDefaultUncaughtExceptionHandler(mSaveHandler);
        } else {
            if (mUploadHandler == null) {
                mUploadHandler = mSaveHandler.getUploadHandler();
            }
            mUploadHandler.send();
        }
    }

    /**
     * 更改所有日志类型的url
     * 
     * @param url url
     */
    public static void changeUrl(String url) {
        if (mUploadHandler != null) {
            mUploadHandler.setUrl(url);
        }
    }

    /**
     * 更改指定日志类型的url
     * 
     * @param type 日志类型
     * @param url url
     */
    public static void changeUrl(LogType type, String url) {
        if (mUploadHandler != null) {
            mUploadHandler.setUrl(type, url);
        }
    }

    /**
     * 设置所有日志类型的签名key
     * 
     * @param signKey signKey
     */
    public static void setSignKey(String signKey) {
        if (mUploadHandler != null) {
            mUploadHandler.setSignKey(signKey);
        }
    }

    /**
     * 设置指定日志类型的签名key
     * 
     * @param type 日志类型
     * @param signKey signKey
     */
    public static void setSignKey(LogType type, String signKey) {
        if (mUploadHandler != null) {
            mUploadHandler.setSignKey(type, signKey);
        }
    }

    /**
     * 设置上传日志等级
     * 
     * @param level 上传日志等级
     */
    public static void setUploadLevel(int level) {
        // The level is a bit mask of LogType values; SaveHandler drops logs whose type bit is not
        // set in it.
        if (mSaveHandler != null) {
            mSaveHandler.setUploadLevel(level);
        }
    }

    /**
     * 保存日志
     * 
     * @param log 要保存的日志
     */
    public static void save(LogInfo log) {
        if (mSaveHandler != null) {
            mSaveHandler.save(log);
        }
    }

    public static void flush() {
        if (mUploadHandler != null) {
            mUploadHandler.flush();
        }
    }

}
