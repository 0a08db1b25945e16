// Stand-in for Google Cloud Messaging's client: makes registration ids here, as the GCM server is not at hand.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context=context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/**
	 * Never throws here, unlike the real network registration.
	 */
	public String register(String... senderIds) throws IOException {
		return context.getPackageName()+":"+String.join(",",senderIds)+":"+UUID.randomUUID();
	}

	public String getMessageType(Intent intent) {
		String type=intent.getStringExtra("message_type");
		return type==null ? "gcm" : type;
	}
}
