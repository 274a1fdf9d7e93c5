/*
 * String constants naming files under one directory, each built by appending a base name to
 * ICON_DIR. Because ICON_DIR and every concatenation are compile-time constants, the full strings
 * are fixed at compile time and copied into the classes that use them. No value carries a file
 * extension, and changing ICON_DIR moves every path at once.
 */
package com.elvano.sdk.platform.account;

public class IconPaths {

	/**
	 * Keeps its trailing slash so that appending a name yields a path; REG_ICON, for example,
	 * becomes "yzsdk_icon/reg".
	 */
	private static final String ICON_DIR = "yzsdk_icon/";

	public static final String REG_ICON = ICON_DIR + "reg";

	public static final String PERCH_IMAGE_ICON = ICON_DIR + "perch_image";

	public static final String PERCH_SQUARE_ICON = ICON_DIR + "perch_square";

	public static final String PERCH_VIDEO_ICON = ICON_DIR + "perch_video";

	/**
	 * Numbered entries run from 10 to 16 and then from 21 to 24; each is a separate constant, not
	 * generated from a range.
	 */
	public static final String LOADING10_ICON = ICON_DIR + "loading10";

	public static final String LOADING11_ICON = ICON_DIR + "loading11";

	public static final String LOADING12_ICON = ICON_DIR + "loading12";

	public static final String LOADING13_ICON = ICON_DIR + "loading13";

	public static final String LOADING14_ICON = ICON_DIR + "loading14";

	public static final String LOADING15_ICON = ICON_DIR + "loading15";

	public static final String LOADING16_ICON = ICON_DIR + "loading16";

	public static final String LOADING21_ICON = ICON_DIR + "loading21";

	public static final String LOADING22_ICON = ICON_DIR + "loading22";

	public static final String LOADING23_ICON = ICON_DIR + "loading23";

	public static final String LOADING24_ICON = ICON_DIR + "loading24";

	/**
	 * PLAYING_ICON, PLAYING1_ICON and PLAYING2_ICON are three distinct paths that differ only by
	 * their suffix.
	 */
	public static final String PLAY_ICON = ICON_DIR + "play";

	public static final String PLAYING_ICON = ICON_DIR + "playing";

	public static final String PLAYING1_ICON = ICON_DIR + "playing1";

	public static final String PLAYING2_ICON = ICON_DIR + "playing2";

	/** 气泡图标 */
	public static final String BUBBLE_AUDIO_ICON = ICON_DIR + "bubble_audio";

	/** 气泡图标 */
	public static final String BUBBLE_PRESSED_ICON = ICON_DIR + "bubble_pressed";

	/** 气泡图标 */
	public static final String BUBBLE_GRAY_ICON = ICON_DIR + "bubble_gray";

	/** 气泡图标 */
	public static final String BUBBLE_SUTRANS_ICON = ICON_DIR + "bubble_sutrans";

	/** 气泡图标 */
	public static final String BUBBLE_TRANS_ICON = ICON_DIR + "bubble_trans";

	/** 气泡图标 */
	public static final String BUBBLE_WHITE_ICON = ICON_DIR + "bubble_white";

	public static final String PW_ICON = ICON_DIR + "pw";

	/**
	 * Splitting the concatenation across lines does not change the result: the value is still the
	 * single constant "yzsdk_icon/toolbar_split_line".
	 */
	public static final String TOOLBAR_SPLIT_LINE_ICON = ICON_DIR
			+ "toolbar_split_line";

	public static final String TOOLBAR_PRESSED_ICON = ICON_DIR
			+ "toolbar_pressed";

	public static final String TOOLBAR_ITEM_DEFAULT_ICON = ICON_DIR
			+ "toolbar_item_default";

	/**
	 * WEB_ERROR_ICON through WEB_MORE_ICON share the web_ name prefix inside the same directory;
	 * there is no separate subfolder.
	 */
	public static final String WEB_ERROR_ICON = ICON_DIR + "web_error";

	/**
	 * web关闭按钮
	 */
	public static final String WEB_CLOSE_ICON = ICON_DIR + "web_close";

	/**
	 * web返回按钮
	 */
	public static final String WEB_BACK_ICON = ICON_DIR + "web_back";

	/**
	 * web分享图标
	 */
	public static final String WEB_SHARE_ICON = ICON_DIR + "web_share";

	public static final String WEB_DOLLAR_ICON = ICON_DIR + "web_dollar";

	/**
	 * web更多图标
	 */
	public static final String WEB_MORE_ICON = ICON_DIR + "web_more";

	public static final String CBOX_CHECKED_ICON = ICON_DIR + "cbox_checked";
	public static final String CBOX_UNCHECKED_ICON = ICON_DIR
			+ "cbox_unchecked";

	/**
	 * LOADING_ICON is unnumbered and separate from the numbered loading entries above.
	 */
	public static final String LOADING_ICON = ICON_DIR + "loading";

	public static final String LOGO_ICON = ICON_DIR + "logo";

	public static final String CLEAR_ICON = ICON_DIR + "clear";

	/**
	 * GUEST, MOBILE, QQ and WX each also have a LOGIN_-prefixed path further down, and LOGO
	 * likewise has LOGIN_LOGO_ICON; the two sets point to different files.
	 */
	public static final String GUEST_ICON = ICON_DIR + "guest";

	public static final String MOBILE_ICON = ICON_DIR + "mobile";

	public static final String QQ_ICON = ICON_DIR + "qq";

	public static final String WX_ICON = ICON_DIR + "wx";

	public static final String BACK_ICON = ICON_DIR + "back";

	public static final String CLOSE_ICON = ICON_DIR + "close";

	public static final String ARROW_UP_ICON = ICON_DIR + "arrow_up";

	public static final String ARROW_DOWN_ICON = ICON_DIR + "arrow_down";

	public static final String TRIGON_ICON = ICON_DIR + "trigon";

	public static final String HEAD_ICON = ICON_DIR + "head";

	public static final String HIDE_ICON = ICON_DIR + "hide";

	public static final String SHOW_ICON = ICON_DIR + "show";

	public static final String LOCK_ICON = ICON_DIR + "lock";

	/** 短信 */
	public static final String SMS_ICON = ICON_DIR + "sms";

	/** 标题图标 */
	public static final String TITLE_LOGO_ICON = ICON_DIR + "title_logo";

	/**
	 * LOGIN_LOGO_ICON is distinct from both LOGO_ICON and TITLE_LOGO_ICON.
	 */
	public static final String LOGIN_GUEST_ICON = ICON_DIR + "login_guest";

	public static final String LOGIN_MOBILE_ICON = ICON_DIR + "login_mobile";

	public static final String LOGIN_LOGO_ICON = ICON_DIR + "login_logo";

	public static final String LOGIN_QQ_ICON = ICON_DIR + "login_qq";

	public static final String LOGIN_WX_ICON = ICON_DIR + "login_wx";

}
