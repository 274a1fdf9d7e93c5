/*
 * Builds a centered white card that shows the account being logged in, with a spinning loading row
 * beneath it. init records the screen width first, and all text sizes, paddings and the card size
 * are fractions of it: most are over 600, and the card is over 625. The account row starts with
 * fixed text until setAccountText replaces it, and setAccountLabelVisible can drop the label.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.anim.LoadingAnimation;
import com.elvano.sdk.platform.common.drawable.BackgroundDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;

public class LoggingInView extends RelativeLayout {

    private int screenWidth;
    private TextView accountText;
    private TextView accountLabel;

    public LoggingInView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        // This is read before any row is built, since the row builders use it.
        screenWidth = ScreenUtil.getScreenWidth(context);

        // 账号的布局
        LinearLayout root = new LinearLayout(context);
        LinearLayout accountLayout = createAccountRow(context);
        LinearLayout loadLayout = createLoadingRow(context);
        // This is the gap between the two rows: 1080*10/600 = 18 px.
        loadLayout.setPadding(0,screenWidth * 10/600,0,0);

        root.addView(accountLayout);
        root.addView(loadLayout);
        root.setOrientation(LinearLayout.VERTICAL);
        // The card size is screenWidth*660/625 by screenWidth*200/625, so 1080 pixels gives 1140
        // by 345 after integer division.
        root.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth * 660 / 625, screenWidth * 200 / 625));
        // The inner padding is 180 px left and right and 72 px top and bottom on a 1080-pixel
        // screen.
        root.setPadding(screenWidth * 100/600, screenWidth * 40/600,screenWidth * 100/600, screenWidth * 40/600);
        root.setBackgroundDrawable(new BackgroundDrawable(context,0xffffffff));
        root.setGravity(Gravity.CENTER);
        // This centers the card inside this RelativeLayout, while the card's own gravity centers
        // its rows.
        setGravity(Gravity.CENTER);
        addView(root);
    }

    private LinearLayout createLoadingRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(createSpinner(context));
        layout.addView(createLoadingText(context));
        return layout;
    }

    private ImageView createSpinner(Context context) {
        ImageView view = new ImageView(context);
        view.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/loading"));
        // The animation starts here, when the spinner is built, not when the view is shown.
        view.startAnimation(new LoadingAnimation(context));


        // The spinner is a square of screenWidth*30/600, which is 54 px on a 1080-pixel screen,
        // with 36 px to its right before the text.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 30 /600, screenWidth * 30 /600);
        layoutParams.rightMargin = screenWidth * 20 /600;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private TextView createLoadingText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xff414141);
        view.setText("正在登录...");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 32 /600);
        return view;
    }



    private LinearLayout createAccountRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        accountLabel = new TextView(context);
        accountLabel.setText("星云账号");
        accountLabel.setPadding(0, 0, screenWidth*23/600, 0);
        accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth*35/600);
        accountLabel.setTextColor(0xff414141);


        accountText = new TextView(context);
        accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth*35/600);
        accountText.setTextColor(0xfff66815);
        accountText.setSingleLine(true);
        accountText.setText("23434234");
        // Long account text stays on one line and is cut with an ellipsis at the end.
        accountText.setEllipsize(TextUtils.TruncateAt.END);

        layout.addView(accountLabel);
        layout.addView(accountText);
        return layout;
    }

    /**
     * 设置登录账号
     */
    public void setAccountText(String text) {
        accountText.setText(text);
    }

    /**
     * GONE frees the label's space, so the account text moves to the start of the row.
     */
    public void setAccountLabelVisible(boolean visible) {
        accountLabel.setVisibility(visible ? VISIBLE : GONE);
    }
}
