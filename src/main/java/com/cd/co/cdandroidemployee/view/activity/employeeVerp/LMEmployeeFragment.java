/*
 * Loads one employee's report rows from the server and shows them in a horizontally scrollable
 * list, with a totals row above it. onCreateView reads the "em_infos" preferences, binds the
 * views, and then setListener starts LMEmployeeVerpTask. The task sends companyID, employeeID and
 * a fixed searchType to the address stored under "ip", off the UI thread. onPostExecute parses
 * "resultSet" with Gson into ReportEmployeeVerp rows and rebuilds the running totals held in this
 * fragment's fields through clearTotalData and addTotalData. It then writes those totals with
 * initTotalData and installs a new adapter; the progress bar stays visible until that step
 * finishes.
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

public class LMEmployeeFragment extends BaseFragment {

	private View backView;// 返回
	private TextView titleText;// 标题
	private HVListView mListView;
	private ProgressBar progressBar;
	/**
	 * Assigned in onCreateView before the task is started, because doInBackground reads the
	 * company, employee and server address from it.
	 */
	private SharedPreferences sp = null;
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
	 * Replaced by a new instance on every successful response rather than refilled.
	 */
	private LMEmployeeVerpAdapter adapter = null;
	/**
	 * Running totals for the summary row: they start from Const.DEFAULT_INTGER_VALUE,
	 * clearTotalData resets them to it, and addTotalData adds one row into them.
	 */
	private BigDecimal totalExceptDeriveVerp = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalExceptDeriveCommision = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal changeCardVerp = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalProjectTotalVerp = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalProductTotalVerp = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal changeCardCommision = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalProjectCommt = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalProductCommt = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalServerTotalVerp = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	/**
	 * Integer counts are summed through intValue and re-boxed, so they follow int arithmetic
	 * rather than BigDecimal.
	 */
	private Integer loopCount = Const.DEFAULT_INTGER_VALUE;
	private Integer appointCount = Const.DEFAULT_INTGER_VALUE;
	private BigDecimal totalCardTotal = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);
	private BigDecimal totalCashTotal = new BigDecimal(
			Const.DEFAULT_INTGER_VALUE);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.em_employee_month_verp_view,
				container, false);
		// Must run before setListener, since the task started there reads these preferences.
		sp = getActivity().getSharedPreferences(
				"em_infos", Context.MODE_PRIVATE);
		// Views are bound first because setListener uses titleText and backView at once, and the
		// task later touches mListView, progressBar and the total fields.
		findViewById(layout);
		setListener();
		return layout;
	}

	/**
	 * 初始化
	 */
	private void findViewById(View view) {
		// -------page title----------
		// 返回
		backView = view.findViewById(R.id.employee_month_verp_back_view);
		titleText = (TextView) view.findViewById(R.id.employee_month_verp_title);
		mListView = (HVListView) view.findViewById(android.R.id.list);
		// The list is handed the header layout; getView later lines each row up with
		// mListView.getHeadScrollX().
		mListView.mListHead = ((LinearLayout) view
				.findViewById(R.id.employee_month_verp_head_ll));
		progressBar = (ProgressBar) view
				.findViewById(R.id.employee_month_verp_progress);
		// Shown as soon as the views are bound and hidden only at the end of onPostExecute.
		progressBar.setVisibility(View.VISIBLE);

		total_totalExceptDeriveVerpText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalExceptDeriveVerp);
		total_totalExceptDeriveCommisionText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalExceptDeriveCommision);
		total_changeCardVerpText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_changeCardVerp);
		total_totalProjectTotalVerpText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalProjectTotalVerp);
		total_totalProductTotalVerpText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalProductTotalVerp);
		total_changeCardCommisionText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_changeCardCommision);
		total_totalProjectCommtText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalProjectCommt);
		total_totalProductCommtText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalProductCommt);
		total_totalServerTotalVerpText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalServerTotalVerp);
		total_loopCountText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_loopCount);
		total_appointCountText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_appointCount);
		total_totalCardTotalText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalCardTotal);
		total_totalCashTotalText = (TextView) view
				.findViewById(R.id.employee_month_verp_total_totalCashTotal);
	}

	private void setListener() {
		titleText.setText(getString(R.string.lm_verp_fg));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// An AsyncTask instance can be executed only once, so a fresh task is created here;
		// setListener is called once from each onCreateView.
		LMEmployeeVerpTask task = new LMEmployeeVerpTask();
		task.execute();
	}

	/**
	 * Must run after the accumulation loop; BigDecimal.toString keeps the scale of the sums, so
	 * adding 1.5 and 2.25 is shown as "3.75", and 1.50 stays "1.50".
	 */
	private void initTotalData() {
		total_totalExceptDeriveVerpText.setText(totalExceptDeriveVerp
				.toString());
		total_totalExceptDeriveCommisionText.setText(totalExceptDeriveCommision
				.toString());
		total_changeCardVerpText.setText(changeCardVerp.toString());
		total_totalProjectTotalVerpText.setText(totalProjectTotalVerp
				.toString());
		total_totalProductTotalVerpText.setText(totalProductTotalVerp
				.toString());
		total_changeCardCommisionText.setText(changeCardCommision.toString());
		total_totalProjectCommtText.setText(totalProjectCommt.toString());
		total_totalProductCommtText.setText(totalProductCommt.toString());
		total_totalServerTotalVerpText.setText(totalServerTotalVerp.toString());
		total_loopCountText.setText(loopCount.toString());
		total_appointCountText.setText(appointCount.toString());
		total_totalCardTotalText.setText(totalCardTotal.toString());
		total_totalCashTotalText.setText(totalCashTotal.toString());
	}

	/**
	 * Rows that are null are skipped. Every value read from a non-null row is used directly by
	 * BigDecimal.add or intValue, so each getter is expected to return non-null.
	 */
	private void addTotalData(ReportEmployeeVerp employeeVerp) {
		if (employeeVerp != null) {
			// BigDecimal is immutable: add returns a new value that has to be stored back, for
			// example 1.5 + 2.25 gives 3.75 here.
			totalExceptDeriveVerp = totalExceptDeriveVerp.add(employeeVerp
					.getTotalExceptDeriveVerp());
			totalExceptDeriveCommision = totalExceptDeriveCommision
					.add(employeeVerp.getTotalExceptDeriveCommision());
			changeCardVerp = changeCardVerp.add(employeeVerp
					.getChangeCardVerp());
			totalProjectTotalVerp = totalProjectTotalVerp.add(employeeVerp
					.getTotalProjectTotalVerp());
			totalProductTotalVerp = totalProductTotalVerp.add(employeeVerp
					.getTotalProductTotalVerp());
			changeCardCommision = changeCardCommision.add(employeeVerp
					.getChangeCardCommision());
			totalProjectCommt = totalProjectCommt.add(employeeVerp
					.getTotalProjectCommt());
			totalProductCommt = totalProductCommt.add(employeeVerp
					.getTotalProductCommt());
			totalServerTotalVerp = totalServerTotalVerp.add(employeeVerp
					.getTotalServerTotalVerp());
			loopCount = loopCount.intValue()
					+ employeeVerp.getLoopCount().intValue();
			appointCount = appointCount.intValue()
					+ employeeVerp.getAppointCount().intValue();
			// The card total comes from getTotalCardTotal, while the cash total below is fed from
			// getTotalAllCashAmt.
			totalCardTotal = totalCardTotal.add(employeeVerp
					.getTotalCardTotal());
			totalCashTotal = totalCashTotal.add(employeeVerp
					.getTotalAllCashAmt());
		}
	}

	/**
	 * Called before each response is added up, so totals from an earlier load are not carried into
	 * the new one.
	 */
	private void clearTotalData() {
		totalExceptDeriveVerp = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalExceptDeriveCommision = new BigDecimal(
				Const.DEFAULT_INTGER_VALUE);
		changeCardVerp = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProjectTotalVerp = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProductTotalVerp = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		changeCardCommision = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProjectCommt = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalProductCommt = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalServerTotalVerp = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		loopCount = Const.DEFAULT_INTGER_VALUE;
		appointCount = Const.DEFAULT_INTGER_VALUE;
		totalCardTotal = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
		totalCashTotal = new BigDecimal(Const.DEFAULT_INTGER_VALUE);
	}

	@Override
	public void onResume() {
		// The static tag is set to the same string used as this page's title each time the
		// fragment comes back to the front.
		EmployeeActivity.curFragmentTag = getString(R.string.lm_verp_fg);
		super.onResume();
	}

	/**
	 * Serves the rows of one response by position; getItemId simply returns the position.
	 */
	class LMEmployeeVerpAdapter extends BaseAdapter {

		List<ReportEmployeeVerp> datas;

		public LMEmployeeVerpAdapter(List<ReportEmployeeVerp> datas) {
			this.datas = datas;
		}

		public int getCount() {
			return datas.size();
		}

		public Object getItem(int i) {
			return datas.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder vh = null;
			// Inflates the row and looks up its fields only for a new view; recycled views take
			// their ViewHolder back from the tag.
			if (view == null) {
				vh = new ViewHolder();
				view = getActivity().getLayoutInflater().inflate(
						R.layout.em_employee_month_verp_item, null);
				vh.dateText = (TextView) view
						.findViewById(R.id.employee_verp_item_date);
				vh.totalExceptDeriveVerpText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalExceptDeriveVerp);
				vh.totalExceptDeriveCommisionText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalExceptDeriveCommision);
				vh.changeCardVerpText = (TextView) view
						.findViewById(R.id.employee_verp_item_changeCardVerp);
				vh.totalProjectTotalVerpText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalProjectTotalVerp);
				vh.totalProductTotalVerpText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalProductTotalVerp);
				vh.changeCardCommisionText = (TextView) view
						.findViewById(R.id.employee_verp_item_changeCardCommision);
				vh.totalProjectCommtText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalProjectCommt);
				vh.totalProductCommtText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalProductCommt);
				vh.totalServerTotalVerpText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalServerTotalVerp);
				vh.loopCountText = (TextView) view
						.findViewById(R.id.employee_verp_item_loopCount);
				vh.appointCountText = (TextView) view
						.findViewById(R.id.employee_verp_item_appointCount);
				vh.totalCardTotalText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalCardTotal);
				vh.totalCashTotalText = (TextView) view
						.findViewById(R.id.employee_verp_item_totalCashTotal);
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}
			// keep the row's scrollable part aligned with the header
			View vg = ((ViewGroup) view).getChildAt(1);
			// getChildAt(1) relies on the row layout putting the scrollable part as its second
			// child; a recycled row may still carry an old offset, so it is moved to the header's
			// current offset.
			int head = mListView.getHeadScrollX();
			if (vg.getScrollX() != head) {
				vg.scrollTo(mListView.getHeadScrollX(), 0);

			}
			// For a null entry the holder is left untouched, so a recycled row keeps showing the
			// values it had before.
			ReportEmployeeVerp employeeVerp = datas.get(position);
			if (employeeVerp != null) {
				// The first column shows the value of getLstUptDt for that row.
				vh.dateText.setText(employeeVerp.getLstUptDt());
				vh.totalExceptDeriveVerpText.setText(employeeVerp
						.getTotalExceptDeriveVerp().toString());
				vh.totalExceptDeriveCommisionText.setText(employeeVerp
						.getTotalExceptDeriveCommision().toString());
				vh.changeCardVerpText.setText(employeeVerp.getChangeCardVerp()
						.toString());
				vh.totalProjectTotalVerpText.setText(employeeVerp
						.getTotalProjectTotalVerp().toString());
				vh.totalProductTotalVerpText.setText(employeeVerp
						.getTotalProductTotalVerp().toString());
				vh.changeCardCommisionText.setText(employeeVerp
						.getChangeCardCommision().toString());
				vh.totalProjectCommtText.setText(employeeVerp
						.getTotalProjectCommt().toString());
				vh.totalProductCommtText.setText(employeeVerp
						.getTotalProductCommt().toString());
				vh.totalServerTotalVerpText.setText(employeeVerp
						.getTotalServerTotalVerp().toString());
				vh.loopCountText
						.setText(employeeVerp.getLoopCount().toString());
				vh.appointCountText.setText(employeeVerp.getAppointCount()
						.toString());
				vh.totalCardTotalText.setText(employeeVerp.getTotalCardTotal()
						.toString());
				vh.totalCashTotalText.setText(employeeVerp.getTotalAllCashAmt()
						.toString());
			}
			return view;
		}
	}

	private class ViewHolder {
		TextView dateText;
		TextView totalExceptDeriveVerpText;
		TextView totalExceptDeriveCommisionText;
		TextView changeCardVerpText;
		TextView totalProjectTotalVerpText;
		TextView totalProductTotalVerpText;
		TextView changeCardCommisionText;
		TextView totalProjectCommtText;
		TextView totalProductCommtText;
		TextView totalServerTotalVerpText;
		TextView loopCountText;
		TextView appointCountText;
		TextView totalCardTotalText;
		TextView totalCashTotalText;
	}

	/**
	 * Fetches the report off the UI thread; onPostExecute then runs on the UI thread and updates
	 * the views.
	 */
	class LMEmployeeVerpTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// Missing preferences are sent as "0", because 0 is the default for both ids.
			data.put("companyID",
					String.valueOf(sp.getLong("companyID", 0)));
			data.put("searchType", "3");
			data.put("employeeID",
					String.valueOf(sp.getLong("employeeID", 0)));
			// With no "ip" stored the default is "", which leaves only the relative action path.
			String path = sp.getString("ip", "")
					+ "/oneEmployeeVerp.action?";
			// A null result here is treated as a failure by onPostExecute and shown as the generic
			// exception toast.
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path,
					data);
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Once the fragment has left its activity there is nothing to show or hide.
			if (!isAdded()) {
				return;
			}
			// A null response only shows a toast and keeps whatever list and totals were already
			// on screen.
			if (result == null) {
				Toast.makeText(getActivity(),
						getString(R.string.exception), Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					// An errorCode of 0 means success; any other code shows the server's errorMsg
					// instead.
					int errorCode = result.getInt("errorCode");
					if (errorCode == 0) {
						List<ReportEmployeeVerp> datas = new ArrayList<ReportEmployeeVerp>();
						// Totals are reset before parsing so that a response with no rows shows
						// the default values rather than the previous sums.
						clearTotalData();
						String json = result.getString("resultSet");
						// org.json returns the text "null" for a JSON null, so that case is
						// treated like a missing result set and gives an empty list.
						if (json != null && !"null".equalsIgnoreCase(json)) {
							// An anonymous TypeToken subclass keeps the generic element type,
							// which Gson needs to build ReportEmployeeVerp objects instead of
							// maps.
							Type listType = new TypeToken<LinkedList<ReportEmployeeVerp>>() {
							}.getType();
							Gson gson = new Gson();
							LinkedList<ReportEmployeeVerp> lsEmployeeVerps = gson
									.fromJson(json, listType);
							Iterator<ReportEmployeeVerp> iterator = lsEmployeeVerps
									.iterator();
							// Each parsed row is both listed and added into the totals in the same
							// pass, so the table and the summary row stay in step.
							while (iterator.hasNext()) {
								ReportEmployeeVerp employeeVerp = iterator
										.next();
								datas.add(employeeVerp);
								addTotalData(employeeVerp);
							}
						}
						initTotalData();
						// A new adapter is created even when the list is empty, which clears rows
						// left from an earlier load.
						adapter = new LMEmployeeVerpAdapter(datas);
						mListView.setAdapter(adapter);
					} else {
						String errorMsg = result.getString("errorMsg");
						Toast.makeText(getActivity(), errorMsg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// Runs on every path once the fragment is still added, whether the load succeeded, was
			// refused by the server or failed to parse.
			progressBar.setVisibility(View.GONE);
		}

	}

}
