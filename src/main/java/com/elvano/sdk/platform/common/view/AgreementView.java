/*
 * Builds a horizontal row with a check box drawn from two icons and a text view that takes the
 * remaining width. isAgreed reads the box. The click listener goes only on the text view, so
 * tapping it does not toggle the box.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.account.IconPaths;
import com.elvano.sdk.platform.account.LayoutSizes;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.io.IOException;

/**
 * "I agree" row: a check box and the agreement link beside it.
 */
public class AgreementView extends LinearLayout {

	private CheckBox checkBox;
	private TextView link;

	/** checked: 1 starts the box ticked. */
	public AgreementView(Context context, int checked) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		int margin = BaseFormView.px(context, DimenValues.DIMEN_44_A);
		setPadding(margin, BaseFormView.px(context, 20), margin, BaseFormView.px(context, 20));
		checkBox = new CheckBox(context);
		int size = BaseFormView.px(context, 36);
		// If the icons fail to load, the IOException is printed and the box keeps its default
		// look.
		try {
			checkBox.setButtonDrawable(DrawableUtils.createCheckableDrawable(context,
					IconPaths.CBOX_UNCHECKED_ICON, IconPaths.CBOX_CHECKED_ICON, size, size));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any value other than 1, such as 0 or 2, starts the box unticked.
		checkBox.setChecked(checked == 1);
		link = new TextView(context);
		// Width 0 with weight 1 gives the link all the row width left after the box.
		link.setLayoutParams(new LayoutParams(0, LayoutSizes.MATCH_PARENT, 1));
		addView(checkBox);
		addView(link);
	}

	public boolean isAgreed() {
		return checkBox.isChecked();
	}

	public void setAgreementClickListener(OnClickListener listener) {
		link.setOnClickListener(listener);
	}

	public void setOnProtocolClickListener(OnClickListener listener) {
		setAgreementClickListener(listener);
	}
}
