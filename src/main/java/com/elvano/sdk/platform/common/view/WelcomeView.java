/*
 * Shows a white, rounded panel holding a user icon followed by a one-line greeting that includes
 * the user name. The constructor reads the screen width first, styles the panel, and then builds
 * the icon and message views. The message is placed to the right of the icon through the shared
 * ICON_ID. updateContent later reloads the icon and rewrites the text on those same views.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.common.util.StringUtil;

import java.io.IOException;

public class WelcomeView extends RelativeLayout {

	/**
	 * The icon is given this id so that the message's RIGHT_OF rule can refer to it.
	 */
	private static final int ICON_ID = 2;
	private int screenWidth = 0;
	private ImageView iconView = null;
	private TextView messageView = null;

	public WelcomeView(Context context, String userName, int type) {
		super(context);
		screenWidth = ScreenUtil.getScreenWidth(context);

		setupLayout(context);

		iconView = createIconView(context,
				StringUtil.getIconPath(userName, type));
		messageView = createMessageView(context, userName, type);

		addView(iconView);
		addView(messageView);
	}

	private ImageView createIconView(Context context, String iconPath) {
		ImageView iconView = new ImageView(context);
		try {
			// The icon is square, 60/625 of the screen width, so a 1080-pixel screen gives 103
			// pixels.
			int size = screenWidth * 60 / 625;
			iconView.setImageDrawable(DrawableUtils.loadScaledDrawable(context,
					iconPath, size, size));
		} catch (IOException e) {
			// A failed load leaves the view without an image, but it is still returned with its id
			// and padding, so the layout rule still resolves.
			e.printStackTrace();
		}
		iconView.setId(ICON_ID);
		iconView.setPadding(0, 0, screenWidth * 10 / 625, 0);
		return iconView;
	}

	private void setupLayout(Context context) {
		setBackgroundColor(Color.WHITE);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		int horizontalPadding = 40 * screenWidth / 625;
		int verticalPadding = 20 * screenWidth / 625;
		setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		// This drawable replaces the plain white color set at the start of the method.
		setBackgroundDrawable(new RoundedBackgroundDrawable(context,
				Color.WHITE));
	}

	// Shrinks the text size until the text fits into the given width
	private void fitTextSize(TextView textView, int width) {
		TextPaint textPaint = new TextPaint();
		String content = (String) textView.getText();
		float textSize = textView.getTextSize();
		textPaint.setTextSize(textSize);
		float measureText = textPaint.measureText(content);
		// The size steps down one pixel at a time until the measured width is strictly less than
		// width, and the result is then applied in pixels.
		while (measureText >= width) {
			textSize--;
			textPaint.setTextSize(textSize);
			measureText = textPaint.measureText(content);
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	private TextView createMessageView(Context context, String userName, int type) {
		TextView messageView = new TextView(context);
		int width = screenWidth * 530 / 625;
		LayoutParams layoutParams = new LayoutParams(width,
				screenWidth * 60 / 625);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, ICON_ID);
		messageView.setLayoutParams(layoutParams);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 32
				/ 625);
		messageView.setTextColor(ColorValues.COLOR_38);
		// For type 11, every occurrence of "qquser" is removed if the name contains it; otherwise
		// every "wxuser" is removed.
		if (type == 11) {
			userName = userName.replace(userName.contains("qquser") ? "qquser"
					: "wxuser", "");
		}
		// The comma is added only for a non-empty name, so an empty name gives just the greeting.
		if (!TextUtils.isEmpty(userName)) {
			userName += ",";
		}
		messageView.setText(userName + "欢迎进入游戏!");
		messageView.setSingleLine();
		fitTextSize(messageView, width);
		return messageView;
	}
	
	/**
	 * Unlike createMessageView, this writes the name directly before the greeting, with no prefix
	 * removal, comma or text-size fitting. An icon load failure is printed, and the text is still
	 * updated.
	 */
	public void updateContent(Context context, String userName, int type) {
		try {
			int size = screenWidth * 60 / 625;
			if (iconView != null) {
				iconView.setImageDrawable(DrawableUtils.loadScaledDrawable(context,
						StringUtil.getIconPath(userName, type), size, size));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (messageView != null) {
			messageView.setText(userName + "欢迎进入游戏!");
		}
	}
}
