/*
 * Reads the register code, account and password, and then runs one background task with two
 * requests. The first request sends the code to the central address to get the company's server,
 * and the second logs in on that server. On success the session fields go into the em_infos
 * preferences and the user-defined types go into the application object. The menu screen then
 * opens in place of this one.
 */
package com.cd.co.cdandroidemployee.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.entity.TMobileGUIVO;
import com.cd.co.cdandroidemployee.http.HttpConnectUtil;
import com.cd.co.cdandroidemployee.util.Const;
import com.cd.co.cdandroidemployee.view.activity.menu.MenuActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. The register code gives the company's server address, then the account and
 * password log in there; the session is kept in the "em_infos" preferences.
 */
public class LoginActivity extends BaseActivity {

	private EditText registerEdit, accountEdit, passEdit;
	private Button loginButton;
	private ProgressBar progressBar;
	private SharedPreferences sp = null;
	/**
	 * Filled by the click handler before the task starts, so the task reads plain strings off the
	 * UI thread. The task sets ip, and onPostExecute reads it again to save it.
	 */
	private String registerCode, account, password, ip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_login_view);
		sp = this.getSharedPreferences("em_infos", Context.MODE_PRIVATE);
		findViewById();
		setListener();
	}

	private void findViewById() {
		registerEdit = (EditText) findViewById(R.id.em_login_register_edit);
		accountEdit  = (EditText) findViewById(R.id.em_login_account_edit);
		passEdit     = (EditText) findViewById(R.id.em_login_pass_edit);
		loginButton  = (Button) findViewById(R.id.em_login_button);
		progressBar  = (ProgressBar) findViewById(R.id.em_login_progress);
	}

	private void setListener() {
		loginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				registerCode = registerEdit.getText().toString().trim();
				account      = accountEdit.getText().toString().trim();
				password     = passEdit.getText().toString().trim();
				// The checks run in order, so only the first empty field is reported. Because the
				// values are trimmed, a field of spaces alone counts as empty.
				if ("".equalsIgnoreCase(registerCode)) {
					Toast.makeText(LoginActivity.this, "对不起,机构代码不能为空!", Toast.LENGTH_SHORT).show();
				} else if ("".equalsIgnoreCase(account)) {
					Toast.makeText(LoginActivity.this, "对不起,账号不能为空!", Toast.LENGTH_SHORT).show();
				} else if ("".equalsIgnoreCase(password)) {
					Toast.makeText(LoginActivity.this, "对不起,密码不能为空!", Toast.LENGTH_SHORT).show();
				} else {
					progressBar.setVisibility(View.VISIBLE);
					LoginTask loginTask = new LoginTask();
					loginTask.execute();
				}
			}
		});
	}

	class LoginTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.put("code", registerCode);
			// Const.GET_IP is used as the path as it stands, so the code parameter is appended
			// directly after its last character.
			JSONObject ipObject = HttpConnectUtil.getJSONObjectData(Const.GET_IP, data);
			try {
				// 机构代码无效时直接返回该结果，显示服务器的errorMsg
				if (ipObject == null || ipObject.getInt("errorCode") != 0) {
					return ipObject;
				}
				// The result string is the base URL that the login path is appended to, as in base
				// + "/employeeLogin.action?".
				ip = ipObject.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			// The same map is reused. Clearing it drops code, so the login request carries only
			// account and password.
			data.clear();
			data.put("account", account);
			data.put("password", password);
			return HttpConnectUtil.getJSONObjectData(ip + "/employeeLogin.action?", data);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Null covers a network failure, a non-200 reply, a body that is not JSON, and a
			// JSONException while reading the first reply.
			if (result == null) {
				Toast.makeText(LoginActivity.this, getString(R.string.exception), Toast.LENGTH_SHORT).show();
			} else {
				try {
					if (result.getInt("errorCode") == 0) {
						// The result field is a JSON string inside the reply, and Gson parses it a
						// second time into the login view object.
						TMobileGUIVO guiVO = new Gson().fromJson(result.getString("result"), TMobileGUIVO.class);
						// commit writes synchronously, so the next screen already sees ip and the
						// IDs.
						sp.edit().putString("ip", ip)
								.putLong("companyID", guiVO.getLogincompanyID())
								.putLong("employeeID", guiVO.getLoginEmployeeID())
								.putString("companyName", guiVO.getLoginCompanyName())
								.putString("employeeName", guiVO.getLoginEmployeeName()).commit();
						((CDEmployeeApplication) getApplication()).setLsUserdefineType(guiVO.getLsUserdefineType());
						Intent intent = new Intent();
						intent.setClass(LoginActivity.this, MenuActivity.class);
						startActivity(intent);
						// finish removes the login screen from the back stack, so back from the
						// menu does not return here.
						finish();
					} else {
						Toast.makeText(LoginActivity.this, result.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException | JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// Reached on every outcome, so the spinner shown at the tap is always hidden again.
			progressBar.setVisibility(View.GONE);
		}
	}
}
