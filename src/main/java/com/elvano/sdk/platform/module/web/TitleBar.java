/*
 * Builds a fixed-height white title bar in code. The left group holds the back and close buttons,
 * the middle holds a single-line title, and the right group holds an action text and an action
 * icon. Every size is the screen width times n/625: the bar is 90/625 of the width tall, and each
 * icon is a square of that height. Callers wire the buttons through setNavListeners and
 * setActionListener and show or hide parts with the visibility setters.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * 标题栏: back and close on the left, the page title in the middle, the action (icon or text) on
 * the right. Sizes are screen width times n/625.
 */
public class TitleBar extends RelativeLayout {
    private ImageView backView;
    private ImageView closeView;
    /**
     * Back and close each sit in a FrameLayout, so setNavVisibility hides the box while
     * setBackVisible and setCloseVisible toggle the icon inside it; the two levels are
     * independent.
     */
    private FrameLayout backBox;
    private FrameLayout closeBox;
    private TextView titleView;
    private TextView textView;
    private ImageView iconView;

    public TitleBar(Context context) {
        super(context);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // On a screen 1080 px wide, 1080 * 90 / 625 truncates to 155 px.
        int height = screenWidth * 90 / 625;
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.WHITE);

        backView = createIcon(context, "yzsdk_icon/web_back", height);
        closeView = createIcon(context, "yzsdk_icon/web_close", height);
        backBox = new FrameLayout(context);
        backBox.addView(backView);
        closeBox = new FrameLayout(context);
        closeBox.addView(closeView);
        LinearLayout navLayout = new LinearLayout(context);
        navLayout.addView(backBox);
        navLayout.addView(closeBox);
        LayoutParams navParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        navParams.addRule(ALIGN_PARENT_LEFT);
        addView(navLayout, navParams);

        // The title size is 32/625 of the width, so 55 px on a 1080 px screen.
        titleView = createText(context, screenWidth * 32 / 625);
        // Capped at half the screen width, a long title ends in an ellipsis instead of growing
        // toward the side groups.
        titleView.setMaxWidth(screenWidth / 2);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        textView = createText(context, screenWidth * 28 / 625);
        // Horizontal padding of 20/625 of the width, or 34 px on a 1080 px screen.
        textView.setPadding(screenWidth * 20 / 625, 0, screenWidth * 20 / 625, 0);
        // The action icon starts with no image until setIcon or getIconView fills it.
        iconView = createIcon(context, null, height);
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
        actionLayout.addView(iconView);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionLayout, actionParams);
    }

    private ImageView createIcon(Context context, String asset, int size) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A quarter of the side on each edge leaves the middle half for the image: a 155 px icon
        // gets 38 px padding and a 79 px image area.
        int padding = size / 4;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        if (asset != null) {
            imageView.setImageDrawable(DrawableUtils.loadDrawable(context, asset));
        }
        return imageView;
    }

    private TextView createText(Context context, int textSize) {
        TextView text = new TextView(context);
        text.setTextColor(0xff333333);
        // Pixel units keep the size computed from the screen width, with no further density
        // scaling.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /** The action icon; TYPE_MORE loads the subtitle image into it. */
    public ImageView getIconView() {
        return iconView;
    }

    public void setIcon(Drawable drawable, boolean visible) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionListener(OnClickListener listener) {
        // One listener serves both the icon and the text, so either form of the action triggers
        // it.
        iconView.setOnClickListener(listener);
        textView.setOnClickListener(listener);
    }

    public void setNavListeners(OnClickListener closeListener, OnClickListener backListener) {
        // The close listener comes first in the parameter order, then back.
        closeView.setOnClickListener(closeListener);
        backView.setOnClickListener(backListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String text, boolean visible) {
        textView.setText(text);
        textView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Hides the navigation while a page loads; the buttons the page asks for show again after. */
    public void setNavVisibility(boolean showClose, boolean showBack) {
        // Only the boxes change here, so the icons keep the visibility their own setters gave them
        // and reappear as they were when a box shows again.
        closeBox.setVisibility(showClose ? VISIBLE : GONE);
        backBox.setVisibility(showBack ? VISIBLE : GONE);
    }

    /** The back key: goes back as the back button does, while the page shows one. */
    public boolean canGoBack() {
        // A hidden back icon returns false without a click; otherwise the result is
        // performClick's, which is true only when a click listener is set.
        return backView.getVisibility() == VISIBLE && backView.performClick();
    }
}
