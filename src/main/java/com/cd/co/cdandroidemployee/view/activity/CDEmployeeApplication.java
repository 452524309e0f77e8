/*
 * Application object that starts JPush once per process. It also holds a process-wide list of
 * user-defined type strings, which other components read and replace through the accessors.
 */
package com.cd.co.cdandroidemployee.view.activity;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CDEmployeeApplication extends Application {
	
	private List<String> lsUserdefineType;
	
	public List<String> getLsUserdefineType() {
		return lsUserdefineType;
	}

	public void setLsUserdefineType(List<String> lsUserdefineType) {
		this.lsUserdefineType = lsUserdefineType;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		//初始化JPush
		JPushInterface.init(this);
		lsUserdefineType = new ArrayList<String>();
		// Single calls on the wrapper are synchronized, but iteration still needs the list's lock;
		// a list passed to the setter replaces this wrapper.
		lsUserdefineType = Collections.synchronizedList(lsUserdefineType);
	}
}
