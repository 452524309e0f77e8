/*
 * Lists bookings with status NORMAL for the stored employee and company. onCreateView loads the
 * "em_infos" preferences, binds the views, then runs SearchNotReachInfoTask. That task requests
 * the bookings in the background, parses "resultSet" into BookInfo objects and hands them to a
 * NotReachAdapter shown in the HVListView. The preferences have to be loaded first, because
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

public class NotReachFragment extends BaseFragment {
	private TextView titleText;
	private View backView;
	private HVListView mListView;
	private ProgressBar progressBar;
	
	private SharedPreferences sp = null;
	private NotReachAdapter adapter = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_booking_detaile_view, container, false);
		// Must come before setListener, since the task launched there reads sp from its worker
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
		// Visible until onPostExecute hides it, and that happens only if the fragment is still
		// added.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@SuppressWarnings("deprecation")
	private void setListener() {
		// The title is the localized not_reach label with a fixed suffix appended.
		titleText.setText(getString(R.string.not_reach) + "预约");
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// A fresh task each time, since executing the same AsyncTask instance twice throws
		// IllegalStateException.
		SearchNotReachInfoTask task = new SearchNotReachInfoTask();
		task.execute();
	}
	
	@Override
	public void onResume() {
		// Each resume stores the not_reach label in BookingActivity's static field, marking this
		// tab as the one in front.
		BookingActivity.curFragmentTag = getString(R.string.not_reach);
		super.onResume();
	}

	class SearchNotReachInfoTask extends AsyncTask<Void, Void, JSONObject>{
		
		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if (!isAdded()) {
				return;
			}
			// A null response only shows a generic toast, and the list keeps whatever adapter it
			// had.
			if (result == null) {
				Toast.makeText(getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					// A missing errorCode makes getInt throw a JSONException. That is caught and
					// logged below, with no toast.
					if (result.getInt("errorCode") == 0) {
						List<BookInfo> datas = new ArrayList<BookInfo>();
						String json = result.getString("resultSet");
						// A JSON null in resultSet comes back from getString as the text "null".
						// The adapter then gets an empty list and shows no rows.
						if(json != null && !"null".equalsIgnoreCase(json)){
							Type listType = new TypeToken<LinkedList<BookInfo>>() {
							}.getType();
							Gson gson = new Gson();
							// Gson parses the resultSet text as an array of BookInfo. Bad JSON
							// raises JsonSyntaxException, which is handled below.
							LinkedList<BookInfo> lsBookInfos = gson.fromJson(json, listType);
							Iterator<BookInfo> iterator = lsBookInfos.iterator();
							while (iterator.hasNext()) {
								BookInfo bookInfo = iterator.next();
								datas.add(bookInfo);
							}
						}
						adapter = new NotReachAdapter(datas);
						mListView.setAdapter(adapter);
					} else {
						Toast.makeText(getActivity(), result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					// Only logged, so the user sees the spinner disappear and no rows.
					e.printStackTrace();
				}
			}
			// Reached for success, server error, null response and parse failure alike, once the
			// fragment is still added.
			progressBar.setVisibility(View.GONE);
		}
		
		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0)));
			// NORMAL is the status that selects bookings not yet arrived. The sibling fragment
			// sends ARRIVED instead.
			data.put("bookBillStatus", "NORMAL");
			// With no stored "ip", the request path is just "/searchBookingInfo.action?".
			String path = sp.getString("ip", "") + "/searchBookingInfo.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}
	}
	
	/**
	 * Holds the list it is given. getItemId returns the row position.
	 */
	class NotReachAdapter extends BaseAdapter {
		List<BookInfo> datas;

		public NotReachAdapter(List<BookInfo> datas) {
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
			// Row views are inflated and their six TextViews looked up only for a new row. A
			// recycled row reuses the holder kept in its tag.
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
