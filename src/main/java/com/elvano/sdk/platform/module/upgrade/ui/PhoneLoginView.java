/*
 * Builds a vertical phone-entry form with a title, a phone field with a fixed +86 prefix, a next
 * button and a text link. A number can be submitted two ways: the button, wired by
 * setSubmitListener, and the keyboard Done key, wired by bindActivity. Both ways read the field
 * and call the listener only after isValidPhone approves the number. The views are assigned only
 * in createContentView, so every setter and bindActivity dereference a null view until that method
 * has run.
 */
package com.elvano.sdk.platform.module.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.CpsLogger;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.common.view.InputField;

public class PhoneLoginView
  extends BaseFormView
{
  /**
   * Package-visible so that both listener classes can read the typed number directly.
   */
  InputField phoneInput;
  private ActionButton nextButton;
  private TextView linkView;
  private TextView titleView;
  
  public PhoneLoginView(Context context)
  {
    super(context);
  }
  
  private TextView createTitleView(Context context)
  {
    TextView textView = new TextView(context);
    textView.setTextColor(-10922410);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
    textView.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    layoutParams.leftMargin = scale(44);
    layoutParams.rightMargin = scale(44);
    textView.setLayoutParams(layoutParams);
    return textView;
  }
  
  private ActionButton createNextButton(Context context)
  {
    ActionButton button = new ActionButton(context, 0, 0, Gravity.CENTER_HORIZONTAL);
    button.setButtonText("");
    button.setStyle(true, false);
    return button;
  }
  
  private TextView createLinkView(Context context)
  {
    TextView textView = new TextView(context);
    textView.setText("");
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
    textView.setTextColor(-10922410);
    textView.setBackgroundColor(Color.TRANSPARENT);
    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    return textView;
  }
  
  /**
   * Checks for an empty value first, then the mobile-number format. On each failure it shows a
   * toast with the matching prompt, logs an account-failure event carrying the same text, and
   * returns false. Callers therefore act only on true.
   */
  boolean isValidPhone(String phone)
  {
    if (TextUtils.isEmpty(phone))
    {
      ToastUtil.show(getContext(), "请输入手机号");
      CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入手机号", 2);
      return false;
    }
    if (!StringUtil.isMobileNumber(phone))
    {
      ToastUtil.show(getContext(), "请输入正确的手机号");
      CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入正确的手机号", 2);
      return false;
    }
    return true;
  }
  
  @Override
  public View createContentView(Context context, String... args)
  {
    this.titleView = createTitleView(context);
    this.phoneInput = new InputField(context, 0, InputType.TYPE_CLASS_TEXT);
    this.phoneInput.setPrefix(context, "+86");
    this.phoneInput.setHint("请输入手机号");
    this.phoneInput.setClearEnabled(true);
    this.phoneInput.setupInput(context);
    // The phone input type is applied last, after setupInput, replacing the text class that was
    // given to the constructor.
    this.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
    this.nextButton = createNextButton(context);
    this.linkView = createLinkView(context);
    // Views are added in top-to-bottom screen order: title, field, button, link.
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.addView(this.titleView);
    content.addView(this.phoneInput);
    content.addView(this.nextButton);
    content.addView(this.linkView);
    return content;
  }
  
  public void bindActivity(Activity activity, PhoneSubmitListener listener)
  {
    // Done is requested so the keyboard shows an action key that fires PhoneEditorActionListener.
    // The activity is used only to hide its keyboard.
    this.phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    this.phoneInput.getEditText().setOnEditorActionListener(new PhoneEditorActionListener(this, activity, listener));
  }
  
  public void setOnLinkClickListener(View.OnClickListener listener)
  {
    this.linkView.setOnClickListener(listener);
  }
  
  public void setSubmitListener(PhoneSubmitListener listener)
  {
    // A null listener leaves any earlier button listener in place rather than clearing it.
    if (listener != null) {
      this.nextButton.setButtonClickListener(new PhoneSubmitClickListener(this, listener));
    }
  }
  
  public void setMobile(String mobile)
  {
    this.phoneInput.setText(mobile);
  }
  
  public void setTips(String tips)
  {
    this.titleView.setText(tips);
  }
  
  public void setLinkVisible(boolean visible)
  {
    // Hiding blanks the text instead of changing visibility, so the view keeps its slot in the
    // layout and keeps any click listener.
    if (!visible)
    {
      this.linkView.setText("");
      return;
    }
    this.linkView.setText("升级为游族账号");
  }
}
