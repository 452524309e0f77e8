/*
 * Lists the push messages stored on the device and lets the user delete one of them or all of
 * them. onCreate builds the DAO, binds the views and wires the listeners, and setListener then
 * starts LoadMessageTask. When that task finishes, it passes the query result to initDatas, which
 * builds the adapter that the task attaches to the ListView. The delete and clear tasks run the
 * DAO off the main thread and, on success, change the adapter's list in place rather than
 * reloading it. The progress bar is shown before each task starts and is hidden in that task's
 * onPostExecute.
 */
package com.cd.co.cdandroidemployee.view.activity.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.db.MessageInfoDaoImpl;
import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;
import com.cd.co.cdandroidemployee.util.Util;
import com.cd.co.cdandroidemployee.view.activity.BaseActivity;
import com.cd.co.cdandroidemployee.view.activity.menu.MenuActivity;

import java.util.Iterator;
import java.util.List;

public class MessageActivity extends BaseActivity {
	
	private MessageInfoDaoImpl messageInfoDao;
	private View backView;
	private View clearAllView;
	private MessageAdapter adapter = null;
	private ListView listView;
	private ProgressBar progressBar;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is handled. If no MenuActivity instance is
		// recorded, one is started so that leaving this screen does not leave the app. Returning
		// true consumes the key so that the default handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (MenuActivity.menu_instance == null) {
				Intent intent = new Intent();
				intent.setClass(this, MenuActivity.class);
				startActivity(intent);
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_message_view);

		messageInfoDao = new MessageInfoDaoImpl(this);
		// Must run before setListener, because the listeners attach to the views this call
		// assigns.
		findViewById();
		setListener();
	}

	private void findViewById() {
		backView = findViewById(R.id.em_message_back_view);
		clearAllView = findViewById(R.id.em_message_clearall_view);
		listView = (ListView) findViewById(R.id.em_message_list);
		progressBar = (ProgressBar) findViewById(R.id.em_message_progress);

		// Stays visible during the initial load and is hidden by LoadMessageTask.onPostExecute.
		progressBar.setVisibility(View.VISIBLE);
	}

	private void setListener() {
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same navigation as the back key in onKeyDown.
				if (MenuActivity.menu_instance == null) {
					Intent intent = new Intent();
					intent.setClass(MessageActivity.this, MenuActivity.class);
					startActivity(intent);
				}
				MessageActivity.this.finish();
			}
		});
		clearAllView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(MessageActivity.this)
						.setTitle("确认").setMessage("您确定要清空所有信息!").setPositiveButton("确认", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								progressBar.setVisibility(View.VISIBLE);
								ClearAllMessageTask task = new ClearAllMessageTask();
								task.execute();
							}
						}).setNegativeButton("取消", null);
				dialog.show();
			}
		});

		// The only full load of the list. Later deletes edit the adapter's list instead of
		// querying again.
		LoadMessageTask firstTask = new LoadMessageTask();
		firstTask.execute();
	}

	/**
	 * Called on the main thread from LoadMessageTask.onPostExecute. An empty result still gets an
	 * adapter, so the list shows as empty and the toast explains why. The adapter keeps this same
	 * list object, so Util.compareDate's effect on it and later removals all act on one list.
	 */
	public void initDatas(List<JPushMessageInfo> datas) {
		if (datas.size() == 0) {
			Toast.makeText(this, "对不起,暂未查到消息!", Toast.LENGTH_SHORT).show();
		}
		Util.compareDate(datas);
		adapter = new MessageAdapter(datas);
	}

	/**
	 * Each row id is simply its position, and each row's delete button is bound to the message
	 * shown in it.
	 */
	class MessageAdapter extends BaseAdapter {
		List<JPushMessageInfo> datas;

		public MessageAdapter(List<JPushMessageInfo> msgList) {
			this.datas = msgList;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled. Views are looked up once per new row and cached in the ViewHolder
			// stored as the row's tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.em_message_item, null);
				vh.delelteView = convertView.findViewById(R.id.dtd_delete_message_view);
				vh.titleText = (TextView) convertView.findViewById(R.id.em_message_title);
				vh.dateText = (TextView) convertView.findViewById(R.id.em_message_date);
				vh.contentText = (TextView) convertView.findViewById(R.id.em_message_content);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			final JPushMessageInfo messageInfo = datas.get(position);
			if (messageInfo != null) {
				vh.titleText.setText(messageInfo.getTitle());
				vh.dateText.setText(messageInfo.getLstUptDt() + "  " + messageInfo.getLstUptTm());
				vh.contentText.setText(messageInfo.getContent());
				// The listener is set again on every bind so that a recycled row's delete button
				// targets the message it now shows, which is captured as the final messageInfo.
				vh.delelteView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(MessageActivity.this)
								.setTitle("确认").setMessage("您确认删除这条信息!").setPositiveButton("确认", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										progressBar.setVisibility(View.VISIBLE);
										DeleteMessageTask task = new DeleteMessageTask();
										// Passes the database id, not the list position.
										// DeleteMessageTask uses the id both for the DAO and to
										// find the entry to remove from the adapter.
										task.execute(messageInfo.getId());
									}
								}).setNegativeButton("取消", null);
						dialog.show();
					}
				});
			}
			return convertView;
		}

		/**
		 * Compares the unboxed int values, because comparing two Integer objects with == can fail
		 * for equal ids outside the small cached range. It removes every entry with that id, using
		 * the iterator so that the list can be changed while it is walked.
		 */
		public void removeDatas(Integer id) {
			Iterator<JPushMessageInfo> iterator = datas.iterator();
			while (iterator.hasNext()) {
				JPushMessageInfo messageInfo = iterator.next();
				if (messageInfo.getId().intValue() == id.intValue()) {
					iterator.remove();
				}
			}
		}

		public void clearDatas() {
			datas.clear();
		}
	}

	/**
	 * The DAO query runs in doInBackground on a worker thread. The adapter and view work happens
	 * in onPostExecute on the main thread.
	 */
	class LoadMessageTask extends AsyncTask<Void, Void, List<JPushMessageInfo>> {

		@Override
		protected void onPostExecute(List<JPushMessageInfo> result) {
			initDatas(result);
			listView.setAdapter(adapter);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected List<JPushMessageInfo> doInBackground(Void... params) {
			List<JPushMessageInfo> datas = messageInfoDao.find();
			return datas;
		}

	}

	/**
	 * The result is 1 on success and 0 on failure. The id field carries the deleted id from
	 * doInBackground to onPostExecute.
	 */
	class DeleteMessageTask extends AsyncTask<Integer, Void, Integer> {

		private Integer id = 0;

		@Override
		protected void onPostExecute(Integer result) {
			// On success, only the in-memory entry is removed and the list is redrawn. The
			// database is not read again.
			if (result == 1) {
				adapter.removeDatas(id);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(MessageActivity.this, "对不起,删除失败!", Toast.LENGTH_SHORT).show();
			}
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				messageInfoDao.delete(params[0].intValue());
				// Set only after delete returns without throwing. On an exception the task returns
				// 0, and the list is left untouched.
				id = params[0];
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

	}

	class ClearAllMessageTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPostExecute(Integer result) {
			// Any result other than 0 counts as success, and the whole adapter list is emptied to
			// match the cleared store.
			if (result == 0) {
				Toast.makeText(MessageActivity.this, "对不起,清除失败!", Toast.LENGTH_SHORT).show();
			} else {
				adapter.clearDatas();
				adapter.notifyDataSetChanged();
			}
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				// The no-argument overload, used here for clearing every message, in contrast to
				// delete(id) above.
				messageInfoDao.delete();
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

	}

	/**
	 * Holds the row's child views so that getView skips findViewById when it reuses a row.
	 */
	private class ViewHolder {
		View delelteView;
		TextView titleText;
		TextView dateText;
		TextView contentText;
	}
}
