/*
 * Init configuration response stored in the "config" table, with the list of InitConfig entries
 * read from the "data" key. The string constants name configuration keys; InitConfig's
 * isLoginItem, isForumItem, isNoticeItem, isServiceItem and isAccountProtect match an entry's key
 * against five of them.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.json.annotation.JSONField;

import java.util.List;

@Table(name = "config")
public class ConfigResponse extends BaseResponse {
    public static final String BIND_MOBILE = "registerBindMobile";
    public static final String REGISTER_TYPE = "perferLoginType";
    public static final String FAST_LOGIN = "fastlogin";
    public static final String LOGIN_QQ = "qq";
    public static final String LOGIN_WX = "weixin";

    private static final long serialVersionUID = 2588959691355355419L;

    /**
     * Marked as the table's id column; it is set only through setId.
     */
    @Id
    private int id;

    /**
     * Entries keep the order of the JSON array; InitConfig's compareTo allows sorting them by
     * their sort field.
     */
    @JSONField(name = "data")
    private List<InitConfig> config;

    public static final String LOGIN = "loginStatus";

    public static final String REGISTER = "contractUrl";

    public static final String ACCOUNT_PROTECT = "protectStatus";

    public static final String BBS = "forumStatus";

    public static final String SUPPORT = "supportUrl";

    public static final String NOTICE = "notes";

    public static final String KFTEL = "kf_tel";

    public static final String CHARGE = "gameChargeUrl";

    public List<InitConfig> getConfig() {
        return config;
    }

    public int getId() {
        return id;
    }

    public void setConfig(List<InitConfig> config) {
        this.config = config;
    }

    public void setId(int id) {
        this.id = id;
    }

}
