/*
 * Builds a vertical form with a description text above one action button. Callers supply the
 * button's click listener and a mobile number for the description. Both the initial text and
 * setMobile color up to the first eight characters with a highlight span. Math.min caps the span
 * end at the text length, so short text never goes out of range. The views exist only after
 * createContentView has run, so the setters need it to run first.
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

public class UpgradeDescriptionView
  extends BaseFormView
{
  private ActionButton actionButton;
  private TextView descriptionView;
  
  public UpgradeDescriptionView(Context context)
  {
    super(context);
  }
  
  private TextView createDescriptionView(Context context)
  {
    TextView textView = new TextView(context);
    SpannableString spannable = new SpannableString("");
    // With empty text, Math.min(8, 0) gives a zero-length span from 0 to 0, which setSpan accepts
    // without error.
    spannable.setSpan(new ForegroundColorSpan(-14367346), 0, Math.min(8, spannable.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setText(spannable);
    textView.setTextColor(-10922410);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
    textView.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = scale(44);
    layoutParams.rightMargin = scale(44);
    textView.setLayoutParams(layoutParams);
    return textView;
  }
  
  private ActionButton createActionButton(Context context)
  {
    ActionButton button = new ActionButton(context, scale(60), 0);
    button.setButtonText("");
    button.setStyle(true, false);
    return button;
  }
  
  @Override
  public View createContentView(Context context, String... args)
  {
    this.descriptionView = createDescriptionView(context);
    this.actionButton = createActionButton(context);
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.addView(this.descriptionView);
    content.addView(this.actionButton);
    return content;
  }
  
  /**
   * The listener goes straight to the button, with no wrapping or checks.
   */
  public void setOnConfirmClickListener(View.OnClickListener listener)
  {
    this.actionButton.setButtonClickListener(listener);
  }
  
  public void setMobile(String mobile)
  {
    SpannableString spannable = new SpannableString(String.format("", mobile));
    // A new spannable is built on each call, so the highlight is reapplied to the new text rather
    // than carried over from the old one.
    spannable.setSpan(new ForegroundColorSpan(-14367346), 0, Math.min(8, spannable.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    this.descriptionView.setText(spannable);
  }
}
