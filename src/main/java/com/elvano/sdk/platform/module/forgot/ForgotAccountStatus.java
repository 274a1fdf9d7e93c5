package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.module.regist.AccountStatus;

/**
 * The checkAccount "data" object under the forgot-password name.
 */
public class ForgotAccountStatus extends AccountStatus {
}
