package com.elvano.sdk.platform.module.regist.form;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
	private ActionButton agreementBar;
	private AgreementView protocolBar;
	InputField phoneInput;
	ExtraInputView accountInput;
	InputField passwordInput;

	public AccountRegisterForm(Context context) {
		super(context);
	}

	private ActionButton createAgreementBar(Context context) {
		ActionButton actionButton = new ActionButton(context, 0);
		actionButton.setStyle(true, false);
		actionButton.setButtonText("");
		return actionButton;
	}

	// Shows a toast for the first failing rule; true only when everything passes.
	boolean isInputValid() {
		boolean isValid = false;
		if (protocolBar.isAgreed() == false) {
			ToastUtil.show(getContext(), "您还未同意青木用户服务协议");
		} else if (accountInput.check()) {
			if (phoneInput.getEditText().length() <= 0) {
				ToastUtil.show(getContext(), "账号不能为空");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为空", 1);
			} else if (phoneInput.getEditText().length() < 5) {
				ToastUtil.show(getContext(), "账号长度不能小于5位");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号长度不能小于5位", 1);
			} else if (StringUtil.isDigitsOnly(phoneInput.getInputText())) {
				ToastUtil.show(getContext(), "账号不能为纯数字");
				CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "账号不能为纯数字", 1);
			} else if (!StringUtil.isValidAccount(phoneInput.getInputText())) {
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
		phoneInput = new InputField(context, 0, 1);
		phoneInput.setIcon(context, "yzsdk_icon/head");
		phoneInput.addClearButton(context);
		phoneInput.setHint("");
		phoneInput.setAlphanumericOnly(true);
		passwordInput = new InputField(context, 0, 1);
		passwordInput.setHint("密码：6-20个字符组合");
		passwordInput.setIcon(context, "yzsdk_icon/lock");
		passwordInput.setToggleIcons(context, "yzsdk_icon/show", "yzsdk_icon/hide",
				new PasswordToggleListener(this));
		phoneInput.getEditText().setImeOptions(5);
		phoneInput.getEditText().setOnEditorActionListener(new AccountFocusListener(this));
		accountInput = new ExtraInputView(context);
		accountInput.setHint("");
		accountInput.setMode(2);
		agreementBar = createAgreementBar(context);
		protocolBar = new AgreementView(context, 1);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(1);
		content.addView(phoneInput);
		content.addView(passwordInput);
		content.addView(accountInput);
		content.addView(agreementBar);
		content.addView(protocolBar);
		return content;
	}

	public void bindSubmitAction(Activity activity,
			AccountSubmitCallback callback) {
		if (callback != null) {
			passwordInput.getEditText().setImeOptions(5);
			passwordInput.getEditText().setOnEditorActionListener(
					new AccountFocusSubmitListener(this, activity, callback));
			accountInput.getEditText().setImeOptions(6);
			accountInput.getEditText().setOnEditorActionListener(
					new AccountPasswordSubmitListener(this, activity, callback));
		}
	}

	public void setProtocolClickListener(View.OnClickListener listener) {
		protocolBar.setOnProtocolClickListener(listener);
	}

	public void bindClickListener(AccountSubmitCallback callback) {
		if (callback != null)
			agreementBar.setOnActionClickListener(new AccountClickListener(this, callback));
	}

	// Shows the extra field with the given tip when hidden, otherwise hides it.
	public void showAccountTip(String accountTips) {
		if (!accountInput.isShown())
			accountInput.show(accountTips);
		else
			accountInput.refresh();
	}
}
