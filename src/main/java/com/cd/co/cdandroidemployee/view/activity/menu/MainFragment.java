/*
 * Serves as the home tab: a set of six entry views, each opening its own screen. The fragment
 * registers itself as the click listener on all of them. onClick picks the target activity from
 * the clicked view's ID and starts it on top of the menu without finishing anything. onResume
 * records this tab's tag in MenuActivity.curFragmentTag so the menu knows which tab is showing.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
import com.cd.co.cdandroidemployee.view.activity.check.CheckActivity;
import com.cd.co.cdandroidemployee.view.activity.employeeVerp.EmployeeActivity;
import com.cd.co.cdandroidemployee.view.activity.fb.FeedBackActivity;
import com.cd.co.cdandroidemployee.view.activity.log.AddBeautifulLogActivity;
import com.cd.co.cdandroidemployee.view.activity.message.MessageActivity;
import com.cd.co.cdandroidemployee.view.activity.mybooking.BookingActivity;

public class MainFragment extends BaseFragment implements OnClickListener{
	
	private View employee_verp_view, my_booking_view, server_fb_view,
				 check_center_view, message_center_view, beautiful_log_view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.em_main_view, container, false);
		findViewById(view);
		setListener();
		return view;
	}
	
	private void findViewById(View root) {
		 employee_verp_view = root.findViewById(R.id.em_employee_verp_view);
		 my_booking_view    = root.findViewById(R.id.em_my_booking_view);
		 check_center_view  = root.findViewById(R.id.em_check_view); 
		 server_fb_view     = root.findViewById(R.id.em_server_fb_view);
		 message_center_view = root.findViewById(R.id.em_message_center_view);
		 beautiful_log_view 	= root.findViewById(R.id.em_beautiful_log_view);
	}
	
	
	/**
	 * Every view bound in findViewById gets this same listener. A new entry view needs a lookup
	 * there, a registration here and a case in onClick.
	 */
	private void setListener() {
		employee_verp_view.setOnClickListener(this);
		my_booking_view.setOnClickListener(this);
		server_fb_view.setOnClickListener(this);
		check_center_view.setOnClickListener(this);
		message_center_view.setOnClickListener(this);
		beautiful_log_view.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Views are told apart only by ID, and an ID with no case is ignored because there is no
		// default branch. Each case builds an explicit Intent from getActivity(), so clicks are
		// expected only while the fragment is attached.
		switch (v.getId()) {
		case R.id.em_employee_verp_view:
			Intent intent = new Intent();
			intent.setClass(getActivity(), EmployeeActivity.class);
			startActivity(intent);
			
			break;
			
		case R.id.em_my_booking_view:
			Intent b_intent = new Intent();
			b_intent.setClass(getActivity(), BookingActivity.class);
			startActivity(b_intent);
			break;
		case R.id.em_check_view:
			Intent check_intent = new Intent();
			check_intent.setClass(getActivity(), CheckActivity.class);
			startActivity(check_intent);
			break;
		case R.id.em_server_fb_view:
			Intent fb_intent = new Intent();
			fb_intent.setClass(getActivity(), FeedBackActivity.class);
			startActivity(fb_intent);
			break;
		// The case order differs from the registration order, which does not matter in a switch.
		case R.id.em_beautiful_log_view:
			Intent log_intent = new Intent();
			log_intent.setClass(getActivity(), AddBeautifulLogActivity.class);
			startActivity(log_intent);
			break;
		case R.id.em_message_center_view:
			Intent m_intent = new Intent();
			m_intent.setClass(getActivity(), MessageActivity.class);
			startActivity(m_intent);
			break;	
		}
	}
	
	@Override
	public void onResume() {
		// This also runs when the user returns from a started screen, which puts the shared tag
		// back on this tab.
		MenuActivity.curFragmentTag = getString(R.string.main_fg);
		super.onResume();
	}
}
