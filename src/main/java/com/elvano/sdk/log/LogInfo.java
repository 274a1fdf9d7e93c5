/*
 * Builds one log record. A static factory fixes the LogType and the event, which is null for a
 * crash. Setters fill the text fields, and addItem collects extra key/value pairs in one
 * JSONObject. The fields are package-private, so UploadInfo.create can copy them directly;
 * configId is read here but no method of this class sets it.
 */
package com.elvano.sdk.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One log record as the caller builds it; SaveHandler stores it as an UploadInfo. Items added with
 * addItem are sent as extra request parameters.
 */
public class LogInfo {
    LogType type;
    String event;
    String description;
    String detail;
    String roleId;
    String configId;
    /**
     * Final and created with the record, so addItem never meets null; a repeated key replaces the
     * earlier value, since JSONObject.put overwrites it.
     */
    final JSONObject extras = new JSONObject();

    private LogInfo(LogType type, String event) {
        this.type = type;
        this.event = event;
    }

    public static LogInfo crash() {
        return new LogInfo(LogType.CRASH, null);
    }

    public static LogInfo internalNormal(String scene) {
        return new LogInfo(LogType.INTERNAL_NORMAL, scene);
    }

    public static LogInfo externalNormal(String event) {
        return new LogInfo(LogType.EXTERNAL_NORMAL, event);
    }

    public static LogInfo cpsCreate(String event) {
        return new LogInfo(LogType.CPS_CREATE, event);
    }

    public static LogInfo cpsEnter(String event) {
        return new LogInfo(LogType.CPS_ENTER, event);
    }

    public LogType getType() {
        return type;
    }

    public String getConfigId() {
        return configId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void addItem(String key, String value) {
        try {
            extras.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
