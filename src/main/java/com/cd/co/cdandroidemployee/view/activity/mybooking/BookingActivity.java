/*
 * Hosts four booking tabs in one content container and swaps their fragments by tag. onCreate
 * binds the tab views, then setCurrentFragment shows the not-reach tab. Later clicks go through
 * setTabSelection, which repaints the tab strip and calls switchFragment to detach the current
 * fragment and attach or add the chosen one in a single commit. The static curFragmentTag records
 * the shown tag and is also written by the fragments' onResume. mFragmentTransaction is the one
 * open transaction the helpers add to, and commitTransactions commits and clears it.
 */
package com.cd.co.cdandroidemployee.view.activity.mybooking;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.view.activity.BaseActivity;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;

public class BookingActivity extends BaseActivity implements View.OnClickListener {

	private ImageView notReachImage, hasArrivedImage, cancledImage,
			expiredImage;
	private View notReachView, hasArrivedView, cancledView, expiredView;
	private TextView notReachText, hasArrivedText, cancledText, expiredText;
	
	private NotReachFragment notReachFragment;
	private HasArrivedFragment hasArrivedFragment;
	private CanceledFragment canceledFragment; 
	private ExpiredFragment expiredFragment;
	
	/**
	 * switchFragment compares the requested tag with this value, and a match turns the switch into
	 * a no-op. Because it is static, it outlives the activity and holds whichever tab resumed
	 * last.
	 */
	public static String curFragmentTag = null;
	
	private FragmentManager fragmentManager;
	/**
	 * Shared by setTabSelection and the detach and attach helpers so that one switch becomes a
	 * single commit. Null means no transaction is open.
	 */
	private FragmentTransaction mFragmentTransaction;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity. Repeats from a held key, and all
		// other keys, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_booking_view);

		// The views must be bound before setCurrentFragment paints them.
		initViews();

		// setCurrentFragment needs the manager, so it is fetched before that call.
		fragmentManager = getSupportFragmentManager();
		
