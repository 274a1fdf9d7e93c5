/*
 * Builds a scrollable guest-mode warning card: a header with its back button hidden, a warning
 * text and a confirm button, stacked in a white container. init stores the screen width before
 * building the content, because every size and margin is a fraction of that width over 600. The
 * confirm action and the text are supplied afterwards through setConfirmClickListener and
 * setWarningText.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.drawable.BackgroundDrawable;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.HeaderView;

public class GuestWarningView extends ScrollView {

    private TextView warningText;
    private ActionButton confirmButton;
    private HeaderView headerView;
    private int screenWidth;

    public GuestWarningView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 页面初始化
     */
    private void init(Context context) {
        // This must come before createContent; otherwise screenWidth is still 0, and every derived
        // size, padding and margin would be 0.
        screenWidth = ScreenUtil.getScreenWidth(context);
        addView(createContent(context));
    }

    /**
     * 创建游客警告页面上的内容
     *
     * @param context
     * @return
     */
    private View createContent(Context context) {
        headerView = new HeaderView(context);
        headerView.setBackVisible(false);

        warningText = createWarningText(context);
        confirmButton = new ActionButton(context);
        confirmButton.setButtonText("确定");
        confirmButton.setStyle(true, false);

        LinearLayout layout = createContainer(context);
        layout.addView(headerView);
        layout.addView(warningText);
        layout.addView(confirmButton);

        return layout;
    }

    private TextView createWarningText(Context context) {
        TextView textView = new TextView(context);
        textView.setText("当前账号为游客模式，升级为手机账号更安全哦.");
        textView.setTextColor(0xff1b1b1b);
        // The text size in pixels is screenWidth*30/600, so a 1080-pixel screen gives 54 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth*30/600);
        int padding = screenWidth*20/600;
        // The padding is half of screenWidth*20/600 on the left, top and bottom, with none on the
        // right: 1080 gives 36, so 18 px each.
        textView.setPadding(padding/2,padding/2,0,padding/2);
        return textView;
    }


    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setBackgroundDrawable(new BackgroundDrawable(context, 0xffffffff));
        container.setOrientation(LinearLayout.VERTICAL);
        int paddingSize = screenWidth * 30 / 600;
        container.setPadding(paddingSize, 0, paddingSize, paddingSize);
        // The width is the full screen width, with 20/600 of it as the left and right margins; on
        // 1080 pixels the margins are 36 px each, and the container pads 54 px on the sides and
        // bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = screenWidth * 20 / 600;
        layoutParams.rightMargin = screenWidth * 20 / 600;
        container.setLayoutParams(layoutParams);
        return container;
    }

    public void setConfirmClickListener(OnClickListener v){
        confirmButton.setButtonClickListener(v);
    }

    public void setWarningText(String text) {
        warningText.setText(text);
    }
}
