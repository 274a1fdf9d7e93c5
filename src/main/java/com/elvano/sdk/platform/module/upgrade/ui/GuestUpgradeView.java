/*
 * Draws a centred white rounded card that tells the user the account is in guest mode and that
 * upgrading to a mobile account is safer. The card has a title, a description and two side-by-side
 * buttons, and callers attach the click handlers. Every size is scaled from the screen width
 * measured in setupLayout, mostly as a fraction of 625. setupLayout runs in the constructor, so
 * the buttons exist before any listener setter is called.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.drawable.RoundedStateDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;

public class GuestUpgradeView extends LinearLayout {
    private Button leftButton;
    private Button rightButton;
    /**
     * Screen width in pixels. It must be set before any child is built, because all text sizes,
     * paddings and the card width come from it.
     */
    private int screenWidth;

    public GuestUpgradeView(Context context) {
        super(context);
        setupLayout(context);
    }

    private Button createButton(Context context, String text, Drawable drawable) {
        Button button = new Button(context);
        button.setTextColor(Color.BLUE);
        button.setText(text);
        // Integer division truncates. On a 1080-pixel-wide screen the text is 1080*32/625 = 55 px
        // and the padding below is 1080*20/625 = 34 px.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 32 / 625);
        button.setBackgroundDrawable(drawable);
        button.setGravity(Gravity.CENTER);
        int padding = screenWidth * 20 / 625;
        button.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 makes the two buttons split the row equally.
        button.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        return button;
    }

    private LinearLayout buildContent(Context context) {
        setOrientation(VERTICAL);

        TextView titleView = createTitleView(context);
        TextView textView = createDescriptionView(context);
        // The two buttons pass opposite booleans to RoundedStateDrawable, and only the right one
        // gets bold text.
        leftButton = createButton(context, "",
                DrawableUtils.createStateDrawable(
                        new RoundedStateDrawable(context, Color.WHITE, true),
                        new RoundedStateDrawable(context, Color.GRAY, true)));
        rightButton = createButton(context, "",
                DrawableUtils.createStateDrawable(
                        new RoundedStateDrawable(context, Color.WHITE, false),
                        new RoundedStateDrawable(context, Color.GRAY, false)));
        rightButton.getPaint().setFakeBoldText(true);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.addView(leftButton);
        linearLayout.addView(rightButton);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        container.setBackgroundDrawable(new RoundedBackgroundDrawable(context,
                Color.WHITE));
        // The card is 510/625 of the screen width, which is 881 px on a 1080-pixel-wide screen.
        container.setLayoutParams(new LayoutParams(screenWidth * 510 / 625,
                LayoutParams.WRAP_CONTENT));
        container.addView(titleView);
        container.addView(textView);
        container.addView(linearLayout);

        return container;
    }

    private TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setText("");
        titleView.setTextColor(0xff595656);
        // Title text is 40/625 of the width, 69 px at 1080, and its bottom padding is half the top
        // padding.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 40 / 625);
        int padding = screenWidth * 20 / 625;
        titleView.setPadding(0, padding, 0, padding / 2);
        titleView.setGravity(Gravity.CENTER);

        return titleView;
    }

    private TextView createDescriptionView(Context context) {
        TextView textView = new TextView(context);
        String content = "当前账号为游客模式，升级为手机账号更安全哦.";

        textView.setText(content);
        textView.setTextColor(0xff595656);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 32 / 625);
        int padding = screenWidth * 10 / 625;
        // Side padding uses 525 as its base, 1080*44/525 = 90 px. The vertical unit is 1080*10/625
        // = 17 px, doubled below the text.
        int horizontalPadding = screenWidth * 44 / 525;
        textView.setPadding(horizontalPadding, padding, horizontalPadding,
                padding * 2);

        return textView;
    }

    public void setupLayout(Context context) {
        // Measured first because buildContent reads it.
        screenWidth = ScreenUtil.getScreenWidth(context);

        addView(buildContent(context));
        // Centres the card inside this full-size layout.
        setGravity(Gravity.CENTER);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
