/*
 * Lays out a single Button inside a horizontal LinearLayout that fills the parent's width, is 94
 * design units tall, and has side margins and a chosen top margin. The button's text, enabled
 * state, bold text, click listener and background all go through this wrapper. Many methods are
 * alternate names that forward to setButtonText, setStyle or setButtonClickListener. The
 * background swaps between two rounded drawables by state.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.account.LayoutSizes;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;

/**
 * Full-width row holding the rounded orange button of a form.
 */
public class ActionButton extends LinearLayout {

	private Button button;

	public ActionButton(Context context) {
		// -1 selects the default top margin.
		this(context, -1);
	}

	/** A negative top margin selects the default of 20 units. */
	public ActionButton(Context context, int topMargin) {
		this(context, topMargin, 0);
	}

	public ActionButton(Context context, int topMargin, int bottomMargin) {
		this(context, topMargin, bottomMargin, Gravity.NO_GRAVITY);
	}

	public ActionButton(Context context, int topMargin, int bottomMargin, int gravity) {
		super(context);
		setGravity(gravity);
		// Design units go through BaseFormView.px, which is n times the shorter screen side over
		// 625: 94 units on a 1080 px screen is 162 px.
		LayoutParams params = new LayoutParams(LayoutSizes.MATCH_PARENT, BaseFormView.px(context, 94));
		int margin = BaseFormView.px(context, DimenValues.DIMEN_44_B);
		// Any negative topMargin becomes 20 units, which is 34 px at 1080. A zero or positive
		// topMargin, like bottomMargin, is used as raw pixels rather than design units.
		params.setMargins(margin, topMargin < 0 ? BaseFormView.px(context, 20) : topMargin, margin, bottomMargin);
		setLayoutParams(params);
		button = new Button(context);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFormView.px(context, DimenValues.DIMEN_30));
		// The state drawable chooses between two rounded backgrounds, COLOR_46 and COLOR_47,
		// according to the view's state.
		button.setBackgroundDrawable(DrawableUtils.createStateDrawable(
				new RoundedBackgroundDrawable(context, ColorValues.COLOR_46),
				new RoundedBackgroundDrawable(context, ColorValues.COLOR_47)));
		button.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 makes the button take all the width left inside the row's margins.
		button.setLayoutParams(new LayoutParams(0, LayoutSizes.MATCH_PARENT, 1));
		addView(button);
	}

	public void setButtonText(String text) {
		button.setText(text);
	}

	public void setLabel(String text) {
		setButtonText(text);
	}

	public void setText(String text) {
		setButtonText(text);
	}

	/**
	 * Disabling the button also stops clicks; fake bold thickens the paint without needing a bold
	 * typeface.
	 */
	public void setStyle(boolean enabled, boolean bold) {
		button.setEnabled(enabled);
		button.getPaint().setFakeBoldText(bold);
	}

	public void setOptions(boolean enabled, boolean bold) {
		setStyle(enabled, bold);
	}

	public void setEnabledState(boolean enabled, boolean bold) {
		setStyle(enabled, bold);
	}

	public void setButtonClickListener(OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	public void setActionListener(OnClickListener listener) {
		setButtonClickListener(listener);
	}

	public void setActionClickListener(OnClickListener listener) {
		setButtonClickListener(listener);
	}

	public void setOnActionClickListener(OnClickListener listener) {
		setButtonClickListener(listener);
	}

	public void setClickListener(OnClickListener listener) {
		setButtonClickListener(listener);
	}

	/**
	 * Replaces the state background set in the constructor.
	 */
	public void setButtonBackground(Drawable background) {
		button.setBackgroundDrawable(background);
	}
}
