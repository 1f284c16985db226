/*
 * Chooses at start between a login screen and the main screen by whether an email is saved in the
 * MyAccount preferences. Sign-in copies the last signed-in Google account's name, email and
 * picture into those preferences, then builds the main screen from them. The main screen fills
 * seven category labels, wires each menu row to a screen and schedules two repeating alarms for
 * the friends and challenges receivers.
 */
package com.alderia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

// The launcher screen: Google sign-in, then the player, the categories and the menu.
public class Home extends Activity {

	public static final String PREFS_NAME = "MyAccount";

	/**
	 * Parallel to CATEGORY_VIEWS: entry i is both the text of the view at index i and the extra
	 * its click sends, so the two arrays must keep the same length, seven each.
	 */
	static final String[] CATEGORIES = { "Sport", "Muzika", "Kinematografija", "Serije", "Književnost",
			"Geografija", "Istorija" };
	static final int[] CATEGORY_VIEWS = { R.id.tvCategory1, R.id.tvCategory2, R.id.tvCategory3,
			R.id.tvCategory4, R.id.tvCategory5, R.id.tvCategory6, R.id.tvCategory7 };
	// In the order of R.array.menu_items
	static final Class<?>[] MENU_SCREENS = { Friends.class, Challenges.class, RangListe.class, Medalje.class,
			Shop.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing email reads as empty, which means no sign-in has been stored yet.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		if (settings.getString("email", "").equals("")) {
			setContentView(R.layout.login);
			findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					signIn();
				}
			});
		} else {
			showHome();
		}
	}

	private void signIn() {
		// Only reads the account the sign-in library already knows. With none, the user stays on
		// the login screen and sees an error toast.
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if (account == null) {
			Toast.makeText(this, R.string.status_sign_in_error, Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
		editor.putString("name", account.getDisplayName());
		editor.putString("email", account.getEmail());
		editor.putString("avatar", account.getPhotoUrl());
		// commit writes synchronously, so showHome reads the new values straight after.
		editor.commit();
		showHome();
	}

	private void showHome() {
		setContentView(R.layout.home);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		((TextView) findViewById(R.id.tvName)).setText(settings.getString("name", ""));
		((TextView) findViewById(R.id.tvTitula)).setText(settings.getString("title", ""));
		new ImageLoader(getApplicationContext()).DisplayImage(settings.getString("avatar", ""),
				(ImageView) findViewById(R.id.ivAvatar));

		for (int i = 0; i < CATEGORIES.length; i++) {
			// Copied into a final local so each listener keeps its own category; the loop index
			// cannot be captured by the inner class.
			final String category = CATEGORIES[i];
			TextView categoryView = (TextView) findViewById(CATEGORY_VIEWS[i]);
			categoryView.setText(category);
			categoryView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent in = new Intent(getApplicationContext(), Subcategory.class);
					in.putExtra("category", category);
					startActivity(in);
					overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				}
			});
		}

		ListView menu = (ListView) findViewById(R.id.drawer_list);
		menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.menu_items)));
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu position picks the screen, so MENU_SCREENS needs one entry per menu
				// item in the same order; position 2 opens RangListe.
				startActivity(new Intent(getApplicationContext(), MENU_SCREENS[position]));
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			}
		});

		scheduleService(FriendsReciever.class);
		scheduleService(ChallengesReciever.class);
	}

	// The receiver starts its polling service at each alarm
	private void scheduleService(Class<?> receiver) {
		// The two receivers give intents for different components, so each gets its own
		// PendingIntent even though both use request code 0. Scheduling again with the same
		// receiver replaces that receiver's alarm.
		PendingIntent alarm = PendingIntent.getBroadcast(this, 0, new Intent(this, receiver),
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// First fires fifteen minutes from now and then about every fifteen minutes, waking the
		// device. Inexact timing lets the system batch the alarm with others.
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
				AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm);
	}
}
