package com.elvano.sdk.platform.module.upgrade.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;

public class UpgradeSuccessView
  extends BaseFormView
{
  private ActionButton confirmButton;
  private TextView messageView;
  
  public UpgradeSuccessView(Context paramContext)
  {
    super(paramContext);
  }
  
  private TextView createMessageView(Context paramContext)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
    TextView localTextView = new TextView(paramContext);
    localTextView.setLayoutParams(localLayoutParams);
    localTextView.setTextColor(-15000805);
    localTextView.setTextSize(0, scale(30));
    int i = scale(20);
    localTextView.setPadding(scale(44), i, scale(44), i);
    return localTextView;
  }
  
  @Override
  public View createContentView(Context paramContext, String... paramVarArgs)
  {
    this.messageView = createMessageView(paramContext);
    this.confirmButton = new ActionButton(paramContext, 0, 0, 1);
    this.confirmButton.setStyle(true, false);
    this.confirmButton.setButtonText("");
    this.confirmButton.setGravity(1);
    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    localLinearLayout.setOrientation(1);
    localLinearLayout.addView(this.messageView);
    localLinearLayout.addView(this.confirmButton);
    return localLinearLayout;
  }
  
  public void setConfirmListener(UpgradeSuccessCallback paramUpgradeSuccessCallback)
  {
    this.confirmButton.setButtonClickListener(new UpgradeSuccessClickListener(this, paramUpgradeSuccessCallback));
  }
  
  // Inserts the account name into the message and highlights it.
  public void setAccountName(String paramString)
  {
    String str = "您已成功将游客账号升级为游族账号#account，以后请您用该账号登录游戏。".replace("#account", paramString);
    SpannableString localSpannableString = new SpannableString(str);
    int i = str.indexOf(paramString);
    localSpannableString.setSpan(new ForegroundColorSpan(-38891), i, paramString.length() + i, 17);
    this.messageView.setText(localSpannableString);
  }
}
