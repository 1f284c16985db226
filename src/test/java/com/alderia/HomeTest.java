/*
 * Drives Home under Robolectric through sign-in, the category list, the drawer menu and the
 * polling alarms, checking what each step stores in the MyAccount preferences and which activity
 * or service it starts. The sign-in tests steer the result with the signin.email and signin.name
 * system properties, set before launch. Each test builds a fresh Home through launch(), clicks,
 * then reads back the preferences and the shadowed system services.
 */
package com.alderia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * System properties live for the whole JVM, so they are cleared after every test; a value set
	 * by one test never reaches the next.
	 */
	@After
	public void signOutOfDevice() {
		System.clearProperty("signin.email");
		System.clearProperty("signin.name");
	}

	private Home launch() {
		// setup() runs create, start and resume; each call builds a new Home that reads the
		// preferences as they are at that moment.
		return Robolectric.buildActivity(Home.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	@Test
	public void signInFailureStaysOnLogin() {
		// No sign-in properties are set here, so the click is expected to end in the error toast.
		Home home = launch();
		home.findViewById(R.id.btn_sign_in).performClick();

		assertEquals(home.getString(R.string.status_sign_in_error), ShadowToast.getTextOfLatestToast());
		assertNotNull(home.findViewById(R.id.btn_sign_in));
		// The default "" also covers a key that was never written, so this passes whether the
		// email was removed or never stored.
		assertEquals("", GameTestSupport.prefs().getString("email", ""));
	}

	@Test
	public void signInShowsPlayerAndCategories() {
		System.setProperty("signin.email", "ana@example.com");
		System.setProperty("signin.name", "Ana Anić");
		Home home = launch();
		home.findViewById(R.id.btn_sign_in).performClick();

		assertEquals("ana@example.com", GameTestSupport.prefs().getString("email", ""));
		assertEquals("Ana Anić", GameTestSupport.prefs().getString("name", ""));
		assertEquals("Ana Anić", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
		assertNull(home.findViewById(R.id.btn_sign_in));

		// A signed-in player starts straight on the home screen, with the title won so far
		GameTestSupport.prefs().edit().putString("title", "novi kolačić").commit();
		// A second launch with the email already stored is expected to skip the sign-in button and
		// show the stored title.
		home = launch();
		assertEquals("novi kolačić", ((TextView) home.findViewById(R.id.tvTitula)).getText().toString());
		// The labels follow the order of Home.CATEGORY_VIEWS, so index i checks both the view's
		// text and the extra its click sends.
		String[] categories = { "Sport", "Muzika", "Kinematografija", "Serije", "Književnost", "Geografija",
				"Istorija" };
		for (int i = 0; i < categories.length; i++) {
			TextView category = (TextView) home.findViewById(Home.CATEGORY_VIEWS[i]);
			assertEquals(categories[i], category.getText().toString());
			category.performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the one
			// started by its own click.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(Subcategory.class.getName(), started.getComponent().getClassName());
			assertEquals(categories[i], started.getStringExtra("category"));
		}
	}

	@Test
	public void menuOpensScreensAndPollingIsScheduled() {
		GameTestSupport.signIn("Ana Anić", "ana@example.com");
		Home home = launch();

		ListView menu = (ListView) home.findViewById(R.id.drawer_list);
		Class<?>[] screens = { Friends.class, Challenges.class, RangListe.class, Medalje.class, Shop.class };
		// Comparing the count makes an extra or missing menu entry fail before any click.
		assertEquals(screens.length, menu.getCount());
		for (int i = 0; i < screens.length; i++) {
			menu.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE);
		List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
		// Exactly two repeating alarms are expected, both on the fifteen-minute interval.
		assertEquals(2, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
			Intent fired = shadowOf(alarm.operation).getSavedIntent();
			// The saved intent of each PendingIntent is broadcast at once, so no clock time has to
			// pass.
			RuntimeEnvironment.getApplication().sendBroadcast(fired);
		}
		// The condition is true at the first check, so this only idles the main looper once for
		// the receivers to run.
		GameTestSupport.waitFor(() -> true);
		// The services are read in the order they were started, which follows the order of the
		// alarms above: FriendsService first, then ChallengesService.
		assertEquals(FriendsService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(ChallengesService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
