package com.elvano.sdk.platform.account;

/**
 * <b>类描述：</b>环境大小相关的参数定义类<br>
 */
public final class LayoutSizes {
	/**
	 * 取值同LayoutParams.WRAP_CONTENT / LayoutParams.MATCH_PARENT
	 */
	public static int WRAP_CONTENT = -2,
			MATCH_PARENT = -1;
}
