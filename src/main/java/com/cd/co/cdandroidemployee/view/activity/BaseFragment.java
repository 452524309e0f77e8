/*
 * Base class for the app's screen fragments, with a factory that maps a localized label to a
 * concrete subclass. The lifecycle overrides only delegate to Fragment, so subclasses can override
 * them but must still call super. newInstance compares the given title against string resources
 * read through the passed Context. Titles must therefore come from the same resources and locale.
 * The first matching branch decides the type.
 */
package com.cd.co.cdandroidemployee.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.view.activity.check.LMCheckFragment;
import com.cd.co.cdandroidemployee.view.activity.check.TMCheckFragment;
import com.cd.co.cdandroidemployee.view.activity.employeeVerp.DDEmployeeFragment;
import com.cd.co.cdandroidemployee.view.activity.employeeVerp.LMEmployeeFragment;
import com.cd.co.cdandroidemployee.view.activity.employeeVerp.TMEmployeeFragment;
import com.cd.co.cdandroidemployee.view.activity.employeeVerp.YDEmployeeFragment;
import com.cd.co.cdandroidemployee.view.activity.fb.DDFBFragment;
import com.cd.co.cdandroidemployee.view.activity.fb.YDFBFragment;
import com.cd.co.cdandroidemployee.view.activity.menu.CenterFragment;
import com.cd.co.cdandroidemployee.view.activity.menu.ContactFragment;
import com.cd.co.cdandroidemployee.view.activity.menu.MainFragment;
import com.cd.co.cdandroidemployee.view.activity.mybooking.CanceledFragment;
import com.cd.co.cdandroidemployee.view.activity.mybooking.ExpiredFragment;
import com.cd.co.cdandroidemployee.view.activity.mybooking.HasArrivedFragment;
import com.cd.co.cdandroidemployee.view.activity.mybooking.NotReachFragment;

public class BaseFragment extends Fragment {
	
	/**
	 * Public for subclasses to use; nothing in this class assigns them, so they stay null until a
	 * subclass does.
	 */
	public FragmentManager mFragmentManager;
	public FragmentTransaction mFragmentTransaction;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Fragment's default returns null, so a subclass that does not override this shows no
		// view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	// 根据标签创建对应的Fragment，未匹配时返回null
	public static BaseFragment newInstance(Context context, String title) {
		
		// Left null when no branch matches, so callers must check before adding the result to a
		// transaction.
		BaseFragment instance = null;
		
		// TextUtils.equals returns false when only one side is null, so a null title ends as null.
		// Checks run in order until one matches: passing the text of R.string.canceled skips
		// thirteen checks and returns a CanceledFragment. If two of these resources have the same
		// text, the earlier branch always wins.
		if (TextUtils.equals(title, context.getString(R.string.main_fg))) {
			instance = new MainFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.center_fg))) {
			instance = new CenterFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.contact_fg))) {
			instance = new ContactFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.yd_verp_fg))) {
			instance = new YDEmployeeFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.dd_verp_fg))) {
			instance = new DDEmployeeFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.lm_verp_fg))) {
			instance = new LMEmployeeFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.tm_verp_fg))) {
			instance = new TMEmployeeFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.tm_check_fg))) {
			instance = new TMCheckFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.lm_check_fg))) {
			instance = new LMCheckFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.dd_fb_fg))) {
			instance = new DDFBFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.yd_fb_fg))) {
			instance = new YDFBFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.not_reach))) {
			instance = new NotReachFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.has_arrived))) {
			instance = new HasArrivedFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.canceled))) {
			instance = new CanceledFragment();
		} else if (TextUtils.equals(title, context.getString(R.string.expired))) {
			instance = new ExpiredFragment();
		}
		
		return instance;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy(); 
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
