package com.elvano.sdk.platform.module.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
  InputField phoneInput;
  private ActionButton nextButton;
  private TextView tipView;
  private TextView titleView;
  
  public PhoneLoginView(Context paramContext)
  {
    super(paramContext);
  }
  
  private TextView createTitleView(Context paramContext)
  {
    TextView localTextView = new TextView(paramContext);
    localTextView.setTextColor(-10922410);
    localTextView.setTextSize(0, scale(30));
    localTextView.setGravity(16);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
    localLayoutParams.leftMargin = scale(44);
    localLayoutParams.rightMargin = scale(44);
    localTextView.setLayoutParams(localLayoutParams);
    return localTextView;
  }
  
  private ActionButton createNextButton(Context paramContext)
  {
    ActionButton localActionButton = new ActionButton(paramContext, 0, 0, 1);
    localActionButton.setButtonText("");
    localActionButton.setStyle(true, false);
    return localActionButton;
  }
  
  private TextView createTipView(Context paramContext)
  {
    TextView localTextView = new TextView(paramContext);
    localTextView.setText("");
    localTextView.setTextSize(0, scale(30));
    localTextView.setTextColor(-10922410);
    localTextView.setBackgroundColor(0);
    localTextView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
    localTextView.setGravity(1);
    return localTextView;
  }
  
  boolean isValidPhone(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      ToastUtil.show(getContext(), "请输入手机号");
      CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入手机号", 2);
      return false;
    }
    if (!StringUtil.isMobileNumber(paramString))
    {
      ToastUtil.show(getContext(), "请输入正确的手机号");
      CpsLogger.logNormalWithCode("YZSDK_AccountFailed", "", 0, "请输入正确的手机号", 2);
      return false;
    }
    return true;
  }
  
  @Override
  public View createContentView(Context paramContext, String... paramVarArgs)
  {
    this.titleView = createTitleView(paramContext);
    this.phoneInput = new InputField(paramContext, 0, 1);
    this.phoneInput.setPrefix(paramContext, "+86");
    this.phoneInput.setHint("请输入手机号");
    this.phoneInput.setClearEnabled(true);
    this.phoneInput.setupInput(paramContext);
    this.phoneInput.setInputType(3);
    this.nextButton = createNextButton(paramContext);
    this.tipView = createTipView(paramContext);
    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    localLinearLayout.setOrientation(1);
    localLinearLayout.addView(this.titleView);
    localLinearLayout.addView(this.phoneInput);
    localLinearLayout.addView(this.nextButton);
    localLinearLayout.addView(this.tipView);
    return localLinearLayout;
  }
  
  public void bindActivity(Activity paramActivity, PhoneSubmitListener paramPhoneSubmitListener)
  {
    this.phoneInput.getEditText().setImeOptions(6);
    this.phoneInput.getEditText().setOnEditorActionListener(new PhoneEditorActionListener(this, paramActivity, paramPhoneSubmitListener));
  }
  
  public void setOnLinkClickListener(View.OnClickListener paramOnClickListener)
  {
    this.tipView.setOnClickListener(paramOnClickListener);
  }
  
  public void setSubmitListener(PhoneSubmitListener paramPhoneSubmitListener)
  {
    if (paramPhoneSubmitListener != null) {
      this.nextButton.setButtonClickListener(new PhoneSubmitClickListener(this, paramPhoneSubmitListener));
    }
  }
  
  public void setMobile(String paramString)
  {
    this.phoneInput.setText(paramString);
  }
  
  public void setTips(String paramString)
  {
    this.titleView.setText(paramString);
  }
  
  public void setLinkVisible(boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      this.tipView.setText("");
      return;
    }
    this.tipView.setText("升级为游族账号");
  }
}
