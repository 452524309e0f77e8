/*
 * Shows one employee's performance report as a horizontally scrollable list with a header row of
 * summed totals. onCreateView inflates the layout, reads the "em_infos" preferences, binds the
 * views and then starts TMEmployeeVerpTask. The task's background step fetches JSON from the
 * server address stored in those preferences. Its main-thread step turns "resultSet" into
 * ReportEmployeeVerp rows, adds each row into the fragment's running total fields, writes those
 * totals to the header, and hands the rows to TMEmployeeVerpAdapter. The adapter keeps every row's
 * horizontal scroll in step with the list header.
 */
package com.cd.co.cdandroidemployee.view.activity.employeeVerp;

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
import com.cd.co.cdandroidemployee.entity.ReportEmployeeVerp;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.util.Const;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
import com.cd.co.cdandroidemployee.view.scroll.HVListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose totals fields and adapter are rebuilt on every successful load; only one load is
 * started per created view.
 */
public class TMEmployeeFragment  extends BaseFragment{
	private View backView;
	private TextView titleText;
	/** List */
	private HVListView mListView;
	/**ProgressBar*/
	private ProgressBar progressBar;
	
	
	/**全局数据*/
	private TextView total_totalExceptDeriveVerpText;
	private TextView total_totalExceptDeriveCommisionText;
	private TextView total_changeCardVerpText;
	private TextView total_totalProjectTotalVerpText;
	private TextView total_totalProductTotalVerpText;
	private TextView total_changeCardCommisionText;
	private TextView total_totalProjectCommtText;
	private TextView total_totalProductCommtText;
	private TextView total_totalServerTotalVerpText;
	private TextView total_loopCountText;	
	private TextView total_appointCountText;
	private TextView total_totalCardTotalText;
	private TextView total_totalCashTotalText;
	
	/**
	 * Supplies companyID, employeeID and the server "ip" to the task, so it must be set before
	 * setListener starts the task.
	 */
	private SharedPreferences sp=null;
	
