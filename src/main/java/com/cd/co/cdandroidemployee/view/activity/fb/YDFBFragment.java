/*
 * Shows the records fetched from the server for the yd tab, each row with a button that opens
 * AddFBInfoActivity for that record. onCreateView reads the "em_infos" preferences, binds the
 * views and starts YDFeedBackTask. The task's background step sends companyID, employeeID and
 * searchType to searchCashServer.action at the stored ip. Its onPostExecute parses the JSON reply
 * into CashServerVo items for YDFBAdapter. The progress bar is visible from view creation until
 * the reply is handled. onResume writes this tab's tag into FeedBackActivity.curFragmentTag so the
 * host's tab switching treats it as current.
 */
package com.cd.co.cdandroidemployee.view.activity.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.entity.CashServerVo;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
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

/**
 * yd反馈列表
 */
public class YDFBFragment extends BaseFragment {
	private View backView;
	private TextView titleText;

	private ListView listView;
	private ProgressBar progressBar;

	private SharedPreferences sp = null;
	private YDFBAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_fb_date_view, container,
				false);
		// sp must be set before setListener starts the task, because doInBackground reads the ids
		// and the ip from it.
		sp = getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE);

		findViewById(layout);
		setListener();

		return layout;
	}

	private void findViewById(View view) {
		backView = view.findViewById(R.id.em_fb_back_view);
		titleText = (TextView) view.findViewById(R.id.em_fb_title);
		listView = (ListView) view.findViewById(R.id.em_fb_listview);
		progressBar = (ProgressBar) view.findViewById(R.id.em_fb_progress);
		progressBar.setVisibility(View.VISIBLE);

	}

	private void setListener() {
		titleText.setText(getString(R.string.yd_fb_fg));
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// A new task starts each time the view is created, so re-attaching after a detach, which
		// rebuilds the view, fetches the list again.
		YDFeedBackTask task = new YDFeedBackTask();
		task.execute();
	}

	@Override
	public void onResume() {
		FeedBackActivity.curFragmentTag = getString(R.string.yd_fb_fg);
		super.onResume();
	}

	class YDFeedBackTask extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if (!isAdded()) {
				return;
			}
			// A null reply shows the generic exception text and leaves the list as it was.
			if (result == null) {
				Toast.makeText(getActivity(),
						YDFBFragment.this.getString(R.string.exception),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// errorCode 0 means success, and any other value shows the server's errorMsg.
					// A missing key throws JSONException, which is caught below.
					if (result.getInt("errorCode") == 0) {
						List<CashServerVo> datas = new ArrayList<CashServerVo>();
						String json = result.getString("resultSet");
						// resultSet arrives as a string; when it is the literal "null" in any
						// case, parsing is skipped and the adapter gets an empty list, so no rows
						// are shown.
						if (json != null && !"null".equalsIgnoreCase(json)) {
							// The anonymous TypeToken subclass keeps the generic element type, so
							// Gson builds CashServerVo objects for the list.
							Type listType = new TypeToken<LinkedList<CashServerVo>>() {
							}.getType();
							Gson gson = new Gson();
							LinkedList<CashServerVo> lsCashServerVos = gson.fromJson(
									json, listType);
							Iterator<CashServerVo> iterator = lsCashServerVos
									.iterator();
							while (iterator.hasNext()) {
								CashServerVo cashServerVo = iterator.next();
								datas.add(cashServerVo);
							}
						}

						adapter = new YDFBAdapter(datas);
						listView.setAdapter(adapter);

					} else {
						Toast.makeText(getActivity(),
								result.getString("errorMsg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException | JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// Runs after success, after a server error and after a caught parse exception alike.
			progressBar.setVisibility(View.GONE);

		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			String path;
			Map<String, String> data = new HashMap<String, String>();
			data.clear();

			// Missing ids fall back to 0, and a missing ip leaves the path starting at
			// "/searchCashServer.action?".
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0l)));
			data.put("employeeID",
					String.valueOf(sp.getLong("employeeID", 0l)));
			data.put("searchType", "0");

			path = sp.getString("ip", "")
					+ "/searchCashServer.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path,
					data);
			return jsonObject;
		}
	}

	class YDFBAdapter extends BaseAdapter {
		List<CashServerVo> datas;

		public YDFBAdapter(List<CashServerVo> datas) {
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
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Only new rows inflate the layout and look up children; recycled rows take the holder
			// stored in their tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.em_fb_date_item, null);

				vh.addButton = (Button) convertView
						.findViewById(R.id.em_fb_add_item);
				vh.codeText = (TextView) convertView
						.findViewById(R.id.em_fb_membercode_item);
				vh.nameText = (TextView) convertView
						.findViewById(R.id.em_fb_membername_item);
				vh.projectText = (TextView) convertView
						.findViewById(R.id.em_fb_projectname_item);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			final CashServerVo cashServerVo = datas.get(position);
			if (cashServerVo != null) {
				vh.codeText.setText(cashServerVo.getMemberCode());
				vh.nameText.setText(cashServerVo.getMemberName());
				vh.projectText.setText(cashServerVo.getProjectName());

				// The listener is set on every bind, so a recycled row's button opens the record
				// now shown. The final local is what the listener captures, and it is passed as a
				// Parcelable extra under "cashServer".
				vh.addButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), AddFBInfoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putParcelable("cashServer", cashServerVo);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}
			return convertView;
		}

		private class ViewHolder {
			TextView codeText, nameText, projectText;
			Button addButton;
		}

	}
}
