/*
 * The start console, a stand-in for the phone: runs the app under Robolectric against the
 * company's server stand-in, prints the screen and reads typed commands. Each command runs the
 * background tasks it starts, opens the activities and services that the app starts, and closes
 * the finished ones, as the phone would.
 */
package com.cd.co.cdandroidemployee.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cd.co.cdandroidemployee.view.activity.StartActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {

	private static final String HELP = "commands: type ID [TEXT] | tap ID [ROW] | ok | cancel | back"
			+ " | push TITLE|TEXT | open | alarm | rotate | quit";

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private int toastsSeen;
	private final Intent lastPush = new Intent().putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "");

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The console: the app from its launcher activity, driven by the lines typed in. */
	@Test
	public void run() throws Exception {
		CompanyServer.start();
		Phone phone = new Phone();
		phone.launch(new Intent(app(), StartActivity.class));
		System.out.println(HELP);
		System.out.print(phone.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			try {
				phone.command(line.trim());
			} catch (RuntimeException e) {
				System.out.println("! " + e.getMessage());
			}
			System.out.print(phone.screen());
		}
	}

	public Phone() {
		// Background tasks run as soon as they start; their results wait on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			@Override
			public void execute(Runnable command) {
				// Background work runs at once on the calling thread here, unlike Android, where
				// an AsyncTask's background step runs on a worker thread while the main thread
				// goes on.
				command.run();
			}
		});
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public void launch(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				top().pause().stop();
			}
			stack.add(Robolectric.buildActivity(type, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		settle();
	}

	/** Runs what is pending: posted results, started activities and services, finished activities. */
	public void settle() {
		// Settling stops after 100 rounds, unlike a phone, which has no such limit; whatever is
		// still pending then waits for the next command.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// finished activities below the top are closed as well
			for (int below = stack.size() - 2; below >= 0; below--) {
				if (stack.get(below).get().isFinishing()) {
					stack.remove(below).destroy();
				}
			}
			Intent service = shadowOf(app()).getNextStartedService();
			if (service != null) {
				startService(service);
				continue;
			}
			Intent started = shadowOf(app()).getNextStartedActivity();
			if (started != null) {
				launch(started);
				return;
			}
			if (stack.isEmpty() || !top().get().isFinishing()) {
				return;
			}
			stack.remove(stack.size() - 1).pause().stop().destroy();
			if (!stack.isEmpty()) {
				top().restart().resume();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		try {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Each started service is created, given one start command (flags 0, start id 1) and
			// destroyed at once, unlike Android, where a started service keeps running until it
			// stops itself or is stopped.
			Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** The activity on screen, or null once the app is closed. */
	public Activity activity() {
		return stack.isEmpty() ? null : top().get();
	}

	public void command(String line) {
		String[] words = line.split("\\s+", 3);
		String verb = words[0];
		if (verb.equals("type") && words.length >= 2) {
			((EditText) view(words[1])).setText(words.length == 3 ? words[2] : "");
		} else if (verb.equals("tap") && words.length >= 2) {
			tap(words[1], words.length == 3 ? Integer.parseInt(words[2]) : -1);
		} else if (verb.equals("ok") || verb.equals("cancel")) {
			AlertDialog dialog = (AlertDialog) openDialog();
			if (dialog == null) {
				throw new IllegalArgumentException("no dialog is open");
			}
			dialog.getButton(verb.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		} else if (verb.equals("back")) {
			activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (verb.equals("push")) {
			String[] message = line.substring(4).trim().split("\\|", 2);
			lastPush.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, message[0]);
			lastPush.putExtra(JPushInterface.EXTRA_ALERT, message.length > 1 ? message[1] : "");
			app().sendBroadcast(new Intent(lastPush).setAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
		} else if (verb.equals("open")) {
			// the push service opens the last notification it delivered
			app().sendBroadcast(new Intent(lastPush).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED));
		} else if (verb.equals("alarm")) {
			// the alarm manager fires the next alarm that the app set
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
					.peekNextScheduledAlarm();
			if (alarm == null) {
				throw new IllegalArgumentException("no alarm is set");
			}
			try {
				// The alarm fires now whatever its trigger time, and peekNextScheduledAlarm leaves
				// it scheduled, so typing alarm again fires it again, unlike Android, which fires
				// an alarm only when its time comes and drops a one-time alarm once it has fired.
				alarm.operation.send();
			} catch (PendingIntent.CanceledException e) {
				throw new IllegalStateException(e);
			}
		} else if (verb.equals("rotate")) {
			// the phone turns: the activity on screen is made anew from its saved state
			top().recreate();
		} else {
			throw new IllegalArgumentException(HELP);
		}
		settle();
	}

	/** Taps the view with this id; with a row number, the one in that row of the list on screen. */
	public void tap(String id, int row) {
		View target;
		if (row < 0) {
			target = view(id);
		} else {
			target = row(row).findViewById(idOf(id));
		}
		if (target == null) {
			throw new IllegalArgumentException("no view " + id);
		}
		target.performClick();
	}

	/** The list on screen, or null. */
	public AdapterView<?> list() {
		return activity() == null ? null : find(activity().getWindow().getDecorView(), AdapterView.class);
	}

	/** Row N of the list on screen, as its adapter makes it. */
	public View row(int row) {
		AdapterView<?> list = list();
		if (list == null || list.getAdapter() == null || row >= list.getCount()) {
			throw new IllegalArgumentException("no row " + row);
		}
		return ((ListAdapter) list.getAdapter()).getView(row, null, list);
	}

	public View view(String id) {
		View view = activity() == null ? null : activity().findViewById(idOf(id));
		if (view == null) {
			throw new IllegalArgumentException("no view " + id);
		}
		return view;
	}

	/** The id named so in the app's resources, else in the platform's. */
	public static int idOf(String name) {
		int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
		return id != 0 ? id : app().getResources().getIdentifier(name, "id", "android");
	}

	/** The first shown view of this type in the tree, lists' rows aside. */
	public static <V> V find(View view, Class<V> type) {
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				V found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public Dialog openDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** What the user sees now: the activity's views, list rows, a new toast, a dialog, notifications. */
	public String screen() {
		StringBuilder sb = new StringBuilder("\n");
		if (activity() == null) {
			sb.append("(the app is closed)\n");
		} else {
			sb.append("== ").append(activity().getClass().getSimpleName()).append('\n');
			print(activity().getWindow().getDecorView(), sb);
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Dialog dialog = openDialog();
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			sb.append("dialog: ").append(shadowOf(alert).getTitle()).append(" - ").append(shadowOf(alert).getMessage())
					.append(" [ok: ").append(alert.getButton(AlertDialog.BUTTON_POSITIVE).getText())
					.append("] [cancel: ").append(alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText()).append("]\n");
		}
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			sb.append("notification: ").append(notification.extras.getString(Notification.EXTRA_TITLE)).append(" - ")
					.append(notification.extras.getString(Notification.EXTRA_TEXT)).append('\n');
		}
		return sb.append("> ").toString();
	}

	private void print(View view, StringBuilder sb) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				StringBuilder row = new StringBuilder();
				cells(((ListAdapter) list.getAdapter()).getView(i, null, list), row);
				sb.append("  row ").append(i).append(':').append(row).append('\n');
			}
		} else if (view instanceof TextView && view.getId() != View.NO_ID) {
			sb.append("  ").append(name(view)).append(": ").append(text((TextView) view)).append('\n');
		} else {
			if (view.isClickable() && view.getId() != View.NO_ID) {
				sb.append("  [").append(name(view)).append("]\n");
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	private void cells(View view, StringBuilder row) {
		if (view instanceof TextView) {
			row.append(' ').append(text((TextView) view)).append(" |");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				cells(((ViewGroup) view).getChildAt(i), row);
			}
		}
	}

	private static String name(View view) {
		return view.getResources().getResourceEntryName(view.getId());
	}

	/** The text, with its colour when the app set one other than the theme's. */
	private static String text(TextView view) {
		int plain;
		try {
			plain = view.getClass().getConstructor(Context.class).newInstance(view.getContext()).getCurrentTextColor();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		String text = view instanceof EditText ? "[" + view.getText() + "]" : view.getText().toString();
		return view.getCurrentTextColor() == plain ? text
				: text + String.format(" (#%06X)", view.getCurrentTextColor() & 0xFFFFFF);
	}
}
