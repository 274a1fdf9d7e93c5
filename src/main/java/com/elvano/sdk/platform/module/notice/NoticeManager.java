/*
 * Tracks whether the server's article list holds a notice newer than the last one the user read,
 * and opens the notes page when it does. showNotice posts the common parameters to the article
 * list, keeps the highest article id seen in latestId, and sets newNotice by comparing it with the
 * id stored under notice_read_id. markRead then clears the flag and stores latestId as the read
 * id. One process-wide instance holds this state, so the toolbar's badge check through
 * hasNewNotice and the popup see the same flag.
 */
package com.elvano.sdk.platform.module.notice;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.account.ApiUrls;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.AnnounResponse;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.base.response.Notice;

/**
 * Notices: a notice is new while the newest article id is above the last one read (kept in
 * preferences). After login the notes page pops up when there is a new one, unless disabled.
 */
public final class NoticeManager {

    /**
     * Created lazily by getInstance, which holds the class lock so two threads cannot each build
     * one.
     */
    private static NoticeManager instance;

    /**
     * When false, showNotice still updates newNotice but neither opens the page nor marks it read,
     * so the flag stays set for hasNewNotice.
     */
    private boolean enabled = true;

    /**
     * Set only in showNotice's success path and cleared only by markRead.
     */
    private boolean newNotice;

    /**
     * Highest article id seen across every fetch in this process; each fetch takes the max with
     * the old value, so it never shrinks, and zero means no article seen yet.
     */
    private long latestId;

    private NoticeManager() {
    }

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean hasNewNotice() {
        return newNotice;
    }

    /** Fetches the article list after a login; pops the notes page when enabled and new. */
    public void showNotice(Context context) {
        // The callback runs after the request completes, so it holds the application context
        // rather than the context passed in.
        final Context appContext = context.getApplicationContext();
        RequestParams params = new RequestParams();
        StringUtil.addCommonParams(params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.ARTICLE_LIST_URL, params, new RequestCallBack<AnnounResponse>() {
            @Override
            public void onSuccess(AnnounResponse response) {
                // A null or failed reply leaves latestId and newNotice as they were.
                if (response == null || !response.isSuccess()) {
                    return;
                }
                for (Notice notice : response.getDatas()) {
                    // For example, ids 3, 7 and 5 with latestId 0 leave latestId at 7.
                    latestId = Math.max(latestId, notice.getId());
                }
                // With latestId 7, a stored read id of 5 makes this true, and a stored id of 7
                // makes it false.
                newNotice = latestId > PreferenceUtils.getLong(appContext, "notice_read_id", true);
                if (enabled && newNotice) {
                    // Opening comes before markRead, which stores latestId so the next fetch
                    // compares against it and does not pop up again for the same articles.
                    openNotice(appContext);
                    markRead(appContext);
                }
            }
        });
    }

    /** Opens the notes config page. */
    public void openNotice(Context context) {
        InitConfig config = ConfigManager.getInstance().getNotesConfig();
        // With no notes config or an empty value nothing opens, yet showNotice still marks the
        // notice read.
        if (config != null && !TextUtils.isEmpty(config.getValue())) {
            UiManager.getInstance().loadWeb(context, config.getValue());
        }
    }

    public void markRead(Context context) {
        newNotice = false;
        // A latestId of zero writes nothing and leaves the stored read id unchanged.
        if (latestId > 0) {
            PreferenceUtils.putLong(context, "notice_read_id", latestId, true);
        }
    }
}
