/*
 * Robolectric tests that drive the notification plug-in the way a Unity game and a GCM push would,
 * checking what reaches the game and which notification is posted. setUp gives every test a
 * current activity and runs AsyncTask work inline. game() reads back the newest message the
 * UnityPlayer stub logged under the "Unity" tag. push() sends a GCM receive broadcast and idles
 * the main looper so it is delivered. It then passes the started service's intent to handle(),
 * which runs it and checks the notification's group, title and text.
 */
package com.garvaza.aos.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
	private final Application app=RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		UnityPlayer.currentActivity=Robolectric.setupActivity(Activity.class);
		// Runs AsyncTask work on the calling thread, so it finishes before the next assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private String game() {
		var logs=ShadowLog.getLogsForTag("Unity");
		return logs.isEmpty() ? null : logs.get(logs.size()-1).msg;
	}

	private Notification handle(Intent intent, int id, String group) {
		// Calls onHandleIntent directly, so the work runs on the test thread.
		Robolectric.buildService(UnityIntentService.class,intent).create().get().onHandleIntent(intent);
		Notification n=shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
		assertEquals(group,n.getGroup());
		assertEquals("Sale",n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Half off",n.extras.getString(Notification.EXTRA_TEXT));
		return n;
	}

	@Test
	public void registrationSendsTheIdToTheGameOnlyWithPlayServices() {
		GcmActivity gcm=new GcmActivity();
		gcm.getRegistrationId();
		// Without the Play services package the check fails, the error dialog shows and no id is
		// sent.
		assertFalse(gcm.checkPlayServices());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(game());

		PackageInfo gms=new PackageInfo();
		gms.packageName="com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(gms);
		String id=new GcmActivity().getRegistrationId();
		assertEquals("_NotificationManager.DevicePushIdReceived("+id+")",game());
	}

	private Notification push(String img) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("fttbar","Sale").putExtra("alert","Half off").putExtra("fttimagesrc",img));
		shadowOf(Looper.getMainLooper()).idle();
		// A wake lock is held until the service has handled the intent, then released.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		Notification n=handle(shadowOf(app).getNextStartedService(),2,"_UNIT5_PUSH_");
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		return n;
	}

	@Test
	public void pushPostsANotificationWithItsStyle() throws Exception {
		// An empty image source gives big-text style and the ic_stat_cubie icon.
		Notification n=push("");
		assertEquals("Half off",n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		int icon=app.getResources().getIdentifier("ic_stat_cubie","drawable",app.getPackageName());
		assertNotEquals(0,icon);
		assertEquals(icon,n.getSmallIcon().getResId());

		File png=File.createTempFile("img",".png");
		Bitmap.createBitmap(4,4,Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,100,new FileOutputStream(png));
		// A readable PNG gives a big picture with the alert as summary text, while an unreadable
		// file gives no style at all.
		n=push(png.toURI().toString());
		assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
		assertEquals("Half off",n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

		assertNull(push("file:/nowhere.png").extras.getString(Notification.EXTRA_TEMPLATE));
	}

	@Test
	public void localNotificationIsPostedAsOne() {
		handle(new Intent().putExtra("local_notification",true).putExtra("title","Sale").putExtra("message","Half off"),1,"_UNIT5_NOTI_");
	}

	@Test
	public void helpersForTheGame() {
		UnityUtil.showToast("Saved");
		assertEquals("Saved",ShadowToast.getTextOfLatestToast());
		assertTrue(UnityUtil.isForeground(app));
		UnityPlayer.currentActivity=null;
		assertFalse(UnityUtil.isForeground(app));
		UnityUtil.sendMessage("Menu","Open",null);
		// The stub would log "null" for a null argument, so this expects sendMessage to pass an
		// empty string instead.
		assertEquals("Menu.Open()",game());
	}
}
