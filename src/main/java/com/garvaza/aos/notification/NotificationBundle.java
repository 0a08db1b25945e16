/*
 * Data carrier for one notification: an id used as the notify id, a group key, a title, a message
 * and an optional image URL.
 */
package com.garvaza.aos.notification;

public final class NotificationBundle {
	public final static int TYPE_STACK = -1000;

	public final static String TYPE_NOTI = "_UNIT5_NOTI_";
	public final static String TYPE_PUSH = "_UNIT5_PUSH_";

	public int id = -1;

	public String group;
	public String title;
	public String message;
	public String img;

	public NotificationBundle(int id, String group, String title, String message, String img) {
		this.id	= id;
		this.group	= group;
		this.title	= title;
		this.message = message;
		this.img = img;
	}
}
