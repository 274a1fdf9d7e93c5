/*
 * Base for SDK screens driven by SdkActivity. Subclasses override the lifecycle and key hooks,
 * which do nothing here, and name a module through getModel so that startModel can open it.
 */
package com.elvano.sdk.platform.module;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.elvano.sdk.platform.SdkActivity;

/**
 * SDK module UI
 */
public class ModuleBase {

	public SdkActivity activity;

	protected String getModel() {
		return "";
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public boolean onKeyEvent(KeyEvent event) {
		return false;
	}

	protected Intent getExtras() {
		return null;
	}


	/**
	 * activity must be set beforehand. With an empty model nothing is launched, and the method
	 * returns false either way.
	 */
	public boolean startModel() {
		String model = getModel();
		if (!TextUtils.isEmpty(model)) {
			Intent intent = new Intent(activity, SdkActivity.class);
			intent.putExtra("model", model);
			if (getExtras() != null) {
				intent.putExtras(getExtras());
			}
			activity.startActivity(intent);
		}
		return false;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

}
