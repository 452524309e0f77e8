/*
 * Login screen tests against the seeded server. They cover the start screen's hand-off, a
 * successful login that stores the session in the preferences and the application object, the
 * empty-field checks in their order, and server refusals shown as toasts with no session saved.
 */
package com.cd.co.cdandroidemployee.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.stubs.Phone;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends Harness {

	@Test
	public void startOpensTheLoginScreenAndCloses() {
		// Built directly rather than through the phone, so the next started activity can be read
		// from the shadow.
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertEquals(true, start.isFinishing());
	}

	@Test
	public void theSeedEmployeeLogsInAndTheSessionIsKept() {
		logIn();
		// The stored ip is the lookup's result, not the address the code was sent to.
		assertEquals("http://server.example:6070/qinghe", prefs().getString("ip", ""));
		assertEquals(101L, prefs().getLong("companyID", 0));
		assertEquals(1001L, prefs().getLong("employeeID", 0));
		assertEquals("青禾美容会所", prefs().getString("companyName", ""));
		assertEquals("张小三", prefs().getString("employeeName", ""));
		assertEquals(Arrays.asList("面部护理", "身体护理", "产品销售"),
				((CDEmployeeApplication) Phone.app()).getLsUserdefineType());
	}

	@Test
	public void eachEmptyFieldIsRefusedInTurn() {
		launch();
		// Each tap comes after one more field is filled, so each message appears once, in the
		// order the checks run.
		tap("em_login_button");
		assertEquals("对不起,机构代码不能为空!", toast());
		phone.command("type em_login_register_edit CD1001");
		tap("em_login_button");
		assertEquals("对不起,账号不能为空!", toast());
		phone.command("type em_login_account_edit zhangsan");
		tap("em_login_button");
		assertEquals("对不起,密码不能为空!", toast());
		assertEquals(LoginActivity.class, phone.activity().getClass());
	}

	@Test
	public void aRefusedLoginShowsTheServersMessage() {
		// A wrong password fails at the login step and an unknown code fails at the lookup; both
		// show the server's errorMsg.
		logIn("CD1001", "zhangsan", "000000");
		assertEquals("对不起,账号或密码错误!", toast());
		logIn("CD9999", "zhangsan", "123456");
		assertEquals("对不起,机构代码不存在!", toast());
		assertEquals(LoginActivity.class, phone.activity().getClass());
		// 0 is the getLong default, so this shows that no login wrote an employee ID.
		assertEquals(0L, prefs().getLong("employeeID", 0));
	}
}
