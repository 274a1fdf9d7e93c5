/*
 * Pairs each of the two report types with the lowercase string that getName returns.
 */
package com.elvano.sdk.platform.common.util;

/**
 * Extend-data report types of SdkManager.submitExtendData.
 */
public enum YZLogType {
	CREATE_ROLE("create_role"), ENTER_GAME("enter_game");

	private final String name;

	YZLogType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
