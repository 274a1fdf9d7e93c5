/*
 * Starts QQ login from the select screen. It reads the app id from the QQ config JSON, creates the
 * Tencent instance once and keeps it on the model, shows a loading dialog, then calls login with
 * the model's qqListener.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginClickListener implements View.OnClickListener {
	final SelectModel model;

	QqLoginClickListener(SelectModel selectModel) {
		model = selectModel;
	}

	@Override
	public void onClick(View view) {
		InitConfig config = ConfigManager.getInstance().getQqConfig();
		if (config == null) {
			ToastUtil.show(model.activity, "获取QQ配置失败");
			return;
		}

		// Later clicks reuse model.tencent, so the config JSON is parsed only until an instance
		// has been created.
		if (model.tencent == null) {
			String appId = null;
			try {
				JSONObject json = new JSONObject(config.getValue());
				appId = json.getString("app_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A parse failure and a missing or empty app_id all end here with a toast, and no
			// Tencent instance is created.
			if (TextUtils.isEmpty(appId)) {
				ToastUtil.show(model.activity, "获取QQ参数失败");
				return;
			}

			model.tencent = Tencent.createInstance(appId,
					model.activity.getApplicationContext());
		}
		model.showLoading("加载中...");
		model.tencent.login(model.activity, "get_user_info,get_simple_userinfo",
				model.qqListener);
	}
}
