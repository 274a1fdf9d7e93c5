/*
 * Keeps one shared store of server configuration entries and account data. applyConfigResponse
 * walks a successful response's entries and files each one under a dedicated field by its key. It
 * also collects the entries whose isMenu() is true into a list. The getters then hand out whatever
 * the last applied response set, and accounts are stored separately through setAccounts.
 */
package com.elvano.sdk.platform.config;

import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.ConfigResponse;
import com.elvano.sdk.platform.module.base.response.InitConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息管理
 */
public final class ConfigManager {
    /**
     * getMenuConfigs returns this list as-is, so callers see it cleared and refilled by each later
     * successful response.
     */
    private List<InitConfig> menuConfigs = new ArrayList<InitConfig>();

    private static ConfigManager instance;
    private Accounts accounts;//账户信息

    private InitConfig ruleConfig;
    private InitConfig supportConfig;
    private InitConfig contractConfig;
    private InitConfig gameChargeConfig;
    private InitConfig tipConfig;
    private InitConfig notesConfig;
    private InitConfig kfTelConfig;
    private InitConfig fastLoginConfig;
    private InitConfig perferLoginTypeConfig;
    private InitConfig registerBindMobileConfig;
    private InitConfig qqConfig;
    private InitConfig weixinConfig;

    private ConfigManager() {
        super();
    }

    /**
     * The method is synchronized so that concurrent first calls cannot create two instances.
     */
    public static final synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * applyConfigResponse never touches this field, so the account data changes only through this
     * setter.
     */
    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    public void applyConfigResponse(ConfigResponse configResponse) {
        // A null or unsuccessful response, or one with no entry list, leaves every previous value
        // untouched.
        if (configResponse != null && configResponse.isSuccess()) {
            List<InitConfig> configs = configResponse.getConfig();
            if (configs != null) {
                // Only the menu list is reset. Keyed fields keep their earlier values when a new
                // response omits their key, and a repeated key keeps its last entry.
                menuConfigs.clear();
                for (InitConfig initConfig : configs) {
                    if ("gameChargeUrl".equals(initConfig.getKey())) {
                        gameChargeConfig = initConfig;
                    } else if ("registerBindMobile".equals(initConfig.getKey())) {
                        registerBindMobileConfig = initConfig;
                    } else if ("perferLoginType".equals(initConfig.getKey())) {
                        perferLoginTypeConfig = initConfig;
                    } else if ("supportUrl".equals(initConfig.getKey())) {
                        supportConfig = initConfig;
                    } else if ("contractUrl".equals(initConfig.getKey())) {
                        contractConfig = initConfig;
                    } else if ("notes".equals(initConfig.getKey())) {
                        notesConfig = initConfig;
                        // The category is set before the isMenu() check below runs on the same
                        // entry.
                        initConfig.setCategory("menu");
                    } else if ("kf_tel".equals(initConfig.getKey())) {
                        kfTelConfig = initConfig;
                    } else if ("fastlogin".equals(initConfig.getKey())) {
                        fastLoginConfig = initConfig;
                    } else if ("qq".equals(initConfig.getKey())) {
                        qqConfig = initConfig;
                    } else if ("weixin".equals(initConfig.getKey())) {
                        weixinConfig = initConfig;
                    }
                    // This check runs for every entry, including entries whose key matched none of
                    // the branches above.
                    if (initConfig.isMenu()) {
                        menuConfigs.add(initConfig);
                    }
                }
            }
        }
    }

    public Accounts getAccounts() {
        return accounts;
    }

    public InitConfig getGameChargeConfig() {
        return gameChargeConfig;
    }

    public InitConfig getRegisterBindMobileConfig() {
        return registerBindMobileConfig;
    }

    public InitConfig getPerferLoginTypeConfig() {
        return perferLoginTypeConfig;
    }

    public List<InitConfig> getMenuConfigs() {
        return menuConfigs;
    }

    public InitConfig getSupportConfig() {
        return supportConfig;
    }

    public InitConfig getContractConfig() {
        return contractConfig;
    }

    public InitConfig getNotesConfig() {
        return notesConfig;
    }

    public InitConfig getKfTelConfig() {
        return kfTelConfig;
    }

    public InitConfig getFastLoginConfig() {
        return fastLoginConfig;
    }

    public InitConfig getQqConfig() {
        return qqConfig;
    }

    public InitConfig getWeixinConfig() {
        return weixinConfig;
    }
}
