/*
 * Shows the logged-in company and employee names read from the "em_infos" preferences, and offers
 * two actions: opening ChangePassActivity, or going to LoginActivity while finishing the host
 * activity. onCreateView inflates the layout, loads the preferences, binds the views and then
 * fills and wires them, in that order, because setListener reads both sp and the bound views.
 * onResume records this tab's tag in MenuActivity.curFragmentTag.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
import com.cd.co.cdandroidemployee.view.activity.LoginActivity;

public class CenterFragment extends BaseFragment {
	
	private TextView loginCompanyView;
	private TextView loginUserView;	
	private TextView changePassView;
	private Button exitButton;
	private SharedPreferences sp = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.em_center_view, container, false);
		sp		  = getActivity().getSharedPreferences("em_infos", Context.MODE_PRIVATE); 
		findViewById(view);
		setListener();
		return view;
	}
	
	private void findViewById(View root) {
		loginCompanyView = (TextView) root.findViewById(R.id.em_login_company_text);
		loginUserView    = (TextView) root.findViewById(R.id.em_login_user_view);
		changePassView   = (TextView) root.findViewById(R.id.em_change_pass_view);
		exitButton       = (Button) root.findViewById(R.id.em_center_exit_login);
		
	}
	
	
	private void setListener() {
		// Missing keys fall back to the empty default, so the labels show empty text rather than
		// failing.
		loginCompanyView.setText(sp.getString("companyName", ""));
		loginUserView.setText(sp.getString("employeeName", ""));
		changePassView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ChangePassActivity.class);
				startActivity(intent);
			}
		});
		
		// Finishing the host right after starting LoginActivity means the menu is not left behind
		// the login screen.
		exitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		});
		
	}
	
	@Override
	public void onResume() {
		// This also runs when the user returns from ChangePassActivity, which keeps MenuActivity's
		// record of the shown tab in step with what is visible.
		MenuActivity.curFragmentTag = getString(R.string.center_fg);
		super.onResume();
	}
}
