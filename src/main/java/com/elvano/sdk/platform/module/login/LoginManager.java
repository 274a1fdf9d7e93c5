/*
 * Drives account login for the SDK as a singleton that owns the local account database and
 * launches every login screen. login picks loginFromSettings or autoLogin from the fast-login
 * config, and both read the persisted login_flag: when true they open the change screen if
 * accounts of type other than 11 exist, otherwise the select screen; when false they verify the
 * stored account found first by login_time. Each network login builds signed POST parameters and
 * hands the reply to a callback class that calls back into saveAccount, the update methods or
 * handleAction. Screens are SdkActivity instances told which model to show through the model
 * extra.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.util.AccountUtils;
import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.Action;
import com.elvano.sdk.platform.module.base.User;
import com.elvano.sdk.platform.module.base.response.BaseResponse;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.base.response.Session;
import com.elvano.sdk.platform.module.base.response.SessionResponse;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;

public final class LoginManager {

    /**
     * Replaced only when an entry point receives a non-null callback, so a callback registered
     * earlier stays in use; response callbacks read this field directly.
     */
    AccountCallback callback;
    /**
     * initDb keeps the first context it sees, but login overwrites it on every call.
     */
    Context context;

    /**
     * Created lazily by initDb; saveAccount, saveAccountByUuid, the update methods,
     * handleGuestConflict and loginWithLatestAccount use it without calling initDb, so they need
     * an earlier entry point to have run.
     */
    private DbUtils dbUtils;

    /**
     * Static in-memory copy of the login_flag preference, re-read at each entry point with a
     * default of true, so a first launch goes to the select or change screen.
     */
    private static boolean loginFlag = false;

    private static LoginManager instance;

    private LoginManager() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static final synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private void initDb(Context context) {
        if (this.context == null) {
            this.context = context;
        }
        if (dbUtils == null) {
            // Built from the application context, so the database helper does not depend on the
            // lifetime of the Activity passed in.
            dbUtils = DbUtils.create(context.getApplicationContext(), "yzsdk.db");
        }
    }

    public void setLoginFlag(Context context, boolean flag) {
        loginFlag = flag;
        PreferenceUtils.putBoolean(context, "login_flag", loginFlag, true);
    }

    private void autoLogin(Context context, AccountCallback callback) {
        initDb(context);
        if (callback != null) {
            this.callback = callback;
        }
        loginFlag = PreferenceUtils.getBoolean(context, "login_flag", true);
        if (loginFlag) {
            try {
                // Counts accounts whose type is not 11; with none it opens the select screen with
                // a null back model and returns, and on a database error it falls through to the
                // change screen.
                if (dbUtils.count(Selector.from(Accounts.class).where("type", "<>", 11)) < 1) {
                    startSelect(context, null);
                    return;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            startChange(context);
        } else {
            Accounts account = null;
            try {
                // Database errors are swallowed, so a failing query behaves like an empty table
                // and opens the select screen with an empty back model rather than null.
                account = dbUtils.findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
            } catch (DbException e) {
            }
            if (account == null) {
                startSelect(context, "");
            } else {
                startVerify(context, account);
            }
        }
    }

    /**
     * Unlike autoLogin, an empty table with the flag false leads to guest login instead of the
     * select screen, and a failed count keeps showChanger true and opens the change screen.
     */
    public void loginFromSettings(Context context, AccountCallback callback) {
        initDb(context);
        if (callback != null) {
            this.callback = callback;
        }
        loginFlag = PreferenceUtils.getBoolean(context, "login_flag", true);
        if (loginFlag) {
            boolean showChanger = true;
            try {
                showChanger = dbUtils.count(Selector.from(Accounts.class).where("type", "<>", 11)) >= 1;
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (showChanger) {
                startChange(context);
            } else {
                startSelect(context, null);
            }
        } else {
            loginWithLatestAccount(context, callback);
        }
    }

    private void loginWithLatestAccount(Context context, AccountCallback callback) {
        Accounts account = null;
        try {
            account = dbUtils.findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
        } catch (DbException e) {
        }
        if (account == null) {
            loginAsGuest(context, callback);
        } else {
            startVerify(context, account);
        }
    }

    /**
     * onLogoutSuccess fires only when the persisted flag is false; the current account in
     * ConfigManager is then cleared, and with no accounts of type other than 11 the flag is set
     * back to true before the select screen opens.
     */
    public void logout(Context context) {
        initDb(context);
        loginFlag = PreferenceUtils.getBoolean(context, "login_flag", true);
        if (callback != null && !loginFlag) {
            callback.onLogoutSuccess();
        }
        ConfigManager.getInstance().setAccounts(null);
        int count = 0;
        try {
            count = (int) dbUtils.count(Selector.from(Accounts.class).where("type", "<>", 11));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (count < 1) {
            setLoginFlag(this.context, true);
            startSelect(context, null);
        } else {
            startChange(context);
        }
    }

    /**
     * A fast-login config value of exactly "1" selects loginFromSettings; a missing config or any
     * other value uses autoLogin.
     */
    public void login(Context context, AccountCallback callback) {
        this.context = context;
        InitConfig config = ConfigManager.getInstance().getFastLoginConfig();
        if (config != null && "1".equals(config.getValue())) {
            loginFromSettings(context, callback);
        } else {
            autoLogin(context, callback);
        }
    }

    /**
     * Sends the stored password as it is, unlike loginWithPasswordFlag, which hashes it;
     * loginAsGuest uses this with a guest row or the AccountUtils local account.
     */
    void loginWithUser(Context context, User user, AccountCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", user.getUsername());
        params.addBodyParameter("password", user.getPassword());
        params.addBodyParameter("os", StringUtil.getOs());
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        StringUtil.addSignature(params);
        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/tLogin", params, new AccountLoginCallback(this, context,
                "正在登录...", callback, user, context));
    }

    /**
     * Sends the stored sequence plus one, so a row with sequence 7 sends 8, and signs with the
     * stored session key; newSequence goes to the callback so the reply can be stored with the
     * number that was sent.
     */
    void verifySession(Context context, Accounts oldAccount) {
        RequestParams params = new RequestParams();
        int newSequence = oldAccount.getSequence() + 1;
        params.addBodyParameter("sessionId", oldAccount.getSessionId());
        params.addBodyParameter("sequence", newSequence + "");
        params.addBodyParameter("os", StringUtil.getOs());
        params.addBodyParameter("device_id", StringUtil.getDeviceId(context));
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        StringUtil.addSignature(params, oldAccount.getSessionKey());
        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/verify", params, new GuestAccountLoginCallback(this, context
                .getApplicationContext(), context, oldAccount, newSequence));
    }

    /**
     * Builds the same request as verifySession; only the reply handler differs, and it receives a
     * progress message.
     */
    void verifySessionRetry(Context context, Accounts oldAccount) {
        RequestParams params = new RequestParams();
        int newSequence = oldAccount.getSequence() + 1;
        params.addBodyParameter("sessionId", oldAccount.getSessionId());
        params.addBodyParameter("sequence", newSequence + "");
        params.addBodyParameter("os", StringUtil.getOs());
        params.addBodyParameter("device_id", StringUtil.getDeviceId(context));
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        StringUtil.addSignature(params, oldAccount.getSessionKey());
        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/verify", params, new AccountsRetryLoginCallback(this,
                context, "正在登录...", context, oldAccount, newSequence));
    }

    /**
     * Builds a new row from the session and reuses the id of any row with the same username, so
     * saveOrUpdate replaces that row rather than adding a second one. ConfigManager gets the
     * account before the write, so it is current even if the write throws. With a null session
     * nothing happens.
     */
    public void saveAccount(Session session, User user, boolean isGuest) throws DbException {
        if (session != null) {
            Accounts account = new Accounts();
            account.setGuest(isGuest);
            account.setUsername(user.getUsername());
            account.setPassword(user.getPassword());
            account.setUuid(session.getUuid());
            account.setLoginTime(System.currentTimeMillis());
            account.setType(session.getType());
            account.setSessionId(session.getSessionId());
            account.setSessionKey(session.getSessionKey());
            account.setToken(session.getToken());
            account.setSequence(session.getSequence());
            Accounts oldAccount = dbUtils.findFirst(Selector.from(Accounts.class).where("username", "=", user
                    .getUsername()));
            if (oldAccount != null) {
                account.setId(oldAccount.getId());
            }
            ConfigManager.getInstance().setAccounts(account);
            dbUtils.saveOrUpdate(account);
        }
    }

    /**
     * Changes only login time, sequence and token; returns false when no row has this username or
     * the database fails, and then ConfigManager is left unchanged.
     */
    boolean updateAccountByUsername(String username, Session session, int newSequence) {
        try {
            Accounts account = dbUtils.findFirst(Selector.from(Accounts.class).where("username", "=", username));
            if (account != null) {
                account.setLoginTime(System.currentTimeMillis());
                account.setSequence(newSequence);
                account.setToken(session.getToken());
                dbUtils.saveOrUpdate(account);
                ConfigManager.getInstance().setAccounts(account);
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Performs the same lookup and the same three field changes as updateAccountByUsername, with
     * the same false result on a missing row or database error.
     */
    boolean refreshAccountByUsername(String username, Session session, int newSequence) {
        try {
            Accounts account = dbUtils.findFirst(Selector.from(Accounts.class).where("username", "=", username));
            if (account != null) {
                account.setLoginTime(System.currentTimeMillis());
                account.setSequence(newSequence);
                account.setToken(session.getToken());
                dbUtils.saveOrUpdate(account);
                ConfigManager.getInstance().setAccounts(account);
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Keeps backModel for the select screen to read through getSelectBackModel; callers pass both
     * null and an empty string as distinct values. NEW_TASK allows starting from a non-Activity
     * context, and CLEAR_TOP removes activities above an existing SdkActivity.
     */
    public void startSelect(Context context, String backModel) {
        initDb(context);
        selectBackModel = backModel;
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.SelectModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public String getSelectBackModel() {
        return selectBackModel;
    }

    /**
     * Set only by startSelect and kept until the next call.
     */
    private String selectBackModel;

    public String getAccountBackModel() {
        return accountBackModel;
    }

    /**
     * Set only by startAccount and read by the account screen through getAccountBackModel.
     */
    private String accountBackModel;

    public void startAccount(Context context, String backModel) {
        initDb(context);
        accountBackModel = backModel;
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.AccountModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startMobile(Context context, String mobile) {
        initDb(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.MobileModel");
        intent.putExtra("mobile", mobile);
        // The mobile screen is always opened with type 4, unlike startMobilePassword, where the
        // caller chooses the type.
        intent.putExtra("type", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startMobilePassword(Context context, String mobile, int type, int countdown) {
        initDb(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.MobilePswModel");
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void loginThirdParty(Context context, String token, String type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("os_type", "Android");
        params.addBodyParameter("type", "qquser" == type ? "qq" : "weixin");
        // The token is sent Base64-encoded from its bytes in the platform default charset.
        params.addBodyParameter("token", CryptUtils.base64Encode(token.getBytes()));
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        StringUtil.addSignature(params);
        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/sdk/open", params, new QqLoginCallback(this, context, "正在登录...",
                type, context));
    }

    /**
     * Sends the mobile number with the SMS code key; the reply goes to NormalLoginCallback with
     * the mobile number as the account name.
     */
    public void loginByMobileCode(Context context, String mobile, String mobileCodeKey,
                                  final ResultCallback listener) {
        initDb(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        params.addBodyParameter("device_id", StringUtil.getDeviceId(context));
        params.addBodyParameter("os", StringUtil.getOs());
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        StringUtil.addSignature(params);
        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/verifyBySms", params, new NormalLoginCallback(this,
                context, "正在登录...", mobile, context));
    }

    /**
     * Always a manual login, so LoginCallback logs failures with type 3.
     */
    public void loginWithPassword(Context context, String username, String password, String captcha, String captchaKey, final ResultCallback listener) {
        loginWithPasswordFlag(context, username, password, captcha, captchaKey, false, listener);
    }

    /**
     * Needs a current account in ConfigManager for its uuid; when there is none, no request is
     * sent and the listener is never called.
     */
    public void activateUser(Context context, String code, String captcha, String captchaKey,
                             final ResultCallback listener) {
        initDb(context);
        Accounts account = ConfigManager.getInstance().getAccounts();
        if (account != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("uuid", account.getUuid());
            params.addBodyParameter("code", code);
            params.addBodyParameter("device_id", StringUtil.getDeviceId(context));
            params.addBodyParameter("os", StringUtil.getOs());
            String channel = SdkManager.getInstance().getConfig().getChannel();
            if (!TextUtils.isEmpty(channel)) {
                params.addBodyParameter("channel_id", channel);
            }
            if (!TextUtils.isEmpty(captcha)) {
                params.addBodyParameter("captcha", captcha);
            }
            if (!TextUtils.isEmpty(captchaKey)) {
                params.addBodyParameter("captcha_key", captchaKey);
            }
            StringUtil.addSignature(params);
            HttpSender sender = new HttpSender();
            sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/ActiveUser", params,
                    new CallbackWrapperLoginCallback(this, context, "正在登录...", context, listener, captchaKey));
        }
    }

    public void loginWithPasswordFlag(Context context, String username, String password, String captcha, String captchaKey, boolean autoLogin, final ResultCallback listener) {
        initDb(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        // The password is sent as its MD5 hash; captcha fields are added only when non-empty.
        params.addBodyParameter("password", CryptUtils.getMD5(password));
        params.addBodyParameter("device_id", StringUtil.getDeviceId(context));
        params.addBodyParameter("os", StringUtil.getOs());
        String channel = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.addBodyParameter("captcha", captcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        StringUtil.addSignature(params);
        int type = autoLogin ? 2 : 3;
        HttpSender sender = new HttpSender();
        sender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/login", params, new LoginCallback(this, context, "正在登录...",
                type, username, context, listener, captchaKey));
    }

    /**
     * The action is passed as an extra; this screen uses only NEW_TASK, so activities above an
     * existing SdkActivity are not cleared.
     */
    private void startBulletin(Context context, Action action) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.BulletinModel");
        intent.putExtra("login_action", action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startChange(Context context) {
        initDb(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.ChangeModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * SINGLE_TOP reuses an SdkActivity already at the top of the stack, which gets the intent
     * through onNewIntent instead of a new instance.
     */
    private void startVerify(Context context, Accounts account) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.VerifyModel");
        intent.putExtra("account", account);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void startCdKey(Context context) {
        initDb(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.CDKeyModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns false both when there is no guest row and when the count fails.
     */
    public boolean hasGuestAccount(Context context) {
        initDb(context);
        try {
            long count = dbUtils.count(Selector.from(Accounts.class).where("is_guest", "=", true));
            if (count > 0) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Acts only on STATUS_ACCOUNT_UNEXIST: deletes every guest row, removes the guest account kept
     * by AccountUtils and starts guest login again, returning true. When the delete fails, the
     * AccountUtils copy is kept and false is returned, as it is for any other status.
     */
    public boolean handleGuestConflict(Context context, AccountCallback callback, SessionResponse response) {
        if (response != null && response.getStatus() == BaseResponse.STATUS_ACCOUNT_UNEXIST) {
            try {
                dbUtils.delete(Accounts.class, WhereBuilder.b("is_guest", "=", true));
                AccountUtils.removeGuestAccount(context);
                loginAsGuest(context, callback);
                return true;
            } catch (DbException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Prefers a guest row in the database, then the AccountUtils local account, and opens the
     * registration login when neither exists. It passes this.callback, so a callback registered
     * earlier is used when null is given. Database errors are only printed and nothing opens.
     */
    public void loginAsGuest(Context context, AccountCallback callback) {
        initDb(context);
        if (callback != null) {
            this.callback = callback;
        }
        try {
            Accounts account = dbUtils.findFirst(Selector.from(Accounts.class).where("is_guest", "=", true));
            if (account == null) {
                account = AccountUtils.getLocalAccount(context);
            }
            if (account == null) {
                CpsLogger.logNormalWithType("YZSDK_RegisterPage", "到达注册页", 1);
                new LoginHelper().startLogin(context, this.callback);
            } else {
                User user = new User(account.getUsername(), account.getPassword());
                loginWithUser(context, user, this.callback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveAccount except that the existing row is matched by the session's uuid instead of
     * the username.
     */
    public void saveAccountByUuid(Session session, User user, boolean isGuest) throws DbException {
        if (session != null) {
            Accounts account = new Accounts();
            account.setGuest(isGuest);
            account.setUsername(user.getUsername());
            account.setPassword(user.getPassword());
            account.setUuid(session.getUuid());
            account.setLoginTime(System.currentTimeMillis());
            account.setType(session.getType());
            account.setSessionId(session.getSessionId());
            account.setSessionKey(session.getSessionKey());
            account.setToken(session.getToken());
            account.setSequence(session.getSequence());
            Accounts oldAccount = dbUtils.findFirst(Selector.from(Accounts.class).where("uuid", "=",
                    session.getUuid()));
            if (oldAccount != null) {
                account.setId(oldAccount.getId());
            }
            ConfigManager.getInstance().setAccounts(account);
            dbUtils.saveOrUpdate(account);
        }
    }

    /**
     * Checks the upgrade flag for guests, then the bulletin, then binding, and returns true once a
     * screen opens. Binding opens the upgrade screen when showBind is set and the register-bind
     * config is missing or confirmed; with an unconfirmed config it returns false. For example, a
     * non-guest action with showUpgrade and showBind but no bulletin, and no config, opens the
     * upgrade screen through the bind branch.
     */
    public boolean handleAction(Context context, Action action, boolean isGuest) {
        if (action == null) {
            return false;
        }
        if (isGuest && action.showUpgrade()) {
            UpgradeManager.getInstance().startUpgrade(context, 2);
            return true;
        } else {
            if (action.showBulletin()) {
                startBulletin(context, action);
                return true;
            } else {
                InitConfig config = ConfigManager.getInstance().getRegisterBindMobileConfig();
                if (config == null) {
                    if (action.showBind()) {
                        UpgradeManager.getInstance().startUpgrade(context, 2);
                        return true;
                    }
                } else if (config.isConfirmed()) {
                    if (action.showBind()) {
                        UpgradeManager.getInstance().startUpgrade(context, 2);
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
