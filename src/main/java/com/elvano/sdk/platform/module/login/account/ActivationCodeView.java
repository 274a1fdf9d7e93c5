/*
 * Builds an activation form that stacks a code field, a captcha view and an activate button, and
 * passes a submission on to an ActivationCallback. createView creates the fields, so it must run
 * before showCaptcha is called or any click happens. ActivationSubmitListener reads codeInput,
 * captchaView and submitListener straight from this view at click time. If no callback is set, a
 * click does nothing.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;
import com.elvano.sdk.platform.common.view.VerifyCodeView;

public class ActivationCodeView extends BaseFormView {


	public ActivationCodeView(Context context) {
        super(context);
    }

    InputField codeInput;

	VerifyCodeView captchaView;

	private ActionButton activateButton;
	ActivationCallback submitListener;

    /**
     * Any non-empty text passes, even spaces only; an empty or null field shows a toast and yields
     * false.
     */
    boolean validateCode() {
        boolean valid = true;
        if (TextUtils.isEmpty(codeInput.getText())) {
            ToastUtil.show(getContext(), "激活码不能为空");
            valid = false;
        }
        return valid;
    }

    @Override
	public View createView(Context context,String... params) {
		setHeaderVisible(true);
		codeInput = new InputField(context, 0, 1);
		codeInput.setIcon(context,"yzsdk_icon/head");
		codeInput.addClearButton(context);
        codeInput.setHint("请输入激活码");

		captchaView = new VerifyCodeView(context);
		captchaView.setMode(2);

		activateButton = new ActionButton(context, 0, 0, 1);
		activateButton.setButtonText("激活");
		activateButton.setStyle(true, false);
        // The listener keeps this view, not the callback, so a callback set later with
        // setSubmitListener is still used.
        activateButton.setButtonClickListener(new ActivationSubmitListener(this));

        LinearLayout verticalLayout = new LinearLayout(context);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLayout.setGravity(Gravity.CENTER);
        int padding = scale(40);
        // The padding of scale(40) goes on the top and bottom only.
        verticalLayout.setPadding(0,padding,0,padding);
        verticalLayout.addView(codeInput);
        verticalLayout.addView(captchaView);
        verticalLayout.addView(activateButton);
		return verticalLayout;
	}

    public void setSubmitListener(ActivationCallback callback){
        this.submitListener = callback;
    }

    /**
     * Only the first call while hidden shows the captcha for captchaKey. Calls made while it is
     * shown refresh it and ignore captchaKey. Needs createView to have run first.
     */
    public void showCaptcha(String captchaKey){
        if(!captchaView.isShown()){
            captchaView.show(captchaKey);
        }else{
            captchaView.refresh();
        }
    }
}
