/*
 * Runs payment in two steps. The Context overload of pay opens the charge page from the
 * gameChargeUrl config, with the account's signed parameters and the game's four strings appended
 * to its query. The Activity overload takes the order the page hands back, signs it with the
 * current account's session key, and posts it to the Alipay order endpoint. It then reports either
 * the returned page URL or a status and message to the callback.
 */
package com.elvano.sdk.platform.module.pay;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.account.ApiUrls;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.BaseResponse;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.toolbar.ListItemClickListener;

/**
 * 支付: the charge page (config gameChargeUrl) and the order it hands back through yzsdk.alipay.
 */
public final class PayManager {

	/** 支付宝下单接口 */
	private static final String ALIPAY_ORDER_URL = "http://sdk.gameplatform.example/pay/alipaySecurity/order";

	/** Billing reply; data is the page URL of the order. */
	public static class PayResponse extends BaseResponse {
		/**
		 * Handed unchanged to callback.onSuccess when the reply reports success.
		 */
		String data;
	}

	/** Opens the charge page with the account's signed session parameters and the game's four strings. */
	public static void pay(Context context, String param1, String param2, String param3, String param4) {
		InitConfig config = ConfigManager.getInstance().getGameChargeConfig();
		// Without a charge config, no page opens and nothing is reported to the caller.
		if (config == null) {
			return;
		}
		String url = config.getValue();
		url += ListItemClickListener.buildSignedParams(context, url.contains("?") ? "&" : "?");
		RequestParams params = new RequestParams();
		params.addBodyParameter("param1", param1);
		params.addBodyParameter("param2", param2);
		params.addBodyParameter("param3", param3);
		params.addBodyParameter("param4", param4);
		// The separator is chosen again on the extended url, so the four game strings join with
		// "&" once the signed parameters have opened a query.
		UiManager.getInstance().loadWeb(context, url + params.toString(url.contains("?") ? "&" : "?"));
	}

	/** Sends the page's order to the billing service; the callback gets its page URL or its message. */
	public static void pay(Activity activity, PayParams payParams, final ResultCallback<String> callback) {
		Accounts a = ConfigManager.getInstance().getAccounts();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", a.getUuid());
		params.addBodyParameter("sessionId", a.getSessionId());
		params.addBodyParameter("out_trade_no", payParams.orderId);
		params.addBodyParameter("subject", payParams.subject);
		params.addBodyParameter("body", payParams.body);
		params.addBodyParameter("total_fee", payParams.totalFee);
		params.addBodyParameter("notify_url", ApiUrls.ALIPAY_NOTIFY_URL);
		// Runs last, so it sees every body field above, notify_url included.
		StringUtil.signParams(params, a.getSessionKey());

		new HttpSender().send(HttpRequest.HttpMethod.POST, ALIPAY_ORDER_URL, params, new RequestCallBack<PayResponse>() {
			@Override
			public void onSuccess(PayResponse resp) {
				if (resp != null && resp.isSuccess()) {
					callback.onSuccess(resp.data);
				} else {
					// A null reply is reported with STATUS_NETWORK_ERROR and an empty message;
					// otherwise the server's own status and description go to the callback.
					callback.onErrorMessage(resp == null ? BaseResponse.STATUS_NETWORK_ERROR : resp.getStatus(),
							resp == null ? "" : resp.getDesc());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport failures get the same network-error status as a null reply, with the
				// HTTP layer's message.
				callback.onErrorMessage(BaseResponse.STATUS_NETWORK_ERROR, msg);
			}
		});
	}
}
