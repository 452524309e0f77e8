/*
 * Runs once at launch. It schedules a daily repeating broadcast to AlarmReceiver at 21:00, then
 * opens the login screen and finishes so it does not stay on the back stack.
 */
package com.cd.co.cdandroidemployee.view.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

/**
 * 启动界面: sets the daily performance alarm, opens the login screen and closes itself.
 */
public class StartActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 每天21点提醒查看业绩
		Calendar first = Calendar.getInstance();
		first.set(Calendar.HOUR_OF_DAY, 21);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		// If 21:00 has already passed today, the first alarm moves to tomorrow. At 22:15 it goes
		// to 21:00 the next day; at 20:59 it stays today.
		if (first.getTimeInMillis() < System.currentTimeMillis()) {
			first.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The request code and intent are the same on every launch, so the PendingIntent matches
		// the earlier one and setRepeating replaces that alarm instead of adding another.
		PendingIntent pending = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				first.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
