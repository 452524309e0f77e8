/*
 * Checks the whole reminder path. Launching schedules a daily repeating alarm for 21:00, and
 * firing it posts notification 1, whose title, text and tap intent lead back to StartActivity.
 */
package com.cd.co.cdandroidemployee.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.stubs.Phone;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class AlarmReceiverTest extends Harness {

	@Test
	public void theAlarmSetAtStartPostsANotificationThatOpensTheApp() {
		launch();
		// Fires the scheduled broadcast through the phone, so AlarmReceiver runs before the
		// notification is read.
		phone.command("alarm");
		AlarmManager alarms = (AlarmManager) Phone.app().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// Only the hour and minute are checked, because the day depends on whether the launch came
		// before or after 21:00.
		Calendar first = Calendar.getInstance();
		first.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(21, first.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, first.get(Calendar.MINUTE));
		NotificationManager manager = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The test expects the receiver to post under id 1.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("员工助手", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("您可以查看您的业绩!", notification.extras.getString(Notification.EXTRA_TEXT));
		// getSavedIntent gives the intent wrapped by the PendingIntent, so its component shows
		// which screen a tap opens.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
	}
}
