/*
 * Checks the change-password screen reached from the centre tab: four local checks in fixed order,
 * then the server's verdict. A change finishes the menu and lands on login, where only the new
 * password works afterwards, and a push opened after the change still leads back to a menu.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import static org.junit.Assert.assertEquals;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.view.activity.LoginActivity;
import com.cd.co.cdandroidemployee.view.activity.message.MessageActivity;

import org.junit.Test;

public class ChangePassActivityTest extends Harness {

	private void openChangePass() {
		logIn();
		tap("em_center_view");
		tap("em_change_pass_view");
	}

	private void fill(String current, String changed, String again) {
		phone.command("type em_change_pass_current_edit " + current);
		phone.command("type em_change_pass_new_edit " + changed);
		phone.command("type em_change_pass_again_edit " + again);
		tap("em_submit_change_pass");
	}

	@Test
	public void theFourLocalChecksComeFirstInOrder() {
		openChangePass();
		// Each retry fills one more field, so each toast names the first check that still fails.
		tap("em_submit_change_pass");
		assertEquals("对不起,当前密码不能为空!", toast());
		phone.command("type em_change_pass_current_edit 123456");
		tap("em_submit_change_pass");
		assertEquals("对不起,您的新密码不能为空!", toast());
		phone.command("type em_change_pass_new_edit 888888");
		tap("em_submit_change_pass");
		assertEquals("对不起,再次输入新密码不能为空!", toast());
		phone.command("type em_change_pass_again_edit 888880");
		tap("em_submit_change_pass");
		assertEquals("对不起,两次新密码不一致!", toast());
		assertEquals(ChangePassActivity.class, phone.activity().getClass());
	}

	@Test
	public void aChangedPasswordSendsTheUserBackToLoginWithTheMenuClosed() {
		openChangePass();
		// Kept before submitting, because afterwards the shown activity is the login screen and
		// the old menu can only be reached through this static field.
		MenuActivity menu = MenuActivity.menu_instance;
		fill("123456", "888888", "888888");
		assertEquals("修改成功!", toast());
		assertEquals(LoginActivity.class, phone.activity().getClass());
		assertEquals(true, menu.isFinishing());
		phone.command("back");
		// Back from login leaves no activity, so the finishing menu was not left underneath it.
		assertEquals(null, phone.activity());

		// The server kept the change: the old password is now refused and the new one is accepted.
		logIn("CD1001", "zhangsan", "123456");
		assertEquals("对不起,账号或密码错误!", toast());
		logIn("CD1001", "zhangsan", "888888");
		assertEquals(MenuActivity.class, phone.activity().getClass());
	}

	@Test
	public void backFromAPushOpenedAfterTheChangeOpensANewMenu() {
		openChangePass();
		fill("123456", "888888", "888888");
		phone.command("push 店内通知|明天九点开会");
		phone.command("open");
		assertEquals(MessageActivity.class, phone.activity().getClass());
		phone.command("back");
		// The menu was finished by the change, so this MenuActivity is a new one opened when back
		// leaves the messages.
		assertEquals(MenuActivity.class, phone.activity().getClass());
	}

	@Test
	public void aWrongCurrentPasswordShowsTheServersMessageAndStays() {
		openChangePass();
		fill("000000", "888888", "888888");
		// All four local checks pass here, so the refusal can only come from the server.
		assertEquals("对不起,当前密码不正确!", toast());
		assertEquals(ChangePassActivity.class, phone.activity().getClass());
	}
}
