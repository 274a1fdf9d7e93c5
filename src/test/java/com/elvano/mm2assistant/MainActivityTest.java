package com.elvano.mm2assistant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvano.TestSupport;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.module.init.InitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The start: the launcher initialises the SDK against the server and reaches the login chooser. */
	@Test
	public void launchReachesLoginChooser() throws Exception {
		TestSupport.server();
		Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.waitFor(() -> InitManager.getInstance().isInitialized());
		Activity screen = TestSupport.nextActivity();
		System.out.println("SDK screen reached: " + screen.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL));
		assertEquals("com.elvano.sdk.platform.module.login.SelectModel", screen.getIntent().getStringExtra(SdkActivity.EXTRA_MODEL));
	}
}
