/*
 * Robolectric tests of the end-of-game screen. Each test opens EndGame with a subcategory and a
 * score as intent extras, then checks several things: the points shown, the level ladder, the
 * title, medals and coins, the shared preferences, and the player record on the fake game server.
 * Before each test a fresh server starts and a player signs in; after it the server stops. The
 * server record is updated in the background, so server-side checks go through serverUser, which
 * waits for the expected value. Tests that need history seed the preferences first, and repeated
 * end calls add points to the same subcategory.
 */
package com.alderia;

import static com.alderia.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class EndGameTest {

	static final String EMAIL = "pera@example.com";
	/**
	 * A fresh server per test; serverUser reads its users map, which is keyed by email.
	 */
	GameServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		// The signed-in email is the key the server stores this player's record under.
		signIn("Pera Perić", EMAIL);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// The end screen as Questions opens it
	static EndGame end(String subcategory, int score) {
		// setup() drives the activity to resumed, so the score has already been applied to the
		// preferences when get returns, and the tests read them straight away.
		return Robolectric.buildActivity(EndGame.class,
				new Intent().putExtra("subcategory", subcategory).putExtra("intScore", score)).setup().get();
	}

	static String text(EndGame end, int id) {
		return ((TextView) end.findViewById(id)).getText().toString();
	}

	/**
	 * The ladder has four texts: current level, next level, the next level's threshold, and points
	 * still needed. Needed is the threshold minus the new total, e.g. 400 − 100 = 300 after a
	 * first game.
	 */
	static void assertLadder(EndGame end, String level, String next, String threshold, String needed) {
		assertEquals(level, text(end, R.id.tvTrenutniNivo));
		assertEquals(next, text(end, R.id.tvSledeciNivo));
		assertEquals(threshold, text(end, R.id.tvBrPoenaDoSledecegNivoa));
		assertEquals(needed, text(end, R.id.tvPortebnoZaSledeciNivo));
	}

	static int medals(EndGame end) {
		// Zero when the game won no medal.
		return ((LinearLayout) end.findViewById(R.id.llNoveMedalje)).getChildCount();
	}

	Map<String, String> user() {
		return server.users.get(EMAIL);
	}

	// The player as the server holds it, once it holds the given field value
	Map<String, String> serverUser(String field, String value) {
		// Server updates land in the background, so this polls until the record exists and the
		// field matches; reading user() at once could see a null record or an old value.
		waitFor(() -> user() != null && value.equals(user().get(field)));
		return user();
	}

	@Test
	public void theFirstGameGivesTheCookieAndRegistersThePlayer() {
		// With no seeded preferences the total so far is 0, so 0 + 100 = 100 sits on level 1, 300
		// short of 400.
		EndGame end = end("Sport Opste", 100);
		assertEquals("100xp", text(end, R.id.tvOstvarenBrPoena));
		assertEquals("0xp", text(end, R.id.tvBrojPoenaDoSada));
		assertEquals("100xp", text(end, R.id.tvUkupanBrPoena));
		assertLadder(end, "1. nivo", "2. nivo", "400xp", "300xp");

		// The first-game cookie gives one medal view and exactly one coin and sets its flag; the
		// subtitle holds the title in lower case.
		assertEquals("NOVI KOLAČIĆ", text(end, R.id.tvNazivTitule));
		assertEquals(View.VISIBLE, end.findViewById(R.id.ivWinking).getVisibility());
		assertEquals(View.GONE, end.findViewById(R.id.tvNisteOsvijiliMedalju).getVisibility());
		assertEquals(1, medals(end));
		assertEquals("novi kolačić", end.getActionBar().getSubtitle());
		assertEquals(1, prefs().getInt("brojUkupnihZlatnika", 0));
		assertTrue(prefs().getBoolean("medaljaprvaigra", false));
		assertEquals(100, prefs().getInt("ukupanXPsportopste", 0));
		// No multiplier: locked
		assertEquals(View.VISIBLE, end.findViewById(R.id.rlLockMultipl).getVisibility());
		assertFalse(end.findViewById(R.id.llMultipLayout).isClickable());

		// Both waits must pass before the other fields are compared: one game, 100 points, one
		// coin.
		serverUser("sportopste", "100");
		Map<String, String> user = serverUser("imeprezime", "Pera Perić");
		assertEquals("novi kolačić", user.get("titula"));
		assertEquals("1", user.get("ukbrpartija"));
		assertEquals("100", user.get("ukbrpoena"));
		assertEquals("1", user.get("novcici"));

		// Play again restarts Questions in the same subcategory; exit goes to Home.
		end.findViewById(R.id.btnPlayAgain).performClick();
		Intent again = shadowOf(end).getNextStartedActivity();
		assertEquals(Questions.class.getName(), again.getComponent().getClassName());
		assertEquals("Sport Opste", again.getStringExtra("subcategory"));
		end.findViewById(R.id.btnExit).performClick();
		assertEquals(Home.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void titlesAndMedalsComePastTheirThresholdsWithTheirCoins() {
		// The first-game medal is already owned, so only Gradovi's own thresholds can reward; 10
		// coins let the rewards be counted as they add up.
		prefs().edit().putBoolean("medaljaprvaigra", true).putInt("brojUkupnihZlatnika", 10)
				.putInt("ukupanXPgradovi", 1150).commit();
		Resources res = RuntimeEnvironment.getApplication().getResources();

		// Past 1200: the first title, no coins
		EndGame end = end("Gradovi", 100);
		// 1150 + 100 = 1250 crosses 1200 and reaches level 3, leaving 2800 − 1250 = 1550 needed.
		assertLadder(end, "3. nivo", "4. nivo", "2800xp", "1550xp");
		assertEquals("PUTNIK", text(end, R.id.tvNazivTitule));
		assertEquals("Putnik", end.getActionBar().getSubtitle());
		// A title alone adds no medal view and no coins, so the no-medal note shows and the count
		// stays at 10.
		assertEquals(View.VISIBLE, end.findViewById(R.id.tvNisteOsvijiliMedalju).getVisibility());
		assertEquals(0, medals(end));
		assertEquals(10, prefs().getInt("brojUkupnihZlatnika", 0));
		assertEquals("Putnik", serverUser("gradovi", "1250").get("titula"));

		// Past 1500: the first medal and 3 coins, with its text to share
		end = end("Gradovi", 300);
		assertEquals(res.getString(R.string.medaljaprvagradovitext), text(end, R.id.tvTextMedalje));
		assertEquals(View.VISIBLE, end.findViewById(R.id.tvTextMedalje).getVisibility());
		assertEquals(View.GONE, end.findViewById(R.id.tvNisteOsvijiliMedalju).getVisibility());
		assertEquals(1, medals(end));
		assertEquals(13, prefs().getInt("brojUkupnihZlatnika", 0));
		assertNotEquals("PUTNIK", text(end, R.id.tvNazivTitule));
		// Sharing sends an ACTION_SEND intent whose text contains the medal's name.
		end.findViewById(R.id.ibShareTextMedalje).performClick();
		Intent share = shadowOf(end).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(res.getString(R.string.medaljaprvagradovinaziv)));

		// Past 5000 and 10000: the second and third medals, 5 and 7 coins
		end("Gradovi", 3500);
		assertEquals(18, prefs().getInt("brojUkupnihZlatnika", 0));
		assertTrue(prefs().getBoolean("medaljadrugagradovi", false));
		end = end("Gradovi", 5000);
		assertEquals(res.getString(R.string.medaljatrecagradovitext), text(end, R.id.tvTextMedalje));
		assertEquals(25, prefs().getInt("brojUkupnihZlatnika", 0));

		// Past 13200 and 20000: the second and third titles
		end = end("Gradovi", 3200);
		assertEquals("SVETSKI PUTNIK", text(end, R.id.tvNazivTitule));
		end = end("Gradovi", 7000);
		assertEquals("GOSPODAR GRADOVA", text(end, R.id.tvNazivTitule));
		assertEquals("Gospodar gradova", serverUser("gradovi", "20250").get("titula"));
		assertEquals(25, prefs().getInt("brojUkupnihZlatnika", 0));
		assertEquals(3, prefs().getStringSet("keyTitle", null).size());

		// Nothing left to win
		end = end("Gradovi", 100);
		assertEquals("Niste osvojili novu titulu.", text(end, R.id.tvNazivTitule));
		assertEquals(View.VISIBLE, end.findViewById(R.id.tvNisteOsvijiliMedalju).getVisibility());
		assertEquals(0, medals(end));
		assertEquals("25", serverUser("gradovi", "20350").get("novcici"));
	}

	@Test
	public void theMultiplierDoublesTheGamePointsAndKeepsTheCoinsJustWon() {
		// Seeded state: the first title and the first-game medal are already owned, with one
		// multiplier, 5 coins, 2 hints, 3 games played and 1450 total quiz points.
		prefs().edit().putBoolean("medaljaprvaigra", true).putBoolean("titulaprvasportopste", true)
				.putInt("ukupanXPsportopste", 1450).putInt("brojUkupnihZlatnika", 5).putInt("brojMultiplikatora", 1)
				.putInt("brojHintova", 2).putInt("brojUkupnoOdigranihUKvizu", 3).putInt("brojUkupnhPoenaUKvizu", 1450)
				.commit();
		// 1450 + 100 = 1550 crosses 1500 for the first medal, giving 5 + 3 = 8 coins. With a
		// multiplier in stock, the lock is hidden.
		EndGame end = end("Sport Opste", 100);
		assertEquals(8, prefs().getInt("brojUkupnihZlatnika", 0));
		assertEquals(View.INVISIBLE, end.findViewById(R.id.rlLockMultipl).getVisibility());
		serverUser("sportopste", "1550");

		View multiplier = end.findViewById(R.id.llMultipLayout);
		// Doubling turns this game's 100 into 200, so the total is 1450 + 200 = 1650 and 2800 −
		// 1650 = 1150 remain. The medal's 3 coins are not granted again, the only multiplier is
		// used up, and the control locks.
		assertTrue(multiplier.performClick());
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Uspešno ste udvostručili broj poena u ovoj igri",
				((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
		assertEquals("200xp", text(end, R.id.tvOstvarenBrPoena));
		assertEquals("1450xp", text(end, R.id.tvBrojPoenaDoSada));
		assertEquals("1650xp", text(end, R.id.tvUkupanBrPoena));
		assertLadder(end, "3. nivo", "4. nivo", "2800xp", "1150xp");
		assertEquals(8, prefs().getInt("brojUkupnihZlatnika", 0));
		assertEquals(0, prefs().getInt("brojMultiplikatora", -1));
		assertEquals(1650, prefs().getInt("ukupanXPsportopste", 0));
		assertEquals(1650, prefs().getInt("brojUkupnhPoenaUKvizu", 0));
		assertEquals(View.VISIBLE, end.findViewById(R.id.rlLockMultipl).getVisibility());
		assertFalse(multiplier.isClickable());

		// The server ends with the doubled total, one more game (3 + 1 = 4), the kept coins and
		// the untouched hints.
		Map<String, String> user = serverUser("sportopste", "1650");
		assertEquals("8", user.get("novcici"));
		assertEquals("0", user.get("multiplikatori"));
		assertEquals("2", user.get("hintovi"));
		assertEquals("1650", user.get("ukbrpoena"));
		assertEquals("4", user.get("ukbrpartija"));
	}

	@Test
	public void turningTheEndScreenCountsTheGameOnce() {
		// Rotating the screen must not apply the score twice: the total is 300 + 100 = 400, not
		// 500, and one game is counted.
		prefs().edit().putBoolean("medaljaprvaigra", true).putInt("ukupanXPsportopste", 300).commit();
		ActivityController<EndGame> controller = Robolectric.buildActivity(EndGame.class,
				new Intent().putExtra("subcategory", "Sport Opste").putExtra("intScore", 100)).setup();
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		assertEquals("400xp", text(controller.get(), R.id.tvUkupanBrPoena));
		assertEquals(400, prefs().getInt("ukupanXPsportopste", 0));
		assertEquals(1, prefs().getInt("brojUkupnoOdigranihUKvizu", 0));
	}

	@Test
	public void everyOfferedSubcategoryHasItsTitlesAndMedals() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String pkg = "freaksquiz.com.kvizznalac";
		for (Map<String, String> sub : server.subcategories) {
			// Resource names use the subcategory lower-cased with spaces removed, the same key the
			// preferences and server fields use; Sport Opste becomes sportopste.
			String key = sub.get("subcategory").toLowerCase().replace(" ", "");
			for (String name : new String[] { "titulaprva", "tituladruga", "medaljaprva%snaziv", "medaljaprva%stext",
					"medaljadruga%snaziv", "medaljadruga%stext" }) {
				// Title names take the key as a suffix, while medal names and texts take it
				// between prefix and suffix, e.g. medaljaprvasportopstenaziv.
				String resource = name.contains("%s") ? String.format(name, key) : name + key;
				// getIdentifier returns 0 for a missing resource; the resource name serves as the
				// failure message.
				assertNotEquals(resource, 0, res.getIdentifier(resource, "string", pkg));
			}
			// Each offered category also needs its second-medal drawable.
			assertNotEquals(key, 0, res.getIdentifier("medaljadruga" + key, "drawable", pkg));
		}
	}
}
