/*
 * Bridges PinInputView to SendCodeModel, so each complete six-character code is sent for
 * verification through verifyCode.
 */
package com.elvano.sdk.platform.module.base.sendcode;

class CodeEnteredListener implements CodeListener {

	final SendCodeModel module;

	CodeEnteredListener(SendCodeModel module) {
		this.module = module;
	}

    @Override
    public void onCodeEntered(String code) {
        module.verifyCode(code);
    }
	
}
