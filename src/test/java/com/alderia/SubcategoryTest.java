/*
 * Robolectric tests of the Subcategory screen against a GameServer run in the same process,
 * started fresh and signed into before each test and stopped after it. Each test seeds the app's
 * preferences (XP, coins, hints, multipliers), opens a category with open(), and then checks the
 * row views, taps, dialogs, toasts and started activities. The tests also check the preferences
 * and the player record the server keeps. open() must finish before row() or tap() are used, since
 * those read row views that exist only after its layout step.
 */
package com.alderia;

import static com.alderia.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SubcategoryTest {

	/**
	 * A new server per test; user() reads its users map directly instead of going through HTTP.
	 */
	GameServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		signIn("Pera Perić", "pera@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// Opens a category as Home does and waits for its rows
	static Subcategory open(String category, int rows) {
		Subcategory screen = Robolectric.buildActivity(Subcategory.class,
				new Intent().putExtra("category", category)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The adapter can still be null when setup() returns, so this waits until one is set and
		// holds exactly the expected count: 3 for Sport, 2 for Serije and Kinematografija.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		// A ListView makes child views only when measured and laid out. The 1600-pixel height is
		// meant to fit every row, so row() can find each one.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return screen;
	}

	static View row(Subcategory screen, int position) {
		// getChildAt takes a child index, not an adapter position. The two match here only because
		// the list is laid out from its first row and all rows fit.
		return ((ListView) screen.findViewById(R.id.list)).getChildAt(position);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void tap(Subcategory screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The position doubles as the item id; this goes through the list's item-click listener as
		// a real tap would.
		list.performItemClick(row(screen, position), position, position);
	}

	static void unlock(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks queued on the main looper by the button's click, so later checks of
		// toasts and preferences see their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The player as the server holds it
	Map<String, String> user() {
		// Null until some request has reached the server for this email, because GameServer.user
		// is what creates the record.
		return server.users.get("pera@example.com");
	}

	@Test
	public void browsingShowsLevelsPricesNewQuestionsAndLocks() {
		// 500 XP in fudbal is expected to show level 2 and 30000 in crvenazvezda level 7; Opšte
		// gets no XP and its level view is expected to stay hidden.
		prefs().edit().putInt("ukupanXPfudbal", 500).putInt("ukupanXPcrvenazvezda", 30000).commit();
		Subcategory sport = open("Sport", 3);
		assertEquals("Sport", sport.getActionBar().getTitle());

		View opste = row(sport, 0);
		assertEquals("Opšte", text(opste, R.id.tvCategory));
		assertEquals(View.GONE, opste.findViewById(R.id.tvTrenutniNivoPodkategorije).getVisibility());
		assertEquals(View.VISIBLE, opste.findViewById(R.id.tvUpdated).getVisibility());
		assertEquals(View.GONE, opste.findViewById(R.id.llHowMuchToBuy).getVisibility());

		View fudbal = row(sport, 1);
		assertEquals("2", text(fudbal, R.id.tvTrenutniNivoPodkategorije));
		assertEquals(View.GONE, fudbal.findViewById(R.id.tvUpdated).getVisibility());

		View zvezda = row(sport, 2);
		assertEquals("7", text(zvezda, R.id.tvTrenutniNivoPodkategorije));
		assertEquals(View.VISIBLE, zvezda.findViewById(R.id.llHowMuchToBuy).getVisibility());
		// The price of Crvena zvezda is 20 coins, which the purchase test relies on.
		assertEquals("20", text(zvezda, R.id.tvHowMuchToBuy));
		assertEquals(View.GONE, zvezda.findViewById(R.id.rlLock).getVisibility());

		// A free row starts the game with the server's name of the subcategory
		tap(sport, 0);
		Intent game = shadowOf(sport).getNextStartedActivity();
		assertEquals(Questions.class.getName(), game.getComponent().getClassName());
		assertEquals("Sport Opste", game.getStringExtra("subcategory"));

		Subcategory serije = open("Serije", 2);
		View thrones = row(serije, 1);
		assertEquals("Game of Thrones", text(thrones, R.id.tvCategory));
		// A locked subcategory shows its lock overlay and its row is disabled, unlike the open
		// first row checked next.
		assertEquals(View.VISIBLE, thrones.findViewById(R.id.rlLock).getVisibility());
		assertFalse(thrones.isEnabled());
		assertEquals(View.GONE, row(serije, 0).findViewById(R.id.rlLock).getVisibility());
	}

	@Test
	public void unlockingAPricedSubcategoryTakesItsCoins() {
		// 25 coins is below the 30 for Domaci film but covers the 20 for Crvena zvezda. The hints
		// and multipliers are expected to reach the server unchanged.
		prefs().edit().putInt("brojUkupnihZlatnika", 25).putInt("brojHintova", 2).putInt("brojMultiplikatora", 1)
				.commit();

		// Too few coins for "Domaci film" (30)
		Subcategory film = open("Kinematografija", 2);
		// A priced row opens a confirmation dialog instead of starting the game.
		tap(film, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Kategorija Domaci film je zaključana", shadowOf(dialog).getTitle());
		unlock(dialog);
		assertEquals("Nemate dovoljno novčića", ShadowToast.getTextOfLatestToast());
		// A refused purchase keeps the coins, sets no buy flag and starts nothing.
		assertEquals(25, prefs().getInt("brojUkupnihZlatnika", 0));
		assertFalse(prefs().getBoolean("domacifilmbuy", false));
		assertNull(shadowOf(film).getNextStartedActivity());

		// Enough for "Crvena zvezda" (20)
		Subcategory sport = open("Sport", 3);
		tap(sport, 2);
		unlock(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Uspešno ste otključali kategoriju", ShadowToast.getTextOfLatestToast());
		// 25 - 20 = 5.
		assertEquals(5, prefs().getInt("brojUkupnihZlatnika", 0));
		assertTrue(prefs().getBoolean("crvenazvezdabuy", false));
		// The open screen's coin label is refreshed too, not only the stored count.
		assertEquals("5", ((TextView) sport.findViewById(R.id.tvCoinsNo)).getText().toString());
		// The server is updated asynchronously. userupdatemain.php appends each purchase after a
		// comma, so an exact match also shows this is the only purchase recorded.
		waitFor(() -> user() != null && "crvenazvezdabuy".equals(user().get("kupljenekategorije")));
		Map<String, String> user = user();
		assertEquals("5", user.get("novcici"));
		assertEquals("2", user.get("hintovi"));
		assertEquals("1", user.get("multiplikatori"));

		// Bought: the price is gone and the row starts the game
		sport = open("Sport", 3);
		assertEquals(View.GONE, row(sport, 2).findViewById(R.id.llHowMuchToBuy).getVisibility());
		tap(sport, 2);
		assertEquals("Crvena zvezda", shadowOf(sport).getNextStartedActivity().getStringExtra("subcategory"));
	}

	@Test
	public void backpackShowsItemsAndOpensShop() {
		prefs().edit().putInt("brojUkupnihZlatnika", 12).putInt("brojHintova", 3).putInt("brojMultiplikatora", 4)
				.commit();
		Subcategory sport = open("Sport", 3);
		assertEquals("12", ((TextView) sport.findViewById(R.id.tvCoinsNo)).getText().toString());
		assertEquals("3", ((TextView) sport.findViewById(R.id.tvHint)).getText().toString());
		assertEquals("4", ((TextView) sport.findViewById(R.id.tvMultipl)).getText().toString());
		// The backpack panels start invisible, not gone.
		int[] panels = { R.id.llGoldLayout, R.id.llMultipLayout, R.id.llHintLayout, R.id.btnShowMyItems };
		for (int panel : panels) {
			assertEquals(View.INVISIBLE, sport.findViewById(panel).getVisibility());
		}

		// The same menu item toggles the panels: the first click shows them and the second,
		// further down, hides them again.
		shadowOf(sport).clickMenuItem(R.id.action_ranac);
		for (int panel : panels) {
			assertEquals(View.VISIBLE, sport.findViewById(panel).getVisibility());
		}
		sport.findViewById(R.id.btnShowMyItems).performClick();
		assertEquals(Shop.class.getName(), shadowOf(sport).getNextStartedActivity().getComponent().getClassName());

		shadowOf(sport).clickMenuItem(R.id.action_ranac);
		for (int panel : panels) {
			assertEquals(View.INVISIBLE, sport.findViewById(panel).getVisibility());
		}
	}

	@Test
	public void turningTheScreenWhileTheRowsLoadClosesTheOldLoadingDialog() {
		PausedExecutorService loads = new PausedExecutorService();
		// The paused executor holds the background load, so the screen is still loading when it is
		// recreated.
		ShadowPausedAsyncTask.overrideExecutor(loads);
		ActivityController<Subcategory> controller = Robolectric.buildActivity(Subcategory.class,
				new Intent().putExtra("category", "Sport")).setup();
		// Taken right after setup, while the load is held, so this is the loading dialog of the
		// first activity.
		Dialog loading = ShadowDialog.getLatestDialog();
		// recreate destroys the first activity and builds a new one. The first activity's dialog
		// is expected to be dismissed rather than left showing.
		controller.recreate();
		assertFalse(loading.isShowing());
		// Releasing the held work lets the load finish; controller.get() now returns the new
		// activity, whose list must still fill with Sport's 3 rows.
		loads.runAll();
		ListView list = (ListView) controller.get().findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
	}
}
