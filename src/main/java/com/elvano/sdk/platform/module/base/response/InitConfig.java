/*
 * One configuration entry: a key with a string value, plus category, display text, icon URLs, an
 * ordering number and a visibility flag. The is... helpers classify an entry by comparing its key
 * with ConfigResponse constants or its category with "menu", and are excluded from JSON mapping so
 * they are not read or written as fields. Entries order by sort through compareTo.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.android.framework.json.annotation.JSONField;

public class InitConfig implements Comparable<InitConfig> {
    private String name;

    /**
     * Defaults to empty rather than null, so isConfirmed stays false and getValue returns a
     * non-null string until a value is set.
     */
    private String value = "";

    private String key;

    private String category;

    private String desc;

    private String iconUrl;

    private String activeIconUrl;

    private int sort;

    private int isShow;

    @Override
    @JSONField(deserialize = false, serialize = false)
    public int compareTo(InitConfig another) {
        // Ascending by sort: an entry with sort 3 against one with 5 gives -2, so it comes first;
        // equal sorts compare as 0.
        return sort - another.sort;
    }

    public String getActiveIconUrl() {
        return activeIconUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getValue() {
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isAccountProtect() {
        return ConfigResponse.ACCOUNT_PROTECT.equals(key);
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isConfirmed() {
        // Only the exact string "1" counts as confirmed; "true", " 1" or null all give false.
        return "1".equals(value);
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isForumItem() {
        return ConfigResponse.BBS.equals(key);
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isLoginItem() {
        return ConfigResponse.LOGIN.equals(key);
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isMenu() {
        return "menu".equals(category);
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isNoticeItem() {
        return ConfigResponse.NOTICE.equals(key);
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isServiceItem() {
        return ConfigResponse.SUPPORT.equals(key);
    }

    /**
     * Maps the int field to the JSON name "isShow"; the matching setter is setShow, not setIsShow.
     */
    @JSONField(name = "isShow")
    public int isShow() {
        return isShow;
    }

    public void setActiveIconUrl(String activeIconUrl) {
        this.activeIconUrl = activeIconUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(int isShow) {
        this.isShow = isShow;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
