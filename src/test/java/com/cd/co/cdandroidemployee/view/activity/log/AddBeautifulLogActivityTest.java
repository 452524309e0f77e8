/*
 * Checks the beauty-log screen: a log without a title is refused with a toast, and a complete log
 * is sent as JSON naming the logged-in employee, after which the app is back on the menu.
 */
package com.cd.co.cdandroidemployee.view.activity.log;

import static org.junit.Assert.assertEquals;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.entity.BeautifulLogInfo;
import com.cd.co.cdandroidemployee.view.activity.menu.MenuActivity;
import com.google.gson.Gson;

import org.junit.Test;

public class AddBeautifulLogActivityTest extends Harness {

	@Test
	public void aLogNeedsATitleAndIsSentAsTheEmployee() {
		logIn();
		tap("em_beautiful_log_view");
		tap("em_add_log_submmit_btn");
		assertEquals("对不起,日志标题不能为空!", toast());

		phone.command("type em_add_log_title_edit 今日护理心得");
		phone.command("type em_add_log_exp_edit 补水前先清洁");
		tap("em_add_log_submmit_btn");
		assertEquals("添加成功!", toast());
		assertEquals(MenuActivity.class, phone.activity().getClass());
		// Index 0 is the second submit, since a log without a title is never stored; Gson reads
		// its JSON back into the app's BeautifulLogInfo.
		BeautifulLogInfo log = new Gson().fromJson(server.logs().get(0), BeautifulLogInfo.class);
		assertEquals("今日护理心得", log.getTitle());
		assertEquals("补水前先清洁", log.getDescription());
		assertEquals(Long.valueOf(1001), log.getCurrEmpId());
		assertEquals("张小三", log.getEmpName());
	}
}
