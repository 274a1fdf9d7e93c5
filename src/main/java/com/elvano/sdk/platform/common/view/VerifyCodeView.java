package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.sdk.platform.account.ApiUrls;
import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.account.LayoutSizes;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;

import java.util.UUID;

/**
 * Captcha row, hidden until the server asks for a captcha: an input and the captcha image of
 * its key (tap the image for a new one). Also known as TipView and ExtraInputView.
 */
public class VerifyCodeView extends LinearLayout {

	private EditText editText;
	private ImageView image;
	private String token;

	public VerifyCodeView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setVisibility(GONE);
		LayoutParams params = new LayoutParams(LayoutSizes.MATCH_PARENT, BaseFormView.px(context, 84));
		int margin = BaseFormView.px(context, DimenValues.DIMEN_44_A);
		params.setMargins(margin, 0, margin, BaseFormView.px(context, 20));
		setLayoutParams(params);
		editText = new EditText(context);
		editText.setSingleLine();
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFormView.px(context, DimenValues.DIMEN_30));
		editText.setTextColor(ColorValues.COLOR_18);
		editText.setHintTextColor(ColorValues.COLOR_15);
		editText.setBackgroundDrawable(new RoundedBackgroundDrawable(context, Color.WHITE,
				BaseFormView.px(context, 8), BaseFormView.px(context, 2), ColorValues.COLOR_3));
		editText.setLayoutParams(new LayoutParams(0, LayoutSizes.MATCH_PARENT, 1));
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams imageParams = new LayoutParams(BaseFormView.px(context, 200), LayoutSizes.MATCH_PARENT);
		imageParams.leftMargin = BaseFormView.px(context, 20);
		image.setLayoutParams(imageParams);
		image.setOnClickListener(v -> refresh());
		addView(editText);
		addView(image);
	}

	/** mode is the InputType of the captcha input, e.g. 2 = digits. */
	public void setMode(int mode) {
		editText.setInputType(mode);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/** Shows the row with the captcha of key; without a key the row makes one up. */
	public void show(String key) {
		token = TextUtils.isEmpty(key) ? UUID.randomUUID().toString() : key;
		editText.setText(null);
		setVisibility(VISIBLE);
		new BitmapUtils(getContext()).display(image, ApiUrls.SHOW_CAPTCHA_URL + "?captcha_key=" + token);
	}

	public void hide() {
		token = null;
		editText.setText(null);
		setVisibility(GONE);
	}

	/** Loads a new captcha for the same key. */
	public void refresh() {
		editText.setText(null);
		new BitmapUtils(getContext()).display(image, ApiUrls.REFRESH_CAPTCHA_URL + "?captcha_key=" + token);
	}

	/** Passes while hidden; an empty captcha takes the focus and fails. */
	public boolean checkInput() {
		if (getVisibility() == VISIBLE && editText.length() == 0) {
			editText.requestFocus();
			return false;
		}
		return true;
	}

	public String getCode() {
		return editText.getText().toString();
	}

	public String getToken() {
		return token;
	}

	public EditText getEditText() {
		return editText;
	}
}
