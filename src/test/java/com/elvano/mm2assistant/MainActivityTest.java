/*
 * Runs the launcher activity against the test server with fresh SDK singletons and waits for SDK
 * initialisation. It checks that the next activity started is the SDK screen for the login chooser
 * model, then clicks "快速体验" on it. Finally it waits until the launcher's first TextView shows text
 * starting with "login success".
 */
package com.elvano.mm2assistant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The start: the launcher initialises the SDK against the server, reaches the login chooser and shows the result. */
	@Test
	public void launchReachesLoginChooser() throws Exception {
		// These managers are singletons that outlive a test in the same process, so they are reset
		// before the activity starts.
		TestSupport.resetSingletons(SdkManager.class, InitManager.class, ConfigManager.class, LoginManager.class, UiManager.class);
		TestSupport.server();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The next activity is read only after initialisation reports done.
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
		Activity screen = TestSupport.nextActivity();
		System.out.println("SDK screen reached: " + screen.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL));
		// SdkActivity carries the model class name as a string extra; this is how the screen shown
		// is identified.
		assertEquals("com.elvano.sdk.platform.module.login.SelectModel", screen.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL));
		TestSupport.click(screen, "快速体验");
		// The first TextView in the launcher's view tree is where the result text is shown.
		TestSupport.waitFor(() -> TestSupport.views(main.getWindow().getDecorView(), TextView.class).get(0).getText().toString().startsWith("login success"));
	}
}
