/*
 * Loads one employee's performance detail from searchOneEmployeeVerpDay.action and shows it as a
 * two-way scrolling list with a row of totals. onCreateView inflates the layout, opens the
 * "em_infos" preferences, binds the views and then calls setListener, which sets the title and
 * back handler and starts an EmployeeYDVerpTask. The task sends employeeID and searchType from a
 * background thread, then on the main thread parses "result" with Gson into a StaffDetailVo. That
 * object feeds initTotalData for the totals row and an EmVerpYDAdapter for the rows. onResume
 * records this fragment's title in EmployeeActivity.curFragmentTag.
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
import com.cd.co.cdandroidemployee.entity.MobileEmployeeDetailVerpInfoVo;
import com.cd.co.cdandroidemployee.entity.ReportEmployeeVerp;
import com.cd.co.cdandroidemployee.entity.StaffDetailVo;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
import com.cd.co.cdandroidemployee.view.scroll.HVListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YDEmployeeFragment extends BaseFragment {

	private View backView;
	private HVListView mListView;
	private TextView title_text;
	private ProgressBar progressBar;
	
	// 总计
	private TextView totalExceptDeriveVerp_text;
	private TextView totalExceptDeriveCommision_text;
	private TextView totalLoopCount_text;
	private TextView totalAppointCount_text;
	private TextView totalServerTotalVerp_text;
	private TextView totalCashTotal_text;
	private TextView totalCardTotal_text;
	private TextView totalChangeCardVerp_text;
	private TextView totalProjectTotalVerp_text;
	private TextView totalProductTotalVerp_text;

	/**
	 * Holds the "em_infos" preferences that supply employeeID and the server address under "ip";
	 * it is set in onCreateView before the task that reads it is started.
	 */
	private SharedPreferences sp = null;
	/**
	 * Replaced by a new adapter on every successful response, so stale rows never mix with new
	 * ones.
	 */
	private EmVerpYDAdapter adapter = null;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_employee_datail_verp_view,
				container, false);
		// Must run before setListener, because setListener starts the task whose doInBackground
		// reads sp.
		sp = getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		findViewById(layout);
		setListener();
		return layout;
	}
	
	private void findViewById(View view) {
		backView = view.findViewById(R.id.em_employee_verp_back_view);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		// Gives the list its header row before any adapter is set; getView later reads
		// getHeadScrollX so each row's scrollable part matches the header.
		mListView.mListHead = (LinearLayout) view.findViewById(R.id.em_employee_verp_head_ll);
		title_text = (TextView) view.findViewById(R.id.em_employee_verp_title);
		
		progressBar = (ProgressBar) view.findViewById(R.id.em_employee_verp_progress);
		// The spinner stays visible until onPostExecute hides it, on success or failure.
		progressBar.setVisibility(View.VISIBLE);
		
		totalExceptDeriveVerp_text = (TextView) view.findViewById(R.id.employee_verp_total_totalExceptDeriveVerp);
		totalExceptDeriveCommision_text = (TextView) view.findViewById(R.id.employee_verp_total_totalExceptDeriveCommision);
		totalLoopCount_text = (TextView) view.findViewById(R.id.employee_verp_total_loopCount);
		totalAppointCount_text = (TextView) view.findViewById(R.id.employee_verp_total_appointCount);
		totalServerTotalVerp_text = (TextView) view.findViewById(R.id.employee_verp_total_totalServerTotalVerp);
		totalCashTotal_text = (TextView) view.findViewById(R.id.employee_verp_total_totalCashTotal);
		totalCardTotal_text = (TextView) view.findViewById(R.id.employee_verp_total_totalCardTotal);
		totalChangeCardVerp_text = (TextView) view.findViewById(R.id.employee_verp_total_changeCardVerp);
		totalProjectTotalVerp_text = (TextView) view.findViewById(R.id.employee_verp_total_totalProjectTotalVerp);
		totalProductTotalVerp_text = (TextView) view.findViewById(R.id.employee_verp_total_totalProductTotalVerp);
	}

	private void setListener() {
		title_text.setText(getString(R.string.yd_verp_fg));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		
		// A new task is built on each view creation because an AsyncTask instance can be executed
		// only once.
		EmployeeYDVerpTask task = new EmployeeYDVerpTask();
		task.execute();
	}

	class EmployeeYDVerpTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// If employeeID was never stored, 0 is sent; searchType is fixed at "0" for this
			// screen.
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("searchType", "0");
			String path = sp.getString("ip", "")+ "/searchOneEmployeeVerpDay.action?";
			// Runs off the main thread; a null return is treated in onPostExecute as a failed
			// request.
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
					// getInt throws JSONException when "errorCode" is absent; the catch below logs
					// it and the spinner is still hidden.
					int errorCode = result.getInt("errorCode");
					if(errorCode == 0) {
						// Starts empty so that a JSON null "result" still yields an adapter with
						// zero rows.
						List<MobileEmployeeDetailVerpInfoVo> datas = new ArrayList<MobileEmployeeDetailVerpInfoVo>();
						String json = result.getString("result");
						// org.json returns the text "null" for a JSON null value, so both that
						// text and a real null mean no data.
						if(json == null || "null".equalsIgnoreCase(json)) {
							// do nothing
						} else {
							Gson gson = new Gson();
							StaffDetailVo staffDetailVo = gson.fromJson(json, StaffDetailVo.class);
							if(staffDetailVo != null) {
								// The rows come from the parsed object's list, while its report
								// object drives the totals row.
								datas = staffDetailVo.getLsMobileEmployeeDetailVerpInfoVo();
								ReportEmployeeVerp employeeVerp = staffDetailVo.getReportEmployeeVerp();
								initTotalData(employeeVerp);
							}
						}
						adapter = new EmVerpYDAdapter(datas);
						mListView.setAdapter(adapter);
					} else {
						// A non-zero code shows the server's errorMsg and leaves any earlier list
						// in place.
						Toast.makeText(getActivity(), result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					// Parse errors are only logged; no toast is shown.
					e.printStackTrace();
				}
			}
			// Reached on every path after the isAdded check, so the spinner never stays up once a
			// response has been handled.
			progressBar.setVisibility(View.GONE);
		}
	}
	
	// 初始化总计栏
	private void initTotalData(ReportEmployeeVerp employeeVerp) {
		// With a null report the totals keep whatever text the layout gave them.
		if(employeeVerp != null) {
			totalExceptDeriveVerp_text.setText(employeeVerp.getTotalExceptDeriveVerp().toString());
			totalExceptDeriveCommision_text.setText(employeeVerp.getTotalExceptDeriveCommision().toString());
			totalLoopCount_text.setText(employeeVerp.getLoopCount().toString());
			totalAppointCount_text.setText(employeeVerp.getAppointCount().toString());
			totalServerTotalVerp_text.setText(employeeVerp.getTotalServerTotalVerp().toString());
			totalCashTotal_text.setText(employeeVerp.getTotalCashTotal().toString());
			totalCardTotal_text.setText(employeeVerp.getTotalCardTotal().toString());
			totalChangeCardVerp_text.setText(employeeVerp.getChangeCardVerp().toString());
			totalProjectTotalVerp_text.setText(employeeVerp.getTotalProjectTotalVerp().toString());
			totalProductTotalVerp_text.setText(employeeVerp.getTotalProductTotalVerp().toString());
		}
	}

	/**
	 * Adapter over the server rows; an item's id is simply its position.
	 */
	class EmVerpYDAdapter extends BaseAdapter {
		
		List<MobileEmployeeDetailVerpInfoVo> datas;
		
		public EmVerpYDAdapter(List<MobileEmployeeDetailVerpInfoVo> datas) {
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
			// Inflates and looks up the seven text views only for new rows, caching them in the
			// tag so recycled rows skip findViewById.
			if(convertView == null) {
				vh = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.em_employee_detail_verp_item, null);
				vh.subjectText = (TextView) convertView.findViewById(R.id.employee_verp_item_subject);
				vh.typeText = (TextView) convertView.findViewById(R.id.employee_verp_item_type);
				vh.countText = (TextView) convertView.findViewById(R.id.employee_verp_item_count);
				vh.paywayText = (TextView) convertView.findViewById(R.id.employee_verp_item_payway);
				vh.amtText = (TextView) convertView.findViewById(R.id.employee_verp_item_amt);
				vh.verpText = (TextView) convertView.findViewById(R.id.employee_verp_item_verp);
				vh.conmmitsionText = (TextView) convertView.findViewById(R.id.employee_verp_item_commission);
				
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// keep the row's scrollable part aligned with the header
			View child = ((ViewGroup)convertView).getChildAt(1);
			int head = mListView.getHeadScrollX();
			// Scrolls only when the row is out of step with the header, which avoids a redundant
			// scroll for every bind.
			if(child.getScrollX() != head) {
				child.scrollTo(mListView.getHeadScrollX(), 0);
			}
			MobileEmployeeDetailVerpInfoVo detailVerpInfoVo = datas.get(position);
			// A null entry leaves the row's text unchanged.
			if(detailVerpInfoVo != null) {
				vh.subjectText.setText(detailVerpInfoVo.getProjectName());
				vh.typeText.setText(detailVerpInfoVo.getServerType());
				vh.countText.setText(detailVerpInfoVo.getCount().toString());
				vh.paywayText.setText(detailVerpInfoVo.getPayWayName());
				vh.amtText.setText(detailVerpInfoVo.getAmt().toString());
				vh.verpText.setText(detailVerpInfoVo.getVerp().toString());
				vh.conmmitsionText.setText(detailVerpInfoVo.getCommt().toString());
			}
			return convertView;
		}
	}

	/**
	 * Cache of one row's text views, stored in the row's tag by getView.
	 */
	private class ViewHolder {
		TextView subjectText;
		TextView typeText;
		TextView countText;
		TextView paywayText;
		TextView amtText;
		TextView verpText;
		TextView conmmitsionText;
	}
	
	@Override
	public void onResume() {
		// Set before super.onResume so the activity knows which fragment is showing from this
		// point on.
		EmployeeActivity.curFragmentTag = getString(R.string.yd_verp_fg);
		super.onResume();
	}
	
}
