package com.alderia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

// The program's start: the game server stand-in, then Home launched as the phone's launcher does, under Robolectric.
// Each step of -Dsteps (separated by '|') is done as a user would, and each screen is printed and saved as a PNG:
//   <text>          tap the view, list row, dialog button or menu item showing that text
//   #<id>           tap the view with that id (e.g. #ibSrcUser, a button showing only a picture)
//   type:<text>     type into the focused (or first) text field
//   wait:<seconds>  let time pass (question timers)
//   back            the back key
//   alarms          the alarms go off: the polling services run and their notifications are printed
//   notification    open the latest notification
//   player:<name>:<email>  another device: that player signs in (the server keeps everything)
// Sign-in on the device: -Dsignin.email=... -Dsignin.name=... (the player taps the sign-in button).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The head of this deque is the current screen; earlier screens stay below it stopped.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
	/**
	 * ShadowToast keeps returning the latest toast, so the one already printed is remembered to
	 * print each toast only once.
	 */
	private Toast lastToast;
	/**
	 * Pre-incremented in show(), so the first screenshot is screen-01.png.
	 */
	private int shot;

	@Test
	public void start() throws Exception {
		GameServer server = GameTestSupport.startServer();
		System.out.println("Game server stand-in on 127.0.0.1:" + server.port());
		launch();
		// The bar is escaped because split takes a regex. An unset property gives one empty
		// string, and empty steps such as "a||b" are skipped below.
		for (String step : System.getProperty("steps", "").split("\\|")) {
			if (!step.isEmpty()) {
				System.out.println("\n>>> " + step);
				step(step);
				settle();
				show();
			}
		}
		server.stop();
	}

	private void launch() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launcher);
		settle();
		show();
		View signIn = current().findViewById(R.id.btn_sign_in);
		// The tap is done only when the button shows and an email is set; a device already signed
		// in has no button.
		if (signIn != null && !System.getProperty("signin.email", "").isEmpty()) {
			System.out.println("\n>>> sign in as " + System.getProperty("signin.email"));
			signIn.performClick();
			settle();
			show();
		}
	}

	private void step(String step) throws Exception {
		if (step.equals("back")) {
			current().onBackPressed();
		} else if (step.startsWith("wait:")) {
			// Moves the main looper's clock, so timers posted there fire; the number after "wait:"
			// must be a whole number of seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.substring(5))));
		} else if (step.startsWith("type:")) {
			View focus = current().getCurrentFocus();
			// The focused field if it is an EditText, else the first visible one found depth
			// first; setText replaces its content.
			TextView field = focus instanceof android.widget.EditText ? (TextView) focus
					: (TextView) find(current().getWindow().getDecorView(), android.widget.EditText.class);
			shadowOf(current()).setCurrentFocus(field);
			field.setText(step.substring(5));
		} else if (step.equals("alarms")) {
			AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
			// Each alarm's saved intent is broadcast at once, as if its time had come.
			for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
				app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
			}
			settle();
			// Started services are only recorded, so each is drained and run here by hand with
			// create and startCommand (flags 0, startId 1).
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
				Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(service, intent).create().startCommand(0, 1);
			}
			settle();
			NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			for (Notification n : shadowOf(notifications).getAllNotifications()) {
				System.out.println("Notification: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
			}
		} else if (step.equals("notification")) {
			NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// Opens the first notification's content; the last of its saved intents is taken, the
			// top one when it holds several.
			Intent[] intents = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();
			open(intents[intents.length - 1]);
		} else if (step.startsWith("player:")) {
			String[] player = step.split(":");
			// Closing every screen and wiping preferences, databases and notifications makes a
			// fresh device; the server keeps its data.
			while (!screens.isEmpty()) {
				screens.pop().pause().stop().destroy();
			}
			GameTestSupport.prefs().edit().clear().commit();
			app.deleteDatabase("friendsManager");
			app.deleteDatabase("challengesManager");
			((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
			System.setProperty("signin.name", player[1]);
			System.setProperty("signin.email", player[2]);
			launch();
		} else if (step.startsWith("#")) {
			// The text after "#" is an id name, resolved at run time.
			click(current().findViewById(app.getResources().getIdentifier(step.substring(1), "id", app.getPackageName())));
		} else {
			tap(step);
		}
	}

	// Taps what shows the text: a dialog's views first, then the screen, then the options menu
	private void tap(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = null;
		if (dialog != null && dialog.isShowing()) {
			view = find(dialog.getWindow().getDecorView(), text);
		}
		if (view == null) {
			View decor = current().getWindow().getDecorView();
			// Adapter views create their rows during layout, so the screen is laid out before
			// searching.
			layout(decor);
			view = find(decor, text);
		}
		if (view != null) {
			click(view);
			return;
		}
		Menu menu = shadowOf(current()).getOptionsMenu();
		for (int i = 0; menu != null && i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// contentEquals compares against the title's characters whatever CharSequence type it
			// is.
			if (text.contentEquals(item.getTitle())) {
				current().onOptionsItemSelected(item);
				return;
			}
		}
		throw new AssertionError("Nothing on the screen shows \"" + text + "\"");
	}

	private static void click(View view) {
		// Walks up from the view: a row of an AdapterView gets an item click at its position, else
		// the first clickable view is clicked. Example: a TextView inside a ListView row clicks
		// that row. With neither, the view itself is clicked.
		for (View child = view; child != null; child = child.getParent() instanceof View ? (View) child.getParent() : null) {
			ViewParent parent = child.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
			if (child.isClickable()) {
				child.performClick();
				return;
			}
		}
		view.performClick();
	}

	private static View find(View view, Object what) {
		// Anything not VISIBLE is skipped with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// A Class matches the first instance found; any other value matches a TextView whose text
		// equals it.
		if (what instanceof Class ? ((Class<?>) what).isInstance(view)
				: view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), what);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private Activity current() {
		return screens.peek().get();
	}

	private void open(Intent intent) throws Exception {
		if (intent.getComponent() == null) {
			// An intent without a component is resolved through the package manager; one no
			// activity here answers is printed and dropped.
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				System.out.println("(opens outside the app: " + intent + " " + intent.getExtras() + ")");
				return;
			}
			intent.setClassName(app, info.activityInfo.name);
		}
		if (!screens.isEmpty()) {
			// The screen left behind stays on the stack, paused and stopped, to be resumed when
			// the new one finishes.
			screens.peek().pause().stop();
		}
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		screens.push(Robolectric.buildActivity(screen, intent).setup());
	}

	// Lets the app's background work and the server answer, then follows the screens it opened or closed
	private void settle() throws Exception {
		// 40 rounds of 50 ms give background threads and the server about two seconds of real
		// time, idling the main looper between.
		for (int round = 0; round < 40; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Each activity the current screen started is opened and settled in turn, so chains of
		// screens are followed.
		for (Intent next; (next = shadowOf(current()).getNextStartedActivity()) != null;) {
			open(next);
			settle();
		}
		// Finishing screens are popped while more than one remains; the bottom screen is never
		// removed.
		while (current().isFinishing() && screens.size() > 1) {
			screens.pop().pause().stop().destroy();
			screens.peek().restart().resume();
		}
	}

	private void show() throws Exception {
		Activity activity = current();
		System.out.println("--- " + activity.getClass().getSimpleName() + " ---");
		View decor = activity.getWindow().getDecorView();
		// Laid out before printing so list rows exist and sizes are set for the screenshot.
		layout(decor);
		print(decor);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("[dialog]");
			if (dialog instanceof AlertDialog) {
				layout(dialog.getWindow().getDecorView());
			}
			print(dialog.getWindow().getDecorView());
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			String text = ShadowToast.getTextOfLatestToast();
			// getTextOfLatestToast gives null for a toast with a custom view, whose text is then
			// read from R.id.text.
			if (text == null && toast.getView() != null) {
				text = ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
			}
			System.out.println("[toast] " + text);
		}
		// The bitmap takes the decor's size from the layout above.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(String.format("target/screen-%02d.png", ++shot));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("(screenshot " + file + ")");
	}

	private void layout(View decor) {
		// The display size follows the w360dp-h740dp qualifiers, and the decor is measured exactly
		// to it.
		int width = app.getResources().getDisplayMetrics().widthPixels;
		int height = app.getResources().getDisplayMetrics().heightPixels;
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped; buttons print in square brackets.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println((view instanceof android.widget.Button ? "[" : "") + ((TextView) view).getText()
					+ (view instanceof android.widget.Button ? "]" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
