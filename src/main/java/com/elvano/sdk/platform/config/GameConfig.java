/*
 * Carries the game's own settings: app id and key, channel, server and role name, guest mode and
 * screen orientation. The setters return this so they can be chained, except setRoleName, which
 * returns nothing. The defaults are guest mode enabled, portrait orientation and empty strings.
 */
package com.elvano.sdk.platform.config;

import android.content.res.Configuration;

/**
 * 此类用于游戏配置信息的携带
 */
@SuppressWarnings("unused")
public final class GameConfig {
	//是否开启游客模式；
	private boolean enableGuest = true;
	//横竖屏模式
	private int orientation = Configuration.ORIENTATION_PORTRAIT;

	/**
	 * The default is empty rather than null, so the getters return a non-null string until a
	 * setter passes null.
	 */
	private String appId = "";
	private String appKey = "";
	private String channel = "";

	private String serverName = "";
	private String roleName = "";

	/**
	 * 游客账号模式是否可用
	 *
	 * @return 开启游客账号的状态
	 */
	public boolean enableGuest() {
		return enableGuest;
	}

	/**
	 * 横竖屏模式
	 *
	 * @return 当前横竖屏状态
	 */
	public int getOrientation() {
		return orientation;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getChannel() {
		return channel;
	}
	//设置各种值的方法；
	public GameConfig setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public GameConfig setAppKey(String appKey) {
		this.appKey = appKey;
		return this;
	}

	public GameConfig setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public GameConfig setEnableGuest(boolean enableGuest) {
		this.enableGuest = enableGuest;
		return this;
	}

	public GameConfig setOrientation(int orientation) {
		this.orientation = orientation;
		return this;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public GameConfig setServerName(String serverName) {
		this.serverName = serverName;
		return this;
	}
}
