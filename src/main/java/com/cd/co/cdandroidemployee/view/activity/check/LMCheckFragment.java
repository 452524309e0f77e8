/*
 * Shows one employee's attendance for a month as a table whose rows scroll sideways in step with a
 * header row. onCreateView reads the stored preferences, binds the views, then starts LMCheckTask.
 * The task sends the company and employee ids to a server path built from the stored "ip" value.
 * It then parses the reply's month objects with Gson and passes them to initData, which flattens
 * them into day rows for LMCheckAdapter. The progress bar is shown when the views are bound and
 * hidden once the reply has been handled.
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

public class LMCheckFragment extends BaseFragment {
	/**返回view**/
	private View backView;

	/** 标题 **/
	private TextView titelText;

	/**列表**/
	private HVListView mListView;
	
	/**进度条**/
	private ProgressBar progressBar;
	
	/**适配器**/
	private LMCheckAdapter adapter=null;
	
	/** 服务器数据保存路径sharepreferences **/
	private SharedPreferences sp=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View layout = inflater.inflate(R.layout.em_check_month_view, container,false);
		
		//取出服务器连接路径
		sp=getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		
		// Views are bound before setListener runs, since the task it starts later touches
		// progressBar and mListView.
		findViewById(layout);
		
		setListener();
		
		return layout;
	}
	
	/**
	 *findviewByid初始化组建
	 *@param parent
	 */
	private void findViewById(View parent){
		titelText=(TextView) parent.findViewById(R.id.em_check_month_title);
		backView=parent.findViewById(R.id.em_check_month_back_view);
		mListView=(HVListView) parent.findViewById(android.R.id.list);
		// The header row is assigned to the list before any adapter exists; getView later compares
		// each row's scroll offset with getHeadScrollX.
		mListView.mListHead= (LinearLayout) parent.findViewById(R.id.em_check_month_head_ll);
		progressBar=(ProgressBar) parent.findViewById(R.id.em_check_month_progress);
		// Stays visible until onPostExecute hides it, whether loading succeeds, fails or throws,
		// unless the fragment has already been detached.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 *为组件设置监听事件
	 */
	private void setListener(){
		//标题设置
		titelText.setText(getString(R.string.lm_check_fg));
		
		// Back finishes the whole hosting activity, not only this fragment.
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//finish activity
				getActivity().finish();
			}
		});
		
		//进行服务器数据加载
		LMCheckTask task=new LMCheckTask();
		// doInBackground runs off the main thread, and onPostExecute then runs on the main thread,
		// where the views may be touched.
		task.execute();
	}
	
	/**
	 * 进行数据的初始化
	 * @param datas
	 */
	private void initData(List<EmployeeDutyOneMonthVO> datas){
		//转换为全部的
		List<EmployeeOneDayDutyInfoVO> list = new ArrayList<EmployeeOneDayDutyInfoVO>();
		if (datas!= null && datas.size() != 0) {
			// Each month object is flattened in field order one through thirty-one, so the list stays
			// in day order. Null days are skipped, giving at most 31 rows per month object and
			// possibly fewer.
			for (EmployeeDutyOneMonthVO monthVO : datas) {
				
				if(monthVO.getOne()!= null){
					list.add(monthVO.getOne());
				}
				if(monthVO.getTwo()!= null){
					list.add(monthVO.getTwo());
				}
				if(monthVO.getThree()!= null){
					list.add(monthVO.getThree());
				}
				if(monthVO.getFour()!= null){
					list.add(monthVO.getFour());
				}
				if(monthVO.getFive()!= null){
					list.add(monthVO.getFive());
				}
				if(monthVO.getSix()!= null){
					list.add(monthVO.getSix());
				}
				if(monthVO.getSeven()!= null){
					list.add(monthVO.getSeven());
				}
				if(monthVO.getEight()!= null){
					list.add(monthVO.getEight());
				}
				if(monthVO.getNine()!= null){
					list.add(monthVO.getNine());
				}
				if(monthVO.getTen()!= null){
					list.add(monthVO.getTen());
				}
				if(monthVO.getEleven()!= null){
					list.add(monthVO.getEleven());
				}
				if(monthVO.getTwelveen()!= null){
					list.add(monthVO.getTwelveen());
				}
				if(monthVO.getThirteen()!= null){
					list.add(monthVO.getThirteen());
				}
				if(monthVO.getFourteen()!= null){
					list.add(monthVO.getFourteen());
				}
				if(monthVO.getFifteen()!= null){
					list.add(monthVO.getFifteen());
				}
				if(monthVO.getSixteen()!= null){
					list.add(monthVO.getSixteen());
				}
				if(monthVO.getSeventeen()!= null){
					list.add(monthVO.getSeventeen());
				}
				if(monthVO.getEighteen()!= null){
					list.add(monthVO.getEighteen());
				}
				if(monthVO.getNineteen()!= null){
					list.add(monthVO.getNineteen());
				}
				if(monthVO.getTwenty()!= null){
					list.add(monthVO.getTwenty());
				}
				if(monthVO.getTwentyOne()!= null){
					list.add(monthVO.getTwentyOne());
				}
				if(monthVO.getTwentyTwo()!= null){
					list.add(monthVO.getTwentyTwo());
				}
				if(monthVO.getTwentyThree()!= null){
					list.add(monthVO.getTwentyThree());
				}
				if(monthVO.getTwentyFour()!= null){
					list.add(monthVO.getTwentyFour());
				}
				if(monthVO.getTwentyFive()!= null){
					list.add(monthVO.getTwentyFive());
				}
				if(monthVO.getTwentySix()!= null){
					list.add(monthVO.getTwentySix());
				}
				if(monthVO.getTwentySeven()!= null){
					list.add(monthVO.getTwentySeven());
				}
				if(monthVO.getTwentyEight()!= null){
					list.add(monthVO.getTwentyEight());
				}
				if(monthVO.getTwentyNine()!= null){
					list.add(monthVO.getTwentyNine());
				}
				if(monthVO.getThirty()!= null){
					list.add(monthVO.getThirty());
				}
				if(monthVO.getThirtyOne()!= null){
					list.add(monthVO.getThirtyOne());
				}
			}
		}
		
		// Each call replaces any earlier adapter; an empty or null input still installs an adapter
		// with zero rows, so the table shows empty rather than stale.
		adapter=new LMCheckAdapter(list);
		mListView.setAdapter(adapter);
	}
	
	@Override
	public void onResume() {
		// Records this fragment's title string as the activity's current tag before the base class
		// resumes.
		CheckActivity.curFragmentTag=getString(R.string.lm_check_fg);
		super.onResume();
	}
	
	/**
	 *内部类异步实现加载数据
	 */
	class LMCheckTask extends AsyncTask<Void, Void, JSONObject>{

		/**
		 * Handles all three outcomes (no reply, server error, data) and then hides the progress
		 * bar.
		 */
		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if(!isAdded()){
				return;
			}
			if(result==null){
				// A null reply gets a generic error toast and leaves the list without an adapter.
				Toast.makeText(getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			}else{
				try{
					//取出error code
					int errorCode=result.getInt("errorCode");
					
					//判断errorcode为0是否
					if(errorCode==0){
						// A JSON null resultSet arrives here as the text "null", which the check
						// below treats like no data, giving an empty table.
						String json=result.getString("resultSet");
						
						List<EmployeeDutyOneMonthVO> datas = new ArrayList<EmployeeDutyOneMonthVO>();
						
						if (json != null && !"null".equalsIgnoreCase(json)) {
							//指定预期类型
							Type listType = new TypeToken<LinkedList<EmployeeDutyOneMonthVO>>() {
							}.getType();
							//转换成gson对象
							Gson gson = new Gson();
							//使用gson解析EmployeeDutyOneMonthVO列表
							LinkedList<EmployeeDutyOneMonthVO> lsDayDutyInfos = gson.fromJson(json,
									listType);
							// 将EmployeeDutyOneMonthVO放入到集合中
							for (Iterator<EmployeeDutyOneMonthVO> iterator = lsDayDutyInfos.iterator(); iterator
									.hasNext();) {
								// Copies the parsed LinkedList into the ArrayList in the same
								// order, so month order from the server is kept.
								EmployeeDutyOneMonthVO dayDutyInfo = iterator.next();
								datas.add(dayDutyInfo);
							}
						}
						//初始化数据
						initData(datas);
					}else{
						// A non-zero errorCode shows the server's own message and builds no list.
						String errorMsg=result.getString("errorMsg");
						Toast.makeText(getActivity(),errorMsg, Toast.LENGTH_SHORT).show();
					}
				}catch(JSONException | JsonSyntaxException e){
					// Parse failures are only logged; the progress bar is still hidden and the
					// list stays as it was.
					e.printStackTrace();
				}
			}
			
			//隐藏加载进度条
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// Fresh map per request, so the cleared state below holds no earlier values.
			Map<String, String> data = new HashMap<String, String>();
			
			data.clear();
			// An id that was never stored is sent as "0".
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0)));
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("searchType", "3");
			
			// With no stored "ip" value the path starts at "/searchMonthCheckInfo.action?".
			String path=sp.getString("ip", "")+"/searchMonthCheckInfo.action?";
			JSONObject jsonObject=HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}
		
	}
	
	/**
	 * 行内容可横向滚动的listadapter
	 */
	class LMCheckAdapter extends BaseAdapter {
		/**
		 * One entry per day row, in the order initData built them.
		 */
		List<EmployeeOneDayDutyInfoVO> datas;

		public LMCheckAdapter(List<EmployeeOneDayDutyInfoVO> datas) {
			this.datas=datas;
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
			// The id is the row index, so it identifies a position, not a particular day record.
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder vh;
			// A new row is inflated once with its holder as the tag; recycled rows reuse that
			// holder. This is why every field, including text colors, is set on each call below.
			if (view == null) {
				vh=new ViewHolder();
				view = getActivity().getLayoutInflater().inflate(R.layout.em_check_month_item,null);
				vh.dateText=(TextView) view.findViewById(R.id.em_check_month_date_item);
				vh.classText=(TextView) view.findViewById(R.id.em_check_month_dutyclass_item);
				vh.upTimeText=(TextView) view.findViewById(R.id.em_check_month_uptime_item);
				vh.upCheckText=(TextView) view.findViewById(R.id.em_check_month_upcheck_item);
				vh.upLateText=(TextView) view.findViewById(R.id.em_check_month_uplatetime_item);
				vh.downTimeText=(TextView) view.findViewById(R.id.em_check_month_downtime_item);
				vh.downCheckText=(TextView) view.findViewById(R.id.em_check_month_downcheck_item);
				vh.downearlyText=(TextView) view.findViewById(R.id.em_check_month_downearly_item);
				
				view.setTag(vh);
			} else {
				vh=(ViewHolder) view.getTag();
			}
			
			// 同步行与表头的横向滚动位置
			View child = ((ViewGroup) view).getChildAt(1);
			// Example: if the header sits at 120 and a recycled row at 0, the row is scrolled to
			// (120, 0); a row already at 120 is left alone. The row layout's root must be a
			// ViewGroup whose scrolling part is child index 1.
			int head=mListView.getHeadScrollX();
			if (child.getScrollX() != head) {
				child.scrollTo(mListView.getHeadScrollX(),0);
			}
			
			// initData adds no null entries, so for lists it builds the check below always passes.
			EmployeeOneDayDutyInfoVO dayDutyInfo=datas.get(position);
			//设置值
			if(dayDutyInfo != null){
				// dateText's own color is the neutral color the other columns are reset to.
				vh.dateText.setText(dayDutyInfo.getDutyDate());
				
				// Flags 1, 2 and 3 each give the class name its own color, and flag 3 also appends
				// the absent label. Any other value gets the date column's plain color.
				if(dayDutyInfo.getAbsentFlag().intValue() == 1){
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName());
					vh.classText.setTextColor(Color.parseColor("#7EC62B"));
				}else if (dayDutyInfo.getAbsentFlag().intValue() == 2) {
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName());
					vh.classText.setTextColor(Color.parseColor("#0000FF"));//blue
				}else if (dayDutyInfo.getAbsentFlag().intValue() == 3) {
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName()
							+ "/旷工");//"/Illegal Absent";
					vh.classText.setTextColor(Color.parseColor("#FF0000"));//red
				}else {
					vh.classText.setText(dayDutyInfo.getEmployeeDutyClassName());
					vh.classText.setTextColor(vh.dateText.getTextColors());
				}
				
				vh.upTimeText.setText(dayDutyInfo.getUpTime());
				vh.upCheckText.setText(dayDutyInfo.getDutyUpTime());
				
				//判断上班是否迟到
				if("".equalsIgnoreCase(dayDutyInfo.getLateTime())){
					vh.upLateText.setText(dayDutyInfo.getLateTime());
				}else{
					//上班迟到
					vh.upLateText.setText(dayDutyInfo.getLateTime()+"分钟");
				}
				
				vh.downTimeText.setText(dayDutyInfo.getDownTime());
				vh.downCheckText.setText(dayDutyInfo.getDutyDownTime());
				//判断下班是否早退
				if("".equalsIgnoreCase(dayDutyInfo.getEarlyTime())){
					vh.downearlyText.setText(dayDutyInfo.getEarlyTime());
				}else{
					//下班早退
					vh.downearlyText.setText(dayDutyInfo.getEarlyTime()+"分钟");
				}
				
				// The up and down flags color only the check-in and check-out columns. A column
				// whose flag is unset gets the date column's plain color, also in a recycled row.
				if (dayDutyInfo.getUpFlag()) {
					// up ****set red
					vh.upCheckText.setTextColor(Color.parseColor("#FF0000"));//red
					vh.upLateText.setTextColor(Color.parseColor("#FF0000"));//red
				} else {
					// Resetting here matters because a recycled row may still carry red from a
					// flagged day.
					vh.upCheckText.setTextColor(vh.dateText.getTextColors());
					vh.upLateText.setTextColor(vh.dateText.getTextColors());
				}
				if (dayDutyInfo.getDownFlag()) {
					// down ****set blue
					vh.downCheckText.setTextColor(Color.parseColor("#0000FF"));//blue
					vh.downearlyText.setTextColor(Color.parseColor("#0000FF"));//blue
				} else {
					// As with the up columns, this clears any blue left on a recycled row.
					vh.downCheckText.setTextColor(vh.dateText.getTextColors());
					vh.downearlyText.setTextColor(vh.dateText.getTextColors());
				}
			}
			
			return view;
		}
	}
	
	/**
	 * Caches the eight cell views of one row, stored as that row's tag, so getView skips
	 * findViewById on recycled rows.
	 */
	private class ViewHolder{
		TextView dateText;
		TextView classText;
		TextView upTimeText;
		TextView upCheckText;
		TextView upLateText;
		TextView downTimeText;
		TextView downCheckText;
		TextView downearlyText;
	}

}
