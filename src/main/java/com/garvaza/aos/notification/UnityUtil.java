/*
 * Static helpers that connect to Unity and post system notifications. sendMessage forwards strings
 * to a named Unity object, and showToast runs on the UI thread of Unity's activity.
 * showNotificationOne builds a notification that reopens the app's launch activity and may
 * download an image for an expanded picture view.
 */
package com.garvaza.aos.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;

@SuppressWarnings("deprecation")
public final class UnityUtil {
	public static void sendMessage(final String obj, final String msg, final String params) {
		try{
			// A null or empty payload is sent as an empty string.
			if(TextUtils.isEmpty(params)){
				UnityPlayer.UnitySendMessage(obj, msg, "");
			}else{
				UnityPlayer.UnitySendMessage(obj, msg, params);
			}
		} catch (UnsatisfiedLinkError err) {
			err.printStackTrace();
		}
	}

	public static void showToast(final String message) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static boolean isForeground(Context context) {
		return UnityPlayer.currentActivity != null;
	}

	public static void showNotification(Context context, NotificationBundle bundle) {
		showNotificationOne(context, bundle);
	}

	public static void showNotificationOne(Context context, NotificationBundle bundle) {
		String packageName = context.getPackageName();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// Tapping opens the app's launch activity, and setAutoCancel below removes the
		// notification after the tap.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext())
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.setGroup(bundle.group)
				.setTicker(bundle.title)
				.setContentTitle(bundle.title)
				.setContentText(bundle.message);

		// The small icon is looked up by resource name at run time; a missing drawable gives id 0.
		int icon_noti = context.getResources().getIdentifier("ic_stat_cubie", "drawable", packageName);
		builder.setSmallIcon(icon_noti).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		try {
			// The image is downloaded synchronously on the calling thread; a null or empty img
			// falls back to the big-text style.
			if (bundle.img != null && bundle.img.length() > 0) {
				URL url = new URL(bundle.img);
				URLConnection conn = url.openConnection();
				conn.connect();

				BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
				Bitmap imgBitmap = BitmapFactory.decodeStream(bis);
				bis.close();

				NotificationCompat.BigPictureStyle bpStyle = new NotificationCompat.BigPictureStyle();
				bpStyle.setBigContentTitle(bundle.title);
				bpStyle.setSummaryText(bundle.message);
				bpStyle.bigPicture(imgBitmap);
				builder.setStyle(bpStyle);
			} else {
				NotificationCompat.BigTextStyle btStyle = new NotificationCompat.BigTextStyle();
				btStyle.bigText(bundle.message);
				builder.setStyle(btStyle);
			}
		} catch (Exception e) {
			// On failure the notification is still shown, without an expanded style
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reusing an id replaces the earlier notification, so with the shown callers each new
		// local notification replaces the previous one, and likewise for pushes.
		notificationManager.notify(bundle.id, builder.build());
	}
}
