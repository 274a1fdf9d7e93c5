/*
 * Navigation settings for one page, parsed from the page's JSON extend params. They hold an action
 * code choosing which title bar buttons show, plus close confirmation settings. PageClient fills a
 * null action from the previous page or defaults it to ACTION_BACK, then records the resulting
 * back and close visibility in the transient flags.
 */
package com.elvano.sdk.platform.module.web;

import com.elvano.android.framework.json.annotation.JSONField;

public class NavConfig {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_SHOW_BACK = 1;
    public static final int ACTION_FINISH = 2;
    public static final int ACTION_SHOW_BACK_FINISH = 3;
    /**
     * Shows back only when the web view can go back, and always shows close.
     */
    public static final int ACTION_BACK = -1;

    /**
     * Boxed so a missing JSON value stays null and gets inherited instead of reading as
     * ACTION_NONE.
     */
    private Integer action;

    @JSONField(name = "close_title")
    private String closeTitle;

    @JSONField(name = "close_message")
    private String closeMessage;

    @JSONField(name = "inherit")
    private Integer inherit;

    @JSONField(name = "close_confirm")
    private int closeConfirm;

    /**
     * Transient: set from the applied action, not taken from page JSON.
     */
    private transient boolean showClose;

    private transient boolean showBack;

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setCloseTitle(String closeTitle) {
        this.closeTitle = closeTitle;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setCloseConfirm(int closeConfirm) {
        this.closeConfirm = closeConfirm;
    }

    public int getCloseConfirm() {
        return closeConfirm;
    }

    public void setInherit(Integer inherit) {
        this.inherit = inherit;
    }

    public void setCloseMessage(String closeMessage) {
        this.closeMessage = closeMessage;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public String getCloseTitle() {
        return closeTitle;
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    @JSONField(serialize = false)
    public boolean isConfirmRequired(){
       // Only 1 requires confirmation; 0 (the default when absent) and any other value close
       // directly.
       return closeConfirm == 1;
    }
    public boolean isShowClose() {
        return showClose;
    }

    public boolean isShowBack() {
        return showBack;
    }

	public Integer getInherit() {
		return inherit;
	}
}