	/**
	 * Replaced with a new instance on each successful response; the old one is dropped.
	 */
	private TMEmployeeVerpAdapter adapter=null;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Steps run in this order because findViewById needs the inflated layout and setListener's
		// task reads sp.
		View layout = inflater.inflate(R.layout.em_employee_month_verp_view, container, false);
		sp = getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		findViewById(layout);
		setListener();
		return layout;
	}
	private void findViewById(View view) {
		backView = view.findViewById(R.id.employee_month_verp_back_view);
		titleText=(TextView)view.findViewById(R.id.employee_month_verp_title);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		// The header row is handed to the list; getView later reads mListView.getHeadScrollX() to
		// line every row up with it.
		mListView.mListHead = (LinearLayout) view.findViewById(R.id.employee_month_verp_head_ll);
		progressBar=(ProgressBar)view.findViewById(R.id.employee_month_verp_progress);
		// Stays visible until onPostExecute hides it, whatever the response was.
		progressBar.setVisibility(View.VISIBLE);
		//全局数据
		total_totalExceptDeriveVerpText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalExceptDeriveVerp);
		total_totalExceptDeriveCommisionText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalExceptDeriveCommision);
		total_changeCardVerpText=(TextView)view.findViewById(R.id.employee_month_verp_total_changeCardVerp);
		total_totalProjectTotalVerpText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalProjectTotalVerp);
		total_totalProductTotalVerpText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalProductTotalVerp);
		total_changeCardCommisionText=(TextView)view.findViewById(R.id.employee_month_verp_total_changeCardCommision);
		total_totalProjectCommtText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalProjectCommt);
		total_totalProductCommtText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalProductCommt);
		total_totalServerTotalVerpText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalServerTotalVerp);
		total_loopCountText=(TextView)view.findViewById(R.id.employee_month_verp_total_loopCount);
		total_appointCountText=(TextView)view.findViewById(R.id.employee_month_verp_total_appointCount);
		total_totalCardTotalText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalCardTotal);
		total_totalCashTotalText=(TextView)view.findViewById(R.id.employee_month_verp_total_totalCashTotal);
	}
	/**
	 * Besides the back button, this also sets the title and starts the one network load for this
	 * view.
	 */
	private void setListener() {
		titleText.setText(getString(R.string.tm_verp_fg));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
		TMEmployeeVerpTask task=new TMEmployeeVerpTask();
		task.execute();
	}
	
	/**全局数据*/
	private BigDecimal totalExceptDeriveVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);//项目+产品业绩（剔除升卡业绩）
	private BigDecimal totalExceptDeriveCommision=new BigDecimal(Const.DEFAULT_INTGER_VALUE);//项目+产品提成（剔除升卡提成）
	private BigDecimal changeCardVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);//升卡业绩
	private BigDecimal totalProjectTotalVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//项目总业绩
	private BigDecimal totalProductTotalVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//产品总业绩
	private BigDecimal changeCardCommision=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//升卡提成
	private BigDecimal totalProjectCommt=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//项目总提成
	private BigDecimal totalProductCommt=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//产品总提成
	private BigDecimal totalServerTotalVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//服务类总业绩
	private Integer loopCount=Const.DEFAULT_INTGER_VALUE;//回头客数量
	private Integer appointCount=Const.DEFAULT_INTGER_VALUE;//预约客数量
	private BigDecimal totalCardTotal=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//售卡总额
	private BigDecimal totalCashTotal=new BigDecimal(Const.DEFAULT_INTGER_VALUE);;//充值总额
	/**初始化全局数据*/
	private void initTotalData(){
		total_totalExceptDeriveVerpText.setText(totalExceptDeriveVerp.toString());
		total_totalExceptDeriveCommisionText.setText(totalExceptDeriveCommision.toString());
		total_changeCardVerpText.setText(changeCardVerp.toString());
		total_totalProjectTotalVerpText.setText(totalProjectTotalVerp.toString());
		total_totalProductTotalVerpText.setText(totalProductTotalVerp.toString());
		total_changeCardCommisionText.setText(changeCardCommision.toString());
		total_totalProjectCommtText.setText(totalProjectCommt.toString());
		total_totalProductCommtText.setText(totalProductCommt.toString());
		total_totalServerTotalVerpText.setText(totalServerTotalVerp.toString());
		total_loopCountText.setText(loopCount.toString());
		total_appointCountText.setText(appointCount.toString());
		total_totalCardTotalText.setText(totalCardTotal.toString());
		total_totalCashTotalText.setText(totalCashTotal.toString());
	}
	/**添加全局数据*/
	private void addTotalData(ReportEmployeeVerp employeeVerp){
		if(employeeVerp!=null){
			totalExceptDeriveVerp=totalExceptDeriveVerp.add(employeeVerp.getTotalExceptDeriveVerp());
			totalExceptDeriveCommision=totalExceptDeriveCommision.add(employeeVerp.getTotalExceptDeriveCommision());
			changeCardVerp=changeCardVerp.add(employeeVerp.getChangeCardVerp());
			totalProjectTotalVerp=totalProjectTotalVerp.add(employeeVerp.getTotalProjectTotalVerp());
			totalProductTotalVerp=totalProductTotalVerp.add(employeeVerp.getTotalProductTotalVerp());
			changeCardCommision=changeCardCommision.add(employeeVerp.getChangeCardCommision());
			totalProjectCommt=totalProjectCommt.add(employeeVerp.getTotalProjectCommt());
			totalProductCommt=totalProductCommt.add(employeeVerp.getTotalProductCommt());
			totalServerTotalVerp=totalServerTotalVerp.add(employeeVerp.getTotalServerTotalVerp());
			// Integer fields are unboxed, added and boxed again, e.g. 3 returning customers plus a
			// row's 2 gives 5.
			loopCount=loopCount+employeeVerp.getLoopCount();
			appointCount=appointCount+employeeVerp.getAppointCount();
			totalCardTotal=totalCardTotal.add(employeeVerp.getTotalCardTotal());
			totalCashTotal=totalCashTotal.add(employeeVerp.getTotalAllCashAmt());
		}
	}
	/**初始化全局数据*/
	private void clearTotalData(){
		totalExceptDeriveVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalExceptDeriveCommision=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		changeCardVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProjectTotalVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProductTotalVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		changeCardCommision=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProjectCommt=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProductCommt=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalServerTotalVerp=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		loopCount=Const.DEFAULT_INTGER_VALUE;
		appointCount=Const.DEFAULT_INTGER_VALUE;
		totalCardTotal=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalCashTotal=new BigDecimal(Const.DEFAULT_INTGER_VALUE);
	}
	/**
	 * doInBackground runs the HTTP call off the main thread; onPostExecute then runs on the main
	 * thread, where views may be touched.
	 */
	class TMEmployeeVerpTask extends AsyncTask<Void, Void, JSONObject>{
		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data=new HashMap<String, String>();
			data.clear();
			// Missing preferences fall back to 0 for both IDs and to an empty string for the
			// address, so the request is still sent with those values.
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0L)));
			// A fixed search type is sent on every request from this screen.
			data.put("searchType", String.valueOf(2));
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0L)));
			String path=sp.getString("ip", "")+"/oneEmployeeVerp.action?";
			// A null result is treated as a failed request in onPostExecute.
			JSONObject jsonObject=HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}
		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if(!isAdded()){
				return;
			}
			// No response: a generic error toast is shown, and the list and totals are left as
			// they were.
			if(result==null){
				Toast.makeText(getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			}else{
				try {
					// errorCode 0 means success; any other code shows the server's errorMsg. A
					// missing key throws JSONException, which is caught below.
					if(result.getInt("errorCode")==0){
						List<ReportEmployeeVerp> datas=new ArrayList<ReportEmployeeVerp>();
						clearTotalData();
						String json=result.getString("resultSet");
						// org.json returns the text "null" for a JSON null, so that case is
						// checked as well. The list and totals then stay empty after the reset.
						if(json!=null&&!"null".equalsIgnoreCase(json)){
							// TypeToken keeps the generic element type at runtime, so Gson builds
							// ReportEmployeeVerp objects rather than maps.
							Type listType = new TypeToken<LinkedList<ReportEmployeeVerp>>(){}.getType();
							Gson gson=new Gson();
							LinkedList<ReportEmployeeVerp> lsEmployeeVerps=gson.fromJson(json, listType);
							Iterator<ReportEmployeeVerp> iterator=lsEmployeeVerps.iterator();
							// Each row goes both into the adapter's list and into the running
							// totals, so the header always sums exactly the rows shown.
							while (iterator.hasNext()) {
								ReportEmployeeVerp employeeVerp=iterator.next();
								datas.add(employeeVerp);
								addTotalData(employeeVerp);
							}
						}
						// Totals are written only after the loop has finished summing.
						initTotalData();
						adapter=new TMEmployeeVerpAdapter(datas);
						mListView.setAdapter(adapter);
					}else{
						Toast.makeText(getActivity(),result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					// A malformed response only prints the stack trace. No toast is shown, and the
					// list keeps its old adapter.
					e.printStackTrace();
				}
			}
			// Reached on every path after the isAdded check, so the spinner never stays up once a
			// result arrives.
			progressBar.setVisibility(View.GONE);
		}
	}
	/**
	 * Holds one row's TextViews so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	private class ViewHolder{
		/** 日期 */
		private TextView dateText;
		/** 项目+产品业绩（剔除升卡业绩） */
		private TextView totalExceptDeriveVerpText;
		/** 项目+产品提成（剔除升卡提成） */
		private TextView totalExceptDeriveCommisionText;
		/** 升卡业绩 */
		private TextView changeCardVerpText;
		/** 项目总业绩 */
		private TextView totalProjectTotalVerpText;
		/** 产品总业绩 */
		private TextView totalProductTotalVerpText;
		/** 产升卡提成 */
		private TextView changeCardCommisionText;
		/** 项目总提成 */
		private TextView totalProjectCommtText;
		/** 产品总提成 */
		private TextView totalProductCommtText;
		/** 服务类总业绩 */
		private TextView totalServerTotalVerpText;
		/** 回头客数量 */
		private TextView loopCountText;
		/** 预约客数量 */
		private TextView appointCountText;
		/** 售卡总额 */
		private TextView totalCardTotalText;
		/** 充值总额 */
		private TextView totalCashTotalText;
	}
	/**
	 * Uses the list it is given directly and never changes it, so the row count is fixed once
	 * setAdapter is called.
	 */
	class TMEmployeeVerpAdapter extends BaseAdapter{
		List<ReportEmployeeVerp> datas;
		public TMEmployeeVerpAdapter(List<ReportEmployeeVerp> datas) {
			super();
			this.datas = datas;
		}
		@Override
		public int getCount() {
			return  datas.size();
		}
		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Rows have no own id, so the position is used.
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder vh;
			if (view == null) {
				vh = new ViewHolder();
				// Inflated with no parent, so the row is only attached to the list when the list
				// adds it.
				view = getActivity().getLayoutInflater().inflate(R.layout.em_employee_month_verp_item, null);
				/** 日期 */
				vh.dateText = (TextView) view.findViewById(R.id.employee_verp_item_date);
				/** 项目+产品业绩（剔除升卡业绩） */
				vh.totalExceptDeriveVerpText= (TextView)view.findViewById(R.id.employee_verp_item_totalExceptDeriveVerp);
				/** 项目+产品提成（剔除升卡提成） */
				vh.totalExceptDeriveCommisionText= (TextView)view.findViewById(R.id.employee_verp_item_totalExceptDeriveCommision);
				/** 升卡业绩 */
				vh.changeCardVerpText= (TextView)view.findViewById(R.id.employee_verp_item_changeCardVerp);
				/** 项目总业绩 */
				vh.totalProjectTotalVerpText= (TextView)view.findViewById(R.id.employee_verp_item_totalProjectTotalVerp);
				/** 产品总业绩 */
				vh.totalProductTotalVerpText= (TextView)view.findViewById(R.id.employee_verp_item_totalProductTotalVerp);
				/** 产升卡提成 */
				vh.changeCardCommisionText= (TextView)view.findViewById(R.id.employee_verp_item_changeCardCommision);
				/** 项目总提成 */
				vh.totalProjectCommtText= (TextView)view.findViewById(R.id.employee_verp_item_totalProjectCommt);
				/** 产品总提成 */
				vh.totalProductCommtText= (TextView)view.findViewById(R.id.employee_verp_item_totalProductCommt);
				/** 服务类总业绩 */
				vh.totalServerTotalVerpText= (TextView)view.findViewById(R.id.employee_verp_item_totalServerTotalVerp);
				/** 回头客数量 */
				vh.loopCountText= (TextView)view.findViewById(R.id.employee_verp_item_loopCount);
				/** 预约客数量 */
				vh.appointCountText= (TextView)view.findViewById(R.id.employee_verp_item_appointCount);
				/** 售卡总额 */
				vh.totalCardTotalText= (TextView)view.findViewById(R.id.employee_verp_item_totalCardTotal);
				/** 充值总额 */
				vh.totalCashTotalText= (TextView)view.findViewById(R.id.employee_verp_item_totalCashTotal);
				// Storing the holder on the view lets a recycled row skip the lookups in the
				// branch above.
				view.setTag(vh);
			}else{
				vh=(ViewHolder)view.getTag();
			}
			// The second child of the row root is the part that scrolls sideways; the root must be
			// a ViewGroup for this cast to work.
			View child = ((ViewGroup) view).getChildAt(1);
			int head=mListView.getHeadScrollX();
			// Recycled rows may still carry an old offset. If the header sits at 120 and a reused
			// row is at 0, the row is scrolled to 120 so its columns stay under the header.
			if (child.getScrollX()!=head) {
				child.scrollTo(mListView.getHeadScrollX(), 0);
			} 
			ReportEmployeeVerp employeeVerp=datas.get(position);
			if(employeeVerp!=null){
				// The row's date column shows the row's getLstUptDt value.
				vh.dateText.setText(employeeVerp.getLstUptDt());
				vh.totalExceptDeriveVerpText.setText(employeeVerp.getTotalExceptDeriveVerp().toString());
				vh.totalExceptDeriveCommisionText.setText(employeeVerp.getTotalExceptDeriveCommision().toString());
				vh.changeCardVerpText.setText(employeeVerp.getChangeCardVerp().toString());
				vh.totalProjectTotalVerpText.setText(employeeVerp.getTotalProjectTotalVerp().toString());
				vh.totalProductTotalVerpText.setText(employeeVerp.getTotalProductTotalVerp().toString());
				vh.changeCardCommisionText.setText(employeeVerp.getChangeCardCommision().toString());
				vh.totalProjectCommtText.setText(employeeVerp.getTotalProjectCommt().toString());
				vh.totalProductCommtText.setText(employeeVerp.getTotalProductCommt().toString());
				vh.totalServerTotalVerpText.setText(employeeVerp.getTotalServerTotalVerp().toString());
				vh.loopCountText.setText(employeeVerp.getLoopCount().toString());
				vh.appointCountText.setText(employeeVerp.getAppointCount().toString());
				vh.totalCardTotalText.setText(employeeVerp.getTotalCardTotal().toString());
				// The recharge column uses getTotalAllCashAmt, the same getter addTotalData sums
				// into totalCashTotal.
				vh.totalCashTotalText.setText(employeeVerp.getTotalAllCashAmt().toString());
			}
			return view;
		}
	}
	@Override
	public void onResume() {
		// Records this fragment's title string in EmployeeActivity's shared static field each time
		// it returns to the foreground, before the superclass runs.
		EmployeeActivity.curFragmentTag=getString(R.string.tm_verp_fg);
		super.onResume();
	}
}
