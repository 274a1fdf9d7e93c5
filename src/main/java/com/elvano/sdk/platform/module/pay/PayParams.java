package com.elvano.sdk.platform.module.pay;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * Order handed over by the charge page's yzsdk.alipay(json).
 */
public class PayParams {

	@JSONField(name = "out_trade_no")
	String orderId;

	String subject;

	String body;

	@JSONField(name = "total_fee")
	String totalFee;
}
