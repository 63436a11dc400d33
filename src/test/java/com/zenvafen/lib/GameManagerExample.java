/*
 * Drives one share end to end from system properties and prints the started intent, its extras and
 * helper results rather than asserting anything.
 */
package com.zenvafen.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameManagerExample {

	@Test
	public void run() {
		// Sends Log output to standard output, so a Unity message logged after the result shows in
		// the run.
		ShadowLog.stream = System.out;
		String installed = System.getProperty("installed");
		// Without the installed property no package is registered.
		UnityPlayerCustomActivity activity = UnityPlayerCustomActivityTest.start(installed == null ? new String[0] : new String[] {installed});
		activity.IntentShare(Integer.getInteger("share", 0), System.getProperty("message", "Hello"), System.getProperty("image", ""), true);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println(intent.toUri(0) + " " + intent.getExtras());
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		System.out.println("px2Dip(300) = " + activity.px2Dip(300) + ", HogeHoge() = " + activity.HogeHoge());
	}
}
