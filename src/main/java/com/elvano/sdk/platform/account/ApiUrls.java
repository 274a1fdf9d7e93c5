/*
 * Endpoint URL constants for the SDK's server calls. Most are built by appending a path to one of
 * three private bases: an HTTP base and an HTTPS base that share the same host and path prefix,
 * and a separate API base used only by GET_CONFIG_URL. Each public constant is filled once during
 * class initialisation by a private static method of the same name, which Java allows because
 * fields and methods live in separate namespaces. Moving an endpoint between HTTP and HTTPS means
 * changing which base its method returns.
 */
package com.elvano.sdk.platform.account;

public final class ApiUrls {
	/**
	 * The bases are compile-time constants, so their values are folded in wherever they are used,
	 * and field order cannot leave them null during initialisation.
	 */
	private static final String BASE_URL_HTTP = "http://sdk.gameplatform.example/V4s/";

	private static final String BASE_URL_HTTPS = "https://sdk.gameplatform.example/V4s/";

	private static final String API_BASE_URL = "http://api.gameplatform.example/platform/sdkV2/";

	public static final String HOST_SDK = "sdk.gameplatform.example";

	public static final String HOST_SDKV3 = "sdkv3.gameplatform.example";
	public static final String EMPTY_HOST = "";

	/** sdk打开接口 */
	public static final String SDK_OPEN_URL = SDK_OPEN_URL();

	/**
	 * A full literal, independent of the bases; the same holds for ALIPAY_NOTIFY_URL and
	 * ARTICLE_LIST_URL.
	 */
	private static String SDK_OPEN_URL() {
		return "http://sdk.gameplatform.example/sdk/open";
	}

	/** 支付宝通知接口 */
	public static final String ALIPAY_NOTIFY_URL = ALIPAY_NOTIFY_URL();

	private static String ALIPAY_NOTIFY_URL() {
		return "sdk.gameplatform.example/pay/alipaySecurity/notify";
	}

	/** 绑定手机接口 */
	public static final String BIND_MOBILE_URL = BIND_MOBILE_URL();

	private static String BIND_MOBILE_URL() {
		return BASE_URL_HTTP + "bindMobile";
	}

	/** 校验用户名接口 */
	public static final String CHECK_ACCOUNT_URL = CHECK_ACCOUNT_URL();

	private static String CHECK_ACCOUNT_URL() {
		return BASE_URL_HTTP + "checkAccount";
	}

	/** 检查验证码接口 */
	public static final String CHECK_CODE_URL = CHECK_CODE_URL();

	private static String CHECK_CODE_URL() {
		return BASE_URL_HTTP + "checkCode";
	}

	/**
	 * Resolves to the same string as CHECK_CODE_URL, although the two are separate constants.
	 */
	public static final String CHECK_CODE_URL_ALT = CHECK_CODE_URL_ALT();

	private static String CHECK_CODE_URL_ALT() {
		return BASE_URL_HTTP + "checkCode";
	}

	/** 获取手机用户接口 */
	public static final String GET_MOBILE_USER_URL = GET_MOBILE_USER_URL();

	private static String GET_MOBILE_USER_URL() {
		return BASE_URL_HTTP + "getMobileUser";
	}

	/**
	 * Same string as GET_MOBILE_USER_URL.
	 */
	public static final String GET_MOBILE_USER_URL_ALT = GET_MOBILE_USER_URL_ALT();

	private static String GET_MOBILE_USER_URL_ALT() {
		return BASE_URL_HTTP + "getMobileUser";
	}

	/** 临时账号登陆接口 */
	public static final String T_LOGIN_URL = T_LOGIN_URL();

	/**
	 * The tLogin, otherRegister, login, register, setNewPassword, verify, verifyBySms,
	 * getUserTypeByMobile, generateAuthToken and ActiveUser paths use the HTTPS base; every other
	 * base-built endpoint uses HTTP or the API base.
	 */
	private static String T_LOGIN_URL() {
		return BASE_URL_HTTPS + "tLogin";
	}

