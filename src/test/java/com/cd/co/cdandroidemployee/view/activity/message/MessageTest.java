/*
 * Checks how pushes are stored and shown. A received push goes into the local message table with
 * its arrival date and time, opening it leads to login until a company is known, and the message
 * centre lists messages newest first and deletes one or all, both on screen and in the table.
 */
package com.cd.co.cdandroidemployee.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.db.MessageInfoDaoImpl;
import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;
import com.cd.co.cdandroidemployee.stubs.Phone;
import com.cd.co.cdandroidemployee.view.activity.LoginActivity;

import java.util.List;

import org.junit.Test;

public class MessageTest extends Harness {

	/**
	 * Each call makes a new DAO over the app context, so reads see what the app itself wrote.
	 */
	private MessageInfoDaoImpl store() {
		return new MessageInfoDaoImpl(Phone.app());
	}

	/**
	 * Inserts a message with a fixed date and time so the order does not depend on the clock; its
	 * content is the title followed by a suffix.
	 */
	private void store(String title, String date, String time) {
		JPushMessageInfo info = new JPushMessageInfo();
		info.setTitle(title);
		info.setContent(title + "内容");
		info.setLstUptDt(date);
		info.setLstUptTm(time);
		store().insert(info);
	}

	@Test
	public void aReceivedPushIsStoredWithItsArrivalTime() {
		// The push text is title|content.
		phone.command("push 店内通知|明天九点开会");
		List<JPushMessageInfo> stored = store().find();
		assertEquals(1, stored.size());
		assertEquals("店内通知", stored.get(0).getTitle());
		assertEquals("明天九点开会", stored.get(0).getContent());
		// Only the formats yyyy-MM-dd and HH:mm are checked, since the actual values come from the
		// clock.
		assertTrue(stored.get(0).getLstUptDt().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(stored.get(0).getLstUptTm().matches("\\d{2}:\\d{2}"));
	}

	@Test
	public void anOpenedPushGoesToLoginUntilACompanyIsKnownThenToTheMessages() {
		// No logIn precedes this push, so opening it lands on login.
		phone.command("push 店内通知|明天九点开会");
		phone.command("open");
		assertEquals(LoginActivity.class, phone.activity().getClass());
		logIn();
		phone.command("open");
		assertEquals(MessageActivity.class, phone.activity().getClass());
		assertEquals("店内通知", cell(0, "em_message_title").getText().toString());
	}

	@Test
	public void theCenterListsNewestFirstDeletesOneAndClearsAll() {
		// The messages are inserted out of order; sorting by date and then time must give 12-15
		// 08:05, 12-15 07:59, then 12-14 18:00.
		store("旧消息", "2026-12-14", "18:00");
		store("最新消息", "2026-12-15", "08:05");
		store("早上消息", "2026-12-15", "07:59");
		logIn();
		tap("em_message_center_view");
		assertEquals(3, rows());
		assertEquals("最新消息", cell(0, "em_message_title").getText().toString());
		assertEquals("早上消息", cell(1, "em_message_title").getText().toString());
		// The date column joins the date and the time with two spaces.
		assertEquals("2026-12-14  18:00", cell(2, "em_message_date").getText().toString());

		// Targets row 1, the 07:59 message: cancel keeps it, and ok removes it from both the list
		// and the table.
		phone.command("tap dtd_delete_message_view 1");
		phone.command("cancel");
		assertEquals(3, rows());
		phone.command("tap dtd_delete_message_view 1");
		phone.command("ok");
		assertEquals(2, rows());
		assertEquals("旧消息", cell(1, "em_message_title").getText().toString());
		assertEquals(2, store().find().size());

		tap("em_message_clearall_view");
		phone.command("ok");
		assertEquals(0, rows());
		assertEquals(0, store().find().size());
	}
}
