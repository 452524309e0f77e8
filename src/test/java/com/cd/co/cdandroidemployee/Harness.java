package com.cd.co.cdandroidemployee;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.stubs.CompanyServer;
import com.cd.co.cdandroidemployee.stubs.Phone;
import com.cd.co.cdandroidemployee.view.activity.StartActivity;
import com.cd.co.cdandroidemployee.view.activity.menu.MenuActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as the phone console does, against the server stand-in reset to its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	protected CompanyServer server;
	protected Phone phone;

	@Before
	public void startPhone() {
		server = CompanyServer.start();
		server.reset();
		phone = new Phone();
	}

	protected void launch() {
		phone.launch(new Intent(Phone.app(), StartActivity.class));
	}

	/** Logs in on the login screen; the seed's first employee unless others are given. */
	protected void logIn() {
		logIn("CD1001", "zhangsan", "123456");
		assertEquals(MenuActivity.class, phone.activity().getClass());
	}

	protected void logIn(String code, String account, String password) {
		launch();
		phone.command("type em_login_register_edit " + code);
		phone.command("type em_login_account_edit " + account);
		phone.command("type em_login_pass_edit " + password);
		phone.command("tap em_login_button");
	}

	protected void tap(String id) {
		phone.command("tap " + id);
	}

	protected String text(String id) {
		return ((TextView) phone.view(id)).getText().toString();
	}

	protected TextView cell(int row, String id) {
		return (TextView) phone.row(row).findViewById(Phone.idOf(id));
	}

	protected int rows() {
		return phone.list().getCount();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected SharedPreferences prefs() {
		return Phone.app().getSharedPreferences("em_infos", Context.MODE_PRIVATE);
	}
}
