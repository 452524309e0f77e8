/*
 * Opens the performance screen from the home menu and checks its daily tabs (detail rows plus the
 * totals the server sends) and its monthly tabs (day rows plus totals summed over them), along
 * with rotation, late answers and cut-off answers. The two shared Harness checks take the home
 * entry's id and then TABS, the three tabs reached after the default daily one.
 */
package com.cd.co.cdandroidemployee.view.activity.employeeVerp;

import static org.junit.Assert.assertEquals;

import com.cd.co.cdandroidemployee.Harness;

import org.junit.Test;

public class EmployeeActivityTest extends Harness {

	@Test
	public void dailyTabsShowTheDetailRowsAndTheServersTotals() {
		logIn();
		tap("em_employee_verp_view");
		assertEquals("昨日业绩", text("em_employee_verp_title"));
		// Yesterday has five detail rows. In the server's dayVerp, totalServerTotalVerp includes
		// the 升卡 rows that totalExceptDeriveVerp leaves out, so 1074.0 - 574.0 = 500 is those
		// rows' verp.
		assertEquals(5, rows());
		assertEquals("补水护理", cell(0, "employee_verp_item_subject").getText().toString());
		assertEquals("会员卡", cell(0, "employee_verp_item_payway").getText().toString());
		assertEquals("574.0", text("employee_verp_total_totalExceptDeriveVerp"));
		assertEquals("1074.0", text("employee_verp_total_totalServerTotalVerp"));
		assertEquals("2", text("employee_verp_total_loopCount"));

		// Today's tab replaces the rows and every total: three rows, and 392.5 in place of
		// yesterday's 574.0.
		tap("em_employee_verp_dd_view");
		assertEquals("今日业绩", text("em_employee_verp_title"));
		assertEquals(3, rows());
		assertEquals("392.5", text("employee_verp_total_totalExceptDeriveVerp"));
		assertEquals("234.5", text("employee_verp_total_totalCardTotal"));

		// a rotation shows the restored tab alone
		assertEquals(1, tabsShownAfterRotation("em_employee_verp_content"));
		assertEquals("今日业绩", text("em_employee_verp_title"));
	}

	private static final String[] TABS = { "em_employee_verp_dd_view", "em_employee_verp_lm_view", "em_employee_verp_tm_view" };

	@Test
	public void answersThatComeAfterTheScreenIsLeftShowNothing() {
		logIn();
		assertEquals(0, toastsAfterLeavingBeforeTheAnswers("em_employee_verp_view", TABS));
	}

	@Test
	public void aCutOffAnswerLeavesEveryTabEmpty() throws Exception {
		logIn();
		assertCutOffAnswersLeaveEachTabEmpty("em_employee_verp_view", TABS);
	}

	@Test
	public void monthlyTabsShowDayRowsAndTotalsSummedOverThem() {
		logIn();
		tap("em_employee_verp_view");
		tap("em_employee_verp_tm_view");
		assertEquals("本月业绩", text("employee_month_verp_title"));
		// Monthly rows are days, not detail rows: three days this month.
		assertEquals(3, rows());
		assertEquals("2024-06-16", cell(0, "employee_verp_item_date").getText().toString());
		// 300 + 574 + 392.5, and the cash column sums totalAllCashAmt: 0 + 788 + 158
		assertEquals("1266.5", text("employee_month_verp_total_totalExceptDeriveVerp"));
		assertEquals("946.0", text("employee_month_verp_total_totalCashTotal"));
		assertEquals("4", text("employee_month_verp_total_loopCount"));

		tap("em_employee_verp_lm_view");
		assertEquals("上月业绩", text("employee_month_verp_title"));
		assertEquals(2, rows());
		assertEquals("676.0", text("employee_month_verp_total_totalExceptDeriveVerp"));
		assertEquals("1188.0", text("employee_month_verp_total_totalCashTotal"));

		// a second visit of a tab loads again and does not add onto the earlier sums
		tap("em_employee_verp_tm_view");
		// Had the sums carried over from the first visit, this would read 2532.5, which is twice
		// 1266.5.
		assertEquals("1266.5", text("employee_month_verp_total_totalExceptDeriveVerp"));
	}
}
