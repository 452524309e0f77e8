/*
 * A two-tab attendance screen that keeps one of two fragments in a single container and recolours
 * the tab icons and labels to match. A tab click goes through setTabSelection, which repaints the
 * tabs, and then switchFragment, which detaches the current fragment and attaches or adds the
 * chosen one in one transaction held in mFragmentTransaction. getFragment looks fragments up by
 * tag in the manager and builds one through BaseFragment.newInstance when none is found.
 * curFragmentTag records the tab on show and is static, so its value outlives a single instance.
 */
package com.cd.co.cdandroidemployee.view.activity.check;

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

/**
 * 考勤主界面
 */
public class CheckActivity extends BaseActivity implements View.OnClickListener {
	// 记录当前Fragment
	public static String curFragmentTag;

	private ImageView lmImage, tmImage;
	private TextView lmText, tmText;
	private View lmView, tmView;
	private FragmentManager fragmentManager;
	/**
	 * The open transaction; null means none is open, and ensureTransaction then begins one with a
	 * fade.
	 */
	private FragmentTransaction mFragmentTransaction;
	private TMCheckFragment tmCheckFragment;
	private LMCheckFragment lmCheckFragment;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the activity. Auto-repeat events from a held key go
		// to super instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_check_view);

		initViews();
		// Must be set before setCurrentFragment, which begins its transaction on this manager.
		fragmentManager = getSupportFragmentManager();

