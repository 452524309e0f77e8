/*
 * Stand-in for the push service's Android SDK (cn.jpush.android.api), which no registry serves.
 * The service itself is not rebuilt: init does nothing, and the broadcasts that the SDK would send
 * carry the actions and extras below (values of this stand-in; the manifest's filter uses them).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "push.action.REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "push.action.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "push.action.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "push.action.NOTIFICATION_OPENED";

	public static final String EXTRA_NOTIFICATION_TITLE = "push.extra.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "push.extra.ALERT";

	/**
	 * Unlike the JPush SDK, whose init starts its push service, nothing is started here.
	 */
	public static void init(Context context) {
	}
}
