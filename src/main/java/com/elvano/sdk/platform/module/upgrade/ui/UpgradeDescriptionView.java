package com.elvano.sdk.platform.module.upgrade.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;

public class UpgradeDescriptionView
  extends BaseFormView
{
  private ActionButton actionButton;
  private TextView descriptionView;
  
  public UpgradeDescriptionView(Context paramContext)
  {
    super(paramContext);
  }
  
  private TextView createDescriptionView(Context paramContext)
  {
    TextView localTextView = new TextView(paramContext);
    SpannableString localSpannableString = new SpannableString("");
    localSpannableString.setSpan(new ForegroundColorSpan(-14367346), 0, Math.min(8, localSpannableString.length()), 17);
    localTextView.setText(localSpannableString);
    localTextView.setTextColor(-10922410);
    localTextView.setTextSize(0, scale(30));
    localTextView.setGravity(16);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams.leftMargin = scale(44);
    localLayoutParams.rightMargin = scale(44);
    localTextView.setLayoutParams(localLayoutParams);
    return localTextView;
  }
  
  private ActionButton createActionButton(Context paramContext)
  {
    ActionButton localActionButton = new ActionButton(paramContext, scale(60), 0);
    localActionButton.setButtonText("");
    localActionButton.setStyle(true, false);
    return localActionButton;
  }
  
  @Override
  public View createContentView(Context paramContext, String... paramVarArgs)
  {
    this.descriptionView = createDescriptionView(paramContext);
    this.actionButton = createActionButton(paramContext);
    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    localLinearLayout.setOrientation(1);
    localLinearLayout.addView(this.descriptionView);
    localLinearLayout.addView(this.actionButton);
    return localLinearLayout;
  }
  
  public void setOnConfirmClickListener(View.OnClickListener paramOnClickListener)
  {
    this.actionButton.setButtonClickListener(paramOnClickListener);
  }
  
  public void setMobile(String paramString)
  {
    Object localObject = new SpannableString(String.format("", new Object[] { paramString }));
    ((SpannableString)localObject).setSpan(new ForegroundColorSpan(-14367346), 0, Math.min(8, ((SpannableString)localObject).length()), 17);
    this.descriptionView.setText((CharSequence)localObject);
  }
}
