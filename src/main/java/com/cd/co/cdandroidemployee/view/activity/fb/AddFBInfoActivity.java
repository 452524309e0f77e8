/*
 * Form that sends a free-text visit note for one cash-service record to createVisiInfo.action.
 * onCreate reads a CashServerVo from the "cashServer" extra, and setListener copies its member,
 * bill, project and employee ids into fields. Tapping submit stores the trimmed text, shows the
 * spinner, disables the button and runs AddFBInfoTask. On success the task shows a toast and
 * closes the screen. Otherwise it shows an error, and in every case it hides the spinner and
 * re-enables the button.
 */
package com.cd.co.cdandroidemployee.view.activity.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.entity.CashServerVo;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFBInfoActivity extends BaseActivity {
	
	private View backView;
	private EditText contentEdit;
	private View submitView;
	private ProgressBar progressBar;
	
	/**
	 * These four ids stay null when no parcel was passed; String.valueOf then sends the text
	 * "null" for each.
	 */
	private Long memberInfoId;
	private Long cashBillInfoId;
	private Long projectInfoId;
	private Long employeeId;
	/**
	 * Written on the main thread just before execute and read in doInBackground.
	 */
	private String visitContent;
	
	private SharedPreferences sp = null;
	private Intent intent = null;
	private Bundle bundle = null;
	private CashServerVo cashServerVo = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press (repeat count 0) is handled here; repeats from a held key go
	    // to the superclass.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getRepeatCount() == 0) {
	        finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_add_fbinfo_view);
		sp = getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		
		intent = getIntent();
		if(intent != null) {
			bundle = intent.getExtras();
			if(bundle != null) {
				// The key "cashServer" matches the one DDFBFragment uses when it opens this
				// screen.
				cashServerVo = bundle.getParcelable("cashServer");
			}
		}
		findViewById();
		setListener();
	}
	
	private void findViewById() {
		backView = findViewById(R.id.em_add_fb_back_view);
		contentEdit = (EditText) findViewById(R.id.em_add_fb_content);
		submitView = findViewById(R.id.em_add_fb_submit_view);
		progressBar = (ProgressBar) findViewById(R.id.em_add_fb_progress);
	}
	
	private void setListener() {
		if(cashServerVo != null) {
			memberInfoId = cashServerVo.getMemberCardInfoID();
			cashBillInfoId = cashServerVo.getCashBillInfoId();
			projectInfoId = cashServerVo.getProjectInfoId();
			employeeId = cashServerVo.getEmployeeId();
		}
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddFBInfoActivity.this.finish();
			}
		});
		
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Trimmed, so leading and trailing spaces are never sent.
				visitContent = contentEdit.getText().toString().trim();
				progressBar.setVisibility(View.VISIBLE);
				
				AddFBInfoTask task = new AddFBInfoTask();
				// The button is off until the answer comes, so one feedback sends one request.
				submitView.setEnabled(false);
				task.execute();
			}
		});
	}
	
	class AddFBInfoTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// companyID falls back to 0 and operator to an empty string when the preferences lack
			// them.
			data.put("companyID", String.valueOf(sp.getLong("companyID", 0)));
			data.put("operator", sp.getString("employeeName", ""));
			data.put("visitContent", visitContent);
			data.put("memberInfoId", String.valueOf(memberInfoId));
			data.put("cashBillInfoId", String.valueOf(cashBillInfoId));
			data.put("projectInfoId", String.valueOf(projectInfoId));
			data.put("employeeId", String.valueOf(employeeId));
			String path = sp.getString("ip", "") + "/createVisiInfo.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if(result == null) {
				Toast.makeText(AddFBInfoActivity.this, getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					int errorCode = result.getInt("errorCode");
					if(errorCode == 0) {
						Toast.makeText(AddFBInfoActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();
						// Closing on success returns the user to the screen that opened this one.
						AddFBInfoActivity.this.finish();
					} else {
						Toast.makeText(AddFBInfoActivity.this, result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Runs on every result so the user can retry after a failure.
			progressBar.setVisibility(View.GONE);
			submitView.setEnabled(true);
		}
	}
}
