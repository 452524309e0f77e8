/*
 * Hosts four tab fragments (yd, dd, lm, tm) in one container and swaps them when a tab is tapped.
 * onCreate binds the tab views and shows the yd tab. onClick maps each tab view to its tag string,
 * and setTabSelection highlights that tab before calling switchFragment. switchFragment detaches
 * the fragment named by the static curFragmentTag and attaches or adds the fragment for the new
 * tag. Changes collect in the shared mFragmentTransaction until commitTransactions commits it and
 * clears the field.
 */
package com.cd.co.cdandroidemployee.view.activity.employeeVerp;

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

public class EmployeeActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView ydImage;
	private ImageView ddImage;
	private ImageView lmImage;
	private ImageView tmImage;
	private View ydView;
	private View ddView;
	private View lmView;
	private View tmView;
	private TextView ydText;
	private TextView ddText;
	private TextView lmText;
	private TextView tmText;
	
	private FragmentManager fragmentManager;
	private FragmentTransaction mFragmentTransaction;
	private YDEmployeeFragment ydVerpFragment;
	private DDEmployeeFragment ddVerpFragment;
	private LMEmployeeFragment lmVerpFragment;
	private TMEmployeeFragment tmVerpFragment;

	/**
	 * Static, so it is shared by every instance and outlives activity recreation within the
	 * process. switchFragment uses it to decide which fragment to detach, and
	 * DDEmployeeFragment.onResume also writes it.
	 */
	public static String curFragmentTag = null;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) finishes the activity and consumes the event;
        // held-key repeats and other keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_employee_verp);
		initViews();
		// Must be set before setCurrentFragment, which begins a transaction on it.
		fragmentManager = this.getSupportFragmentManager();
		setCurrentFragment();
	}
	
	protected void initViews() {
		ydImage = (ImageView) this.findViewById(R.id.em_employee_verp_yd_image);
		ddImage = (ImageView) this.findViewById(R.id.em_employee_verp_dd_image);
		lmImage = (ImageView) this.findViewById(R.id.em_employee_verp_lm_image);
		tmImage = (ImageView) this.findViewById(R.id.em_employee_verp_tm_image);
		ydView = this.findViewById(R.id.em_employee_verp_yd_view);
		ddView = this.findViewById(R.id.em_employee_verp_dd_view);
		lmView = this.findViewById(R.id.em_employee_verp_lm_view);
		tmView = this.findViewById(R.id.em_employee_verp_tm_view);
		ydText = (TextView) this.findViewById(R.id.em_employee_verp_yd_txt);
		ddText = (TextView) this.findViewById(R.id.em_employee_verp_dd_txt);
		lmText = (TextView) this.findViewById(R.id.em_employee_verp_lm_txt);
		tmText = (TextView) this.findViewById(R.id.em_employee_verp_tm_txt);
		
		ydView.setOnClickListener(this);
		ddView.setOnClickListener(this);
		lmView.setOnClickListener(this);
		tmView.setOnClickListener(this);
	}
	
	/**
	 * Highlights the yd tab and shows its fragment when the activity is created.
	 */
	private void setCurrentFragment() {
		clearSelection();
		mFragmentTransaction = fragmentManager.beginTransaction();
		ydImage.setImageResource(R.drawable.cd_yd_verp_check);
		ydText.setTextColor(Color.parseColor("#F6332F"));
		// A recreated activity finds the restored tab in the manager and adds no second one.
		if (ydVerpFragment ==null && fragmentManager.findFragmentByTag(this.getString(R.string.yd_verp_fg)) == null) {
			ydVerpFragment = new YDEmployeeFragment();
			mFragmentTransaction.add(R.id.em_employee_verp_content, ydVerpFragment, this.getString(R.string.yd_verp_fg));
			// The fragment is added under the yd tag, so getFragment can find it later by that
			// tag.
			this.commitTransactions();
		} 
		// Set even when a restored fragment was found, so the first tab switch detaches the yd
		// fragment.
		curFragmentTag = this.getString(R.string.yd_verp_fg);
	}
	
	/**
	 * An empty transaction is not committed and stays in the field. After a commit the field is
	 * cleared, so ensureTransaction begins a fresh transaction.
	 */
	private void commitTransactions() {
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Maps each tab view to its tag string; any other id does nothing.
		switch (v.getId()) {
		case R.id.em_employee_verp_yd_view:
			setTabSelection(this.getString(R.string.yd_verp_fg));
			break;
		case R.id.em_employee_verp_dd_view:
			setTabSelection(this.getString(R.string.dd_verp_fg));
			break;
		case R.id.em_employee_verp_lm_view:
			setTabSelection(this.getString(R.string.lm_verp_fg));
			break;
		case R.id.em_employee_verp_tm_view:
			setTabSelection(this.getString(R.string.tm_verp_fg));
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all four tabs and then highlights the one matching the tag. An unmatched tag
	 * highlights nothing but still goes to switchFragment.
	 */
	public void setTabSelection(String tag) {
		clearSelection();
		// This transaction is begun without a transition. ensureTransaction reuses it because the
		// field is not null, so its fade is not set on a tab click.
		mFragmentTransaction = fragmentManager.beginTransaction();
		if(TextUtils.equals(tag, this.getString(R.string.yd_verp_fg))) {
			ydImage.setImageResource(R.drawable.cd_yd_verp_check);
			ydText.setTextColor(Color.parseColor("#F6332F"));
			if (ydVerpFragment ==null) {
				ydVerpFragment = new YDEmployeeFragment();
			}
		} else if(TextUtils.equals(tag, this.getString(R.string.dd_verp_fg))) {
			ddImage.setImageResource(R.drawable.cd_dd_verp_check);
			ddText.setTextColor(Color.parseColor("#F6332F"));
			if(ddVerpFragment == null) {
				ddVerpFragment = new DDEmployeeFragment();
			}
		} else if(TextUtils.equals(tag, this.getString(R.string.lm_verp_fg))) {
			lmImage.setImageResource(R.drawable.cd_lm_verp_check);
			lmText.setTextColor(Color.parseColor("#F6332F"));
			if(lmVerpFragment == null) {
				lmVerpFragment = new LMEmployeeFragment();
			}
		} else if(TextUtils.equals(tag, this.getString(R.string.tm_verp_fg))) {
			tmImage.setImageResource(R.drawable.cd_tm_verp_check);
			tmText.setTextColor(Color.parseColor("#F6332F"));
			if (tmVerpFragment ==null) {
				tmVerpFragment = new TMEmployeeFragment();
			} 
		}
		switchFragment(tag);
	}
	
	/**
	 * Tapping the current tab does nothing. Example: with yd current and tag dd, it detaches yd,
	 * attaches or adds dd, sets curFragmentTag to dd and commits.
	 */
	public void switchFragment(String tag) {
		if(!TextUtils.equals(tag, curFragmentTag)) {
			// Null only before setCurrentFragment has run, when there is nothing to detach.
			if (curFragmentTag != null)
	            detachFragment(getFragment(curFragmentTag));
			attachFragment(R.id.em_employee_verp_content, getFragment(tag), tag);
			curFragmentTag = tag;
			commitTransactions();
		} 
	}
	
	/**
	 * Does nothing for a null fragment or one already detached. Detaching destroys the fragment's
	 * view but keeps it in the manager under its tag, so reattaching DDEmployeeFragment runs its
	 * onCreateView again and refetches the data.
	 */
	private void detachFragment(Fragment f)
	{
	    if (f != null && !f.isDetached())
	    {
	        ensureTransaction();
	        mFragmentTransaction.detach(f);
	    }
	}
	
	/**
	 * Begins a transaction with a fade only when none is pending, so several detach and attach
	 * steps share one commit.
	 */
	private FragmentTransaction ensureTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = fragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }

        return mFragmentTransaction;
    }
	
	/**
	 * A detached fragment is reattached, a fragment not yet in the manager is added to the
	 * container, and one already attached is left alone.
	 */
	private void attachFragment(int layout, Fragment f, String tag)
	{
	    if (f != null)
	    {
	        if (f.isDetached())
	        {
	            ensureTransaction();
	            mFragmentTransaction.attach(f);
	        }
	        else if (!f.isAdded())
	        {
	            ensureTransaction();
	            // The tag is given so that later findFragmentByTag lookups in getFragment find
	            // this fragment.
	            mFragmentTransaction.add(layout, f, tag);
	        }
	    }
	}
	
	/**
	 * Prefers the instance the manager already holds for the tag; only when none exists does it
	 * create one through BaseFragment.newInstance.
	 */
	private Fragment getFragment(String tag)
	{
	    Fragment f = fragmentManager.findFragmentByTag(tag);
	    if (f == null)
	        f = BaseFragment.newInstance(getApplicationContext(), tag);
	    return f;
	}
	
	/**
	 * Sets all four tabs to the unselected colour and icon; callers then highlight exactly one.
	 */
	private void clearSelection() {
		ydText.setTextColor(Color.parseColor("#969696"));
		ddText.setTextColor(Color.parseColor("#969696"));
		lmText.setTextColor(Color.parseColor("#969696"));
		tmText.setTextColor(Color.parseColor("#969696"));
		ydImage.setImageResource(R.drawable.cd_yd_verp_uncheck);
		ddImage.setImageResource(R.drawable.cd_dd_verp_uncheck);
		lmImage.setImageResource(R.drawable.cd_lm_verp_uncheck);
		tmImage.setImageResource(R.drawable.cd_tm_verp_uncheck);
	}
}
