/*
 * Registers the device with Google Cloud Messaging from inside a Unity app and passes the
 * resulting registration id back to the Unity scene. The constructor binds a messaging instance to
 * Unity's current activity. register checks Play Services first, then fetches the id on a
 * background task and posts it to the _NotificationManager object. getRegistrationId starts that
 * registration when no id is cached yet.
 */
package com.garvaza.aos.notification;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public class GcmActivity {
	private GoogleCloudMessaging gcm;

	private final static int PLAY_SERVICES_RESOLUTION_REQUEST=9000;
	private String senderIds="YOUR_GCM_SENDER_ID";

	/**
	 * Written on the background thread by register; it stays empty until that task finishes.
	 */
	private String regId="";

	public GcmActivity() {
		if (gcm==null) {
			gcm=GoogleCloudMessaging.getInstance(UnityPlayer.currentActivity);
		}
	}

	/**
	 * Returns true only when Play Services reports success; for a recoverable problem it also
	 * shows the platform dialog that lets the user resolve it.
	 */
	public boolean checkPlayServices() {
		Activity activity=UnityPlayer.currentActivity;
		int resultCode=GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

		boolean enable=true;
		if (resultCode!=ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode,activity,PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("CA:GA","This device is not supported.");
			}

			enable=false;
		}

		return enable;
	}

	public void register() {
		if (!TextUtils.isEmpty(senderIds) && checkPlayServices()) {
			new AsyncTask<Void,Void,String>() {
				@Override
				protected String doInBackground(Void... params) {
					String msg="";
					try {
						regId=gcm.register(senderIds);
						msg="Device registered, registration ID="+regId;
						UnityUtil.sendMessage("_NotificationManager","DevicePushIdReceived",regId);
					} catch (IOException ex) {
						msg="Error :"+ex.getMessage();
						Log.e("CA:GA",ex.getMessage());
					}

					return msg;
				}

				@Override
				protected void onPostExecute(String msg) {
				}
			}.execute(null,null,null);
		}
	}

	public String getRegistrationId() {
		if (senderIds=="") {
			return "";
		}

		// Registration is asynchronous, so the call that starts it still returns the empty id;
		// later calls see the cached value.
		if (regId=="") {
			this.register();
		}

		return regId;
	}
}
