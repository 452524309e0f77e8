package com.cd.co.cdandroidemployee.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.stubs.Phone;

import org.junit.Test;

public class AlarmReceiverTest extends Harness {

	@Test
	public void theAlarmPostsANotificationThatOpensTheApp() {
		phone.command("alarm");
		NotificationManager manager = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("员工助手", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("您可以查看您的业绩!", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
	}
}
