/*
 * Receives the QQ login outcome for SelectModel. Each of the three callbacks first dismisses the
 * loading dialog that QqLoginClickListener opened.
 */
package com.elvano.sdk.platform.module.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {
	final SelectModel model;

	QqLoginListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onCancel() {
		model.dismissLoading();
		LogUtils.e("onCancel");
	}

	@Override
	public void onComplete(Object response) {
		model.dismissLoading();
		LogUtils.e("onComplete");
		// Only access_token is copied from the response into a new object, which is sent to
		// loginThirdParty with the qquser tag. If parsing fails, the exception is printed and the
		// empty object is still sent.
		JSONObject json = new JSONObject();
		try {
			JSONObject result = new JSONObject(response.toString());
			json.put("access_token", result.get("access_token"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginManager.getInstance().loginThirdParty(model.activity, json.toString(),
				"qquser");
	}

	@Override
	public void onError(UiError error) {
		model.dismissLoading();

		LogUtils.e("code:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:"
				+ error.errorDetail);

		ToastUtil.show(model.activity, "调用QQ登录错误");
	}
}
