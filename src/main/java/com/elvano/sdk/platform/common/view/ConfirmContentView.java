/*
 * Builds a white rounded card 510 units wide, whose height follows its content, with a centered
 * message above a row of two buttons. The constructor creates every child, so the text and
 * listener setters work at any time after it returns. Both buttons share one style and are told
 * apart only by the left flag passed to their drawables.
 */
package com.elvano.sdk.platform.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.account.LayoutSizes;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.drawable.RoundedStateDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;

/**
 * Body of the confirm dialog: a message over a cancel (left) and a confirm (right) button.
 */
public class ConfirmContentView extends LinearLayout {

	private TextView messageView;
	private Button cancelButton;
	private Button confirmButton;

	public ConfirmContentView(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundDrawable(new RoundedBackgroundDrawable(activity, Color.WHITE));
		setLayoutParams(new LayoutParams(BaseFormView.px(activity, 510), LayoutSizes.WRAP_CONTENT));
		// The message is added before the button row, so in this vertical layout it sits on top.
		messageView = new TextView(activity);
		messageView.setTextColor(ColorValues.COLOR_38);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFormView.px(activity, 32));
		messageView.setGravity(Gravity.CENTER);
		// The same padding is used on all four sides, so the text keeps one gap to every edge of
		// the card.
		int padding = BaseFormView.px(activity, DimenValues.DIMEN_44_A);
		messageView.setPadding(padding, padding, padding, padding);
		LinearLayout buttons = new LinearLayout(activity);
		// Cancel is added to the row first, which places it on the left. Confirm follows, so it
		// sits on the right.
		cancelButton = createButton(activity, buttons, true);
		confirmButton = createButton(activity, buttons, false);
		addView(messageView);
		addView(buttons);
	}

	private Button createButton(Activity activity, LinearLayout row, boolean left) {
		Button button = new Button(activity);
		button.setTextColor(ColorValues.COLOR_1);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFormView.px(activity, 32));
		// Both states use the same left flag, so each button keeps its side's rounding. The white
		// and gray drawables differ only in color.
		button.setBackgroundDrawable(DrawableUtils.createStateDrawable(
				new RoundedStateDrawable(activity, Color.WHITE, left),
				new RoundedStateDrawable(activity, Color.GRAY, left)));
		// With a width of 0 and a weight of 1, the two buttons split the row evenly whatever their
		// labels.
		button.setLayoutParams(new LayoutParams(0, LayoutSizes.WRAP_CONTENT, 1));
		row.addView(button);
		return button;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setButtonTexts(String negative, String positive) {
		cancelButton.setText(negative);
		confirmButton.setText(positive);
	}

	/**
	 * Until a listener is set, tapping the button does nothing.
	 */
	public void setCancelListener(OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	public void setConfirmListener(OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}
}
