/*
 * Click handler for the activate button that checks, in order, the captcha input, that a callback
 * is set, and that the code is non-empty. Only when all three pass does it hand the code, captcha
 * code and token to the callback.
 */
package com.elvano.sdk.platform.module.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class ActivationSubmitListener implements OnClickListener {

    final ActivationCodeView owner;

    ActivationSubmitListener(ActivationCodeView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(!owner.captchaView.checkInput()){
            return;
        }
        if(owner.submitListener == null){
            return;
        }
        if(!owner.validateCode()){
            return;
        }
        owner.submitListener.onActivate(owner.codeInput.getText(),owner.captchaView.getCode(),owner.captchaView.getToken());

    }
}
