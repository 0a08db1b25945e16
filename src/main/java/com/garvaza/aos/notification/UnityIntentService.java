/*
 * Builds a notification from each intent that the wakeful receiver forwards. Intents flagged
 * local_notification use their title and message extras under id 1. Other intents are treated as
 * cloud messages and use the fttbar, alert and fttimagesrc extras under id 2. The wake lock is
 * released at the end in either case.
 */
package com.garvaza.aos.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class UnityIntentService extends IntentService {
	public UnityIntentService() {
		super("UnityIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras				= intent.getExtras();
		boolean isLocalNotification = intent.getBooleanExtra("local_notification",false);
		if (isLocalNotification) {
			UnityUtil.showNotification(this,new NotificationBundle(1,NotificationBundle.TYPE_NOTI,extras.getString("title",""),extras.getString("message",""),null));
		} else {
			GoogleCloudMessaging gcm=GoogleCloudMessaging.getInstance(this);

			gcm.getMessageType(intent);
			// An empty push payload shows nothing, but the wake lock is still released below.
			if (!extras.isEmpty()) {
				UnityUtil.showNotification(this,new NotificationBundle(2,NotificationBundle.TYPE_PUSH,extras.getString("fttbar",""),extras.getString("alert",""),extras.getString("fttimagesrc","")));
			}
		}

		UnityBroadcastReceiver.completeWakefulIntent(intent);
	}
}
