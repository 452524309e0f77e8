/*
 * Checks the feedback screen's two tabs of service records and the add-feedback screen that a row
 * opens. The record travels as the Parcelable extra "cashServer", the content must not be empty,
 * and a sent feedback reaches the server with the record's ids and the operator's name before the
 * screen returns to the list.
 */
package com.cd.co.cdandroidemployee.view.activity.fb;

import static org.junit.Assert.assertEquals;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.entity.CashServerVo;

import java.util.Map;

import org.junit.Test;

public class FeedBackActivityTest extends Harness {

	@Test
	public void bothTabsListTheServiceRecordsAndARowOpensItsFeedback() {
		logIn();
		tap("em_server_fb_view");
		assertEquals("今日反馈", text("em_fb_title"));
		assertEquals(2, rows());
		// After the rotation one tab is shown, and it still lists today's two records.
		assertEquals(1, tabsShownAfterRotation("em_fb_content"));
		assertEquals(2, rows());
		tap("em_yd_fb_view");
		assertEquals("昨日反馈", text("em_fb_title"));
		assertEquals(3, rows());
		assertEquals("散客", cell(2, "em_fb_membername_item").getText().toString());

		// Row 1 of yesterday's list holds record 9002 and member VIP0002; row 0, used in the next
		// test, holds record 9001.
		phone.command("tap em_fb_add_item 1");
		assertEquals(AddFBInfoActivity.class, phone.activity().getClass());
		CashServerVo record = phone.activity().getIntent().getExtras().getParcelable("cashServer");
		assertEquals("VIP0002", record.getMemberCode());
		assertEquals(Long.valueOf(9002), record.getCashBillInfoId());
	}

	@Test
	public void aFeedbackIsSentForItsRecordAndTheScreenCloses() {
		logIn();
		tap("em_server_fb_view");
		tap("em_yd_fb_view");
		phone.command("tap em_fb_add_item 0");
		tap("em_add_fb_submit_view");
		assertEquals("对不起,回访内容不能为空!", toast());
		// No visit is stored, so the empty content is refused before any request reaches the
		// server.
		assertEquals(0, server.visits().size());

		phone.command("type em_add_fb_content 客人很满意");
		tap("em_add_fb_submit_view");
		assertEquals("添加成功!", toast());
		assertEquals(FeedBackActivity.class, phone.activity().getClass());
		Map<String, String> visit = server.visits().get(0);
		assertEquals("客人很满意", visit.get("visitContent"));
		// The ids come from the tapped row, row 0 of yesterday's list; operator is the logged-in
		// employee's name, as shown on the centre tab.
		assertEquals("9001", visit.get("cashBillInfoId"));
		assertEquals("501", visit.get("memberInfoId"));
		assertEquals("张小三", visit.get("operator"));
	}

	@Test
	public void answersThatComeAfterTheScreenIsLeftShowNothing() {
		logIn();
		assertEquals(0, toastsAfterLeavingBeforeTheAnswers("em_server_fb_view", "em_yd_fb_view"));
	}

	@Test
	public void aCutOffAnswerLeavesBothTabsEmpty() throws Exception {
		logIn();
		assertCutOffAnswersLeaveEachTabEmpty("em_server_fb_view", "em_yd_fb_view");
	}
}
