/*
 * Shows the employee's expired bookings in a list, fetched from the server whenever the fragment's
 * view is built. onCreateView opens the em_infos preferences, binds the views with the progress
 * bar visible, and starts SearchExpiredInfoTask. That task requests bookings for the stored
 * employee and company IDs with status OVER, and onPostExecute fills an ExpiredAdapter or shows a
 * toast. onResume records this tab's tag in BookingActivity.curFragmentTag.
 */
package com.cd.co.cdandroidemployee.view.activity.mybooking;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.entity.BookInfo;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
import com.cd.co.cdandroidemployee.view.scroll.HVListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpiredFragment extends BaseFragment {

	private View backView;
	private TextView titleText;
	private HVListView mListView;
	private ProgressBar progressBar;

	/**
	 * Set in onCreateView and read on the background thread for the IDs and the server address.
	 */
	private SharedPreferences sp = null;
	private ExpiredAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_booking_detaile_view,
				container, false);
		sp = getActivity().getSharedPreferences("em_infos",Activity.MODE_PRIVATE);
		findViewById(layout);
		setListener();
		return layout;
	}

	private void findViewById(View view) {
		backView = view.findViewById(R.id.em_booking_back_view);
		titleText = (TextView) view.findViewById(R.id.em_booking_title);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		// Gives the list its header row layout through the mListHead field.
		mListView.mListHead = (LinearLayout) view
				.findViewById(R.id.em_booking_head_ll);
		progressBar = (ProgressBar) view.findViewById(R.id.em_booking_progress);
		// Remains visible until onPostExecute hides it.
		progressBar.setVisibility(View.VISIBLE);
	}

	private void setListener() {
		// The title is the expired label followed by a fixed suffix.
		titleText.setText(getString(R.string.expired) + "预约");
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// Runs on every onCreateView. Re-attaching a detached tab rebuilds its view, so each
		// return to this tab reloads the data.
		SearchExpiredInfoTask task = new SearchExpiredInfoTask();
		task.execute();
	}

	class SearchExpiredInfoTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if (!isAdded()) {
				return;
			}
			// A null reply from HttpConnectUtil shows the generic exception message.
			if (result == null) {
				Toast.makeText(getActivity(),
						getString(R.string.exception), Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					// A missing errorCode makes getInt throw JSONException, which is caught below
					// and only printed.
					if (result.getInt("errorCode") == 0) {

						List<BookInfo> datas = new ArrayList<BookInfo>();
						String json = result.getString("resultSet");
						// A JSON null comes back from org.json as the text null, and that case
						// leaves the list empty.
						if (json != null && !"null".equalsIgnoreCase(json)) {
							Type listType = new TypeToken<LinkedList<BookInfo>>() {
							}.getType();
							Gson gson = new Gson();
							// Gson parses into a LinkedList, then each entry is copied into datas.
							// Malformed JSON raises JsonSyntaxException, and no new adapter is
							// set.
							LinkedList<BookInfo> lsBookInfos = gson.fromJson(
									json, listType);
							for (BookInfo bookInfo : lsBookInfos) {
								datas.add(bookInfo);
							}
						}
						adapter = new ExpiredAdapter(datas);
						mListView.setAdapter(adapter);
					} else {
						// A non-zero errorCode shows the server's errorMsg.
						Toast.makeText(getActivity(),
								result.getString("errorMsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// Runs on every path past the isAdded check, caught exceptions included.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// Missing IDs in preferences are sent as 0.
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0)));
			// This status selects expired bookings. CanceledFragment sends DELETE in the same
			// request.
			data.put("bookBillStatus", "OVER");
			// The base address is the stored ip entry, or empty when unset.
			String path = sp.getString("ip", "") + "/searchBookingInfo.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path,
					data);

			return jsonObject;
		}

	}

	class ExpiredAdapter extends BaseAdapter {

		/**
		 * Used as passed, with no copy. Each position also serves as the item ID.
		 */
		List<BookInfo> datas;

		public ExpiredAdapter(List<BookInfo> datas) {
			this.datas = datas;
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
			// A new row is inflated and its six text views are found once. Recycled rows take
			// their holder from the view tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.em_booking_detaile_item, parent, false);
				vh.dateText = (TextView) convertView
						.findViewById(R.id.em_booking_date_item);
				vh.timeText = (TextView) convertView
						.findViewById(R.id.em_booking_time_item);
				vh.nameText = (TextView) convertView
						.findViewById(R.id.em_booking_name_item);
				vh.teleText = (TextView) convertView
						.findViewById(R.id.em_booking_tele_item);
				vh.projectText = (TextView) convertView
						.findViewById(R.id.em_booking_project_item);
				vh.remarkText = (TextView) convertView
						.findViewById(R.id.em_booking_remark_item);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			BookInfo bookInfo = datas.get(position);
			// A null entry is not bound.
			if (bookInfo != null) {

				vh.dateText.setText(bookInfo.getBillDate());
				vh.timeText.setText(bookInfo.getBillTime());
				vh.nameText.setText(bookInfo.getCustomerName());
				vh.teleText.setText(bookInfo.getMobile());
				vh.projectText.setText(bookInfo.getProjectNameSet());
				vh.remarkText.setText(bookInfo.getContent());
			}

			return convertView;
		}

		private class ViewHolder {
			TextView dateText, timeText, nameText, teleText, projectText,
					remarkText;
		}

	}

	@Override
	public void onResume() {
		// Written before super.onResume so the activity's switch logic knows this tab is shown,
		// for example after the activity is recreated.
		BookingActivity.curFragmentTag = getString(R.string.expired);
		super.onResume();
	}
}