		// 默认显示本月考勤的fragment
		setCurrentFragment();
	}

	protected void initViews() {
		lmImage = (ImageView) findViewById(R.id.em_lm_check_image);
		tmImage = (ImageView) findViewById(R.id.em_tm_check_image);
		lmView = findViewById(R.id.em_lm_check_view);
		tmView = findViewById(R.id.em_tm_check_view);
		lmText = (TextView) findViewById(R.id.em_lm_check_txt);
		tmText = (TextView) findViewById(R.id.em_tm_check_txt);

		lmView.setOnClickListener(this);
		tmView.setOnClickListener(this);
	}

	/**
	 * Selects the tm tab at start. The add is committed only when the fragment is created here.
	 * curFragmentTag is then set so that switchFragment treats tm as already showing.
	 */
	private void setCurrentFragment() {
		clearSelection();
		mFragmentTransaction = fragmentManager.beginTransaction();

		tmImage.setImageResource(R.drawable.cd_check_tm_check);
		// #F6332F is the selected colour, the same one the select paths in setTabSelection use.
		tmText.setTextColor(Color.parseColor("#F6332F"));
		// A recreated activity finds the restored tab in the manager and adds no second one.
		if (tmCheckFragment == null && fragmentManager.findFragmentByTag(getString(R.string.tm_check_fg)) == null) {
			tmCheckFragment = new TMCheckFragment();
			mFragmentTransaction.add(R.id.em_check_content, tmCheckFragment,
					getString(R.string.tm_check_fg));
			commitTransactions();
		}
		// Set even when no fragment was added here, so a later tap on tm only repaints the tabs.
		curFragmentTag = getString(R.string.tm_check_fg);

	}

	private void commitTransactions() {
		// Empty transactions are not committed. Clearing the field makes the next
		// ensureTransaction begin a fresh transaction.
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			 // commit schedules the change on the main thread rather than applying it at once.
			 mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab view maps to its fragment tag; a click on any other view does nothing.
		switch (v.getId()) {
		case R.id.em_lm_check_view:
			setTabSelection(getString(R.string.lm_check_fg));
			break;
		case R.id.em_tm_check_view:
			setTabSelection(getString(R.string.tm_check_fg));
			break;
		default:
			break;
		}

	}

	/**
	 * 根据tag设置选中的标签并切换fragment
	 * 
	 * @param tag
	 */
	public void setTabSelection(String tag) {
		clearSelection();
		// This transaction is begun without a transition, so ensureTransaction reuses it and the
		// fade is not applied on tab clicks. A tag matching neither tab leaves both tabs
		// unchecked.
		mFragmentTransaction = fragmentManager.beginTransaction();

		// TextUtils.equals compares null-safely, so a null tag falls through both branches.
		if (TextUtils.equals(tag, getString(R.string.lm_check_fg))) {
			lmImage.setImageResource(R.drawable.cd_check_lm_check);
			lmText.setTextColor(Color.parseColor("#F6332F"));
			if (lmCheckFragment == null) {
				lmCheckFragment = new LMCheckFragment();
			}
		} else if (TextUtils.equals(tag, getString(R.string.tm_check_fg))) {
			tmImage.setImageResource(R.drawable.cd_check_tm_check);
			tmText.setTextColor(Color.parseColor("#F6332F"));
			if (tmCheckFragment == null) {
				tmCheckFragment = new TMCheckFragment();
			}
		}
		switchFragment(tag);
	}

	/**
	 * 根据tag值来添加fragment
	 */
	public void switchFragment(String tag) {
		// Choosing the tab already shown only repaints the tab. Nothing is committed, and the
		// transaction begun by setTabSelection stays pending.
		if (!TextUtils.equals(tag, curFragmentTag)) {
			if (curFragmentTag != null) {
				// Detach and attach go into one transaction so the container shows one fragment at
				// a time.
				detachFragment(getFragment(curFragmentTag));
			}

			// getFragment finds an existing fragment by tag first, so a fragment that was added
			// once is reused after a detach.
			attachFragment(R.id.em_check_content, getFragment(tag), tag);
			curFragmentTag = tag;
			commitTransactions();
		}
	}

	/**
	 * 隐藏fragment
	 * 
	 * @param fragment
	 */
	private void detachFragment(Fragment fragment) {
		// An already detached fragment is skipped, so no empty operation goes into the
		// transaction.
		if (fragment != null && !fragment.isDetached()) {
			ensureTransaction();
			mFragmentTransaction.detach(fragment);
		}
	}

	/**
	 * 开始一个新的事务
	 */
	private FragmentTransaction ensureTransaction() {
		// Only a missing transaction gets the fade transition. One begun elsewhere keeps its own
		// settings.
		if (mFragmentTransaction == null) {
			mFragmentTransaction = fragmentManager.beginTransaction();
			mFragmentTransaction.setTransition(
					FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		return mFragmentTransaction;
	}

	/**
	 * 往该活动添加一个fragment
	 * 
	 * @param containerViewId
	 * @param fragment
	 */
	private void attachFragment(int containerViewId, Fragment fragment,
			String curTag) {
		if (fragment != null) {
			// A detached fragment keeps its instance and gets a new view when attached. A fragment
			// never added is added under its tag so findFragmentByTag finds it later. An attached
			// fragment needs nothing, and the empty transaction is then skipped.
			if (fragment.isDetached()) {
				ensureTransaction();
				mFragmentTransaction.attach(fragment);
			} else if (!fragment.isAdded()) {
				ensureTransaction();
				mFragmentTransaction.add(containerViewId, fragment, curTag);
			}
		}
	}

	/**
	 * 从fragmentManager获取指定fragment对象,没有就新建
	 * 
	 * @param tag
	 */
	private Fragment getFragment(String tag) {
		// The tag must match the one given to add. Otherwise a new instance is built on every
		// call.
		Fragment fragment = fragmentManager.findFragmentByTag(tag);

		if (fragment == null) {
			// The new fragment is built with the application context and the tag. It is not added
			// here; attachFragment adds it under the same tag.
			fragment = BaseFragment.newInstance(
					getApplicationContext(), tag);
		}
		return fragment;
	}

	// 将所有的图片和文本变成没选中状态
	private void clearSelection() {
		// #969696 is the unselected grey; each select path then recolours one tab.
		lmText.setTextColor(Color.parseColor("#969696"));
		tmText.setTextColor(Color.parseColor("#969696"));
		lmImage.setImageResource(R.drawable.cd_check_lm_uncheck);
		tmImage.setImageResource(R.drawable.cd_check_tm_uncheck);
	}

}
