package com.elvano.sdk.platform.module.upgrade.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
  
  public UpgradeButtonBar(Context paramContext)
  {
    super(paramContext);
    setupLayout(paramContext, -1);
  }
  
  // The passed drawable is not applied; the background is always built from fixed colors.
  private Button createButton(Context paramContext, Drawable paramDrawable, int paramInt)
  {
    Button localButton = new Button(paramContext);
    localButton.setTextColor(-1);
    localButton.setTextSize(0, this.screenWidth * 35 / 600);
    localButton.setBackgroundDrawable(DrawableUtils.createStateDrawable(new RoundedBackgroundDrawable(paramContext, -33518), new RoundedBackgroundDrawable(paramContext, -38897)));
    localButton.setGravity(17);
    paramInt = this.screenWidth * 20 / 600;
    localButton.setPadding(0, paramInt, 0, paramInt);
    localButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
    return localButton;
  }
  
  // Sizes are scaled against a reference width of 600; a negative margin selects the default.
  private void setupLayout(Context paramContext, int paramInt)
  {
    this.screenWidth = ScreenUtil.getScreenWidth(paramContext);
    if (paramInt < 0) {
      paramInt = this.screenWidth * 20 / 600;
    }
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, this.screenWidth * 94 / 600);
    localLayoutParams.topMargin = paramInt;
    setLayoutParams(localLayoutParams);
    this.button = createButton(paramContext, DrawableUtils.createStateDrawable(new RoundedBackgroundDrawable(paramContext, -17359), new RoundedBackgroundDrawable(paramContext, -22741)), paramInt);
    addView(this.button);
  }
  
  public void setButtonClickListener(View.OnClickListener paramOnClickListener)
  {
    this.button.setOnClickListener(paramOnClickListener);
  }
  
  public void setButtonText(String paramString)
  {
    this.button.setText(paramString);
  }
}
