// Stand-in for the support library's NotificationCompat: hands on to the framework's Notification.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
	public static class Builder extends Notification.Builder {
		public Builder(Context context) {
			super(context);
		}

		@Override public Builder setContentIntent(PendingIntent intent) { super.setContentIntent(intent); return this; }
		@Override public Builder setAutoCancel(boolean autoCancel) { super.setAutoCancel(autoCancel); return this; }
		@Override public Builder setGroup(String groupKey) { super.setGroup(groupKey); return this; }
		@Override public Builder setTicker(CharSequence ticker) { super.setTicker(ticker); return this; }
		@Override public Builder setContentTitle(CharSequence title) { super.setContentTitle(title); return this; }
		@Override public Builder setContentText(CharSequence text) { super.setContentText(text); return this; }
	}

	public static class BigPictureStyle extends Notification.BigPictureStyle {
	}

	public static class BigTextStyle extends Notification.BigTextStyle {
	}
}
