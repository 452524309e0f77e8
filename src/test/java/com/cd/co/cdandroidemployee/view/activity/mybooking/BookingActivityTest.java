/*
 * Checks the my-bookings screen. The default tab and the three tabs in TABS each list the
 * employee's bookings of one status. A server that does not answer brings up the exception string
 * and leaves the list without an adapter, and late or cut-off answers leave the tabs quiet and
 * empty.
 */
package com.cd.co.cdandroidemployee.view.activity.mybooking;

import static org.junit.Assert.assertEquals;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.stubs.Phone;

import org.junit.Test;

public class BookingActivityTest extends Harness {

	private static final String[] TABS = { "em_booking_has_arrived_view", "em_booking_cancled_view", "em_booking_expired_view" };

	@Test
	public void eachTabListsTheEmployeesBookingsOfItsStatus() {
		logIn();
		tap("em_my_booking_view");
		assertEquals("未到预约", text("em_booking_title"));
		assertEquals(2, rows());
		assertEquals("陈雨桐", cell(0, "em_booking_name_item").getText().toString());
		assertEquals("13800000101", cell(0, "em_booking_tele_item").getText().toString());

		assertEquals(1, tabsShownAfterRotation("em_booking_content"));
		assertEquals(2, rows());

		// The titles pair with TABS by index, and each of these tabs lists exactly one booking.
		String[] titles = { "已到预约", "已取消预约", "已过期预约" };
		for (int i = 0; i < TABS.length; i++) {
			tap(TABS[i]);
			assertEquals(titles[i], text("em_booking_title"));
			assertEquals(1, rows());
		}
		// The last tab shown is the expired one, so this is its only booking.
		assertEquals("孙若溪", cell(0, "em_booking_name_item").getText().toString());
	}

	@Test
	public void noAnswerFromTheServerShowsTheExceptionMessage() {
		logIn();
		// Points the stored server address at port 6071, one above the 6070 the company server
		// listens on, so the request gets no answer.
		prefs().edit().putString("ip", "http://server.example:6071").commit();
		tap("em_my_booking_view");
		assertEquals(Phone.app().getString(R.string.exception), toast());
		assertEquals(null, phone.list().getAdapter());
	}

	@Test
	public void answersThatComeAfterTheScreenIsLeftShowNothing() {
		logIn();
		assertEquals(0, toastsAfterLeavingBeforeTheAnswers("em_my_booking_view", TABS));
	}

	@Test
	public void aCutOffAnswerLeavesEveryTabEmpty() throws Exception {
		logIn();
		assertCutOffAnswersLeaveEachTabEmpty("em_my_booking_view", TABS);
	}
}
