/*
 * Shows one employee's verp detail rows in a horizontally scrollable list, with a row of totals,
 * loaded from the server each time the view is created. onCreateView inflates the layout, opens
 * the "em_infos" preferences into sp and binds the views, then setListener starts
 * EmployeeDDVerpTask. On a background thread the task sends employeeID and searchType 1 to the
 * searchOneEmployeeVerpDay action at the stored server address. onPostExecute parses the "result"
 * JSON with Gson into a StaffDetailVo, fills the totals and hands the rows to EmVerpDDAdapter.
 * Each row's scrolled part follows the header's horizontal offset, and onResume records this tab
 * in EmployeeActivity.curFragmentTag.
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

public class DDEmployeeFragment extends BaseFragment {

	/**
	 * getView reads the header scroll offset from this list so that every row lines up with the
	 * header.
	 */
	private HVListView mListView;
	private View backView;
	private TextView titleText;
	private ProgressBar progressBar;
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
	 * Opened in onCreateView before setListener runs, because the background task reads employeeID
	 * and ip from it.
	 */
	private SharedPreferences sp = null;
	/**
	 * Null until a successful response arrives; each successful response replaces it with a new
	 * adapter.
	 */
	private EmVerpDDAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_employee_datail_verp_view, container , false);
		sp = this.getActivity().getSharedPreferences("em_infos",Context.MODE_PRIVATE);
		// Views must be bound before setListener, because setListener sets the title and starts
		// the task whose result writes into these views.
		findViewById(layout);
		setListener();
		return layout;
	}

	/**
	 * Looks up every view the fragment writes to. The progress bar is made visible here and hidden
	 * only at the end of onPostExecute.
	 */
	private void findViewById(View view) {
		backView = view.findViewById(R.id.em_employee_verp_back_view);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		// 使用之前先设置表头
		mListView.mListHead = (LinearLayout) view.findViewById(R.id.em_employee_verp_head_ll);
		titleText = (TextView) view.findViewById(R.id.em_employee_verp_title);
		progressBar = (ProgressBar) view.findViewById(R.id.em_employee_verp_progress);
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
	
	/**
	 * Besides wiring the back button, this starts the data load. Any later onCreateView, such as
	 * when the activity reattaches this tab, therefore sends a new request.
	 */
	private void setListener() {
		titleText.setText(getString(R.string.dd_verp_fg));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the whole hosting activity, not just this tab.
				getActivity().finish();
			}
		});
		EmployeeDDVerpTask task = new EmployeeDDVerpTask();
		task.execute();
	}
	
	/**
	 * Copies the ten summary figures into their TextViews through toString. A null report leaves
	 * the previous text in place.
	 */
	private void initTotalData(ReportEmployeeVerp employeeVerp) {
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
	
	@Override
	public void onResume() {
		// Set before super.onResume so that EmployeeActivity.switchFragment treats this tab as the
		// current one when it compares tags.
		EmployeeActivity.curFragmentTag = getString(R.string.dd_verp_fg);
		super.onResume();
	}

	/**
	 * A non-static inner task, so it reaches sp, the views and isAdded of the fragment instance
	 * that started it.
	 */
	class EmployeeDDVerpTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... args) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// employeeID falls back to 0 when the preferences lack it; both values are sent as
			// string parameters.
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("searchType", "1");
			String path = sp.getString("ip", "") + "/searchOneEmployeeVerpDay.action?";
			// onPostExecute treats a null result as a failed request and shows the generic
			// exception toast.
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
				Toast.makeText(DDEmployeeFragment.this.getActivity(), getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					// An errorCode of 0 means success; any other code shows the server's errorMsg.
					// A missing key throws JSONException, which the catch below handles.
					if(result.getInt("errorCode") == 0) {
						// Starts as an empty list, so a "result" of null still installs an adapter
						// with zero rows and leaves the totals unchanged.
						List<MobileEmployeeDetailVerpInfoVo> datas = new ArrayList<MobileEmployeeDetailVerpInfoVo>();
						String json = result.getString("result");
						// A JSON null under "result" comes back from getString as the text "null",
						// so the text is compared as well as the reference.
						if(json != null && !"null".equalsIgnoreCase(json)) {
							Gson gson = new Gson();
							StaffDetailVo staffDetailVo = gson.fromJson(json, StaffDetailVo.class);
							if(staffDetailVo != null) {
								datas = staffDetailVo.getLsMobileEmployeeDetailVerpInfoVo();
								ReportEmployeeVerp employeeVerp = staffDetailVo.getReportEmployeeVerp();
								initTotalData(employeeVerp);
							}
						}
						// Set on every successful response, so a reload replaces the old rows
						// instead of adding to them.
						adapter = new EmVerpDDAdapter(datas);
						mListView.setAdapter(adapter);
					} else {
						Toast.makeText(DDEmployeeFragment.this.getActivity(), result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// Reached on every path except a detached fragment: null result, server error, parse
			// failure and success.
			progressBar.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Caches the seven TextViews of one row. It is stored as the row view's tag, so a recycled row
	 * skips the findViewById lookups.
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
	
	/**
	 * Wraps the list it is given as is; getItemId simply returns the position.
	 */
	class EmVerpDDAdapter extends BaseAdapter {

		List<MobileEmployeeDetailVerpInfoVo> datas = null;
		public EmVerpDDAdapter(List<MobileEmployeeDetailVerpInfoVo> datas) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = DDEmployeeFragment.this.getActivity().getLayoutInflater().inflate(R.layout.em_employee_detail_verp_item, null);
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
			// The row's second child is its horizontally scrolling part. A recycled row may still
			// carry an old offset, so it is moved to the header's current X. For example, with the
			// header at 120 and the reused row at 0, the row gets scrollTo(120, 0).
			final View child = ((ViewGroup) convertView).getChildAt(1);
			final int head = mListView.getHeadScrollX();
			if(child.getScrollX() != head) {
				child.scrollTo(mListView.getHeadScrollX(), 0);  
			}
			
			// A null entry sets no text, so the row keeps whatever its reused view last showed.
			final MobileEmployeeDetailVerpInfoVo detailVerpInfoVo = datas.get(position);
			if(detailVerpInfoVo != null) {
				vh.subjectText.setText(detailVerpInfoVo.getProjectName());
				vh.typeText.setText(detailVerpInfoVo.getServerType());
				// Numeric fields are shown through toString.
				vh.countText.setText(detailVerpInfoVo.getCount().toString());
				vh.paywayText.setText(detailVerpInfoVo.getPayWayName());
				vh.amtText.setText(detailVerpInfoVo.getAmt().toString());
				vh.verpText.setText(detailVerpInfoVo.getVerp().toString());
				vh.conmmitsionText.setText(detailVerpInfoVo.getCommt().toString());
			}

			return convertView;
		}

	}
	
}
