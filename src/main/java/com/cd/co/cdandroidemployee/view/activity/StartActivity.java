package com.cd.co.cdandroidemployee.view.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 启动界面: opens the login screen and closes itself.
 */
public class StartActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
