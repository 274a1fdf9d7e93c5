/*
 * Builds the form for choosing a new password. It contains a title naming the account, a password
 * field with a show/hide toggle, a rules hint, a strength area that replaces the hint once text is
 * entered, and a confirm button. createView must run before the setters, because it creates every
 * view they change. Confirming by button or by keyboard goes through validatePassword. On failure
 * it shows a toast and writes a CpsLogger entry tagged with loginType; only on success does it
 * pass the text to CodeInputListener.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;

/**
 * 设置新密码的界面
 * 
 */
public class ResetPasswordView extends BaseFormView {
	/**
	 * These package-visible fields are read by the watcher and listeners in this package:
	 * passwordInput for its text, and strengthLayout and hintView to swap their visibility.
	 */
	InputField passwordInput;
	RelativeLayout strengthLayout;
	TextView hintView;
	private ActionButton confirmButton;
	private TextView titleView;
	/**
	 * Passed as the last argument of every CpsLogger call in validatePassword.
	 */
	private int loginType;

	public ResetPasswordView(Context context, String type) {
		super(context);
		// Only this exact class-name string gives 4. Any other value, including null, gives 2.
		if ("com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel".equals(type)) {
			loginType = 4;
		} else {
			loginType = 2;
		}
	}

	/**
	 * 创建显示密码强度的布局。
	 */
	private RelativeLayout createStrengthLayout(Context context, InputField view) {
		TextView strength = new TextView(context);
		strength.setTextColor(0xff808080);
		strength.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(28));
		strength.setPadding(0, scaleSize(25), 0, scaleSize(30));
		// The bar is placed with RelativeLayout.BELOW, 1, so this id and the bar's rule must be
		// changed together.
		strength.setId(1);
		strength.setText("密码强度：强");
		
		final TextView hint = new TextView(context);
		hint.setTextColor(0xff808080);
		hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(28));
		hint.setPadding(0, scaleSize(25), 0, scaleSize(30));
		hint.setText("（试试字母、数字、符号混搭）");
		final RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
		// Neither text view has a vertical rule, so the advice text sits at the right end of the
		// same row as the strength label.
		hintParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		hint.setLayoutParams(hintParams);
		
		//颜色条
		final PasswordStrengthBar bar = new PasswordStrengthBar(context);
		final RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scaleSize(8));
		barParams.addRule(RelativeLayout.BELOW, 1);
		barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bar.setLayoutParams(barParams);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout relative = new RelativeLayout(context);
		relative.setLayoutParams(layoutParams);
		// The layout starts hidden. PasswordStrengthWatcher shows it once the field has text and
		// hides it again when the field is emptied.
		relative.setVisibility(View.GONE);
		relative.addView(strength);
		relative.addView(hint);
		relative.addView(bar);
        int horizontalMargin = scaleSize(44);
        int verticalMargin = 0;
        relative.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        
        // The watcher is attached to the field passed in, so the strength display only follows the
        // field that is actually added to the form.
        view.getEditText().addTextChangedListener(new PasswordStrengthWatcher(this, view, strength, hint, bar));
        
		return relative;
	}
	
	private TextView createTitleView(Context context) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView view = new TextView(context);
		view.setTextColor(0xff595656);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
		view.setLayoutParams(layoutParams);
        int padding = scaleSize(44);
        view.setPadding(padding, 0, padding, 0);
        
		return view;
	}
	private TextView createHintView(Context context) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView view = new TextView(context);
		view.setTextColor(0xff808080);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(28));
		view.setLayoutParams(layoutParams);
		view.setText("（6-20个字符，区分大小写，不含特殊字符）");
		view.setPadding(0, scaleSize(25), 0, scaleSize(10));
        
		return view;
	}
	private ActionButton createConfirmButton(Context context) {
		ActionButton button = new ActionButton(context, scaleSize(30), 0);
		button.setEnabledState(true, false);
		button.setText("修改密码");
		return button;
	}
	
	@Override
	public View createView(Context context, String... params) {
        // Enabled unconditionally, whereas ForgotAccountView decides from ForgotManager's back
        // model.
        setFormEnabled(true);
		
		titleView = createTitleView(context);
		passwordInput = new InputField(context, scaleSize(30));
		passwordInput.setHint("请输入新密码");
		// The two strings name the show and hide icons. PasswordVisibilityListener maps the toggle
		// index to the field's transformation method.
		passwordInput.setPasswordToggle(context, "yzsdk_icon/show", "yzsdk_icon/hide", new PasswordVisibilityListener(this));
		hintView = createHintView(context);
		// This must come after passwordInput is created, because it attaches its text watcher to
		// that field.
		strengthLayout = createStrengthLayout(context, passwordInput);
		confirmButton = createConfirmButton(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(titleView);
		layout.addView(passwordInput);
		layout.addView(hintView);
		layout.addView(strengthLayout);
		layout.addView(confirmButton);
		return layout;
	}

    /**
     * Returns without doing anything if createView has not created the field yet.
     */
    public void setEditorListener(CodeInputListener passwordListener) {
        if (passwordInput != null) {
            //设置输入法回车触发的编辑事件
            passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            passwordInput.getEditText().setOnEditorActionListener(new ResetEditorActionListener(this, passwordListener));
        }
    }

	public void setAccountName(String accountName) {
		String tip = String.format("正在设置账号%1$s的密码", accountName);
		// Index 6 is the length of the fixed prefix 正在设置账号 before %1$s, so the span covers exactly
		// the account name; for example, the name abc gives a span from 6 to 9.
		final int accountNameStartIndex = 6;
		SpannableString spanText = new SpannableString(tip);
		spanText.setSpan(new ForegroundColorSpan(0xffed610f), accountNameStartIndex,
				accountNameStartIndex + accountName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		titleView.setText(spanText);
	}

	/**
	 * Checks run in order: empty, shorter than 6, then StringUtil.containsIllegalChars. The first
	 * check that fails shows its toast, logs the same message with loginType and returns false.
	 * Length is counted on the EditText, so abc12 (5 characters) fails the second check.
	 */
	public boolean validatePassword() {
		if (passwordInput.getEditText().length() <= 0) {
			ToastUtil.show(getContext(), "密码不能为空");
			// CPS日志
			CpsLogger.logNormalWithCode("YZSDK_PasswordFailed",
					"密码不合法", 0, "密码不能为空",
					loginType);
		} else if (passwordInput.getEditText().length() < 6) {
			ToastUtil.show(getContext(), "密码长度不能小于6位");
			// CPS日志
			CpsLogger.logNormalWithCode("YZSDK_PasswordFailed",
					"密码不合法", 0,
					"密码长度不能小于6位", loginType);
		} else if (StringUtil.containsIllegalChars(passwordInput.getText())) {
			ToastUtil.show(getContext(), "密码不能包含空格键、双引号、单引号");
			// CPS日志
			CpsLogger.logNormalWithCode("YZSDK_PasswordFailed",
					"密码不合法", 0,
					"密码不能包含空格键、双引号、单引号", loginType);
		}else {
			return true;
		}
		return false;
	}

    public void setConfirmListener(CodeInputListener listener) {
        // Requires createView to have run first, because the button is created there.
        confirmButton.setButtonClickListener(new ResetClickListener(this, listener));
    }

    public void setConfirmText(String text) {
        // Replaces the default label 修改密码 set in createConfirmButton.
        confirmButton.setText(text);
    }
}