		setCurrentFragment();

	}

	protected void initViews() {
		notReachImage = (ImageView) findViewById(R.id.em_booking_not_reach_image);
		hasArrivedImage = (ImageView) findViewById(R.id.em_booking_has_arrived_image);
		cancledImage = (ImageView) findViewById(R.id.em_booking_cancled_image);
		expiredImage = (ImageView) findViewById(R.id.em_booking_expired_image);

		notReachView = findViewById(R.id.em_booking_not_reach_view);
		hasArrivedView = findViewById(R.id.em_booking_has_arrived_view);
		cancledView = findViewById(R.id.em_booking_cancled_view);
		expiredView = findViewById(R.id.em_booking_expired_view);

		notReachText = (TextView) findViewById(R.id.em_booking_not_reach_txt);
		hasArrivedText = (TextView) findViewById(R.id.em_booking_has_arrived_txt);
		cancledText = (TextView) findViewById(R.id.em_booking_cancled_txt);
		expiredText = (TextView) findViewById(R.id.em_booking_expired_txt);

		notReachView.setOnClickListener(this);
		hasArrivedView.setOnClickListener(this);
		cancledView.setOnClickListener(this);
		expiredView.setOnClickListener(this);
	}

	private void setCurrentFragment() {
		// Greys all four tabs before the not-reach tab is marked as selected.
		clearSelection();
		mFragmentTransaction = fragmentManager.beginTransaction();
		notReachImage.setImageResource(R.drawable.not_reach_check);
		notReachText.setTextColor(Color.parseColor("#F6332F"));
		// A recreated activity finds the restored tab in the manager and adds no second one.
		if (notReachFragment == null && fragmentManager.findFragmentByTag(getString(R.string.not_reach)) == null) {
			notReachFragment = new NotReachFragment();
			mFragmentTransaction.add(R.id.em_booking_content, notReachFragment,getString(R.string.not_reach));
			// Commits the add and nulls the field. When nothing was added, the empty transaction
			// stays open.
			commitTransactions();
		}
		
		// Set in both cases, so a first click on the not-reach tab finds it already shown and does
		// nothing.
		curFragmentTag = getString(R.string.not_reach);
	}
	private void commitTransactions(){
		// An empty transaction is neither committed nor cleared. After a commit the field is
		// nulled so that ensureTransaction begins a fresh one.
		if(mFragmentTransaction != null && !mFragmentTransaction.isEmpty()){
			mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}
	@Override
	public void onClick(View v) {
		// Each tab view maps to the string resource that also serves as its fragment tag.
		switch (v.getId()) {
		case R.id.em_booking_not_reach_view:
			setTabSelection(getString(R.string.not_reach));
			break;
		case R.id.em_booking_has_arrived_view:
			setTabSelection(getString(R.string.has_arrived));
			break;
		case R.id.em_booking_cancled_view:
			setTabSelection(getString(R.string.canceled));
			break;
		case R.id.em_booking_expired_view:
			setTabSelection(getString(R.string.expired));
			break;
		}
	}
	/**
	 * Repaints the strip so only the chosen tab has red text and a checked icon, then switches to
	 * it. An unknown tag leaves all tabs grey but still reaches switchFragment.
	 */
	public void setTabSelection(String tag) {
		clearSelection();
		mFragmentTransaction = fragmentManager.beginTransaction();
		if (TextUtils.equals(tag, getString(R.string.not_reach))) {
			notReachImage.setImageResource(R.drawable.not_reach_check);
			notReachText.setTextColor(Color.parseColor("#F6332F"));
			if (notReachFragment == null) {
				notReachFragment = new NotReachFragment();
			}
		} else if (TextUtils.equals(tag, getString(R.string.has_arrived))) {
			hasArrivedImage.setImageResource(R.drawable.has_arrived_check);
			hasArrivedText.setTextColor(Color.parseColor("#F6332F"));
			if (hasArrivedFragment == null) {
				hasArrivedFragment = new HasArrivedFragment();
			}
		} else if (TextUtils.equals(tag, getString(R.string.canceled))) {
			cancledImage.setImageResource(R.drawable.canceled_check);
			cancledText.setTextColor(Color.parseColor("#F6332F"));
			if (canceledFragment == null) {
				canceledFragment = new CanceledFragment();
			}
		
		} else if (TextUtils.equals(tag, getString(R.string.expired))) {
			expiredImage.setImageResource(R.drawable.expired_check);
			expiredText.setTextColor(Color.parseColor("#F6332F"));
			if (expiredFragment == null) {
				expiredFragment = new ExpiredFragment();
			}
		} 
		switchFragment(tag);
	}
	public void switchFragment(String tag) {
		// Example: while not-reach is shown, clicking expired detaches the not-reach fragment. No
		// fragment is tagged expired yet, so a new one is added to the content view, and both
		// steps commit together. Clicking not-reach again finds that fragment detached and
		// re-attaches it.
		if (!TextUtils.equals(tag, curFragmentTag)) {
			if (curFragmentTag != null)
				detachFragment(getFragment(BookingActivity.curFragmentTag));
			attachFragment(R.id.em_booking_content, getFragment(tag), tag);
			curFragmentTag = tag;
			commitTransactions();
		}
	}
	private void detachFragment(Fragment f) {
		// Fragments that are already detached are skipped, so nothing is detached twice.
		if (f != null && !f.isDetached()) {
			ensureTransaction();
			mFragmentTransaction.detach(f);
		}
	}
	/**
	 * The fade transition is set only when the transaction is begun here. setTabSelection begins
	 * its own transaction first, so tab clicks reuse that one.
	 */
	private FragmentTransaction ensureTransaction() {
		if (mFragmentTransaction == null) {
			mFragmentTransaction = fragmentManager.beginTransaction();
			mFragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}

		return mFragmentTransaction;
	}
	/**
	 * A detached fragment is re-attached, and one the manager never held is added under the tag so
	 * getFragment can find it later. An attached fragment needs no step.
	 */
	private void attachFragment(int layout, Fragment f, String tag) {
		if (f != null) {
			if (f.isDetached()) {
				ensureTransaction();
				mFragmentTransaction.attach(f);
			} else if (!f.isAdded()) {
				ensureTransaction();
				mFragmentTransaction.add(layout, f, tag);
			}
		}
	}
	private Fragment getFragment(String tag) {
		// Looks up the tag first so a detached fragment is reused rather than recreated; otherwise
		// BaseFragment.newInstance builds one for the tag.
		Fragment f = fragmentManager.findFragmentByTag(tag);
		if (f == null)
			f = BaseFragment.newInstance(getApplicationContext(),tag);
		return f;
	}
	
	/**
	 * Resets every tab to grey text and its unchecked icon.
	 */
	private void clearSelection(){
		notReachText.setTextColor(Color.parseColor("#969696"));
		hasArrivedText.setTextColor(Color.parseColor("#969696"));
		cancledText.setTextColor(Color.parseColor("#969696"));
		expiredText.setTextColor(Color.parseColor("#969696"));
		
		notReachImage.setImageResource(R.drawable.not_reach_uncheck);
		hasArrivedImage.setImageResource(R.drawable.has_arrived_uncheck);
		cancledImage.setImageResource(R.drawable.canceled_uncheck);
		expiredImage.setImageResource(R.drawable.expired_uncheck);
	}
}
