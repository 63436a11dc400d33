/*
 * Tests UnityPlayerCustomActivity under Robolectric: each test builds an activity through start,
 * calls IntentShare and checks the intent it started. Results are fed back through the shadow
 * activity, and logs under the Unity tag show whether a callback message went out.
 */
package com.zenvafen.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerCustomActivityTest {

	/**
	 * Packages are registered only after setup, so share calls see them but activity creation does
	 * not.
	 */
	static UnityPlayerCustomActivity start(String... installed) {
		UnityPlayerCustomActivity activity = Robolectric.setupActivity(UnityPlayerCustomActivity.class);
		for (String name : installed) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(activity.getPackageManager()).installPackage(info);
		}
		return activity;
	}

	@Test
	public void startKeepsFirstActivity() {
		// Cleared first, since the static field outlives earlier tests; the second start must not
		// replace the first activity.
		UnityPlayerCustomActivity.currentActivity = null;
		Activity first = start();
		start();
		assertEquals(first, UnityPlayerCustomActivity.currentActivity);
	}

	@Test
	public void shareSendsTextOrImage() {
		UnityPlayerCustomActivity activity = start("com.twitter.android");
		// An empty image path expects a plain text share aimed at the target 0 package.
		activity.IntentShare(0, "Hi", "", false);
		assertEquals("#Intent;action=android.intent.action.SEND;type=text/plain;package=com.twitter.android;S.android.intent.extra.TEXT=Hi;end",
			shadowOf(activity).getNextStartedActivity().toUri(0));
		activity.IntentShare(0, "Hi", "/sdcard/shot.png", false);
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/*", image.getType());
		assertEquals("file:///sdcard/shot.png", "" + image.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void missingAppOpensStore() {
		UnityPlayerCustomActivity activity = start();
		// With nothing installed, target 1 is expected to open the store page for its package
		// instead.
		activity.IntentShare(1, "Hi", null, true);
		assertEquals("market://details?id=com.facebook.katana", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void callbackOnlyForCallbackShareAnsweredOk() {
		UnityPlayerCustomActivity activity = start("com.facebook.katana");
		ShadowActivity shadow = shadowOf(activity);
		activity.IntentShare(1, "Hi", null, false);
		// An OK result for a share started without the callback flag must log nothing.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
		activity.IntentShare(1, "Hi", null, true);
		Intent shared = shadow.getNextStartedActivity();
		shadow.receiveResult(shared, Activity.RESULT_CANCELED, null);
		assertEquals(0, ShadowLog.getLogsForTag("Unity").size());
		shadow.receiveResult(shared, Activity.RESULT_OK, null);
		assertEquals("GameManager.CallBackAndroid()", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void px2DipAndHogeHoge() {
		UnityPlayerCustomActivity activity = start();
		// xhdpi has density 2, so 300 px is 300 / 2 = 150 dp.
		assertEquals(150f, activity.px2Dip(300f), 0f);
		assertEquals("HOGEHOGE", activity.HogeHoge());
	}
}
