/*
 * Builds the account registration form: account, password and extra numeric inputs, a submit
 * button and an agreement view, stacked vertically. createContentView assigns every field, so the
 * bind methods, setProtocolClickListener and showCaptcha rely on it having run first. The listener
 * classes in this package read the package-private fields directly and call isInputValid, which
 * gates each submit path. bindClickListener wires the button and bindSubmitAction wires the
 * keyboard actions; both ignore a null callback.
 */
package com.elvano.sdk.platform.module.regist.form;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.AgreementView;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.ExtraInputView;
import com.elvano.sdk.platform.common.view.InputField;

public class AccountRegisterForm extends BaseFormView {
	private ActionButton submitButton;
	private AgreementView agreementView;
	InputField accountInput;
	ExtraInputView captchaInput;
	InputField passwordInput;

	public AccountRegisterForm(Context context) {
		super(context);
	}

	private ActionButton createSubmitButton(Context context) {
		ActionButton actionButton = new ActionButton(context, 0);
		actionButton.setStyle(true, false);
		actionButton.setButtonText("");
		return actionButton;
	}

	// Shows a toast for the first failing rule; true only when everything passes.
	boolean isInputValid() {
		// The agreement is checked first, then captchaInput.check(); if that returns false, this
		// method returns false without a toast of its own. Account rules run before password
		// rules, and each failure is also logged with a failure code. Example: "12345" passes the
		// empty and length checks but stops at the digits-only rule, while "a1234" goes on to
		// isValidAccount.
		boolean isValid = false;
		if (agreementView.isAgreed() == false) {
			ToastUtil.show(getContext(), "您还未同意青木用户服务协议");
		} else if (captchaInput.check()) {
			// Lengths are taken from the raw EditText text, while the digits-only and pattern
			// checks use getInputText().
			if (accountInput.getEditText().length() <= 0) {
				ToastUtil.show(getContext(), "账号不能为空");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为空", 1);
			} else if (accountInput.getEditText().length() < 5) {
				ToastUtil.show(getContext(), "账号长度不能小于5位");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号长度不能小于5位", 1);
			} else if (StringUtil.isDigitsOnly(accountInput.getInputText())) {
				ToastUtil.show(getContext(), "账号不能为纯数字");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为纯数字", 1);
			} else if (!StringUtil.isValidAccount(accountInput.getInputText())) {
				ToastUtil.show(getContext(), "账号只能是小写字母和数字组合，且字母开头");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号只能是小写字母和数字组合，且字母开头", 1);
			} else if (passwordInput.getEditText().length() <= 0) {
				ToastUtil.show(getContext(), "密码不能为空");
				CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "密码不能为空", 1);
			} else if (passwordInput.getEditText().length() < 6) {
				ToastUtil.show(getContext(), "密码长度不能小于6位");
				CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "密码长度不能小于6位", 1);
			} else if (StringUtil.isInvalidPassword(passwordInput.getInputText())) {
				ToastUtil.show(getContext(), "");
				CpsLogger.logNormalWithCode("YZSDK_PasswordFailed", "", 0, "", 1);
			} else {
				isValid = true;
			}
		}
		return isValid;

	}

	@Override
	public View createContentView(Context context, String... datas) {
		setBackEnabled(true);
		setCloseEnabled(true);
		accountInput = new InputField(context, 0, InputType.TYPE_CLASS_TEXT);
		accountInput.setIcon(context, "yzsdk_icon/head");
		accountInput.addClearButton(context);
		accountInput.setHint("");
		accountInput.setAlphanumericOnly(true);
		passwordInput = new InputField(context, 0, InputType.TYPE_CLASS_TEXT);
		passwordInput.setHint("密码：6-20个字符组合");
		passwordInput.setIcon(context, "yzsdk_icon/lock");
		passwordInput.setToggleIcons(context, "yzsdk_icon/show", "yzsdk_icon/hide",
				new PasswordToggleListener(this));
		// Next on the account field goes to AccountFocusListener, which moves focus to the
		// password field; the password field's own action is only set later by bindSubmitAction.
		accountInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		accountInput.getEditText().setOnEditorActionListener(new AccountFocusListener(this));
		// The extra input takes numbers only. showCaptcha controls whether it is visible, and that
		// visibility decides what the password field's action does.
		captchaInput = new ExtraInputView(context);
		captchaInput.setHint("");
		captchaInput.setMode(InputType.TYPE_CLASS_NUMBER);
		submitButton = createSubmitButton(context);
		agreementView = new AgreementView(context, 1);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(accountInput);
		content.addView(passwordInput);
		content.addView(captchaInput);
		content.addView(submitButton);
		content.addView(agreementView);
		return content;
	}

	public void bindSubmitAction(Activity activity,
			AccountSubmitCallback callback) {
		// With a null callback nothing is bound, and the password and extra fields keep their
		// default actions.
		if (callback != null) {
			// The password field asks for Next because AccountFocusSubmitListener either submits
			// or, when the extra input is shown, moves focus to it.
			passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
			passwordInput.getEditText().setOnEditorActionListener(
					new AccountFocusSubmitListener(this, activity, callback));
			// The extra input is the last field, so it uses Done and submits directly.
			captchaInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
			captchaInput.getEditText().setOnEditorActionListener(
					new AccountPasswordSubmitListener(this, activity, callback));
		}
	}

	public void setProtocolClickListener(View.OnClickListener listener) {
		agreementView.setOnProtocolClickListener(listener);
	}

	public void bindClickListener(AccountSubmitCallback callback) {
		if (callback != null)
			submitButton.setOnActionClickListener(new AccountClickListener(this, callback));
	}

	// Shows the extra field with the given tip when hidden, otherwise hides it.
	public void showCaptcha(String captchaKey) {
		// isShown() is the View visibility check, so a field inside a hidden parent also counts as
		// not shown. When the field is already visible, refresh() is called and captchaKey is not
		// used.
		if (!captchaInput.isShown())
			captchaInput.show(captchaKey);
		else
			captchaInput.refresh();
	}
}
