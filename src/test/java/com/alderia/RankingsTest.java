/*
 * Checks these screens from the outside: the grouped subcategory list and the key it passes on, a
 * leaderboard filled from scores first posted to the in-process server, the medal grid drawn from
 * medalja* preference flags, and the brojPojavljivanjaReklame counter that the screens update as
 * their ad loads. Only the leaderboard test starts the server. Players are put on the server
 * through the app's own JSONParser, posting the same form fields the game sends, before the screen
 * under test opens.
 */
package com.alderia;

import static com.alderia.GameTestSupport.prefs;
import static com.alderia.GameTestSupport.signIn;
import static com.alderia.GameTestSupport.startServer;
import static com.alderia.GameTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

// Rankings (RangListe, SingleRangLista), the medal grid (Medalje) and the shared interstitial ad counter
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

	/**
	 * Stays null unless a test starts the server.
	 */
	private GameServer server;

	@After
	public void stopServer() {
		// Only the leaderboard test starts a server, so the others leave this null and skip the
		// stop.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void rangListeListsGroupsAndOpensTheTappedSubcategory() {
		RangListe screen = Robolectric.buildActivity(RangListe.class).setup().get();
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lvExp);
		String[] groups = { "Sport", "Muzika", "Kinematografija", "Serije", "Književnost", "Geografija", "Istorija" };
		// Child counts per group in group order: 48 subcategories in all.
		int[] children = { 10, 7, 6, 8, 6, 6, 5 };
		assertEquals(groups.length, list.getExpandableListAdapter().getGroupCount());
		for (int g = 0; g < groups.length; g++) {
			// With every group collapsed, visible row g is group g's header.
			assertEquals(groups[g], text(list.getChildAt(g), R.id.lblListHeader));
			assertEquals(children[g], list.getExpandableListAdapter().getChildrenCount(g));
		}

		// Expanding Sport inserts its children after row 0, so row 1 becomes its first child.
		list.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Opšte", text(list.getChildAt(1), R.id.lblListItem));
		// Index 9 is the last of Sport's ten children; index 4 the last of Istorija's five.
		assertEquals("Rukomet", list.getExpandableListAdapter().getChild(0, 9));
		assertEquals("Moderna istorija", list.getExpandableListAdapter().getChild(6, 4));

		// A mapped label is replaced by its key; any other label goes on as it is
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(SingleRangLista.class.getName(), opened.getComponent().getClassName());
		// Row 1 ("Opšte") is expected to send "sportopste", while row 2 ("Fudbal") goes on
		// unchanged.
		assertEquals("sportopste", opened.getStringExtra("subcategory"));
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertEquals("Fudbal", shadowOf(screen).getNextStartedActivity().getStringExtra("subcategory"));
	}

	@Test
	public void singleRangListaShowsThePlayersOfTheSubcategoryInScoreOrder() throws Exception {
		server = startServer();
		// Three players share crvenazvezda; Goran's higher score is under fudbal and must not show
		// on this list.
		play("Ana Anić", "ana@example.com", "Navijač", "crvenazvezda", 1500);
		play("Bora Borić", "bora@example.com", "Legenda", "crvenazvezda", 3200);
		play("Vesna Vesić", "vesna@example.com", "Delija", "crvenazvezda", 2100);
		play("Goran Gorić", "goran@example.com", "Fudbaler", "fudbal", 9000);
		// Vesna is signed in on the device, so the own-position row is expected to be hers.
		signIn("Vesna Vesić", "vesna@example.com");

		// An unmapped label as RangListe passes it: normalised for the request and the score field
		Activity screen = Robolectric.buildActivity(SingleRangLista.class,
				new Intent().putExtra("subcategory", "Crvena Zvezda")).setup().get();
		assertEquals("Rang lista: Crvena Zvezda", screen.getActionBar().getTitle());
		// The loading view turning INVISIBLE is taken as the sign that the server's reply has been
		// shown.
		waitFor(() -> screen.findViewById(R.id.llLoading).getVisibility() == View.INVISIBLE);

		View rows = screen.getWindow().getDecorView();
		// Rows run from the highest score down: 3200, 2100, 1500.
		assertRow(rows, R.id.tvImeJedan, "Bora Borić", R.id.tvBrojPoenaJedan, "3200xp", R.id.tvTitulaJedan, "Legenda");
		assertRow(rows, R.id.tvImeDva, "Vesna Vesić", R.id.tvBrojPoenaDva, "2100xp", R.id.tvTitulaDva, "Delija");
		assertRow(rows, R.id.tvImeTri, "Ana Anić", R.id.tvBrojPoenaTri, "1500xp", R.id.tvTitulaTri, "Navijač");
		// Only three players scored here, so the fourth row shows "-".
		assertEquals("-", text(rows, R.id.tvImeCetiri));
		assertRow(rows, R.id.tvJaIme, "Vesna Vesić", R.id.tvJaBrojPoena, "2100xp", R.id.tvJaTitula, "Delija");
		// Vesna's 2100 is second of three, so her position reads "2".
		assertEquals("2", text(rows, R.id.tvJaPozicija));
	}

	@Test
	public void medaljeShowsEarnedMedalsLocksTheRestAndShowsATappedOne() {
		// Three medals earned; every other cell should show the lock.
		prefs().edit().putBoolean("medaljaprvaigra", true).putBoolean("medaljadrugathesimpsons", true)
				.putBoolean("medaljatrecasrbija", true).commit();
		Medalje screen = Robolectric.buildActivity(Medalje.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// Cells are built with getView(i, null, grid), so those off screen are checked too.
		assertEquals(61, grid.getAdapter().getCount());
		int locked = 0;
		for (int i = 0; i < 61; i++) {
			int shown = image((ImageView) grid.getAdapter().getView(i, null, grid));
			if (shown == R.drawable.medalja_lock) {
				locked++;
			}
		}
		// 61 cells less the 3 earned medals gives 58 locks.
		assertEquals(58, locked);
		assertEquals(R.drawable.medaljaprvaigra, image((ImageView) grid.getAdapter().getView(0, null, grid)));
		assertEquals(R.drawable.medaljatrecasrbija, image((ImageView) grid.getAdapter().getView(56, null, grid)));

		// Tapping position 2 is expected to show a toast carrying that cell's medal.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(R.drawable.medaljadrugathesimpsons,
				image((ImageView) toast.getView().findViewById(R.id.ivSingleImage)));
	}

	@Test
	public void adCounterCountsLoadedAdsAndResetsWhenTheFifthIsShown() {
		// Each screen's ad loads once; the fifth finds 4 and shows the ad, which resets the count
		int[] expected = { 1, 2, 3, 4, 0, 1 };
		for (int i = 0; i < expected.length; i++) {
			Class<? extends Activity> screen = i % 2 == 0 ? RangListe.class : Medalje.class;
			Robolectric.buildActivity(screen).setup();
			// Idling lets the ad-load callback run before the counter is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[i], prefs().getInt("brojPojavljivanjaReklame", -1));
		}

		// With ads removed the count stops at 4: no ad is shown, so nothing resets it
		prefs().edit().putBoolean("rekalmeOtkljucane", true).putInt("brojPojavljivanjaReklame", 3).commit();
		// Starting from 3 the first load gives 4; the second finds 4 with ads off, shows nothing,
		// so 4 stays.
		for (int i = 0; i < 2; i++) {
			Robolectric.buildActivity(Medalje.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(4, prefs().getInt("brojPojavljivanjaReklame", -1));
		}
	}

	// A player as the game leaves them on the server: registered, then a score uploaded after a game
	private static void play(String name, String email, String title, String key, int score) {
		JSONParser parser = new JSONParser();
		// Registration comes first, then the score upload for the key given.
		parser.makeHttpRequest("http://quiz.example/apps/kvizznalac/new_user.php", "POST",
				params("imeprezime", name, "email", email, "titula", title));
		// newscore and brukupnihpoenaapp both carry the score, as after a single game; the other
		// counters are zero.
		parser.makeHttpRequest("http://quiz.example/apps/kvizznalac/user_score_update_newapp.php", "POST",
				params("email", email, "titula", title, "avatarurl", "", "podcategoryscore", key, "newscore",
						String.valueOf(score), "brukupnihpartijaapp", "1", "brukupnihpoenaapp", String.valueOf(score),
						"novciciapp", "0", "multiplikatorapp", "0", "hintapp", "0"));
	}

	/**
	 * Takes alternating names and values: ("email", "a", "titula", "t") gives two pairs. An odd
	 * count throws on the last name.
	 */
	private static List<NameValuePair> params(String... namesAndValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		return params;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void assertRow(View rows, int name, String nameText, int score, String scoreText, int title,
			String titleText) {
		assertEquals(nameText, text(rows, name));
		assertEquals(scoreText, text(rows, score));
		assertEquals(titleText, text(rows, title));
	}

	private static int image(ImageView view) {
		// Gives the drawable resource the image was built from, so cells and toasts are compared
		// by R.drawable id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
