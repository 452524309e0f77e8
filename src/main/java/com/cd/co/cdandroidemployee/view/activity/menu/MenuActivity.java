/*
 * Hosts the MainFragment, ContactFragment and CenterFragment tabs in one container and switches
 * between them by fragment tag. Two fields carry the switching state. The static curFragmentTag is
 * written here and in each tab fragment's onResume. mFragmentTransaction is a pending transaction
 * that the detach and attach helpers build up and commitTransactions commits. onCreate must bind
 * the views and get the fragment manager before setCurrentFragment highlights the main tab and
 * adds MainFragment. Back opens an exit dialog, and a static reference to the live instance lets
 * other screens finish this one.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.view.activity.BaseActivity;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;
import com.cd.co.cdandroidemployee.view.activity.ExitDialog;

public class MenuActivity extends BaseActivity implements OnClickListener {
	
	private MainFragment mainFragment;
	private CenterFragment centerFragment;
	private ContactFragment contactFragment;
	/**
	 * This pending transaction is shared by the helpers; it is null once committed, so the next
	 * change starts a fresh one.
	 */
	private FragmentTransaction mFragmentTransaction;
	private FragmentManager fragmentManager;
	private View mainView, centerView, conatctView;
	private ImageView mainImage, contactImage,centerImage;
	private TextView mainText, contactText,centerText;
	/**
	 * Holds the tag of the tab currently shown. switchFragment compares against it, so reselecting
	 * the same tab does nothing.
	 */
	public static String curFragmentTag;
	/**
	 * Lets ChangePassActivity close the menu after a password change. It is set in onCreate and
	 * cleared in onDestroy.
	 */
	public static MenuActivity menu_instance = null;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press builds an ExitDialog for this activity and consumes the event;
		// repeats and other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			new ExitDialog(this);
			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_menu_view);
		// Publishing the instance here lets other screens finish this menu. onDestroy clears the
		// reference only while it still points here, so a newer instance's reference survives an
		// older one's destruction.
		menu_instance  = this;
		initViews();
		// This must come before setCurrentFragment, which begins a transaction on the manager.
		fragmentManager = getSupportFragmentManager();
		setCurrentFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A closed menu is no longer there to be closed or reused, so the message screen opens a new one.
		if (menu_instance == this) {
			menu_instance = null;
		}
	}

	
	protected void initViews() {
		mainImage = (ImageView) findViewById(R.id.em_main_image);
		contactImage = (ImageView) findViewById(R.id.em_contact_image);
		centerImage = (ImageView) findViewById(R.id.em_center_image);

		mainView = findViewById(R.id.em_main_view);
		centerView = findViewById(R.id.em_center_view);
		conatctView = findViewById(R.id.em_contact_view);

		mainText = (TextView) findViewById(R.id.em_main_txt);
		contactText = (TextView) findViewById(R.id.em_contact_txt);
		centerText = (TextView) findViewById(R.id.em_center_txt);
		
		mainView.setOnClickListener(this);
		centerView.setOnClickListener(this);
		conatctView.setOnClickListener(this);
		
	}
	
	
	/**
	 * Resets every tab to its unselected look, then highlights the main tab and adds MainFragment
	 * under the main tag unless the manager already holds one. curFragmentTag is set to that tag
	 * in either case, so the first tab click compares against it.
	 */
	private void setCurrentFragment() {
		clearSelection();
		mFragmentTransaction = fragmentManager.beginTransaction();
		mainImage.setImageResource(R.drawable.cd_home_check);
		mainText.setTextColor(Color.parseColor("#F6332F"));
		// A recreated activity finds the restored tab in the manager and adds no second one.
		if (mainFragment == null && fragmentManager.findFragmentByTag(getString(R.string.main_fg)) == null) {
			mainFragment = new MainFragment();
			mFragmentTransaction.add(R.id.em_menu_content, mainFragment, getString(R.string.main_fg));
			commitTransactions();
		} 
		curFragmentTag = getString(R.string.main_fg);
	}

	private void commitTransactions() {
		// A null or empty transaction is not committed. After a commit the field is cleared, so
		// later helpers begin a new transaction instead of reusing a committed one.
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.em_main_view:
			setTabSelection(getString(R.string.main_fg));
			break;
		case R.id.em_contact_view:
			setTabSelection(getString(R.string.contact_fg));
			break;
		case R.id.em_center_view:
			setTabSelection(getString(R.string.center_fg));
			break;
		}
		
	}
	
	/**
	 * Highlights the chosen tab after clearing all three, then passes the tag to switchFragment.
	 * For example, tapping the contact view while the main tab shows detaches the main fragment,
	 * adds or re-attaches the contact fragment and sets curFragmentTag to the contact tag. A tag
	 * that matches none of the branches still reaches switchFragment, with no tab highlighted.
	 */
	public void setTabSelection(String tag) {
		clearSelection();
		// Because a transaction is begun here, ensureTransaction finds one already pending and
		// does not apply its fade transition on this path.
		mFragmentTransaction = fragmentManager.beginTransaction();
		if (TextUtils.equals(tag, getString(R.string.main_fg))) {
			mainImage.setImageResource(R.drawable.cd_home_check);
			mainText.setTextColor(Color.parseColor("#F6332F"));
			if (mainFragment == null) {
				mainFragment = new MainFragment();
			}
		} else if (TextUtils.equals(tag, getString(R.string.contact_fg))) {
			contactImage.setImageResource(R.drawable.cd_contact_check);
			contactText.setTextColor(Color.parseColor("#F6332F"));
			if (contactFragment == null) {
				contactFragment = new ContactFragment();
			}
		} else if (TextUtils.equals(tag, getString(R.string.center_fg))) {
			centerImage.setImageResource(R.drawable.cd_self_check);
			centerText.setTextColor(Color.parseColor("#F6332F"));
			if (centerFragment == null) {
				centerFragment = new CenterFragment();
			}
	
		}
		switchFragment(tag);
	}

	// Detaches the current tab's fragment and attaches (or adds) the requested one
	public void switchFragment(String tag) {
		// The detach and attach go into one transaction and are committed together, so the swap
		// happens in a single step.
		if (!TextUtils.equals(tag, curFragmentTag)) {
			if (curFragmentTag != null) {
				detachFragment(getFragment(curFragmentTag));
			}
				attachFragment(R.id.em_menu_content, getFragment(tag), tag);
			curFragmentTag = tag;
			commitTransactions();
		}
	}

	private void detachFragment(Fragment f) {
			if (f != null && !f.isDetached()) {
				ensureTransaction();
			mFragmentTransaction.detach(f);
		}
	}

	/**
	 * Begins a transaction with a fade transition only when none is pending; the callers then use
	 * the field rather than the returned value.
	 */
	private FragmentTransaction ensureTransaction() {
		if (mFragmentTransaction == null) {
			mFragmentTransaction = fragmentManager.beginTransaction();
			mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		return mFragmentTransaction;
	}
	
	/**
	 * A detached fragment is re-attached. One that was never added is added under its tag, so
	 * getFragment can find it later. One that is already added and attached is left unchanged.
	 */
	private void attachFragment(int layout, Fragment f, String tag) {
			if (f != null) {
			if(f.isDetached()) {
					ensureTransaction();
					mFragmentTransaction.attach(f);
				} else if (!f.isAdded()) {
					ensureTransaction();
					mFragmentTransaction.add(layout, f, tag);
				}
			}
		}


	/**
	 * Prefers the fragment the manager already holds under the tag, which covers tabs restored
	 * after recreation; otherwise BaseFragment.newInstance builds one from the application context
	 * and the tag.
	 */
	private Fragment getFragment(String tag) {
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		if(fragment == null) {
			fragment = BaseFragment.newInstance(getApplicationContext(), tag);
		}
		return fragment;
	}

	/**
	 * Puts all three tab labels and icons in their unselected state, after which callers restyle
	 * only the selected tab.
	 */
	private void clearSelection() {
		mainText.setTextColor(Color.parseColor("#969696"));
		centerText.setTextColor(Color.parseColor("#969696"));
		contactText.setTextColor(Color.parseColor("#969696"));
		mainImage.setImageResource(R.drawable.cd_home_uncheck);
		contactImage.setImageResource(R.drawable.cd_contact_uncheck);
		centerImage.setImageResource(R.drawable.cd_self_uncheck);
	}

}
