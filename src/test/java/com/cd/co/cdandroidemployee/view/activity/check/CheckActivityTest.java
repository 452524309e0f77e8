/*
 * Drives the attendance screen from the home menu and checks how its two month tabs list day rows,
 * colour late, early and absent days, clear old colours from a recycled row, ignore answers that
 * arrive after the screen is left, and scroll sideways. Each test logs in through the Harness and
 * taps views by id name. cell(row, id) and the two private helpers read what a row actually shows,
 * its text and its current text colour, so the assertions check the screen rather than the data
 * behind it.
 */
package com.cd.co.cdandroidemployee.view.activity.check;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.stubs.Phone;
import com.cd.co.cdandroidemployee.view.scroll.HVListView;

import org.junit.Test;

public class CheckActivityTest extends Harness {

	private String classText(int row) {
		return cell(row, "em_check_month_dutyclass_item").getText().toString();
	}

	/**
	 * getCurrentTextColor is the colour in effect now, so a colour left over from another day
	 * shows up here.
	 */
	private int color(int row, String id) {
		return cell(row, id).getCurrentTextColor();
	}

	@Test
	public void bothMonthsAreFlattenedToDayRows() {
		logIn();
		tap("em_check_view");
		assertEquals("本月考勤", text("em_check_month_title"));
		assertEquals(7, rows());
		assertEquals("2024-06-01", cell(0, "em_check_month_date_item").getText().toString());
		// the seed's twelfth day comes after the sixth: days without a record leave no row
		assertEquals("2024-06-12", cell(6, "em_check_month_date_item").getText().toString());

		tap("em_lm_check_view");
		assertEquals("上月考勤", text("em_check_month_title"));
		assertEquals(4, rows());
		// a month's thirty-first day is a row too
		assertEquals("2024-05-31", cell(3, "em_check_month_date_item").getText().toString());

		// The rotation leaves one tab shown. The four rows that follow match last month's count,
		// not this month's seven, so the tab picked last is the one that survives.
		assertEquals(1, tabsShownAfterRotation("em_check_content"));
		assertEquals(4, rows());
	}

	/** Row FROM's view, bound again to row TO as a scrolled list recycles it. */
	private View recycled(int from, int to) {
		// Asks the adapter for row FROM's view first, then passes that view back as convertView
		// for row TO, as ListView does when it reuses a row that scrolled off. Any colour set for
		// FROM and not reset for TO stays visible.
		ListAdapter adapter = (ListAdapter) phone.list().getAdapter();
		return adapter.getView(to, adapter.getView(from, null, phone.list()), phone.list());
	}

	/**
	 * plain is the default text colour, and each of the five columns that the flags can recolour
	 * must be back to it. The id is passed as the assertion message, so a failure names the
	 * column.
	 */
	private void assertPlain(int plain, View row) {
		String[] ids = { "em_check_month_dutyclass_item", "em_check_month_upcheck_item", "em_check_month_uplatetime_item",
				"em_check_month_downcheck_item", "em_check_month_downearly_item" };
		for (String id : ids) {
			assertEquals(id, plain, ((TextView) row.findViewById(Phone.idOf(id))).getCurrentTextColor());
		}
	}

	@Test
	public void aRecycledRowDropsTheColoursOfItsEarlierDay() {
		logIn();
		tap("em_check_view");
		// The default colour is read from row 0's date column in the live list, before any view is
		// recycled.
		int plain = color(0, "em_check_month_date_item");
		// absent, late and early, then a plain day
		assertPlain(plain, recycled(5, 0));
		tap("em_lm_check_view");
		// Last month's rows 1 and 2 are each rebound to its row 0 separately, each starting from a
		// fresh view.
		assertPlain(plain, recycled(1, 0));
		assertPlain(plain, recycled(2, 0));
	}

	@Test
	public void answersThatComeAfterTheScreenIsLeftShowNothing() {
		logIn();
		assertEquals(0, toastsAfterLeavingBeforeTheAnswers("em_check_view", "em_lm_check_view"));
	}

	@Test
	public void aCutOffAnswerLeavesBothTabsEmpty() throws Exception {
		logIn();
		assertCutOffAnswersLeaveEachTabEmpty("em_check_view", "em_lm_check_view");
	}

	@Test
	public void rowsAreColouredByTheAbsentAndUpDownFlags() {
		logIn();
		tap("em_check_view");
		// Row 0 carries no flag: plain class text and an empty late column, so its class column
		// gives the default colour.
		int plain = color(0, "em_check_month_dutyclass_item");
		assertEquals("早班", classText(0));
		// In this test, rows 3 to 5 are told apart by the class column's colour alone: green, then
		// blue, then red for the absent day, whose class text also gets a suffix after a slash.
		assertEquals(Color.parseColor("#7EC62B"), color(3, "em_check_month_dutyclass_item"));
		assertEquals(Color.parseColor("#0000FF"), color(4, "em_check_month_dutyclass_item"));
		assertEquals("早班/旷工", classText(5));
		assertEquals(Color.parseColor("#FF0000"), color(5, "em_check_month_dutyclass_item"));

		// late: check-in time and minutes red; early: check-out time and minutes blue
		assertEquals("15分钟", cell(1, "em_check_month_uplatetime_item").getText().toString());
		assertEquals(Color.parseColor("#FF0000"), color(1, "em_check_month_upcheck_item"));
		assertEquals(Color.parseColor("#FF0000"), color(1, "em_check_month_uplatetime_item"));
		// A late check-in leaves the check-out column at the default; the early row below mirrors
		// this with its check-in column.
		assertEquals(plain, color(1, "em_check_month_downcheck_item"));
		assertEquals("30分钟", cell(2, "em_check_month_downearly_item").getText().toString());
		assertEquals(Color.parseColor("#0000FF"), color(2, "em_check_month_downcheck_item"));
		assertEquals(plain, color(2, "em_check_month_upcheck_item"));
		// A day that is not late shows an empty minutes column, not a zero.
		assertEquals("", cell(0, "em_check_month_uplatetime_item").getText().toString());
	}

	@Test
	public void aSidewaysDragScrollsTheHeaderAndTheRowsTogether() {
		logIn();
		tap("em_check_view");
		// The cast shows the list is the app's HVListView, which keeps a header scroll offset of
		// its own.
		HVListView list = (HVListView) phone.list();
		long now = SystemClock.uptimeMillis();
		// All four events share one downTime, so they form one gesture. x runs from 200 to 50
		// while y moves only from 10 to 12, so the drag is sideways, and 200 - 50 = 150 is the
		// expected offset.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 12, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, 12, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, 12, 0));

		assertEquals(150, list.getHeadScrollX());
		// Child 1 of the first visible row is its scrolling part and follows the header to 150.
		assertEquals(150, ((ViewGroup) list.getChildAt(0)).getChildAt(1).getScrollX());
		// a row made after the drag is lined up with the header too
		assertEquals(150, ((ViewGroup) phone.row(6)).getChildAt(1).getScrollX());
		// Child 0 stays at 0, so a row's leading column does not move with the drag.
		assertEquals(0, ((ViewGroup) phone.row(6)).getChildAt(0).getScrollX());
	}
}
