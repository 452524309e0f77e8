/*
 * A form for a new beauty log. It checks that the title is filled, then sends the title, the
 * description and the stored employee's ID and name as one JSON parameter to the server saved at
 * login. The reply's errorCode decides between a success toast that closes the form and a toast
 * with the server's errorMsg.
 */
package com.cd.co.cdandroidemployee.view.activity.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.entity.BeautifulLogInfo;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.view.activity.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加美容日志: sends a title and a description, as the logged-in employee, to the server.
 */
public class AddBeautifulLogActivity extends BaseActivity {

	private View backView;
	private TextView titleText;
	private EditText titleEdit;
	private EditText expEdit;
	private Button submitButton;
	private ProgressBar progressBar;

	/**
	 * Copied from the edit fields on the UI thread, so the background task reads plain strings.
	 */
	private String title;
	private String description;

	/**
	 * Opened in onCreate. The task reads ip, employeeID and employeeName written by the login
	 * screen.
	 */
	private SharedPreferences sp = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the form; auto-repeat events from a held key go to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_add_log_view);
		sp = getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		findViewById();
		setListener();
	}

	private void findViewById() {
		backView = findViewById(R.id.em_add_beautiful_log_back_view);
		titleText = (TextView) findViewById(R.id.em_add_beautiful_log_title);
		titleEdit = (EditText) findViewById(R.id.em_add_log_title_edit);
		expEdit = (EditText) findViewById(R.id.em_add_log_exp_edit);
		submitButton = (Button) findViewById(R.id.em_add_log_submmit_btn);
		progressBar = (ProgressBar) findViewById(R.id.em_add_log_progress);
	}

	private void setListener() {
		titleText.setText(getString(R.string.add_beautiful_log));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddBeautifulLogActivity.this.finish();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				title = titleEdit.getText().toString().trim();
				description = expEdit.getText().toString().trim();
				// Only the title is required; an empty description is sent as an empty string.
				if ("".equalsIgnoreCase(title)) {
					Toast.makeText(AddBeautifulLogActivity.this, "对不起,日志标题不能为空!", Toast.LENGTH_SHORT).show();
				} else {
					progressBar.setVisibility(View.VISIBLE);
					AddLogTask task = new AddLogTask();
					task.execute();
				}
			}
		});
	}

	class AddLogTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			BeautifulLogInfo logInfo = new BeautifulLogInfo();
			// Epoch milliseconds from the phone's clock.
			logInfo.setPutTime(System.currentTimeMillis());
			// With no login stored these read 0 and an empty name, and the request is still sent.
			logInfo.setCurrEmpId(sp.getLong("employeeID", 0));
			logInfo.setEmpName(sp.getString("employeeName", ""));
			logInfo.setTitle(title);
			logInfo.setDescription(description);
			Map<String, String> data = new HashMap<String, String>();
			// Gson turns the whole object into one string value, which HttpConnectUtil then
			// URL-encodes.
			data.put("beautifulLogInfo", new Gson().toJson(logInfo));
			// With no saved ip the path starts at "/createBeautifulLog.action?". Building the URL
			// then throws, so the task returns null and the exception message shows.
			String path = sp.getString("ip", "") + "/createBeautifulLog.action?";
			return HttpConnectUtil.getJSONObjectData(path, data);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (result == null) {
				Toast.makeText(AddBeautifulLogActivity.this, getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Only errorCode 0 counts as success; any other code shows the server's
					// errorMsg and keeps the form open.
					if (result.getInt("errorCode") == 0) {
						Toast.makeText(AddBeautifulLogActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();
						AddBeautifulLogActivity.this.finish();
					} else {
						Toast.makeText(AddBeautifulLogActivity.this, result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			progressBar.setVisibility(View.GONE);
		}
	}
}
