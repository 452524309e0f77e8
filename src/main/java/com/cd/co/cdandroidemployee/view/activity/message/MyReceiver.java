/*
 * Receives JPush broadcasts. When a notification arrives, its extras are handed to
 * SaveMessageService to be stored. When a notification is opened, the receiver starts
 * StartActivity if no companyID is saved in the "em_infos" preferences, and MessageActivity
 * otherwise. Registration ids and custom messages are ignored.
 */
package com.cd.co.cdandroidemployee.view.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.cd.co.cdandroidemployee.view.activity.StartActivity;

public class MyReceiver extends BroadcastReceiver {

	private SharedPreferences sp = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		sp = context.getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()) || JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// registration ids and custom messages are ignored
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// The notification's extras are copied so that the service can read the title and
			// alert text from them.
			Intent i = new Intent(context, SaveMessageService.class);
			i.putExtras(bundle);
			context.startService(i);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			{
				// A missing companyID reads as the default 0, so missing and 0 take the same
				// branch.
				if (sp.getLong("companyID", 0) == 0) {
					Intent i = new Intent(context, StartActivity.class);
					i.putExtras(bundle);
					// FLAG_ACTIVITY_NEW_TASK is required because the start comes from a receiver's
					// context, not from an Activity.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					Intent i = new Intent(context, MessageActivity.class);
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			}
		}

	}

}
