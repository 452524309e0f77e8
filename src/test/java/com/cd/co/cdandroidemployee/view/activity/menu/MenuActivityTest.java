/*
 * Checks the home menu: its three bottom tabs and their label colours, the confirmation before
 * back closes the app, the screen each home entry opens, the centre tab's login details and
 * logout, and the contact tab's version, website link and phone links.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.Harness;
import com.cd.co.cdandroidemployee.view.activity.LoginActivity;
import com.cd.co.cdandroidemployee.view.activity.check.CheckActivity;
import com.cd.co.cdandroidemployee.view.activity.employeeVerp.EmployeeActivity;
import com.cd.co.cdandroidemployee.view.activity.fb.FeedBackActivity;
import com.cd.co.cdandroidemployee.view.activity.log.AddBeautifulLogActivity;
import com.cd.co.cdandroidemployee.view.activity.message.MessageActivity;
import com.cd.co.cdandroidemployee.view.activity.mybooking.BookingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MenuActivityTest extends Harness {

	private int color(String id) {
		return ((TextView) phone.view(id)).getCurrentTextColor();
	}

	@Test
	public void theThreeTabsSwitchAndTheSelectedOneIsRed() {
		logIn();
		// The selected tab's label is #F6332F and the others are #969696; the main tab is selected
		// right after login.
		assertEquals(Color.parseColor("#F6332F"), color("em_main_txt"));
		// The lookup is made only for the tab's own content; its result is not used.
		phone.view("em_employee_verp_view");

		tap("em_contact_view");
		assertEquals(Color.parseColor("#F6332F"), color("em_contact_txt"));
		assertEquals(Color.parseColor("#969696"), color("em_main_txt"));
		phone.view("em_app_version");

		tap("em_center_view");
		phone.view("em_center_exit_login");

		tap("em_main_view");
		assertEquals(Color.parseColor("#F6332F"), color("em_main_txt"));
		phone.view("em_employee_verp_view");

		// After the rotation only one tab is shown, and it is still the main tab selected last.
		assertEquals(1, tabsShownAfterRotation("em_menu_content"));
		phone.view("em_employee_verp_view");
	}

	@Test
	public void backAsksBeforeTheAppCloses() {
		logIn();
		phone.command("back");
		phone.command("cancel");
		assertEquals(MenuActivity.class, phone.activity().getClass());
		phone.command("back");
		phone.command("ok");
		assertNull(phone.activity());
		// The static menu_instance is cleared when the menu closes, so it does not keep pointing
		// at the finished activity.
		assertNull(MenuActivity.menu_instance);
	}

	@Test
	public void eachHomeEntryOpensItsScreen() {
		logIn();
		// entries and screens pair up by index and must keep the same order; after each screen,
		// back must return to the menu.
		String[] entries = { "em_employee_verp_view", "em_my_booking_view", "em_check_view", "em_server_fb_view",
				"em_message_center_view", "em_beautiful_log_view" };
		Class<?>[] screens = { EmployeeActivity.class, BookingActivity.class, CheckActivity.class,
				FeedBackActivity.class, MessageActivity.class, AddBeautifulLogActivity.class };
		for (int i = 0; i < entries.length; i++) {
			tap(entries[i]);
			assertEquals(screens[i], phone.activity().getClass());
			phone.command("back");
			assertEquals(MenuActivity.class, phone.activity().getClass());
		}
	}

	@Test
	public void theCenterShowsWhoIsLoggedInAndLogsOut() {
		logIn();
		tap("em_center_view");
		assertEquals("青禾美容会所", text("em_login_company_text"));
		assertEquals("张小三", text("em_login_user_view"));
		tap("em_change_pass_view");
		assertEquals(ChangePassActivity.class, phone.activity().getClass());
		phone.command("back");
		tap("em_center_exit_login");
		assertEquals(LoginActivity.class, phone.activity().getClass());
		phone.command("back");
		assertNull(phone.activity());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void theContactTabShowsTheVersionTheWebsiteAndTwoDialableNumbers() {
		logIn();
		tap("em_contact_view");
		assertEquals("1.0", text("em_app_version"));
		Spanned website = (Spanned) ((TextView) phone.view("em_company_website")).getText();
		// Indexing [0] throws when the text has no link span, so a missing link fails the test as
		// well.
		assertEquals("http://www.example.com", website.getSpans(0, website.length(), URLSpan.class)[0].getURL());
		for (String id : new String[] { "em_company_tele1", "em_company_tele2" }) {
			Spanned number = (Spanned) ((TextView) phone.view(id)).getText();
			assertTrue(number.getSpans(0, number.length(), URLSpan.class)[0].getURL().startsWith("tel:"));
		}
	}
}
