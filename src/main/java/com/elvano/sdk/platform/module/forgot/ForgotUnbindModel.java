/*
 * Shows the service-contact screen for an account with no bound mobile. The default phone number
 * is replaced by the configured one when available, and ForgotUnbindListener dials that number.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.forgot.ui.ServiceContactView;
import com.elvano.sdk.platform.module.forgot.ui.UnbindListener;

public class ForgotUnbindModel extends ModuleBase {
   private String account;
   /**
    * Default used when the config has no customer service number.
    */
   String servicePhone = "4000000000";
   UnbindListener listener = new ForgotUnbindListener(this);

   public ForgotUnbindModel(SdkActivity activity, Intent intent) {
      this.activity = activity;
      account = intent.getStringExtra("account");
      InitConfig config = ConfigManager.getInstance().getKfTelConfig();

      ServiceContactView view = new ServiceContactView(activity);
      // A missing config or an empty value keeps the default number.
      if ((config != null) && !TextUtils.isEmpty(config.getValue())) {
         servicePhone = config.getValue();
      }
      // The account is shown as a hint so the user knows which account to mention.
      view.setAccountHint(account);
      view.setServicePhone(servicePhone);
      this.activity.setContentView(view);
      view.setContactListener(listener);
   }

}
