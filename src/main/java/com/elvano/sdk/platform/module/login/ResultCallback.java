/*
 * Screens pass this into LoginManager calls to get back a status code and a captcha key; the
 * implementations shown check only the status.
 */
package com.elvano.sdk.platform.module.login;

/**
 * 该接口是登录的回调
 * 
 */
public interface ResultCallback {
	public void onResult(int status, String captchaKey);
}
