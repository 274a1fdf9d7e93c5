/*
 * Builds the form where a user enters an account name to start password recovery: a hint line, a
 * clearable text field and a next button, stacked vertically. createView must run before the
 * listener setters and setAccount, because it creates the input field and the button they use.
 * Both routes, the next button and the keyboard action key, end in
 * AccountInputListener.onAccountInput with the field's text, which the listeners read through the
 * package-visible input field.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;
import com.elvano.sdk.platform.module.forgot.ForgotManager;

/**
 * 输入游族账号的界面
 * 
 */
public class ForgotAccountView extends BaseFormView {
    /**
     * This field is package-visible so that AccountClickListener and AccountEditorActionListener
     * can read its text when they fire.
     */
    InputField input;
    private ActionButton confirmButton;

    public ForgotAccountView(Context context) {
        super(context);
    }

    private TextView createHintView(Context context) {
        TextView hint = new TextView(context);
        hint.setText("如果已经绑定手机号，可以通过短信验证找回密码");
        hint.setTextColor(0xff595656);
        // Sizes pass through the inherited scaleSize and are then applied as raw pixels.
        hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(28));
        hint.setPadding(scaleSize(44), scaleSize(20), scaleSize(44), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hint.setLayoutParams(layoutParams);
        return hint;
    }

	@Override
	public View createView(Context context, String ... params) {
		// The header's back button is on only when ForgotManager holds a screen to go back to.
		String backModel = ForgotManager.getInstance().getBackModel();
		if (TextUtils.isEmpty(backModel)) {
			setFormEnabled(false);
		} else {
			setFormEnabled(true);
		}
		TextView hint = createHintView(context);
		input = new InputField(context, 0, InputType.TYPE_CLASS_TEXT);
		input.setup(context);
		input.setHint("请输入游族账号");
		input.setClearable(true);
		confirmButton = new ActionButton(context, 0, 0, Gravity.CENTER_HORIZONTAL);
        confirmButton.setText("下一步");
        confirmButton.setEnabledState(true, false);
        confirmButton.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(hint);
		layout.addView(input);
		layout.addView(confirmButton);
		return layout;
	}

    /**
     * Does nothing if createView has not yet created the input. The action value is the IME option
     * applied to the keyboard's action key.
     */
    public void setEditorAction(int action, AccountInputListener listener) {
        if (input != null) {
            input.getEditText().setImeOptions(action);
            input.getEditText().setOnEditorActionListener(new AccountEditorActionListener(this, listener));
        }
    }

    public void setNextListener(AccountInputListener listener) {
        // Unlike setEditorAction, this method has no null check on the button, so it must be
        // called after createView.
        confirmButton.setButtonClickListener(new AccountClickListener(this, listener));
    }

	public void setAccount(String account) {
		// Fills the field, for example to prefill an account name that is already known.
		// createView must have run first.
		input.setText(account);
    }
}
