/*
 * Builds the toolbar's icon as a FrameLayout that stacks a square ImageView and a NoticeBadgeView,
 * both sized from the constructor's size. Rotation, animations and width changes are applied to
 * the icon's layout params or the icon itself, never to the frame. The badge is given the same
 * LayoutParams object as the icon, so a width written through the icon's params is also the
 * badge's width. The badge shows only while the notice manager reports a new notice.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.module.notice.NoticeManager;
import com.elvano.sdk.platform.module.notice.view.widget.NoticeBadgeView;

public class ImageLayout extends FrameLayout {

    /**
     * Base edge length in pixels; restoreWidth and expandWidth both measure from it.
     */
    private int size;

    private NoticeBadgeView badgeView;

    private ImageView iconView;

    public ImageLayout(Context context, int size) {
        super(context);
        this.size = size;
        initViews(context, size);
    }

    private void initViews(Context context, int size) {

        LayoutParams layoutParams = new LayoutParams(size, size);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAdjustViewBounds(true);
        iconView.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/toolbar_pressed"));
        iconView.setLayoutParams(layoutParams);

        // Both badge values scale with screen width over 600; on a 1200-pixel-wide screen they
        // come to 16 and 40.
        badgeView = new NoticeBadgeView(context, size, 8 * ScreenUtil.getScreenWidth(context) / 600,
                20 * ScreenUtil.getScreenWidth(context) / 600);

        // Hidden first and then shown only if a new notice exists, so the badge starts in a known
        // state either way.
        badgeView.showBadge(false);
        badgeView.setLayoutParams(layoutParams);
        if (NoticeManager.getInstance().hasNewNotice()) {
            badgeView.showBadge(true);
        }

        addView(iconView, layoutParams);
        addView(badgeView);

    }

    /**
     * Writes the base width back and re-applies the params so a new layout is requested;
     * invalidate then redraws the frame.
     */
    public void restoreWidth() {
        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.width = size;
        iconView.setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * The new width is written into the params without a setLayoutParams call, so it appears at
     * the next layout pass; e.g. size 96 and incremental 20 give 116.
     */
    public void expandWidth(int incremental) {
        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.width = size + incremental;
    }

    public void setIconBackground(Drawable drawable) {
        iconView.setBackgroundDrawable(drawable);
    }

    /**
     * The badge appears only when the caller asks for it and a new notice exists; if either is
     * false it is hidden.
     */
    public void setNoticeVisible(boolean visible) {
        if (visible && NoticeManager.getInstance().hasNewNotice()) {
            badgeView.showBadge(true);
        } else {
            badgeView.showBadge(false);
        }
    }

    public void setBadgeCount(int count) {
        badgeView.setCount(count);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Rotates only the icon, so the frame and badge keep their orientation.
     */
    @Override
    public void setRotation(float rotation) {
        iconView.setRotation(rotation);
    }

    /**
     * Runs the animation on the icon instead of on the whole frame.
     */
    @Override
    public void startAnimation(Animation animation) {
        iconView.startAnimation(animation);
    }
}
