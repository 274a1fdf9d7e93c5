/*
 * Hosts one ModuleBase chosen at run time. onCreate sets the theme and orientation, sets up the
 * window, and then loads by reflection the class named in the "model" extra. Once loaded, the
 * module sees key events first and decides back presses through startModel. It receives activity
 * results, pause, resume and destroy after the framework's own handling. If loading fails, the
 * field stays null and every hook falls back to plain Activity behaviour.
 */
package com.elvano.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.account.AppKeys;
import com.elvano.sdk.platform.module.ModuleBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * <b>类描述：</b>用户交互界面入口<br>
 */
public class SdkActivity extends Activity {
	public static final String EXTRA_MODEL = "model";
	/**
	 * Null until loadModule succeeds; every forwarding hook checks it.
	 */
	private ModuleBase module;

	private void applyThemeAndOrientation() {
		Intent intent = getIntent();
		// A missing extra counts as true, so the dialog theme is the default; only an explicit
		// false gives full screen.
		if (intent != null && !intent.getBooleanExtra(AppKeys.EXTRA_THEME_DIALOG, true)) {
			setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		} else {
			setTheme(android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
		}
		if (SdkManager.getInstance().getConfig() != null) {
			// Any orientation other than landscape, including an undefined one, maps to portrait.
			setRequestedOrientation(SdkManager.getInstance().getConfig().getOrientation() == Configuration.ORIENTATION_LANDSCAPE
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Runs last, so a true portrait extra overrides a landscape config.
		if (intent != null && intent.getBooleanExtra(AppKeys.EXTRA_PORTRAIT, false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 加载module
	 */
	private void loadModule() {
		Intent intent = getIntent();
		if (intent != null) {
			String model = intent.getStringExtra(EXTRA_MODEL);
			try {
				Class<?> cls = Class.forName(model);
				// getConstructor finds only a public constructor taking exactly (SdkActivity,
				// Intent).
				Constructor<?> cons = cls.getConstructor(SdkActivity.class, Intent.class);
				module = (ModuleBase) cons.newInstance(this, intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The module sees keys first; returning true consumes the event before the views get it.
		if (module != null && module.onKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.e("sdkactivity onActivityResult" + module);
		super.onActivityResult(requestCode, resultCode, data);
		if (module != null) {
			module.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the framework's default handling unless a module exists and startModel
		// returns true.
		if (module == null || !module.startModel()) {
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate builds any views, which is why this step
		// comes first.
		applyThemeAndOrientation();
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().getDecorView().setOnTouchListener(new ActivityTouchListener(this));
		loadModule();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (module != null) {
			module.onDestroy();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (module != null) {
			module.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (module != null) {
			module.onResume();
		}
	}
}
