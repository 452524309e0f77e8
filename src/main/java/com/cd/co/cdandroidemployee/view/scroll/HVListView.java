/*
 * A ListView that tells a sideways drag from a vertical one and, for a sideways drag, shifts the
 * header's scrolling column group and each visible row's by the same clamped offset. trackDrag is
 * called from both the intercept and the touch handlers, so the gesture is claimed whichever view
 * first received it. mDownX and mDownY anchor the direction test, and mLastX gives the step for
 * each move.
 */
package com.cd.co.cdandroidemployee.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * ListView whose rows scroll sideways together with a header row. The header and every row keep
 * their fixed first column as child 0 and the scrolling columns as child 1; a sideways drag moves
 * child 1 of the header and of each visible row by the same offset.
 */
public class HVListView extends ListView {

	/** 表头, set by the fragment before any row is bound */
	public LinearLayout mListHead;

	/**
	 * The system touch slop in pixels; a drag must move farther than this sideways before it
	 * counts as horizontal.
	 */
	private final int mTouchSlop;
	private float mDownX, mDownY, mLastX;
	/**
	 * Decided once per gesture: set on the first qualifying move and cleared only on the next
	 * down.
	 */
	private boolean mHorizontal;

	public HVListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The header's current horizontal offset. The adapters scroll new rows to it.
	 */
	public int getHeadScrollX() {
		return mListHead.getChildAt(1).getScrollX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackDrag(ev);
		// Once the drag is sideways, the list takes the gesture away from its rows.
		return mHorizontal || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (trackDrag(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	// 记录拖动方向，横向拖动时滚动表头和各行，返回是否已处理
	private boolean trackDrag(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down resets all drag state, so seeing the same down in both handlers changes
			// nothing.
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mHorizontal = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			// Sideways wins only when the horizontal travel from the down point is larger than
			// both the slop and the vertical travel. With a slop of 8, a move of 20 across and 5
			// down qualifies; 20 across and 30 down does not.
			if (!mHorizontal && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mHorizontal = true;
			}
			if (mHorizontal) {
				// The step is the distance since the last move and is positive when the finger
				// goes left. A finger at 300 and then 280 gives 20, which scrolls the columns 20
				// pixels right.
				scrollColumns((int) (mLastX - ev.getX()));
				mLastX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	private void scrollColumns(int dx) {
		ViewGroup head = (ViewGroup) mListHead.getChildAt(1);
		// The limit is how far the last column's right edge passes the header's width. A right
		// edge of 900 and a width of 600 give 300; content narrower than the header gives 0.
		int max = head.getChildCount() == 0 ? 0
				: Math.max(0, head.getChildAt(head.getChildCount() - 1).getRight() - head.getWidth());
		// Clamped to the range 0 to max, so at 280 with dx 50 the header stops at 300.
		int x = Math.max(0, Math.min(max, head.getScrollX() + dx));
		head.scrollTo(x, 0);
		// Only the rows on screen are moved. Rows bound later take the offset through
		// getHeadScrollX.
		for (int i = 0; i < getChildCount(); i++) {
			View child = ((ViewGroup) getChildAt(i)).getChildAt(1);
			child.scrollTo(x, 0);
		}
	}
}
