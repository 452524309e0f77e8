/*
 * Lists bookings with status ARRIVED for the stored employee and company. onCreateView reads the
 * "em_infos" preferences, binds the views, then starts SearchHasArrivedInfoTask. The task fetches
 * the bookings off the main thread, parses "resultSet" into BookInfo objects and installs a
 * HasArrivedAdapter on the HVListView. Preferences must be loaded before the task starts, because
 * doInBackground reads them.
 */
package com.cd.co.cdandroidemployee.view.activity.mybooking;

import android.content.Context;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HasArrivedFragment extends BaseFragment{
	private TextView titleText;
	private View backView;
	private HVListView mListView;
	private ProgressBar progressBar;
	
	private SharedPreferences sp = null;
	private HasArrivedAdapter adapter = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_booking_detaile_view, container, false);
		// Assigned before setListener runs, because the task started there reads sp on its worker
		// thread.
		sp = getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		findViewById(layout);
		setListener();
		return layout;
	}

	private void findViewById(View view) {
		backView = view.findViewById(R.id.em_booking_back_view);
		titleText = (TextView) view.findViewById(R.id.em_booking_title);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		mListView.mListHead = (LinearLayout) view.findViewById(R.id.em_booking_head_ll);
		progressBar = (ProgressBar) view.findViewById(R.id.em_booking_progress);
		// The spinner shows from view creation until onPostExecute hides it, and that happens only
		// while the fragment is still added.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@SuppressWarnings("deprecation")
	private void setListener() {
		// The title is the localized has_arrived label followed by a fixed suffix.
		titleText.setText(getString(R.string.has_arrived) + "预约");
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// A new task is built on each call because an AsyncTask instance can be executed only
		// once. A second execute on the same instance throws IllegalStateException.
		SearchHasArrivedInfoTask task = new SearchHasArrivedInfoTask();
		task.execute();
	}

	@Override
	public void onResume() {
		// On each resume this writes the has_arrived label into BookingActivity's static field, so
		// the activity can tell which tab is in front.
		BookingActivity.curFragmentTag = getString(R.string.has_arrived);
		super.onResume();
	}
	
	class SearchHasArrivedInfoTask extends AsyncTask<Void, Void, JSONObject>{
		
		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if (!isAdded()) {
				return;
			}
			// A null response only produces a generic toast, and no adapter is set. The spinner is
			// still hidden further down.
			if (result == null) {
				Toast.makeText(getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					// If errorCode is missing, getInt throws a JSONException. The catch below
					// handles it by logging, and no toast is shown.
					if (result.getInt("errorCode") == 0) {
						List<BookInfo> datas = new ArrayList<BookInfo>();
						String json = result.getString("resultSet");
						// org.json's getString turns a JSON null into the text "null". In that
						// case the list stays empty and the adapter shows zero rows.
						if(json != null && !"null".equalsIgnoreCase(json)){
							Type listType = new TypeToken<LinkedList<BookInfo>>() {
							}.getType();
							Gson gson = new Gson();
							// Gson reads the resultSet text as a JSON array of BookInfo. Malformed
							// text throws JsonSyntaxException, which is caught below.
							LinkedList<BookInfo> lsBookInfos = gson.fromJson(json, listType);
							Iterator<BookInfo> iterator = lsBookInfos.iterator();
							while (iterator.hasNext()) {
								BookInfo bookInfo = iterator.next();
								datas.add(bookInfo);
							}
						}
						adapter = new HasArrivedAdapter(datas);
						mListView.setAdapter(adapter);
					} else {
						Toast.makeText(getActivity(), result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					// Parse failures are only logged, so the user sees the spinner vanish without
					// any message.
					e.printStackTrace();
				}
			}
			// This runs for every outcome that reaches past the isAdded check: success, server
			// error, null response or parse failure.
			progressBar.setVisibility(View.GONE);
		}
		
		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// If nothing is stored, both IDs default to 0 and are sent as the text "0".
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0)));
			data.put("bookBillStatus", "ARRIVED");
			// The server base comes from preferences. With nothing stored, the path is just
			// "/searchBookingInfo.action?".
			String path = sp.getString("ip", "") + "/searchBookingInfo.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}
	}
	
	/**
	 * Wraps the list it is given. getItemId returns the row position.
	 */
	class HasArrivedAdapter extends BaseAdapter {
		List<BookInfo> datas;

		public HasArrivedAdapter(List<BookInfo> datas) {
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
			ViewHolder vh = null;
			// Inflates a row and looks up its six TextViews only when no recycled row is offered.
			// Otherwise the holder saved in the row's tag is reused.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.em_booking_detaile_item, parent, false);
				vh.dateText = (TextView) convertView.findViewById(R.id.em_booking_date_item);
				vh.timeText = (TextView) convertView.findViewById(R.id.em_booking_time_item);
				vh.nameText = (TextView) convertView.findViewById(R.id.em_booking_name_item);
				vh.teleText = (TextView) convertView.findViewById(R.id.em_booking_tele_item);
				vh.projectText = (TextView) convertView.findViewById(R.id.em_booking_project_item);
				vh.remarkText = (TextView) convertView.findViewById(R.id.em_booking_remark_item);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			BookInfo bookInfo = datas.get(position);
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
			TextView dateText;
			TextView timeText;
			TextView nameText;
			TextView teleText;
			TextView projectText;
			TextView remarkText;
		}
	}

}
