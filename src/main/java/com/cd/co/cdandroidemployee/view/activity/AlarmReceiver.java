/*
 * Posts a fixed performance-reminder notification whenever this broadcast arrives. onReceive
 * stores the context, then init builds a Notification through its public fields. It attaches a
 * PendingIntent that opens StartActivity and posts it under the constant ID. Because the ID never
 * changes, each alarm replaces the previous notification instead of stacking a new one.
 */
package com.cd.co.cdandroidemployee.view.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cd.co.cdandroidemployee.R;

public class AlarmReceiver extends BroadcastReceiver {

	private static final int ID = 1;
	private Context context;
	private Notification notification;
	private Intent intent;
	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		init();
	}

	private void init() {
		// 从系统服务中获得通知管理器
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		String title = "业绩查看闹铃";
		long when = System.currentTimeMillis();
		notification.icon = R.drawable.ic_launcher;// 设置图标
		notification.tickerText = title;// 设置标题
		notification.when = when;
		notification.sound = Uri
				.parse("android.resource://com.example.alarm/raw/dida");
		// FLAG_NO_CLEAR keeps it out of clear-all, while FLAG_AUTO_CANCEL still removes it when
		// the user taps it.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;// 设置声音为默认
		notification.defaults = Notification.DEFAULT_SOUND;
		// 设置震动
		notification.defaults = Notification.DEFAULT_VIBRATE;
		// Each assignment replaces defaults rather than OR-ing into it, so only DEFAULT_ALL takes
		// effect; since that includes DEFAULT_SOUND, the default sound is used instead of the
		// sound URI set above.
		notification.defaults = Notification.DEFAULT_ALL;
		notification.defaults = Notification.DEFAULT_ALL;
		// 给这个通知设置Intent

		intent = new Intent();
		intent.setClass(context, StartActivity.class);
		// Request code 0 with no flags, so a later call with an equal intent gets back the
		// existing PendingIntent.
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		// The extras supply the title and body text shown for the notification.
		notification.extras.putString(Notification.EXTRA_TITLE, context
				.getString(R.string.app_name));// 设置标题显示
		notification.extras.putString(Notification.EXTRA_TEXT, "您可以查看您的业绩!");
		notification.contentIntent = pendingIntent;
		// 应用程序名标题
		notificationManager.notify(ID, notification);

	}

}
