/*
 * Builds the phone registration step: one numeric input and a submit button in a vertical layout.
 * Both submit paths, the button through PhoneClickListener and the keyboard Done action through
 * PhoneSubmitListener, call isValidPhone before passing the number to the callback. The fields are
 * assigned in createContentView, so the bind methods and setPhone depend on it having run.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;

public class PhoneRegisterForm extends BaseFormView {
	InputField phoneInput;
	private ActionButton submitButton;

	public PhoneRegisterForm(Context context) {
		super(context);
	}

	boolean isValidPhone(String phone) {
		// Returns true only when the number is non-empty, at least 6 characters long and accepted
		// by StringUtil.isPhoneNumber; each failure shows a toast and logs it. Example: "" fails
		// the empty check and "12345" fails the length check.
		boolean isValid = false;
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(getContext(), "请输入手机号");
			CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入手机号", 1);
		} else if (phone.length() < 6) {
			ToastUtil.show(getContext(), "请输入正确的手机号");
			CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入正确的手机号", 1);
		} else if (!StringUtil.isPhoneNumber(phone)) {
			ToastUtil.show(getContext(), "请输入正确的手机号");
			CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入正确的手机号", 1);
		} else {
			isValid = true;
		}
		return isValid;
	}

	@Override
	public View createContentView(Context context, String... datas) {
		setBackEnabled(true);
		phoneInput = new InputField(context, toPixels(80));
		phoneInput.setLabel("");
		phoneInput.setHint("请输入手机号");
		phoneInput.setTipText(context, "");
		phoneInput.setNumberOnly(true);
		phoneInput.addClearButton(context);
		submitButton = new ActionButton(context, toPixels(60));
		submitButton.setStyle(true, false);
		submitButton.setButtonText("");
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(phoneInput);
		content.addView(submitButton);
		return content;
	}

	public void bindSubmitAction(Activity activity,
			PhoneSubmitCallback callback) {
		// Before createContentView runs, phoneInput is null and this call binds nothing.
		if (phoneInput != null) {
			phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
			phoneInput.getEditText().setOnEditorActionListener(
					new PhoneSubmitListener(this, activity, callback));
		}
	}

	public void bindClickListener(PhoneSubmitCallback callback) {
		if (callback != null)
			submitButton.setOnActionClickListener(new PhoneClickListener(this, callback));
	}

	/**
	 * This only sets the text; nothing is validated until a submit.
	 */
	public void setPhone(String phone) {
		phoneInput.setInputText(phone);
	}
}
