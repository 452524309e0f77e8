/*
 * Hosts two feedback tabs, "dd" and "yd", in one content container. It switches between them by
 * detaching the current fragment and attaching or adding the chosen one, which it finds by tag in
 * the support FragmentManager. onCreate inflates the layout, wires both tab views to onClick and
 * shows the dd tab first. A tab click runs setTabSelection and then switchFragment, which queues
 * work on the shared mFragmentTransaction field and records the shown tag in the static
 * curFragmentTag. The yd fragment also writes that static field when it resumes. Each selection
 * first greys out both tabs through clearSelection, then highlights the chosen one.
 */
package com.cd.co.cdandroidemployee.view.activity.fb;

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
 * 服务反馈主界面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	// 记录当前Fragment
	public static String curFragmentTag;

	private ImageView ydImage, ddImage;
	private TextView ydText, ddText;
	private View ydView, ddView;
	private FragmentManager fragmentManager;
	private FragmentTransaction mFragmentTransaction;
	private DDFBFragment ddfbFragment;
	private YDFBFragment ydfbFragment;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the activity; repeat events from a held
		// key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_fb_view);

		initViews();
		// fragmentManager must be set before setCurrentFragment runs, because that method begins a
		// transaction on it.
		fragmentManager = getSupportFragmentManager();

		// 默认显示dd反馈的fragment
		setCurrentFragment();
	}

	protected void initViews() {
		ydImage = (ImageView) findViewById(R.id.em_yd_fb_image);
		ddImage = (ImageView) findViewById(R.id.em_dd_fb_image);
		ydView = findViewById(R.id.em_yd_fb_view);
		ddView = findViewById(R.id.em_dd_fb_view);
		ydText = (TextView) findViewById(R.id.em_yd_fb_txt);
		ddText = (TextView) findViewById(R.id.em_dd_fb_txt);

		ydView.setOnClickListener(this);
		ddView.setOnClickListener(this);
	}

	/**
	 * Highlights the dd tab and marks it current; the commit happens only on the branch that adds
	 * the fragment.
	 */
	private void setCurrentFragment() {
		clearSelection();
		mFragmentTransaction = fragmentManager.beginTransaction();

		ddImage.setImageResource(R.drawable.cd_dd_fb_check);
		ddText.setTextColor(Color.parseColor("#F6332F"));
		// A recreated activity finds the restored tab in the manager and adds no second one.
		if (ddfbFragment == null && fragmentManager.findFragmentByTag(getString(R.string.dd_fb_fg)) == null) {
			ddfbFragment = new DDFBFragment();
			mFragmentTransaction.add(R.id.em_fb_content, ddfbFragment,
					getString(R.string.dd_fb_fg));
			commitTransactions();
		}
		// The tag is recorded even when nothing was added, so a later click on the dd tab makes
		// switchFragment do nothing.
		curFragmentTag = getString(R.string.dd_fb_fg);

	}

	/**
	 * Commits only a transaction that holds operations, then clears the field so ensureTransaction
	 * starts a fresh one next time; a null or empty transaction is left untouched.
	 */
	private void commitTransactions() {
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			 mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.em_yd_fb_view:
			setTabSelection(getString(R.string.yd_fb_fg));
			break;
		case R.id.em_dd_fb_view:
			setTabSelection(getString(R.string.dd_fb_fg));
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
		mFragmentTransaction = fragmentManager.beginTransaction();

		if (TextUtils.equals(tag, getString(R.string.yd_fb_fg))) {
			ydImage.setImageResource(R.drawable.cd_yd_fb_check);
			ydText.setTextColor(Color.parseColor("#F6332F"));
			if (ydfbFragment == null) {
				ydfbFragment = new YDFBFragment();
			}
		} else if (TextUtils.equals(tag, getString(R.string.dd_fb_fg))) {
			ddImage.setImageResource(R.drawable.cd_dd_fb_check);
			ddText.setTextColor(Color.parseColor("#F6332F"));
			if (ddfbFragment == null) {
				ddfbFragment = new DDFBFragment();
			}
		}
		switchFragment(tag);
	}

	/**
	 * 根据tag值来添加fragment
	 */
	public void switchFragment(String tag) {
		// Picking the tab that is already current is a no-op. Otherwise the old fragment's detach
		// and the new fragment's attach go on the same transaction and are committed once, so the
		// swap happens as one step.
		if (!TextUtils.equals(tag, curFragmentTag)) {
			if (curFragmentTag != null) {
				detachFragment(getFragment(curFragmentTag));
			}

			attachFragment(R.id.em_fb_content, getFragment(tag), tag);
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
		// A fragment that is already detached gets no second detach queued.
		if (fragment != null && !fragment.isDetached()) {
			ensureTransaction();
			mFragmentTransaction.detach(fragment);
		}
	}

	/**
	 * 开始一个新的事务
	 */
	private FragmentTransaction ensureTransaction() {
		// Reuses the transaction that setTabSelection opened when there is one; the fade
		// transition is set only on transactions created here.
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
			// A detached fragment is still held by the manager and only needs re-attaching. A
			// fragment never added, such as one just built by getFragment, is added to the
			// container under its tag. An attached fragment gets no operation, which can leave the
			// transaction empty so commitTransactions skips it.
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
		// The lookup works because attachFragment adds each fragment under this same tag, so a
		// later switch returns the existing instance instead of building a new one.
		Fragment fragment = fragmentManager.findFragmentByTag(tag);

		if (fragment == null) {
			fragment = BaseFragment.newInstance(
					getApplicationContext(), tag);
		}
		return fragment;
	}

	// 将所有的图片和文本变成没选中状态
	private void clearSelection() {
		ydText.setTextColor(Color.parseColor("#969696"));
		ddText.setTextColor(Color.parseColor("#969696"));
		ydImage.setImageResource(R.drawable.cd_yd_fb_uncheck);
		ddImage.setImageResource(R.drawable.cd_dd_fb_uncheck);
	}

}
