/*
 * Lists cash-service records for the saved company and employee from searchCashServer.action, with
 * searchType fixed at "1". Each row has a button that opens AddFBInfoActivity for that record.
 * onCreateView opens the "em_infos" preferences and binds the views, then setListener sets the
 * title and back handler and starts a DDFeedBackTask. The task parses "resultSet" with Gson,
 * copies the records into a list and installs a new DDFBAdapter. onResume records this fragment's
 * title in FeedBackActivity.curFragmentTag.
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

public class DDFBFragment extends BaseFragment {
	
	private View backView;
	private TextView titleText;
	private ListView listView;
	private ProgressBar progressBar;
	
	private SharedPreferences sp = null;
	private DDFBAdapter adapter = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_fb_date_view, container, false);
		// Must precede setListener, which starts the task that reads these preferences in the
		// background.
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
		// The spinner stays visible until onPostExecute hides it.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	private void setListener() {
		titleText.setText(getString(R.string.dd_fb_fg));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		
		// A fresh task is needed each time, as an AsyncTask can be executed only once.
		DDFeedBackTask task  = new DDFeedBackTask();
		task.execute();
	}
	
	class DDFeedBackTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0)));
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("searchType", "1");
			String path = sp.getString("ip", "")+ "/searchCashServer.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if(!isAdded()) {
				return;
			}
			if(result == null) {
				Toast.makeText(getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					int errorCode = result.getInt("errorCode");
					if(errorCode == 0) {
						// Starts empty so a JSON null "resultSet" gives a list with zero rows
						// rather than no adapter.
						List<CashServerVo> datas = new ArrayList<CashServerVo>();
						String json = result.getString("resultSet");
						if(json == null || "null".equalsIgnoreCase(json)) {
							// do nothing
						} else {
							// The TypeToken keeps the generic element type, which erasure would
							// lose, so Gson builds CashServerVo objects instead of generic maps.
							Type listType = new TypeToken<LinkedList<CashServerVo>>(){}.getType();
							Gson gson = new Gson();
							LinkedList<CashServerVo> lsCashServerVos = gson.fromJson(json, listType);
							// Copies each record, in order, into the ArrayList the adapter uses.
							Iterator<CashServerVo> iterator = lsCashServerVos.iterator();
							CashServerVo cashServerVo;
							while(iterator.hasNext()){
								cashServerVo = iterator.next();
								datas.add(cashServerVo);
							}
						}
						// A new adapter replaces any earlier one, so only the latest response is
						// shown.
						adapter = new DDFBAdapter(datas);
						listView.setAdapter(adapter);
					} else {
						// A non-zero code shows the server's errorMsg; the list is left as it was.
						Toast.makeText(getActivity(), result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					// Both missing JSON keys and Gson parse errors are only logged.
					e.printStackTrace();
				}
			}
			// Reached on every path after the isAdded check, including failures.
			progressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adapter over the records; an item's id is its position.
	 */
	class DDFBAdapter extends BaseAdapter {
		
		List<CashServerVo> datas;
	
		public DDFBAdapter(List<CashServerVo> datas) {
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
			// Row views are inflated once and their four widgets cached in the tag for reuse.
			if(convertView == null) {
				vh = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.em_fb_date_item, null);
				vh.addButton = (Button) convertView.findViewById(R.id.em_fb_add_item);
				vh.codeText = (TextView) convertView.findViewById(R.id.em_fb_membercode_item);
				vh.nameText = (TextView) convertView.findViewById(R.id.em_fb_membername_item);
				vh.projectText = (TextView) convertView.findViewById(R.id.em_fb_projectname_item);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Declared final so the click listener below can capture this row's record.
			final CashServerVo cashServerVo = datas.get(position);
			if(cashServerVo != null) {
				vh.codeText.setText(cashServerVo.getMemberCode());
				vh.nameText.setText(cashServerVo.getMemberName());
				vh.projectText.setText(cashServerVo.getProjectName());
				// The listener is set on every bind, so a recycled row's button opens the record
				// now shown rather than the one it first held.
				vh.addButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), AddFBInfoActivity.class);
						Bundle bundle = new Bundle();
						// Passed as a Parcelable under "cashServer", the key
						// AddFBInfoActivity.onCreate reads.
						bundle.putParcelable("cashServer", cashServerVo);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}
			return convertView;
		}
		
	}
	
	private class ViewHolder {
		TextView codeText;
		TextView nameText;
		TextView projectText;
		Button addButton;
	}
	
	@Override
	public void onResume() {
		// Set before super.onResume so the activity knows which fragment is showing.
		FeedBackActivity.curFragmentTag = getString(R.string.dd_fb_fg);
		super.onResume();
	}
}
