/*
 * Builds a horizontal row of two image links that split the width evenly. Register is created
 * first and sits on the left, drawn flush to its start. Forgot-password sits on the right, drawn
 * flush to its end, so the icons reach the row's outer edges. Each link does nothing until its
 * listener is set.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.account.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;

/**
 * The row of links under the login form: register on the left, forgot password on the right.
 */
public class SubmitButton extends LinearLayout {

	private ImageView registerLink;
	private ImageView forgotLink;

	public SubmitButton(Context context) {
		super(context);
		int margin = BaseFormView.px(context, DimenValues.DIMEN_44_A);
		setPadding(margin, BaseFormView.px(context, 10), margin, BaseFormView.px(context, 30));
		registerLink = createLink(context, IconPaths.REG_ICON, ImageView.ScaleType.FIT_START);
		forgotLink = createLink(context, IconPaths.PW_ICON, ImageView.ScaleType.FIT_END);
	}

	private ImageView createLink(Context context, String icon, ImageView.ScaleType scaleType) {
		ImageView link = new ImageView(context);
		link.setImageDrawable(DrawableUtils.loadDrawable(context, icon));
		link.setScaleType(scaleType);
		// Width 0 with weight 1 gives each link half the row.
		link.setLayoutParams(new LayoutParams(0, BaseFormView.px(context, 50), 1));
		addView(link);
		return link;
	}

	/** The register link. */
	public void setRegisterClickListener(OnClickListener listener) {
		registerLink.setOnClickListener(listener);
	}

	/** The forgot-password link. */
	public void setForgotClickListener(OnClickListener listener) {
		forgotLink.setOnClickListener(listener);
	}

	/**
	 * Both links are enabled or disabled together; no single one can be toggled here.
	 */
	public void setButtonEnabled(boolean enabled) {
		registerLink.setEnabled(enabled);
		forgotLink.setEnabled(enabled);
	}
}
