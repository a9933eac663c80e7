/*
 * Checks that the manifest's launcher entry is SplashScreen and that both of its buttons finish
 * it. Accept starts homescreen, and decline starts nothing. Each case launches a new activity,
 * because the first one is already finishing after its click.
 */
package com.brimeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** Starts the app as Android's launcher does: the MAIN/LAUNCHER activity of the manifest. */
	static SplashScreen launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brimeren");
		// Fails early if the launcher activity is not SplashScreen, before any activity is built.
		assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
		// setup() drives the activity through create, start and resume, so its layout and buttons
		// exist before any click.
		return Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
	}

	@Test
	public void acceptOpensHomeAndDeclineOpensNothing() {
		SplashScreen accepted = launch();
		accepted.findViewById(R.id.accept).performClick();
		assertEquals(homescreen.class.getName(), shadowOf(accepted).getNextStartedActivity().getComponent().getClassName());
		assertTrue(accepted.isFinishing());

		SplashScreen declined = launch();
		declined.findViewById(R.id.decline).performClick();
		// Null here means the decline click started no activity.
		assertNull(shadowOf(declined).getNextStartedActivity());
		assertTrue(declined.isFinishing());
	}
}
