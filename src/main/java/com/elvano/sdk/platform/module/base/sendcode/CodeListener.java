/*
 * Callback through which PinInputView hands over the six entered characters, joined in cell order,
 * when its sixth cell is filled.
 */
package com.elvano.sdk.platform.module.base.sendcode;

/**
 * 验证码输入监听
 */
public interface CodeListener {

    void onCodeEntered(String code);

}
