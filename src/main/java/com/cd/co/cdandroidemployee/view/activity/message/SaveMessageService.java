/*
 * A started service that turns one notification's extras into a JPushMessageInfo. It stamps the
 * message with the current local date and time, inserts it through MessageInfoDaoImpl, and then
 * stops itself for that start id. Binding is not supported, so onBind returns null.
 */
package com.cd.co.cdandroidemployee.view.activity.message;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cd.co.cdandroidemployee.db.MessageInfoDaoImpl;
import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;

import java.util.Calendar;

public class SaveMessageService extends Service {

	private MessageInfoDaoImpl messageInfoDao;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		messageInfoDao = new MessageInfoDaoImpl(getApplicationContext());
		// A restarted sticky service can receive a null intent. In that case nothing is stored,
		// but the stop request still runs.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				String content = bundle.getString(JPushInterface.EXTRA_ALERT);
				Log.v("title-conten", title + "===>>>" + content);
				Calendar calendar = Calendar.getInstance();
				// Builds the date as year-MM-dd. Calendar.MONTH counts from 0, so index 2 becomes
				// 3 and then "03", and day 5 becomes "05".
				String date = calendar.get(Calendar.YEAR) + "-" + getDateStr(calendar.get(Calendar.MONTH) + 1) + "-"
						+ getDateStr(calendar.get(Calendar.DAY_OF_MONTH));
				// Builds the time as HH:mm on a 24-hour clock, so hour 9 and minute 7 give
				// "09:07".
				String time = getDateStr(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + getDateStr(calendar.get(Calendar.MINUTE));
				Log.v("title-conten-time", date + "===>>>" + time);
				JPushMessageInfo messageInfo = new JPushMessageInfo();
				messageInfo.setLstUptDt(date);
				messageInfo.setLstUptTm(time);
				messageInfo.setTitle(title);
				messageInfo.setContent(content);
				messageInfoDao.insert(messageInfo);

			}
		}
		// The message is stored, so the service stops until the next one arrives.
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Pads single-digit values to two characters: 7 gives "07", while 12 and anything larger are
	 * returned unchanged.
	 */
	private String getDateStr(int date) {
		return date < 10 ? "0" + date : String.valueOf(date);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
