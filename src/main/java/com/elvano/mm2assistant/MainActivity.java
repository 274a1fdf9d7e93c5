/*
 * Shows a single TextView as the whole screen and initialises the SDK with a fixed app id and key.
 * Login starts only once init reports completion. Each account event replaces the text and is also
 * printed to standard output.
 */
package com.elvano.mm2assistant;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.config.GameConfig;

/**
 * The host game's launcher: initialises the SDK, then opens its login and shows what the
 * AccountCallback reports.
 */
public class MainActivity extends Activity {

	/**
	 * The only view on screen; show writes each callback's message into it.
	 */
	private TextView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultView = new TextView(this);
		setContentView(resultView);
		GameConfig config = new GameConfig().setAppId("1001").setAppKey("a1b2c3d4e5f6");
		SdkManager.getInstance().init(this, config, new InitCallback() {
			@Override
			public void onCompleted() {
				// Login is requested inside onCompleted, so it always runs after initialisation
				// has finished.
				SdkManager.getInstance().login(MainActivity.this, new AccountCallback() {
					@Override
					public void onLoginSuccess(AuthInfo info) {
						show("login success: uuid=" + info.getUuid() + " guest=" + info.isGuest());
					}

					@Override
					public void onLoginFailed(int code, String msg) {
						show("login failed: " + code + " " + msg);
					}

					@Override
					public void onLogoutSuccess() {
						show("logout");
					}
				});
			}
		});
	}

	void show(String text) {
		resultView.setText(text);
		// Also writes to standard output, so the same event text appears in the device log.
		System.out.println("AccountCallback: " + text);
	}
}
