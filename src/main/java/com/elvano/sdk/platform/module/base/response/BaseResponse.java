package com.elvano.sdk.platform.module.base.response;

import com.elvano.android.framework.json.annotation.JSONField;

import java.io.Serializable;

/**
 * Common envelope with status and desc; a status of STATUS_SUCCESS (0) means success.
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = -812595676326382403L;

	public static final int STATUS_DB_EXCEPTION = -1;

	public static final int STATUS_SUCCESS = 0;

	public static final int STATUS_SIGN_ERROR = 1; // sign error

	public static final int STATUS_PARAM_ERROR = 2; // illegal parameter

	public static final int STATUS_SERVER_SAVE_MSG_ERROR = 3; // save msg failed

	public static final int STATUS_SERVER_SAVE_CODE_ERROR = 4; // save code failed

	public static final int STATUS_SEND_CODE_ERROR = 5; // send code error

	public static final int STATUS_MOBILE_KEY_CODE_ERROR = 6; // mobile verify code error

	public static final int STATUS_PASSPORT_ERROR = 7; // passport error

	public static final int STATUS_NETWORK_ERROR = 9; // network error

	public static final int STATUS_INVALID_TOKEN = 10; // accesstoken invalid

	public static final int STATUS_EXCESS_SEND_MSG = 14; // msg send too much

	public static final int STATUS_EXCESS_LOGIN = 15; // login too much

	public static final int STATUS_EXCESS_REGISTER = 16; // register too much

	public static final int STATUS_CAPTCHA = 17; // need captcha

	public static final int STATUS_EXCESS_SESSION = 18;

	public static final int STATUS_NEED_VERIFY = 19; // need verify code

	public static final int STATUS_MSG_ERROR = 13; // msg validate failed

	public static final int STATUS_CDKEY = 109; // cdkey

	public static final int STATUS_ACCOUNT_EXIST = 101; // account exist

	public static final int STATUS_ACCOUNT_ILLEGAL = 102; // account illegal

	public static final int STATUS_ACCOUNT_UNEXIST = 201; // account not exist

	public static final int STATUS_PASSWORD_ERROR = 105; // password error

	public static final int STATUS_ACCOUNT_ERROR = 207; // account name error

	private String desc;

	/**
	 * An int defaults to 0, which is STATUS_SUCCESS, so a response whose status is never set
	 * counts as successful.
	 */
	private int status;

	public String getDesc() {
		return desc;
	}

	public int getStatus() {
		return status;
	}

	public boolean isCdKey() {
		return status == STATUS_CDKEY;
	}

	/**
	 * Kept out of JSON so the derived flag is not written next to status when a response is
	 * cached.
	 */
	@JSONField(deserialize = false, serialize = false)
	public boolean isSuccess() {
		return status == STATUS_SUCCESS;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
