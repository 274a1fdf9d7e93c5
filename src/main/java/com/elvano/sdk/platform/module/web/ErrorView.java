/*
 * Full-screen error page shown over the web view when loading fails. A ScrollView wraps a white,
 * vertical, horizontally centered column holding an icon, a title, a reason text and a retry
 * button. Every size comes from one unit computed at the start of initViews, so it must be set
 * before any create method runs. PageClient attaches its reload listener through setRetryListener.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;

/**
 * 视图错误界面
 */
public class ErrorView extends ScrollView {
    /**
     * Base length for all sizes and margins, ScreenUtil.getBaseSize times 6/5. Each size is unit
     * times a factor, then divided by 428; multiplying first keeps integer division from losing
     * more precision.
     */
    private int unit;

    private ActionButton retryButton;

    public ErrorView(Context context) {
        super(context);
        initViews(context);
    }

    private ActionButton createRetryButton(Context context) {
        // With unit 432, the button gets 432*38/428 = 16416/428 = 38 px after integer division.
        ActionButton button = new ActionButton(context, unit * 38 / 428);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // The width is 70% of the screen width whatever the unit, e.g. 756 px on a 1080 px screen.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(screenWidth * 7 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = unit * 40 / 428;
        btnParams.bottomMargin = unit * 40 / 428;
        button.setLabel("刷新页面");
        button.setButtonBackground(DrawableUtils.createStateDrawable(new RoundedBackgroundDrawable(context, 0xffffbc31), new RoundedBackgroundDrawable(context, 0xffffa72b)));
        button.setStyle(true, false);
        button.setLayoutParams(btnParams);
        return button;
    }

    private TextView createMessageView(Context context) {
        TextView messageView = new TextView(context);
        messageView.setText("可能原因：\n无法连接网络\n该网页不存在或出现故障");
        messageView.setTextColor(Color.GRAY);
        // Sizes are raw pixels rather than sp, so text follows unit and not the user's font scale.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * 17 / 428);
        return messageView;
    }

    private TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setText("糟糕！好像出错了");
        titleView.setTextColor(0xffff6815);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * 26 / 428);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = unit * 38 / 428;
        titleView.setLayoutParams(titleParams);
        return titleView;
    }

    private ImageView createIconView(Context context) {
        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAdjustViewBounds(true);
        iconView.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/web_error"));
        // Icon width is a third of unit, e.g. 144 px for unit 432; adjustViewBounds lets the
        // height follow the image's aspect ratio.
        LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(unit / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconViewParams.topMargin = unit * 73 / 428;
        iconView.setLayoutParams(iconViewParams);
        return iconView;
    }

    public void initViews(Context context) {
        // Must run first, because every create method below reads unit.
        unit = ScreenUtil.getBaseSize(context) * 6 / 5;

        ImageView iconView = createIconView(context);
        TextView titleView = createTitleView(context);
        TextView messageView = createMessageView(context);
        retryButton = createRetryButton(context);
        LinearLayout content = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        content.addView(iconView);
        content.addView(titleView);
        content.addView(messageView);
        content.addView(retryButton);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // ScrollView accepts a single direct child, so all parts go into this one column and
        // initViews must not run twice on the same view.
        addView(content, layoutParams);
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        retryButton.setClickListener(retryListener);
    }
}
