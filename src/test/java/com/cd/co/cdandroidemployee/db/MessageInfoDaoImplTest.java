/*
 * Checks the message store end to end. Messages inserted through one MessageInfoDaoImpl are read
 * back by a second instance on the same application. Deleting by id then removes one message, and
 * the no-argument delete removes the rest.
 */
package com.cd.co.cdandroidemployee.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;

@RunWith(RobolectricTestRunner.class)
public class MessageInfoDaoImplTest {

	private JPushMessageInfo message(String title) {
		JPushMessageInfo info = new JPushMessageInfo();
		info.setTitle(title);
		info.setContent(title + "的内容");
		info.setLstUptDt("2026-12-15");
		info.setLstUptTm("09:30");
		return info;
	}

	@Test
	public void storesListsAndDeletesMessages() {
		MessageInfoDaoImpl dao = new MessageInfoDaoImpl(RuntimeEnvironment.getApplication());
		dao.insert(message("通知一"));
		dao.insert(message("通知二"));

		// A second instance reads what the first wrote, so the stored data outlives the object
		// that wrote it.
		List<JPushMessageInfo> stored = new MessageInfoDaoImpl(RuntimeEnvironment.getApplication()).find();
		assertEquals(2, stored.size());
		// The first message is chosen by title, so the test does not rely on the order find
		// returns.
		JPushMessageInfo first = stored.get(0).getTitle().equals("通知一") ? stored.get(0) : stored.get(1);
		assertEquals("通知一的内容", first.getContent());
		assertEquals("09:30", first.getLstUptTm());

		// The id comes from the stored row, because the test never set one on the inserted
		// objects.
		dao.delete(first.getId());
		stored = dao.find();
		assertEquals(1, stored.size());
		assertEquals("通知二", stored.get(0).getTitle());

		// The no-argument delete empties the store whatever is left in it.
		dao.delete();
		assertEquals(0, dao.find().size());
	}
}
