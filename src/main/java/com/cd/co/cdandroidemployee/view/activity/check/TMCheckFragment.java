/*
 * Loads one employee's monthly attendance from a server and shows one row per day in a list whose
 * rows scroll sideways with a header. onCreateView reads the "em_infos" preferences, binds the
 * views and starts an AsyncTask. The task sends company ID, employee ID and a fixed search type to
 * a path built from the stored "ip". Back on the main thread, the reply's errorCode chooses
 * between a toast and Gson parsing of "resultSet" into month records, which initData flattens into
 * day rows for the adapter. onResume records this fragment's title as CheckActivity's current tag.
 */
package com.cd.co.cdandroidemployee.view.activity.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.cd.co.cdandroidemployee.entity.EmployeeDutyOneMonthVO;
import com.cd.co.cdandroidemployee.entity.EmployeeOneDayDutyInfoVO;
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

public class TMCheckFragment extends BaseFragment{
	private TextView titelText;
	private View backView;
	private HVListView mListView;
	private ProgressBar progressBar;
	/**
	 * Set in onCreateView before the task is started; doInBackground reads it on the worker
	 * thread, so it must already be assigned.
	 */
	private SharedPreferences sp = null;
	/**
	 * Replaced with a new instance on every initData call rather than updated in place.
	 */
	private TMCheckAdapter adapter = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_check_month_view, container, false);
		sp = getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		findViewById(layout);
		setListener();
		return layout;
	}

	/**
	 * Besides binding fields, hands the header layout to the list view's mListHead field; getView
	 * later aligns each row with the list view's getHeadScrollX value.
	 */
	private void findViewById(View view){
		titelText = (TextView)view.findViewById(R.id.em_check_month_title);
		backView = view.findViewById(R.id.em_check_month_back_view);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		mListView.mListHead = (LinearLayout) view.findViewById(R.id.em_check_month_head_ll);
		progressBar = (ProgressBar)view.findViewById(R.id.em_check_month_progress);
		
		// Stays visible until onPostExecute hides it.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Also starts the network task, so it must run after findViewById: the task's callback uses
	 * progressBar and mListView.
	 */
	private void setListener() {
		titelText.setText(getString(R.string.tm_check_fg));
		backView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Finishes the whole host activity rather than popping just this fragment.
				getActivity().finish();
			}
		});
		// A fresh task per call; each onCreateView therefore refetches the month's data.
		TMCheckTask task = new TMCheckTask();
		task.execute();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(List<EmployeeDutyOneMonthVO> datas) {
		// Flattens each month record's day fields in order, one through thirty-one. Null days are
		// skipped, so list positions do not map to day numbers. A null or empty input still
		// installs an adapter, just with no rows.
		List<EmployeeOneDayDutyInfoVO> list = new ArrayList<EmployeeOneDayDutyInfoVO>();
		if(datas != null && datas.size()!= 0){
			for(EmployeeDutyOneMonthVO monthVO : datas){
				if(monthVO.getOne() != null){
					list.add(monthVO.getOne());
				}
				if(monthVO.getTwo() != null){
					list.add(monthVO.getTwo());
				}
				
				if(monthVO.getThree() != null){
					list.add(monthVO.getThree());
				}
				
				if(monthVO.getFour() != null){
					list.add(monthVO.getFour());
				}
				
				if(monthVO.getFive() != null){
					list.add(monthVO.getFive());
				}
				
				if(monthVO.getSix() != null){
					list.add(monthVO.getSix());
				}
				
				if(monthVO.getSeven() != null){
					list.add(monthVO.getSeven());
				}
				
				if(monthVO.getEight() != null){
					list.add(monthVO.getEight());
				}
				
				if(monthVO.getNine() != null){
					list.add(monthVO.getNine());
				}
				
				if(monthVO.getTen() != null){
					list.add(monthVO.getTen());
				}
				
				if(monthVO.getEleven() != null){
					list.add(monthVO.getEleven());
				}
				
				if(monthVO.getTwelveen() != null){
					list.add(monthVO.getTwelveen());
				}
		
				if(monthVO.getThirteen() != null){
					list.add(monthVO.getThirteen());
				}
				
				if(monthVO.getFourteen() != null){
					list.add(monthVO.getFourteen());
				}
				
				if(monthVO.getFifteen() != null){
					list.add(monthVO.getFifteen());
				}
				
				if(monthVO.getSixteen() != null){
					list.add(monthVO.getSixteen());
				}

				if(monthVO.getSeventeen() != null){
					list.add(monthVO.getSeventeen());
				}
				
				if(monthVO.getEighteen() != null){
					list.add(monthVO.getEighteen());
				}
				
				if(monthVO.getNineteen() != null){
					list.add(monthVO.getNineteen());
				}
				
				if(monthVO.getTwenty() != null){
					list.add(monthVO.getTwenty());
				}
				
				if(monthVO.getTwentyOne() != null){
					list.add(monthVO.getTwentyOne());
				}
				
				if(monthVO.getTwentyTwo() != null){
					list.add(monthVO.getTwentyTwo());
				}
				
				if(monthVO.getTwentyThree() != null){
					list.add(monthVO.getTwentyThree());
				}
				
				if(monthVO.getTwentyFour() != null){
					list.add(monthVO.getTwentyFour());
				}
				
				if(monthVO.getTwentyFive() != null){
					list.add(monthVO.getTwentyFive());
				}
				
				if(monthVO.getTwentySix() != null){
					list.add(monthVO.getTwentySix());
				}
				
				if(monthVO.getTwentySeven() != null){
					list.add(monthVO.getTwentySeven());
				}
				
				if(monthVO.getTwentyEight() != null){
					list.add(monthVO.getTwentyEight());
				}
				
				if(monthVO.getTwentyNine()!= null){
					list.add(monthVO.getTwentyNine());
				}
				
				if(monthVO.getThirty() != null){
					list.add(monthVO.getThirty());
				}
				
				if(monthVO.getThirtyOne() != null){
					list.add(monthVO.getThirtyOne());
				}
			}
		}
		adapter = new TMCheckAdapter(list);
		mListView.setAdapter(adapter);
	}
	
	
	
	
	/**
	 * 异步查询数据
	 */
	 class TMCheckTask extends AsyncTask<Void, Void, JSONObject>{

		/**
		 * Runs on the main thread. A null result shows the generic exception toast, errorCode 0
		 * parses and displays the rows, and any other code shows the server's errorMsg. The early
		 * isAdded return also skips hiding the progress bar.
		 */
		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if(!isAdded()){
				return;
			}
			if(result == null){
				Toast.makeText(getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			}else{
				try {
					int errorCode = result.getInt("errorCode");
					if(errorCode == 0){
						//截取resultSet部分，json
						String json = result.getString("resultSet");
						List<EmployeeDutyOneMonthVO> datas = new ArrayList<EmployeeDutyOneMonthVO>();
						// A JSON null or the text "null" skips Gson and leaves datas empty, so
						// initData still runs and installs an adapter with no rows.
						if(json != null && !"null".equalsIgnoreCase(json)){
							Type listType = new TypeToken<LinkedList<EmployeeDutyOneMonthVO>>() {}.getType();
							Gson gson = new Gson();
							LinkedList<EmployeeDutyOneMonthVO> lsDayDutyInfos = gson.fromJson(json, listType);
							// Copies the parsed LinkedList into the ArrayList handed to initData.
							Iterator<EmployeeDutyOneMonthVO> iterator = lsDayDutyInfos.iterator();
							while(iterator.hasNext()){
								EmployeeDutyOneMonthVO dayDutyInfo = iterator.next();
								datas.add(dayDutyInfo);
							}
						}
						initData(datas);
					}else{
						Toast.makeText(getActivity(), result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					// Parse failures are only logged: no toast is shown and initData is not
					// called, so any rows already shown stay.
					e.printStackTrace();
				}

			}
			// Reached after a null result, a nonzero errorCode and a caught exception alike, so
			// the spinner always stops once a reply is handled.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// Missing preference values become "0" for both IDs, and a missing "ip" leaves the
			// path starting at "/searchMonthCheckInfo.action?".
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			data.put("companyID", String.valueOf(sp.getLong("companyID",0))); 
			data.put("employeeID", String.valueOf(sp.getLong("employeeID",0)));
			data.put("searchType", "2"); 
			String path = sp.getString("ip", "")+"/searchMonthCheckInfo.action?";
			// Whatever HttpConnectUtil returns, null included, goes straight to onPostExecute,
			// which treats null as a failure.
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}
	}
	
	/**
	 * 配置器
	 */
	class TMCheckAdapter extends BaseAdapter{

		/**
		 * Keeps the given list reference; initData always passes a freshly built list.
		 */
		public TMCheckAdapter(List<EmployeeOneDayDutyInfoVO> datas){
			this.datas = datas;
		}
		
		List<EmployeeOneDayDutyInfoVO> datas;
		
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
			// Row IDs are positions, so they are not stable across a new adapter.
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is offered and caches its eight text views in
		 * a ViewHolder tag; recycled rows reuse them.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if(convertView == null){
				vh = new ViewHolder();
				//Inflate the layout
				convertView = getActivity().getLayoutInflater().inflate(R.layout.em_check_month_item, null);
				//Find and hold the text fields
				vh.dateText = (TextView) convertView.findViewById(R.id.em_check_month_date_item);
				vh.classText = (TextView) convertView.findViewById(R.id.em_check_month_dutyclass_item);
				vh.upTimeText = (TextView) convertView.findViewById(R.id.em_check_month_uptime_item);
				vh.upCheckText = (TextView) convertView.findViewById(R.id.em_check_month_upcheck_item);
				vh.upLateText = (TextView) convertView.findViewById(R.id.em_check_month_uplatetime_item);
				vh.downTimeText = (TextView) convertView.findViewById(R.id.em_check_month_downtime_item);
				vh.downCheckText = (TextView) convertView.findViewById(R.id.em_check_month_downcheck_item);
				vh.downearlyText = (TextView) convertView.findViewById(R.id.em_check_month_downearly_item);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			// 与表头同步横向滚动位置
			ViewGroup vg = (ViewGroup) convertView;
			View child = vg.getChildAt(1);
			int head = mListView.getHeadScrollX();
			if (child.getScrollX() != head)
				child.scrollTo(mListView.getHeadScrollX(), 0);
			
			EmployeeOneDayDutyInfoVO dayDutyInfo = datas.get(position);
			// initData never adds null entries, but a null here would leave a recycled row showing
			// its previous day.
			if(dayDutyInfo != null){
				vh.dateText.setText(dayDutyInfo.getDutyDate());
				// absentFlag 1 is shown green and 2 blue. For 3, the class name gets "/旷工"
				// appended and is shown red. Any other value gets the date column's plain color.
				if(dayDutyInfo.getAbsentFlag() == 1){
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName());
					vh.classText.setTextColor(Color.parseColor("#7EC62B"));
				}else if(dayDutyInfo.getAbsentFlag() == 2){
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName());
					vh.classText.setTextColor(Color.parseColor("#0000FF"));
				}else if(dayDutyInfo.getAbsentFlag() == 3){
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName() + "/旷工");
					vh.classText.setTextColor(Color.parseColor("#FF0000"));
				}else{
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName());
					vh.classText.setTextColor(vh.dateText.getTextColors());
				}
				
				vh.upTimeText.setText(dayDutyInfo.getUpTime());
				
				vh.upCheckText.setText(dayDutyInfo.getDutyUpTime());
				// Empty late minutes stay blank; any other value gets "分钟" appended, so "5" shows
				// as "5分钟". Early minutes below follow the same rule.
				if("".equalsIgnoreCase(dayDutyInfo.getLateTime())){
					vh.upLateText.setText(dayDutyInfo.getLateTime());
				}else{
					vh.upLateText.setText(dayDutyInfo.getLateTime() + "分钟");
				}
				vh.downTimeText.setText(dayDutyInfo.getDownTime());
				vh.downCheckText.setText(dayDutyInfo.getDutyDownTime());
				if("".equalsIgnoreCase(dayDutyInfo.getEarlyTime())){
					vh.downearlyText.setText(dayDutyInfo.getEarlyTime());
				}else{
					vh.downearlyText.setText(dayDutyInfo.getEarlyTime() + "分钟");
				}
				
				// upFlag marks the check-in time and late minutes red; downFlag marks the
				// check-out time and early minutes blue. An unset flag gives both the date
				// column's plain color, also in a recycled row.
				if(dayDutyInfo.getUpFlag()){
					vh.upCheckText.setTextColor(Color.parseColor("#FF0000"));
					vh.upLateText.setTextColor(Color.parseColor("#FF0000"));
				}else{
					vh.upCheckText.setTextColor(vh.dateText.getTextColors());
					vh.upLateText.setTextColor(vh.dateText.getTextColors());
				}
				if(dayDutyInfo.getDownFlag()){
					vh.downCheckText.setTextColor(Color.parseColor("#0000FF"));
					vh.downearlyText.setTextColor(Color.parseColor("#0000FF"));
				}else{
					vh.downCheckText.setTextColor(vh.dateText.getTextColors());
					vh.downearlyText.setTextColor(vh.dateText.getTextColors());
				}
			}
			return convertView;
		}
	}
	
	@Override
	public void onResume() {
		// Set before super.onResume so the tag is already current when the base lifecycle runs.
		CheckActivity.curFragmentTag = getString(R.string.tm_check_fg);
		super.onResume();
	}

	/**
	 * Holds the row's text views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	private class ViewHolder {
		 TextView dateText,classText,upTimeText,upCheckText,upLateText,downTimeText,downCheckText,downearlyText;
	}
}