	/** 获取配置接口 */
	public static final String CONFIG_URL = CONFIG_URL();

	private static String CONFIG_URL() {
		return BASE_URL_HTTP + "config";
	}

	/** Other注册接口 */
	public static final String OTHER_REGISTER_URL = OTHER_REGISTER_URL();

	private static String OTHER_REGISTER_URL() {
		return BASE_URL_HTTPS + "otherRegister";
	}

	/** 登陆接口 */
	public static final String LOGIN_URL = LOGIN_URL();

	private static String LOGIN_URL() {
		return BASE_URL_HTTPS + "login";
	}

	/** 退出接口 */

	public static final String LOGOUT_URL = LOGOUT_URL();

	private static String LOGOUT_URL() {
		return BASE_URL_HTTP + "logout";
	}

	/** 刷新验证码接口 */

	public static final String REFRESH_CAPTCHA_URL = REFRESH_CAPTCHA_URL();

	private static String REFRESH_CAPTCHA_URL() {
		return BASE_URL_HTTP + "refreshCaptcha";
	}

	/** 注册接口 */

	public static final String REGISTER_URL = REGISTER_URL();

	private static String REGISTER_URL() {
		return BASE_URL_HTTPS + "register";
	}

	/** 发送手机验证码接口 */
	public static final String SEND_CODE_URL = SEND_CODE_URL();

	private static String SEND_CODE_URL() {
		return BASE_URL_HTTP + "sendCode";
	}

	/** 设置新密码接口 */
	public static final String SET_NEW_PASSWORD_URL = SET_NEW_PASSWORD_URL();

	private static String SET_NEW_PASSWORD_URL() {
		return BASE_URL_HTTPS + "setNewPassword";
	}

	/** 显示验证码接口 */

	public static final String SHOW_CAPTCHA_URL = SHOW_CAPTCHA_URL();

	private static String SHOW_CAPTCHA_URL() {
		return BASE_URL_HTTP + "showCaptcha";
	}

	/** 校验密码接口 */

	public static final String VERIFY_URL = VERIFY_URL();

	private static String VERIFY_URL() {
		return BASE_URL_HTTPS + "verify";
	}

	public static final String VERIFY_BY_SMS_URL = VERIFY_BY_SMS_URL();

	private static String VERIFY_BY_SMS_URL() {
		return BASE_URL_HTTPS + "verifyBySms";
	}

	public static final String GET_USER_TYPE_BY_MOBILE_URL = GET_USER_TYPE_BY_MOBILE_URL();

	private static String GET_USER_TYPE_BY_MOBILE_URL() {
		return BASE_URL_HTTPS + "getUserTypeByMobile";
	}

	public static final String CHANGE_ACCOUNT_URL = CHANGE_ACCOUNT_URL();

	private static String CHANGE_ACCOUNT_URL() {
		return BASE_URL_HTTP + "changeAccount";
	}

	public static final String GET_CONFIG_URL = GET_CONFIG_URL();

	/**
	 * Distinct from CONFIG_URL, which appends "config" to the HTTP base.
	 */
	private static String GET_CONFIG_URL() {
		return API_BASE_URL + "getConfig";
	}

	public static final String GENERATE_AUTH_TOKEN_URL = GENERATE_AUTH_TOKEN_URL();

	private static String GENERATE_AUTH_TOKEN_URL() {
		return BASE_URL_HTTPS + "generateAuthToken";
	}

	public static final String ACTIVE_USER_URL = ACTIVE_USER_URL();
	/**新用户激活接口*/
	private static String ACTIVE_USER_URL() {
		// The path segment keeps its capital A as written.
		return BASE_URL_HTTPS + "ActiveUser";
	}
	/** 文章列表 */
	public static final String ARTICLE_LIST_URL = ARTICLE_LIST_URL();

	private static String ARTICLE_LIST_URL() {
		return "http://sdk.gameplatform.example/api/article/list";
	}
}
