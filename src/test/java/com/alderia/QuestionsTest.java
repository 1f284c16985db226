/*
 * Plays Questions against the in-process game server: each test starts the server, signs Pera in,
 * launches the game for one subcategory and moves the main looper's clock to drive the per-card
 * timers. Progress is read back from the gameNo<subcategory> preference, which the tests expect to
 * rise by one once the questions have loaded. Views are looked up by resource name built from the
 * card number, and bank() gives the server's questions of the subcategory so each card can be
 * matched by position.
 */
package com.alderia;

import static com.alderia.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

	/**
	 * Used as the intent extra, as the suffix of the gameNo preference key and as the filter in
	 * bank().
	 */
	static final String SUB = "Sport Opste";
	GameServer server;
	Questions game;

	@Before
	public void setUp() throws Exception {
		// A new server for every test; signIn then clears the preferences, so each test starts
		// with only Pera's account values.
		server = startServer();
		signIn("Pera Perić", "pera@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// The server's questions of the subcategory, in its order
	List<Map<String, String>> bank() {
		// Keeps the server's order: entries 0 to 7 are what the tests expect on cards 1 to 8 of a
		// first game.
		List<Map<String, String>> bank = new ArrayList<Map<String, String>>();
		for (Map<String, String> q : server.questions) {
			if (q.get("subcategory").equals(SUB)) {
				bank.add(q);
			}
		}
		return bank;
	}

	void start() {
		int stored = prefs().getInt("gameNo" + SUB, 0);
		// A stored 0 (no game yet) or 9 counts as 1; any other value is used as it is. Example:
		// stored 2 gives next 2, so start() waits until the counter reads 3; stored 0 waits for 2.
		int next = stored == 0 || stored == 9 ? 1 : stored;
		game = Robolectric.buildActivity(Questions.class, new Intent().putExtra("subcategory", SUB)).setup().get();
		// The questions come from a background task, so the counter reaching next + 1 is the sign
		// that loading is done.
		waitFor(() -> prefs().getInt("gameNo" + SUB, 0) == next + 1);
		// ZERO runs the tasks already due without moving the clock, so the first card's timer has
		// not yet started counting.
		idle(Duration.ZERO);
	}

	View view(String name) {
		// Ids are resolved by name at run time because they are built from numbers, e.g. "btnA" +
		// 2 + 3 gives btnA23.
		return game.findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
	}

	String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	// The answer button of card n whose text is (or is not) the true answer
	Button answer(int card, String trueAnswer, boolean right) {
		// With right true this returns the button whose text equals the true answer; with right
		// false, the first of the four that differs.
		for (int k = 1; k <= 4; k++) {
			Button button = (Button) view("btnA" + card + k);
			if (button.getText().toString().equals(trueAnswer) == right) {
				return button;
			}
		}
		throw new AssertionError("no such answer");
	}

	static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	void assertCard(int card) {
		// Exactly one of the eight cards may be VISIBLE; every other one must be GONE.
		for (int n = 1; n <= 8; n++) {
			assertEquals("card " + n, n == card ? View.VISIBLE : View.GONE, view("rlCard" + n).getVisibility());
		}
	}

	@Test
	public void aGameScoresTheSecondsLeftOnRightAnswersAndEndsAfterEightCards() throws Exception {
		// One hint in stock, so the first card's hint circle is expected to be unlocked.
		prefs().edit().putInt("brojHintova", 1).commit();
		start();
		List<Map<String, String>> bank = bank();
		for (int n = 1; n <= 8; n++) {
			assertEquals(bank.get(n - 1).get("question"), text("tvQusetion" + n));
		}
		assertCard(1);
		assertEquals(View.INVISIBLE, view("rlLockHint1").getVisibility());

		// Right answer with 3 seconds gone
		idle(Duration.ofSeconds(3));
		int left = Integer.parseInt(text("tvStopwatch1"));
		// The range allows for the tick landing right at the three-second mark: 12 or 13 seconds
		// left.
		assertTrue(left >= 12 && left <= 13);
		Button right = answer(1, bank.get(0).get("trueanswer"), true);
		right.performClick();
		// A right answer scores the seconds left, e.g. 12 left gives "12xp".
		int score = left;
		assertEquals(score + "xp", text("tvScore"));
		assertFalse(right.isClickable());
		// One second after the answer, the next card is expected to show.
		idle(Duration.ofSeconds(1));
		assertCard(2);

		// Wrong answer: nothing scored
		answer(2, bank.get(1).get("trueanswer"), false).performClick();
		assertEquals(score + "xp", text("tvScore"));
		idle(Duration.ofSeconds(1));
		assertCard(3);

		// No answer: the card times out
		idle(Duration.ofSeconds(15));
		// After the 15-second limit the card is still shown; the next second moves to card 4.
		assertCard(3);
		idle(Duration.ofSeconds(1));
		assertCard(4);
		assertEquals(score + "xp", text("tvScore"));

		// The hint marks the right answer and spends the only hint
		assertEquals(View.INVISIBLE, view("rlLockHint4").getVisibility());
		view("llHintLayout4").performClick();
		Button marked = answer(4, bank.get(3).get("trueanswer"), true);
		// Only the mark beside the right button is visible; the other three stay INVISIBLE.
		for (int k = 1; k <= 4; k++) {
			View mark = view("ivH4" + k);
			assertEquals(view("btnA4" + k) == marked ? View.VISIBLE : View.INVISIBLE, mark.getVisibility());
		}
		// The only hint is spent, so the stored count drops from 1 to 0.
		assertEquals(0, prefs().getInt("brojHintova", -1));
		assertEquals(View.VISIBLE, view("rlLockHint4").getVisibility());
		assertFalse(view("llHintLayout4").isClickable());

		for (int n = 4; n <= 8; n++) {
			assertCard(n);
			// The stopwatch is read before the click, since that value is what the right answer
			// adds to the score.
			score += Integer.parseInt(text("tvStopwatch" + n));
			answer(n, bank.get(n - 1).get("trueanswer"), true).performClick();
			assertEquals(score + "xp", text("tvScore"));
			idle(Duration.ofSeconds(1));
			// With no hints left after card 4, card 5's hint circle starts locked.
			if (n == 4) {
				assertEquals(View.VISIBLE, view("rlLockHint5").getVisibility());
				assertFalse(view("llHintLayout5").isClickable());
			}
		}
		Intent end = shadowOf(game).getNextStartedActivity();
		assertEquals(EndGame.class.getName(), end.getComponent().getClassName());
		assertEquals(SUB, end.getStringExtra("subcategory"));
		// The total passed to EndGame is the sum of the seconds left on each right answer, checked
		// against the running score.
		assertEquals(score, end.getIntExtra("intScore", -1));
	}

	@Test
	public void theNextGameBringsOtherQuestionsAndExitReturnsHome() throws Exception {
		// A stored 2 means this is a later game, so card 1 is expected to show bank entry 8, the
		// first after the first game's eight.
		prefs().edit().putInt("gameNo" + SUB, 2).commit();
		start();
		assertEquals(bank().get(8).get("question"), text("tvQusetion1"));
		// No hints: the hint circle is locked
		assertEquals(View.VISIBLE, view("rlLockHint1").getVisibility());
		assertFalse(view("llHintLayout1").isClickable());

		// Exit opens a confirmation dialog; its positive button is what leaves for Home.
		shadowOf(game).clickMenuItem(R.id.action_exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(Duration.ZERO);
		assertEquals(Home.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// The game stopped: its timer no longer moves the cards
		idle(Duration.ofSeconds(20));
		assertCard(1);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aSubcategoryTheServerHasNoQuestionsForClosesTheGameAndStartsNoTimers() {
		// The server has no questions under this name, so the game is expected to finish on its
		// own.
		game = Robolectric.buildActivity(Questions.class, new Intent().putExtra("subcategory", "Game of Thrones"))
				.setup().get();
		waitFor(game::isFinishing);
		idle(Duration.ofMinutes(3));
		assertNull(shadowOf(game).getNextStartedActivity());
		// The counter for this subcategory must stay unwritten, since no game was played.
		assertEquals(0, prefs().getInt("gameNoGame of Thrones", 0));
	}

	@Test
	public void aGameRotatedWhilePlayedEndsOnce() {
		ActivityController<Questions> controller = Robolectric
				.buildActivity(Questions.class, new Intent().putExtra("subcategory", SUB)).setup();
		// The first load raises the counter to 2; after recreate the new instance loads again and
		// raises it to 3.
		waitFor(() -> prefs().getInt("gameNo" + SUB, 0) == 2);
		idle(Duration.ofSeconds(20));
		controller.recreate();
		waitFor(() -> prefs().getInt("gameNo" + SUB, 0) == 3);
		// After the timers run out, the recreated activity must start exactly one screen.
		assertEndsOnce(controller.get());
	}
}
