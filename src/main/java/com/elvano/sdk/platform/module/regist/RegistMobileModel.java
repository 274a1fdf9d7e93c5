/*
 * Shows the phone registration form prefilled with the mobile number passed in the intent, and
 * routes its submit to MobileSubmitListener. When RegistManager holds no redirect model the phone
 * field is disabled, and getModel returns that same redirect model.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.regist.form.PhoneRegisterForm;
import com.elvano.sdk.platform.module.regist.form.PhoneSubmitCallback;

public class RegistMobileModel extends ModuleBase {
    private PhoneSubmitCallback mobileSubmitListener = new MobileSubmitListener(this);

    private String mobile;

    public RegistMobileModel(SdkActivity activity, Intent extras) {
        this.activity = activity;
        mobile = extras.getStringExtra("mobile");
        PhoneRegisterForm phoneRegForm = new PhoneRegisterForm(activity);
        phoneRegForm.setPhone(mobile);
        // An empty or unset redirect model locks the prefilled number so that it cannot be edited.
        if (TextUtils.isEmpty(RegistManager.getInstance().getRedirectModel())) {
            phoneRegForm.setInputEnabled(false);
        }
        this.activity.setContentView(phoneRegForm);
        phoneRegForm.bindSubmitAction(this.activity, mobileSubmitListener);
        phoneRegForm.bindClickListener(mobileSubmitListener);
    }

    @Override
    protected String getModel() {
        return RegistManager.getInstance().getRedirectModel();
    }
}
