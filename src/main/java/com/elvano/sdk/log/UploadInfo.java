/*
 * Holds one stored log record as a flat row. create copies the caller-set fields of a LogInfo,
 * turning its type into a name string and its extras into JSON text. The device, network and app
 * fields are filled later through setters. Every column has a getter for sending, but server,
 * account and roleName have no setter, so within this class they stay null.
 */
package com.elvano.sdk.log;

import com.elvano.android.framework.db.annotation.Id;

/** A stored log record (DbUtils entity in the "LogCollector" database). */
public class UploadInfo {
    @Id
    private int id;
    private String event;
    private String eventType;
    private String description;
    private String detail;
    private String server;
    private String account;
    private String roleName;
    private String roleId;
    /**
     * The LogInfo extras as JSON text: addItem("a", "1") gives {"a":"1"}, and a record with no
     * items gives {}.
     */
    private String extras;
    private String configId;
    private String deviceId;
    private String deviceCookie;
    private String networkType;
    private String os;
    private String packageName;
    private String version;
    private String phoneModel;
    /**
     * Timestamp, which is 0 until setTs, since create does not set it.
     */
    private long ts;
    private String deviceName;
    private String channelId;
    private String netOperator;
    private String language;
    private String phoneNumber;
    /**
     * Fixed at "Android" and has no setter.
     */
    private String osType = "Android";
    /**
     * Count of upload attempts, starting at 0; only setUploadTimes changes it here.
     */
    private int uploadTimes;

    /**
     * Copies only the LogInfo fields. log must be non-null with a non-null type, or getName throws
     * NullPointerException. configId copies whatever the LogInfo holds, which may be null.
     */
    public static UploadInfo create(LogInfo log) {
        UploadInfo info = new UploadInfo();
        info.event = log.event;
        info.eventType = log.type.getName();
        info.description = log.description;
        info.detail = log.detail;
        info.roleId = log.roleId;
        info.extras = log.extras.toString();
        info.configId = log.configId;
        return info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public String getEventType() {
        return eventType;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getServer() {
        return server;
    }

    public String getAccount() {
        return account;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getExtras() {
        return extras;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceCookie() {
        return deviceCookie;
    }

    public void setDeviceCookie(String deviceCookie) {
        this.deviceCookie = deviceCookie;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNetOperator() {
        return netOperator;
    }

    public void setNetOperator(String netOperator) {
        this.netOperator = netOperator;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOsType() {
        return osType;
    }

    public int getUploadTimes() {
        return uploadTimes;
    }

    public void setUploadTimes(int uploadTimes) {
        this.uploadTimes = uploadTimes;
    }
}
