/*
 * Shows a centred white rounded card that tells the user a mobile number is already registered and
 * offers an upgrade, with a left button and a bold upgrade button. Sizes follow the screen width
 * measured in setupLayout. The constructor runs setupLayout before anything else, so the views
 * exist before the listener setters or setMessage are called. The message stays empty until
 * setMessage formats the number into it and colours the number.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class MobileBoundUpgradeView extends LinearLayout {
    /**
     * Created in buildContent and filled in later by setMessage.
     */
    private TextView messageView;
    private Button leftButton;
    private Button upgradeButton;
    private int screenWidth;

    public MobileBoundUpgradeView(Context context) {
        super(context);

        setupLayout(context);
    }

    private Button createButton(Context context, String text, Drawable drawable) {
        Button button = new Button(context);
        button.setTextColor(Color.BLUE);
        button.setText(text);
        // On a 1080-pixel-wide screen, after truncation, the text is 1080*32/625 = 55 px and the
        // vertical padding is 1080*20/625 = 34 px.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 32 / 625);
        button.setBackgroundDrawable(drawable);
        button.setGravity(Gravity.CENTER);
        int padding = screenWidth * 20 / 625;
        button.setPadding(0, padding, 0, padding);
        // Weight 1 with zero width gives each button half of the row.
        button.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        return button;
    }

    private LinearLayout buildContent(Context context) {
        setOrientation(VERTICAL);
        messageView = createMessageView(context);

        // The two buttons pass opposite booleans to RoundedStateDrawable, and only the upgrade
        // button is drawn in bold.
        leftButton = createButton(context, "",
                DrawableUtils.createStateDrawable(
                        new RoundedStateDrawable(context, Color.WHITE, true),
                        new RoundedStateDrawable(context, Color.GRAY, true)));
        upgradeButton = createButton(context, "升级为星辰账号",
                DrawableUtils.createStateDrawable(
                        new RoundedStateDrawable(context, Color.WHITE, false),
                        new RoundedStateDrawable(context, Color.GRAY, false)));
        upgradeButton.getPaint().setFakeBoldText(true);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.addView(leftButton);
        linearLayout.addView(upgradeButton);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        container.setBackgroundDrawable(new RoundedBackgroundDrawable(context,
                Color.WHITE));
        // The card width is 510/625 of the screen, 881 px at 1080.
        container.setLayoutParams(new LayoutParams(screenWidth * 510 / 625,
                LayoutParams.WRAP_CONTENT));
        container.addView(messageView);
        container.addView(linearLayout);

        return container;
    }

    private TextView createMessageView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xff595656);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 32 / 625);
        // The base here is 525, so 1080*10/525 = 20 and each side gets 60 px.
        int padding = screenWidth * 10 / 525;
        textView.setPadding(padding * 3, padding * 3, padding * 3, padding * 3);

        return textView;
    }

    public void setupLayout(Context context) {
        // Must be measured before buildContent, which sizes everything from it.
        screenWidth = ScreenUtil.getScreenWidth(context);

        addView(buildContent(context));
        setGravity(Gravity.CENTER);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setMessage(String mobile) {
        // The %1$s slot takes the mobile number, right after the three-character prefix.
        String content = "手机号%1$s已被注册\n您可以选择升级为星辰账号";
        content = String.format(content, mobile);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffed610f);
        // The orange span covers characters 3 to 13 inclusive, which fits an 11-character number
        // exactly. A shorter number lets the colour run into the text that follows, and a longer
        // one leaves its end uncoloured.
        spannableString.setSpan(colorSpan, 3, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        messageView.setText(spannableString);
    }

    public void setUpgradeClickListener(View.OnClickListener listener) {
        upgradeButton.setOnClickListener(listener);
    }
}
