/*
 * Forwards each received broadcast to UnityIntentService while holding a wake lock, which is
 * released when the service calls completeWakefulIntent, and reports success to the sender.
 */
package com.garvaza.aos.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class UnityBroadcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp=new ComponentName(context.getPackageName(),UnityIntentService.class.getName());
		startWakefulService(context,intent.setComponent(comp));
		setResultCode(Activity.RESULT_OK);
	}
}
