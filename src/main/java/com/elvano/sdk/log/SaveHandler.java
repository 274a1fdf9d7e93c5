/*
 * Stores logs in a local database and triggers their upload. save posts each log to a background
 * HandlerThread. That thread drops logs whose type bit is missing from the upload level, writes
 * the rest with device details attached, and then asks UploadHandler to send. UploadHandler gets
 * this object and works on stored rows through findFirst, updateData and deleteData. As the
 * default uncaught-exception handler, it also records crashes before passing them on.
 */
package com.elvano.sdk.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;

public class SaveHandler implements Thread.UncaughtExceptionHandler {
    private Handler mSaveHandler;
    private Context mContext;
    private DbUtils mDbUtils;
    private Thread.UncaughtExceptionHandler mDefauleHandler;
    private UploadHandler mUploadHandler;
    /**
     * The default mask has every LogType bit except INTERNAL_DEBUG (0x8) and EXTERNAL_DEBUG
     * (0x40), so debug logs are dropped unless setUploadLevel adds them.
     */
    private int mUploadLevel = 0x0001 | 0x0002 | 0x0004 | 0x0010 | 0x0020 | 0x0080 | 0x0100 | 0x0200;

    public SaveHandler(Context context, Thread.UncaughtExceptionHandler defauleHandler,
            boolean isForeign) {
        mContext = context.getApplicationContext();
        mDbUtils = DbUtils.create(context, DB_NAME, DB_VERSION, null);
        mDefauleHandler = defauleHandler;
        init();
        mUploadHandler = new UploadHandler(context, isForeign, this);
    }

    public void setUploadLevel(int level) {
        this.mUploadLevel = level;
    }

    public UploadHandler getUploadHandler() {
        return mUploadHandler;
    }

    private final int MESSAGE_SAVE_ADN_SEND = 0;
    private final int MESSAGE_SEND = 1;
    private final String DB_NAME = "LogCollector";
    private final int DB_VERSION = 2;

    private void init() {
        HandlerThread thread = new HandlerThread("SaveHandler");
        thread.start();
        mSaveHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_SAVE_ADN_SEND:
                        LogInfo log = (LogInfo) msg.obj;
                        if (log == null)
                            return;
                        LogType type = log.getType();
                        // Example: an EXTERNAL_DEBUG log has value 0x40, and 0x40 & the default
                        // mask is 0, so it is neither saved nor followed by a send. A null type is
                        // dropped the same way.
                        if (type == null || (type.getValue() & mUploadLevel) == 0)
                            return;
                        saveLog(log);
                    // There is no break after saving, so a stored log falls through to this case
                    // and triggers an upload; a MESSAGE_SEND message runs only the send.
                    case MESSAGE_SEND:
                        mUploadHandler.send();

                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void save(LogInfo log) {
        // Only enqueues the log; filtering and the database write happen later on the SaveHandler
        // thread, in the order submitted.
        Message.obtain(mSaveHandler, MESSAGE_SAVE_ADN_SEND, log).sendToTarget();
    }

    private void saveLog(LogInfo log) {
        try {
            UploadInfo data = null;
            // 最多保存100条数据
            if (mDbUtils.count(UploadInfo.class) >= 100) {
                data = UploadInfo.create(log);
                data.setId(((UploadInfo) mDbUtils.findFirst(Selector.from(UploadInfo.class).orderBy("ts", false))).getId());
            } else {
                data = UploadInfo.create(log);
            }
            data.setDeviceId(Tools.getDeviceId(mContext));
            data.setDeviceCookie(Tools.getDeviceCookie(mContext));
            data.setNetworkType(Tools.getNetworkType(mContext));
            data.setOs(Tools.getAndroidVerion());
            data.setPackageName(Tools.getPackageName(mContext));
            data.setVersion(Tools.getVersionName(mContext));
            data.setPhoneModel(Tools.getPhoneModel());
            data.setTs(System.currentTimeMillis());
            data.setDeviceName(Tools.getDeviceUser(mContext));
            data.setChannelId(Tools.getYZCpsId(mContext));
            data.setNetOperator(Tools.getNetOperator(mContext));
            data.setLanguage(Tools.getLanguage());
            data.setPhoneNumber(Tools.getPhoneNumber(mContext));

            // A config id carried by the log wins. Otherwise the device's configured id is used,
            // and "-1" marks that neither exists.
            String configId = log.getConfigId();
            if (TextUtils.isEmpty(configId)) {
                configId = Tools.getConfigId(mContext);
                if (TextUtils.isEmpty(configId)) {
                    configId = "-1";
                }
            }
            data.setConfigId(configId);

            mDbUtils.saveOrUpdate(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first stored row ordered by ts, or null on a database error.
     */
    public UploadInfo findFirst() {
        UploadInfo data = null;
        try {
            data = mDbUtils.findFirst(Selector.from(UploadInfo.class).orderBy("ts", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void deleteData(UploadInfo data) {
        try {
            mDbUtils.delete(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateData(UploadInfo data) {
        try {
            mDbUtils.update(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Runs on the crashing thread and calls saveLog directly instead of posting to the worker,
        // so the record is written before control passes to the previous handler. This also skips
        // the upload-level filter.
        LogInfo log = LogInfo.crash();
        log.setDescription("crash");
        log.setDetail(getCrashReport(ex));
        log.setEvent("crash");
        saveLog(log);
        mDefauleHandler.uncaughtException(thread, ex);
    }

    /**
     * Builds the text as the exception's toString followed by one line per stack frame; causes are
     * not included.
     */
    private String getCrashReport(Throwable e) {
        StringBuffer exceptionStr = new StringBuffer();
        exceptionStr.append("Exception: " + e.toString() + "\n");
        StackTraceElement[] elements = e.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            exceptionStr.append(elements[i].toString() + "\n");
        }
        return exceptionStr.toString();
    }
}
