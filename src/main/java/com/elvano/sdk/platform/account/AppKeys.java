/*
 * Shared string keys: intent extra names, storage names, and the fully qualified class names of UI
 * modules. SdkActivity reads EXTRA_THEME_DIALOG (default true, giving the dialog theme) and
 * EXTRA_PORTRAIT (default false) from its launching intent. Each *_MODEL value is a fully
 * qualified class name, the form SdkActivity.loadModule resolves from its "model" extra with
 * Class.forName. For such a value to load, the class must exist under exactly that name, extend
 * ModuleBase and expose a public (SdkActivity, Intent) constructor. Otherwise loadModule only
 * prints a stack trace and leaves the activity without a module.
 */
package com.elvano.sdk.platform.account;

/**
 * <b>类描述：</b>常量类<br>
 */
public final class AppKeys {
	/**
	 * EXTRA_CLASS is "class" and is unrelated to SdkActivity.EXTRA_MODEL, which is "model".
	 */
	public static final String EXTRA_CLASS = "class";

	public static final String EXTRA_ACCOUNT = "account";

	/**
	 * SdkActivity EXTRA_PORTRAIT的Key为portrait
	 */
	public static final String EXTRA_PORTRAIT = "portrait";

	/**
	 * SdkActivity EXTRA_THEME_DIALOG的Key为theme_dialog
	 */
	public static final String EXTRA_THEME_DIALOG = "theme_dialog";

	/**
	 * The stored key is spelled "conntroller_id", so reader and writer must both use this
	 * constant; a retyped literal would not match.
	 */
	public static final String EXTRA_CONTROLLER_ID = "conntroller_id";
	public static final String EXTRA_GAME_ID = "gameId";
	public static final String EXTRA_LOGIN_ACTION = "login_action";
	/**
	 * "sessionId" here and "session_id" in EXTRA_SESSION_ID are two different extras, so a value
	 * put under one is not found under the other.
	 */
	public static final String EXTRA_SESSION_ID_CAMEL = "sessionId";
	public static final String EXTRA_SESSION_KEY = "sessionKey";
	/**
	 * EXTRA_SEQUENCE的key为“sequence”
	 */
	public static final String EXTRA_SEQUENCE = "sequence";

	/**
	 * EXTRA_TOKEN的key为token
	 */
	public static final String EXTRA_TOKEN = "token";

	/**
	 * EXTRA_SESSION_ID的key为session_id
	 */
	public static final String EXTRA_SESSION_ID = "session_id";

	/**
	 * 手机号
	 */
	public static final String EXTRA_MOBILE = "mobile";

	/**
	 * Extras are matched by exact string, so two keys with the same value would overwrite each
	 * other within one intent.
	 */
	public static final String EXTRA_MOBILE_CODE_KEY = "mobile_code_key";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_MOBILE_TYPE = "mobile_type";
	public static final String EXTRA_BIND = "bind";
	public static final String EXTRA_BACK_MODEL = "back_model";
	public static final String EXTRA_HAS_CLOSE = "has_close";
	public static final String EXTRA_URL = "url";

	/**
	 * "yzsdk_config" differs from CACHE_CONFIG's "yz_sdk_config" only by an underscore; they are
	 * different names and must not be swapped.
	 */
	public static final String CONFIG_FILE_KEY = "yzsdk_config";

	public static final String EXTRA_LOGIN_FLAG = "login_flag";

	public static final String EXTRA_CAPTCHA_TIME = "captcha_time";
	/**
	 * 数据库名称
	 */
	public static final String DATABASE_NAME = "yzsdk.db";

	/**
	 * 缓存--普通信息
	 */
	public static final String CACHE_NORMAL = "yz_sdk_normal";

	/**
	 * 缓存--重要信息
	 */
	public static final String CACHE_IMPORTANT = "yz_sdk_important";

	/**
	 * 缓存--配置信息
	 */
	public static final String CACHE_CONFIG = "yz_sdk_config";

	/** 公告页 */
	public static final String BULLETIN_MODEL = "com.elvano.sdk.platform.module.login.BulletinModel";

	/** 帐号登录页 */
	public static final String ACCOUNT_MODEL = "com.elvano.sdk.platform.module.login.AccountModel";

	/** 手机密码登录页 */
	public static final String MOBILE_PSW_MODEL = "com.elvano.sdk.platform.module.login.MobilePswModel";

	/** 手机验证登录页 */
	public static final String VERIFY_MODEL = "com.elvano.sdk.platform.module.login.VerifyModel";

	/** 手机号登录页 */
	public static final String MOBILE_MODEL = "com.elvano.sdk.platform.module.login.MobileModel";

	/** 选择登录类型页面 */
	public static final String SELECT_MODEL = "com.elvano.sdk.platform.module.login.SelectModel";

	/**
	 * Module class names are grouped by package: login, regist, upgrade, forgot, notice, web and
	 * exit.
	 */
	public static final String CHANGE_MODEL = "com.elvano.sdk.platform.module.login.ChangeModel";

	/** 兑换码页面 */
	public static final String CDKEY_MODEL = "com.elvano.sdk.platform.module.login.CDKeyModel";

	/** 帐号注册页 */
	public static final String REGIST_ACCOUNT_MODEL = "com.elvano.sdk.platform.module.regist.RegistAccountModel";

	/** 手机注册页 */
	public static final String REGIST_MOBILE_MODEL = "com.elvano.sdk.platform.module.regist.RegistMobileModel";

	/** 注册验证码页 */
	public static final String REGIST_CAPTCHA_MODEL = "com.elvano.sdk.platform.module.regist.RegistCaptchaModel";

	/** 升级绑定帐号页 */
	public static final String UPGRADE_ACCOUNT_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeAccountModel";

	/** 升级绑定验证码页 */
	public static final String UPGRADE_CAPTCHA_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel";

	/** 升级绑定手机页 */
	public static final String UPGRADE_MOBILE_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";

	/** 升级游客成功页 */
	public static final String UPGRADE_GUEST_SUCCESS_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel";

	/** 升级绑定设置密码提示 */
	public static final String UPGRADE_SET_PWD_TIPS_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeSetPwdTipsModel";

	/** 升级游客提示 */
	public static final String UPGRADE_GUEST_TIPS_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestTipsModel";

	/**
	 * 已经绑定提示
	 */
	public static final String UPGRADE_BINDED_TIPS_MODEL = "com.elvano.sdk.platform.module.upgrade.UpgradeBindedTipsModel";

	/** 忘记密码－帐号 */
	public static final String FORGOT_ACCOUNT_MODEL = "com.elvano.sdk.platform.module.forgot.ForgotAccountModel";

	/** 忘记密码－设置新密码 */
	public static final String FORGOT_SET_PWD_MODEL = "com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel";

	/** 忘记密码－解除绑定 */
	public static final String FORGOT_UNBIND_MODEL = "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel";

	/** 忘记密码－验证码验证 */
	public static final String FORGOT_CAPTCHA_MODEL = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel";

	/** 公告 */
	public static final String NOTICE_MODEL = "com.elvano.sdk.platform.module.notice.NoticeModel";

	/** 网页 */
	public static final String WEB_MODEL = "com.elvano.sdk.platform.module.web.WebModel";

	/**
	 * Like every *_MODEL, this string must match the class's package and name exactly, because it
	 * is resolved at run time and not checked by the compiler.
	 */
	public static final String LOGOUT_MODEL = "com.elvano.sdk.platform.module.exit.LogoutModel";
}
