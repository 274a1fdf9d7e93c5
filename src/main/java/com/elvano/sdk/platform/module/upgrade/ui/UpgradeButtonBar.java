/*
 * Builds a full-width bar holding one weighted button. The bar height, text size, padding and
 * default top margin all scale with the screen width. The constructor runs setupLayout once, which
 * measures the screen before createButton reads screenWidth, then sets the bar's own layout params
 * and adds the button. Callers then set the label and click listener on that inner button.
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

import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ScreenUtil;

public class UpgradeButtonBar
  extends LinearLayout
{
  public UpgradeButtonBar spareBar;
  private Button button;
  private int screenWidth;
  
  public UpgradeButtonBar(Context context)
  {
    super(context);
    setupLayout(context, -1);
  }
  
  // The passed drawable is not applied; the background is always built from fixed colors.
  private Button createButton(Context context, Drawable drawable, int padding)
  {
    Button button = new Button(context);
    button.setTextColor(Color.WHITE);
    // Integer math truncates. On a 1080-pixel-wide screen the text size is 1080 * 35 / 600 = 63
    // pixels.
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenWidth * 35 / 600);
    button.setBackgroundDrawable(DrawableUtils.createStateDrawable(new RoundedBackgroundDrawable(context, -33518), new RoundedBackgroundDrawable(context, -38897)));
    button.setGravity(Gravity.CENTER);
    // The padding argument is overwritten, so vertical padding is always 20/600 of the screen
    // width, for example 36 pixels at 1080.
    padding = this.screenWidth * 20 / 600;
    button.setPadding(0, padding, 0, padding);
    // Zero width with weight 1 makes the button fill the bar horizontally, and its height matches
    // the bar.
    button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
    return button;
  }
  
  // Sizes are scaled against a reference width of 600; a negative margin selects the default.
  private void setupLayout(Context context, int topMargin)
  {
    this.screenWidth = ScreenUtil.getScreenWidth(context);
    if (topMargin < 0) {
      // The constructor always passes -1, so this branch is taken and gives 1080 * 20 / 600 = 36
      // pixels on a 1080-pixel screen.
      topMargin = this.screenWidth * 20 / 600;
    }
    // Bar height is 94/600 of the screen width: 1080 * 94 / 600 = 169.2, truncated to 169 pixels.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.screenWidth * 94 / 600);
    layoutParams.topMargin = topMargin;
    setLayoutParams(layoutParams);
    this.button = createButton(context, DrawableUtils.createStateDrawable(new RoundedBackgroundDrawable(context, -17359), new RoundedBackgroundDrawable(context, -22741)), topMargin);
    addView(this.button);
  }
  
  public void setButtonClickListener(View.OnClickListener listener)
  {
    this.button.setOnClickListener(listener);
  }
  
  public void setButtonText(String text)
  {
    this.button.setText(text);
  }
}
