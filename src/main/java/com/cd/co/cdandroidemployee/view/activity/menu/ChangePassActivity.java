/*
 * Lets the employee change their password. The submit handler trims and checks the three inputs,
 * then ChangePassTask posts the employee ID and the current and new passwords to a server path
 * built from the stored "ip" preference. The handler stores the entered passwords in fields on the
 * UI thread just before the task starts, and doInBackground reads them from there. When errorCode
 * is 0, the user is sent to LoginActivity, and this screen and any open MenuActivity are finished.
 * Any other result shows the server's message or a generic error.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.view.activity.BaseActivity;
import com.cd.co.cdandroidemployee.view.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends BaseActivity {
	
	private EditText currenPassEdit, newPassEdit, againPassEdit;
	private Button submitButton;
	private View backView;
	private ProgressBar progressBar;
	private SharedPreferences sp = null;
	/**
	 * The submit handler writes these before each task starts, and the task's background thread
	 * reads them.
	 */
	private String password, changePass;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event finishes the screen; held-key repeats and other keys fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_change_pass_view);
		sp = this.getSharedPreferences("em_infos", Context.MODE_PRIVATE); 
		findViewById();
		setListener();
	}
	
	private void findViewById() {
		backView 	    = findViewById(R.id.em_change_pass_back_view);
		currenPassEdit  = (EditText) findViewById(R.id.em_change_pass_current_edit);
		newPassEdit     = (EditText) findViewById(R.id.em_change_pass_new_edit);
		againPassEdit   = (EditText) findViewById(R.id.em_change_pass_again_edit);
		submitButton    = (Button)   findViewById(R.id.em_submit_change_pass);
		progressBar     = (ProgressBar) findViewById(R.id.em_change_pass_progress);
	}
	
	
	private void setListener() {
		backView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		submitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks run in order and only the first failure is shown; for example, a
				// blank current password is reported even when the two new entries also differ.
				password      = currenPassEdit.getText().toString().trim();
				changePass    = newPassEdit.getText().toString().trim();
				String againPass = againPassEdit.getText().toString().trim();
				if ("".equalsIgnoreCase(password)) {
					Toast.makeText(ChangePassActivity.this, "对不起,当前密码不能为空!", Toast.LENGTH_SHORT).show();
				} else if ("".equalsIgnoreCase(changePass)) {
					Toast.makeText(ChangePassActivity.this, "对不起,您的新密码不能为空!", Toast.LENGTH_SHORT).show();
				} else if ("".equalsIgnoreCase(againPass)) {
					Toast.makeText(ChangePassActivity.this, "对不起,再次输入新密码不能为空!", Toast.LENGTH_SHORT).show();
				} else if (!changePass.equals(againPass)) {
					Toast.makeText(ChangePassActivity.this, "对不起,两次新密码不一致!", Toast.LENGTH_SHORT).show();
				} else {
					// The bar stays visible until onPostExecute hides it, whatever the outcome.
					progressBar.setVisibility(View.VISIBLE);
					ChangePassTask changePassTask = new ChangePassTask();
					changePassTask.execute();
				}
			}
		});
	}
	
	class ChangePassTask extends AsyncTask<Void, Void, JSONObject>{
		

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.clear();
			// A missing employeeID is sent as "0".
			data.put("employeeID", String.valueOf(sp.getLong("employeeID", 0)));
			data.put("changePass", changePass);
			data.put("password", password);
			// If no ip is stored, the path begins directly with the slash.
			String path = sp.getString("ip", "") + "/changeBossPWD.action?";
			JSONObject jsonObject = HttpConnectUtil.getJSONObjectData(path, data);
			return jsonObject;
		}
		
		@Override
		protected void onPostExecute(JSONObject result){
			// A null result shows the generic exception text from resources.
			if (result == null) {
				Toast.makeText(ChangePassActivity.this, getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else{
				try {
					if (result.getInt("errorCode") == 0) {
						Toast.makeText(ChangePassActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
						// After a password change the user has to log in again
						Intent intent = new Intent();
						intent.setClass(ChangePassActivity.this, LoginActivity.class);
						startActivity(intent);
						// This is null when no menu is alive, because MenuActivity clears the
						// reference in its onDestroy.
						if (MenuActivity.menu_instance != null) {
							MenuActivity.menu_instance.finish();
						}
						finish();
					} else{
						Toast.makeText(ChangePassActivity.this, result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A reply without errorCode, or without errorMsg on the failure branch, ends
					// up here, and no toast is shown for it.
					e.printStackTrace();
				}
			}
			// This sits outside the try so the bar is hidden on every path, including a JSON
			// parsing failure.
			progressBar.setVisibility(View.GONE);
		}
	}
	
	
}
