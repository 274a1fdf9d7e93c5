/*
 * Handles the result of the init config request and finishes SDK initialization. A successful
 * response is applied and cached; otherwise the cached JSON, or failing that a bundled asset, is
 * parsed and applied. After either outcome it marks the InitManager initialized and calls the
 * InitCallback; only the success path migrates legacy accounts first.
 */
package com.elvano.sdk.platform.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.PreferenceUtils;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.ConfigResponse;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

class ConfigRequestCallback extends ProgressRequestCallback<ConfigResponse> {
	private final Context appContext;
	private final InitCallback callback;
	final InitManager manager;
	
	/**
	 * activity goes to the progress base class, while context is used for preferences and assets.
	 */
	ConfigRequestCallback(InitManager manager, Context activity, Context context, InitCallback callback) {
		super(activity);
		
		this.manager = manager;
		this.appContext = context;
		this.callback = callback;
	}

	private String readDefaultConfig() {
		String json = "";

		try {
			InputStream is = appContext.getResources().getAssets().open("yz_default_config");

			// Reads the whole asset in one read sized by available(); any exception leaves json
			// empty.
			int size = is.available();

			byte[] buffer = new byte[size];
			is.read(buffer);
			json = EncodingUtils.getString(buffer, "UTF-8");
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Falls back to the cached config, then to the bundled default, when the response is unusable.
	 */
	private void applyConfig(ConfigResponse response) {
		if (response == null || !response.isSuccess()) {
			String cache = PreferenceUtils.getString(appContext, "yzsdk_config");

			if (TextUtils.isEmpty(cache)) {
				cache = readDefaultConfig();
			}

			response = JsonUtils.parseObject(cache, ConfigResponse.class);
		}

		// The cache is rewritten on every call, even when it was just read back, so a good server
		// response replaces older cached config.
		PreferenceUtils.putString(appContext, "yzsdk_config", JsonUtils.toJSONString(response));

		// Checked again because the fallback JSON may itself fail to parse or carry a non-success
		// status.
		if (response != null && response.isSuccess()) {
			ConfigManager.getInstance().applyConfigResponse(response);
		}
	}

	public void handleResponse(ConfigResponse response) {
		super.onSuccess(response);

		applyConfig(response);

		manager.migrateAccounts(appContext);

		manager.initialized = true;

		callback.onCompleted();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);

		applyConfig(null);

		manager.initialized = true;

		callback.onCompleted();
	}

	@Override
	public void onSuccess(ConfigResponse result) {
		handleResponse(result);
	}

}
