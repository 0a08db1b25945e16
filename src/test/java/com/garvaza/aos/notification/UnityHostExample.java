/*
 * Runs the full flow once with Play services installed and prints what the game and the
 * notification tray received, without asserting anything.
 */
package com.garvaza.aos.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// Plays the Unity game's part: registers for push, then gets one. Run: mvn -B test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		Application app=RuntimeEnvironment.getApplication();
		UnityPlayer.currentActivity=Robolectric.setupActivity(Activity.class);
		PackageInfo gms=new PackageInfo();
		gms.packageName="com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(gms);
		// AsyncTask work runs inline, so the registration message is logged before it is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		new GcmActivity().getRegistrationId();
		System.out.println("Game got: "+ShadowLog.getLogsForTag("Unity").get(0).msg);

		// The system properties fttbar, alert and fttimagesrc override the pushed title, text and
		// image source, and the defaults are used when they are unset.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("fttbar",System.getProperty("fttbar","Weekend sale"))
				.putExtra("alert",System.getProperty("alert","All items half price"))
				.putExtra("fttimagesrc",System.getProperty("fttimagesrc","")));
		// Idling the main looper delivers the broadcast, whose receiver starts the service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent=shadowOf(app).getNextStartedService();
		// onHandleIntent is called directly, so the notification is posted before the listing.
		Robolectric.buildService(UnityIntentService.class,intent).create().get().onHandleIntent(intent);

		// The style prints null when no template is set, as happens with an unreadable image.
		for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
			Bundle extras=posted.getNotification().extras;
			System.out.println("Notification "+posted.getId()+", group "+posted.getNotification().getGroup()+": "+extras.get(Notification.EXTRA_TITLE)
					+", "+extras.get(Notification.EXTRA_TEXT)+", style "+extras.get(Notification.EXTRA_TEMPLATE));
		}
	}
}
