package com.elvano.sdk.platform.module.base;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * One-time key the server gives for a correct SMS code; sent back as mobile_code_key.
 */
public class MobileCodeKey {

	@JSONField(name = "mobile_code_key")
	private String mobileCodeKey;

	public String getMobileCodeKey() {
		return mobileCodeKey;
	}
}
