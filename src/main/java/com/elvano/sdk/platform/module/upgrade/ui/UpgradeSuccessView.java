/*
 * Builds the upgrade-success screen, a message text above a confirm button. One setter fills the
 * message with an account name and highlights it. The other wires the button through
 * UpgradeSuccessClickListener. Both setters use views created in createContentView, so that method
 * must run first.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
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
  
  public UpgradeSuccessView(Context context)
  {
    super(context);
  }
  
  private TextView createMessageView(Context context)
  {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    TextView textView = new TextView(context);
    textView.setLayoutParams(layoutParams);
    textView.setTextColor(-15000805);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
    // Top and bottom padding are equal. The sides reuse the 44-unit inset that the other forms use
    // as a margin.
    int padding = scale(20);
    textView.setPadding(scale(44), padding, scale(44), padding);
    return textView;
  }
  
  @Override
  public View createContentView(Context context, String... args)
  {
    this.messageView = createMessageView(context);
    this.confirmButton = new ActionButton(context, 0, 0, Gravity.CENTER_HORIZONTAL);
    this.confirmButton.setStyle(true, false);
    this.confirmButton.setButtonText("");
    this.confirmButton.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.addView(this.messageView);
    content.addView(this.confirmButton);
    return content;
  }
  
  public void setConfirmListener(UpgradeSuccessCallback listener)
  {
    // Because the wrapper checks for null, a null argument still installs a click handler, and
    // that handler does nothing.
    this.confirmButton.setButtonClickListener(new UpgradeSuccessClickListener(this, listener));
  }
  
  // Inserts the account name into the message and highlights it.
  public void setAccountName(String accountName)
  {
    // A null name makes replace throw NullPointerException. An empty name removes the placeholder
    // entirely.
    String message = "您已成功将游客账号升级为游族账号#account，以后请您用该账号登录游戏。".replace("#account", accountName);
    SpannableString spannable = new SpannableString(message);
    // indexOf returns the first match anywhere in the message. With "abc" the placeholder sits
    // after 16 template characters, so the span covers 16 to 19. An empty name gives index 0 and a
    // zero-length span.
    int start = message.indexOf(accountName);
    spannable.setSpan(new ForegroundColorSpan(-38891), start, accountName.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    this.messageView.setText(spannable);
  }
}
