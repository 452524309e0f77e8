/*
 * Base for the app-level tests. Before each test a company server is started from its seed and a
 * fresh Phone is created, which drives activities through text commands. The helpers log in, tap
 * views by id, read texts, list cells and toasts, and read the em_infos preferences. Two helpers
 * control how a screen's requests end: one holds every background task until the screen has been
 * left, and the other points the saved ip at a local HTTP server that answers with truncated JSON.
 */
package com.cd.co.cdandroidemployee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.stubs.CompanyServer;
import com.cd.co.cdandroidemployee.stubs.Phone;
import com.cd.co.cdandroidemployee.view.activity.StartActivity;
import com.cd.co.cdandroidemployee.view.activity.menu.MenuActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as the phone console does, against the server stand-in reset to its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	protected CompanyServer server;
	protected Phone phone;
	/**
	 * Created only by assertCutOffAnswersLeaveEachTabEmpty, and stopped after each test so its
	 * port is released.
	 */
	private HttpServer cutOffServer;

	@Before
	public void startPhone() {
		server = CompanyServer.start();
		server.reset();
		phone = new Phone();
	}

	@After
	public void stopCutOffServer() {
		if (cutOffServer != null) {
			cutOffServer.stop(0);
		}
	}

	/**
	 * Opens the screen by its menu entry, then each tab, while the server gives no answer and the
	 * requests are slow; leaves it before they end. The toasts that the late results then show.
	 */
	protected int toastsAfterLeavingBeforeTheAnswers(String entry, String... tabs) {
		// Points the screens at a port other than the one in the seed's ip, so no seed data
		// answers.
		prefs().edit().putString("ip", "http://server.example:6071").commit();
		List<Runnable> held = new ArrayList<Runnable>();
		// Each background task is queued in held instead of running, so none finishes while the
		// screen is open.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		tap(entry);
		for (String tab : tabs) {
			tap(tab);
		}
		phone.command("back");
		// Counted after leaving and before the tasks run, so the returned difference holds only
		// the toasts from late results.
		int toasts = ShadowToast.shownToastCount();
		for (Runnable task : held) {
			task.run();
		}
		phone.settle();
		// One task for the entry and one for each tab; any other count means a tap started no task
		// or more than one.
		assertEquals(1 + tabs.length, held.size());
		return ShadowToast.shownToastCount() - toasts;
	}

	/** Opens the screen by its menu entry, then each tab, with every answer's data cut off: none shows rows or a spinner. */
	protected void assertCutOffAnswersLeaveEachTabEmpty(String entry, String... tabs) throws IOException {
		// A 200 reply with errorCode 0 whose result and resultSet strings are unfinished arrays,
		// so the outer reply parses and only the payload fails.
		final byte[] body = "{\"errorCode\":0,\"result\":\"[{\",\"resultSet\":\"[{\"}".getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port, which is read back from getAddress.
		cutOffServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		cutOffServer.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		cutOffServer.start();
		prefs().edit().putString("ip", "http://server.example:" + cutOffServer.getAddress().getPort()).commit();
		tap(entry);
		assertNoRowsNorSpinner();
		for (String tab : tabs) {
			tap(tab);
			assertNoRowsNorSpinner();
		}
	}

	private void assertNoRowsNorSpinner() {
		// A null adapter means no rows were bound; the progress bar search covers the whole
		// window.
		assertNull(phone.list().getAdapter());
		assertNull(Phone.find(phone.activity().getWindow().getDecorView(), ProgressBar.class));
	}

	/** The phone turns; the number of views that the tab container then shows. */
	protected int tabsShownAfterRotation(String container) {
		phone.command("rotate");
		return ((ViewGroup) phone.view(container)).getChildCount();
	}

	protected void launch() {
		phone.launch(new Intent(Phone.app(), StartActivity.class));
	}

	/** Logs in on the login screen; the seed's first employee unless others are given. */
	protected void logIn() {
		logIn("CD1001", "zhangsan", "123456");
		// Only this form asserts that the menu opened; the three-argument form leaves the outcome
		// to the caller.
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
		// Looks up the id by its name through Phone.idOf, within the given list row only.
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
