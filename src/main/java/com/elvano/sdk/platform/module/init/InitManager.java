/*
 * Singleton that starts SDK initialization by posting a config request and reports whether it has
 * finished. ConfigRequestCallback applies the config, runs migrateAccounts on a successful
 * response and sets initialized, so isInitialized turns true only after that callback runs, on
 * success or failure. migrateAccounts copies rows from the legacy Account table into the Accounts
 * table while the new table is still empty.
 */
package com.elvano.sdk.platform.module.init;

import android.content.Context;
import android.util.Log;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.module.base.Account;
import com.elvano.sdk.platform.module.base.Accounts;

import java.util.List;

public final class InitManager {

    private static InitManager instance;

    private Context context;

    /**
     * Package-private so ConfigRequestCallback can set it; nothing here resets it to false.
     */
    boolean initialized;

    private InitManager() {

    }

    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }

        return instance;
    }

    /**
     * Moves accounts from the legacy table into the new one, once, and drops the legacy table.
     */
    final void migrateAccounts(Context context) {

        DbUtils dbUtils = DbUtils.create(context.getApplicationContext(), "yzsdk.db");

        List<Account> accountList = null;
        long count = 0;

        try {
            // Legacy rows ordered by login_time with the flag true; the first row in this order
            // receives the session values from preferences.
            accountList = dbUtils.findAll(Selector.from(Account.class).orderBy("login_time", true));

            count = dbUtils.count(Selector.from(Accounts.class));
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Skips when there is nothing to migrate or the new table already has rows; if findAll
        // throws, accountList stays null and this returns too.
        if (accountList == null || accountList.size() <= 0 || count >= 1) {
            return;
        }

        for (int i = 0; i < accountList.size(); i++) {
            Account oldAccount = accountList.get(i);

            if (i == 0) {
                // Session id, key, token and sequence come from preferences, not from the legacy
                // rows, so only the first account gets them; the stored sequence is incremented,
                // e.g. 4 becomes 5.
                oldAccount.setSessionId(PreferenceUtils.getString(context, "sessionId"));

                oldAccount.setSessionKey(PreferenceUtils.getString(context, "sessionKey"));

                oldAccount.setSequence(PreferenceUtils.getInt(context, "sequence") + 1);

                oldAccount.setToken(PreferenceUtils.getString(context, "token"));

                // Runs after the four reads above, which need the stored values; the cached config
                // is put back.
                String config = PreferenceUtils.getString(context, "yzsdk_config");
                PreferenceUtils.clear(context);
                PreferenceUtils.putString(context, "yzsdk_config", config);
            }

            Accounts newAccount = new Accounts();

            newAccount.setGuest(oldAccount.isGuest());

            newAccount.setUsername(oldAccount.getUsername());

            newAccount.setPassword(oldAccount.getPassword());

            newAccount.setUuid(oldAccount.getUuid());

            newAccount.setLoginTime(oldAccount.getLoginTime());

            // Guests get type 6, all others type 2.
            newAccount.setType(oldAccount.isGuest() ? 6 : 2);

            newAccount.setSessionId(oldAccount.getSessionId());

            newAccount.setSessionKey(oldAccount.getSessionKey());

            newAccount.setToken(oldAccount.getToken());

            newAccount.setSequence(oldAccount.getSequence());

            // A failed save ends the migration and keeps the legacy table.
            try {
                dbUtils.saveOrUpdate(newAccount);
            } catch (DbException e) {
                e.printStackTrace();
                return;
            }
        }

        try {
            // Reached only when every row saved; a drop failure is printed and the legacy table
            // stays.
            dbUtils.dropTable(Account.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void requestConfig(final Context context, final InitCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("version", "v4");
        params.addBodyParameter("os_type", "Android");

        StringUtil.addCommonParams(params);

        String url = "https://sdk.gameplatform.example/V4s/config";

        Log.e("result", url + params);

        HttpSender sender = new HttpSender();
        // The same context serves as both the progress context and the app context of the
        // callback.
        sender.send(HttpRequest.HttpMethod.POST, url, params, new ConfigRequestCallback(this, context, context,
                callback));
    }

    public void init(Context context, InitCallback callback) {
        // Stored before the request so getContext returns it while the config is still loading.
        this.context = context;

        requestConfig(context, callback);
    }

    public Context getContext() {
        return context;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
