/*
 * Drives the challenge screens under Robolectric against a GameServer started before each test,
 * with the two players ANA and BORIS registered. Helpers seed and read challenges by calling the
 * server's scripts through JSONParser, just as the app does. Tests then open screens with prepared
 * intents and check their views, the stored counters and the server's records. Background work is
 * awaited with GameTestSupport.waitFor, or by queuing a marker task behind it. The rotation tests
 * recreate screens mid-flow to check that each game ends, and each result is sent or counted,
 * once.
 */
package com.alderia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import gameserver.GameServer;

// Challenges between two players on the stand-in server: Ana challenges Boris.
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

	/**
	 * The two accounts registered before every test; ANA is the challenger in each challenge the
	 * helpers create.
	 */
	static final String ANA = "ana@mail.example", BORIS = "boris@mail.example";
	/**
	 * Win, draw and loss colours. assertResult and assertStatus compare text and background
	 * colours against Color.parseColor of these.
	 */
	static final String WIN = "#0097A7", DRAW = "#FFC107", LOSS = "#E53935";

	GameServer server;

	@Before
	public void startServer() throws Exception {
		// A server is started for each test and stopped after it, with both players added through
		// new_user.php.
		server = GameTestSupport.startServer();
		call("new_user.php", "POST", "imeprezime", "Ana", "email", ANA, "titula", "");
		call("new_user.php", "POST", "imeprezime", "Boris", "email", BORIS, "titula", "");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void challengingAFriendSpendsAChallengeAndLeavesItPending() throws Exception {
		GameTestSupport.signIn("Ana", ANA);
		GameTestSupport.prefs().edit().putInt("brojDnevnihIzazova", 1).putInt("brojKupljenihIzazova", 1).commit();
		Intent profile = new Intent().putExtra("namefriend", "Boris").putExtra("emailfriend", BORIS)
				.putExtra("avatarfriend", "http://avatars.example/boris.png");
		FriendsSingle friend = open(FriendsSingle.class, profile);
		assertEquals("2", text(friend, R.id.tvBrojIzazova));

		QuestionsChallenge game = open(QuestionsChallenge.class, pickCategory(friend));
		// The default 2 differs from the expected 0, so the check fails if the key was removed
		// instead of written as 0; the next line does the same with 0 against 1.
		assertEquals(0, GameTestSupport.prefs().getInt("brojDnevnihIzazova", 2));
		assertEquals(1, GameTestSupport.prefs().getInt("brojKupljenihIzazova", 0));
		// The question ids are read right after this wait, so they must be filled by the time
		// timer1 exists.
		GameTestSupport.waitFor(() -> game.timer1 != null);
		int[] ids = { game.questionId1, game.questionId2, game.questionId3, game.questionId4, game.questionId5,
				game.questionId6, game.questionId7, game.questionId8 };
		// right = 1, so the score is the seconds shown on the first card's stopwatch when it was
		// answered, which must be above 0.
		int score = play(game, trueAnswers(ids), 1);
		assertTrue(score > 0);
		assertEquals(String.valueOf(score), text(game, R.id.tvScore));

		EndGameChallenge end = open(EndGameChallenge.class, shadowOf(game).getNextStartedActivity());
		assertEquals(String.valueOf(score), text(end, R.id.tvScoreMy));
		assertEquals("na čekanju", text(end, R.id.tvScoreMyFriend));
		GameTestSupport.waitFor(() -> challengesOf(BORIS).length() == 1);
		JSONObject pending = challengesOf(BORIS).getJSONObject(0);
		// Status "1" marks a challenge not yet played by its receiver.
		assertEquals("1", pending.getString("status"));
		assertEquals(ANA, pending.getString("sender"));
		assertEquals("Sport Opste", pending.getString("kategorija"));
		assertEquals(String.valueOf(score), pending.getString("senderscore"));
		String[] fields = { "pjedan", "pdva", "ptri", "pcetiri", "ppet", "psest", "psedam", "posam" };
		for (int n = 0; n < 8; n++) {
			assertEquals(String.valueOf(ids[n]), pending.getString(fields[n]));
		}

		// The next challenge spends the bought one; then there are none left
		pickCategory(friend);
		assertEquals(0, GameTestSupport.prefs().getInt("brojKupljenihIzazova", 0));
		// With both challenges spent, the tap shows the "Obaveštenje" dialog instead of the
		// category picker.
		friend.findViewById(R.id.ibPlayUser).performClick();
		assertEquals("Obaveštenje", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void acceptingPlaysTheSameQuestionsAndTheServerHoldsTheResult() throws Exception {
		JSONArray questions = challenge("Sport Opste", 0);
		GameTestSupport.signIn("Boris", BORIS);
		Challenges list = open(Challenges.class, new Intent());
		assertEquals(1, rows(list).getChildCount());
		View row = rows(list).getChildAt(0);
		assertEquals("Ana", ((TextView) row.findViewById(R.id.tvImePrezime)).getText().toString());
		// The status label is hidden in rows where the signed-in player is the receiver.
		assertEquals(View.GONE, row.findViewById(R.id.tvStatus).getVisibility());
		assertNotNull(label(row, "ODBIJ"));
		label(row, "PRIHVATI").performClick();

		QuestionsChallengeReceiver game = open(QuestionsChallengeReceiver.class,
				shadowOf(list).getNextStartedActivity());
		GameTestSupport.waitFor(() -> game.timer1 != null);
		List<String> answers = new ArrayList<String>();
		for (int n = 0; n < 8; n++) {
			// The receiver's cards must show the challenger's questions in the same order, and
			// their true answers feed play.
			assertEquals(questions.getJSONObject(n).getString("question"), text(game, id(game, "tvQusetion" + (n + 1))));
			answers.add(questions.getJSONObject(n).getString("trueanswer"));
		}
		int score = play(game, answers, 2);

		EndGameChallengeReceiver result = open(EndGameChallengeReceiver.class, shadowOf(game).getNextStartedActivity());
		// Win screen: winner text, share button shown, one coin and one win counted.
		assertResult(result, "POBEDA", WIN);
		assertEquals(View.VISIBLE, result.findViewById(R.id.ibSharePobeda).getVisibility());
		assertEquals(1, GameTestSupport.prefs().getInt("brojUkupnihZlatnika", 0));
		assertEquals(1, GameTestSupport.prefs().getInt("pobedeIzazovi", 0));
		GameTestSupport.waitFor(() -> first(BORIS, "status").equals("2"));
		JSONObject done = challengesOf(BORIS).getJSONObject(0);
		assertEquals("2", done.getString("win"));
		assertEquals(String.valueOf(score), done.getString("receiverscore"));

		// Boris's list has the counters and no longer shows the challenge
		Challenges again = open(Challenges.class, new Intent());
		// Once played, the challenge leaves the receiver's list, while the totals count it.
		assertEquals(0, rows(again).getChildCount());
		assertEquals("1", text(again, R.id.tvUkupnoIzazova));
		assertEquals("1", text(again, R.id.tvUkupnoPobeda));
	}

	@Test
	public void drawAndLossShowTheirColourAndCounters() throws Exception {
		GameTestSupport.signIn("Boris", BORIS);
		// Each case is {receiver score, outcome text, colour, counter key, expected win code}.
		// Against the challenger's 5, a 5 is a draw (win "0") and a 3 is a loss (win "1", the
		// sender won).
		Object[][] cases = { { 5, "NEREŠENO", DRAW, "neresenoIzazovi", "0" }, { 3, "PORAZ", LOSS, "poraziIzazovi", "1" } };
		for (Object[] testCase : cases) {
			challenge("Sport Opste", 5);
			// Index 0 is this case's challenge, because the previous case deletes its own at the
			// end of the loop.
			String id = challengesOf(BORIS).getJSONObject(0).getString("id");
			Intent played = new Intent().putExtra("subcategory", "Sport Opste").putExtra("intScore", (Integer) testCase[0])
					.putExtra("challengeid", id).putExtra("namefriend", "Ana").putExtra("scorefriend", "5")
					.putExtra("avatarfriend", "");
			EndGameChallengeReceiver result = open(EndGameChallengeReceiver.class, played);
			assertResult(result, (String) testCase[1], (String) testCase[2]);
			assertNotEquals(View.VISIBLE, result.findViewById(R.id.ibSharePobeda).getVisibility());
			assertEquals(1, GameTestSupport.prefs().getInt((String) testCase[3], 0));
			GameTestSupport.waitFor(() -> first(BORIS, "status").equals("2"));
			assertEquals(testCase[4], challengesOf(BORIS).getJSONObject(0).getString("win"));
			call("delete_challenge_request.php", "POST", "challengeid", id);
		}
		// Both cases count as played, and neither a draw nor a loss earns a coin.
		assertEquals(2, GameTestSupport.prefs().getInt("odigraniIzazovi", 0));
		assertEquals(0, GameTestSupport.prefs().getInt("brojUkupnihZlatnika", 0));
	}

	@Test
	public void aPaidCategoryNotBoughtBlocksAccepting() throws Exception {
		challenge("Crvena zvezda", 10);
		GameTestSupport.signIn("Boris", BORIS);
		Challenges list = open(Challenges.class, new Intent());
		label(rows(list).getChildAt(0), "PRIHVATI").performClick();
		AlertDialog locked = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(locked).getMessage().toString().contains("zaključana"));
		assertNull(shadowOf(list).getNextStartedActivity());

		GameTestSupport.prefs().edit().putBoolean("crvenazvezdabuy", true).commit();
		Challenges bought = open(Challenges.class, new Intent());
		label(rows(bought).getChildAt(0), "PRIHVATI").performClick();
		Intent accept = shadowOf(bought).getNextStartedActivity();
		assertEquals(QuestionsChallengeReceiver.class.getName(), accept.getComponent().getClassName());
		assertEquals("Crvena zvezda", accept.getStringExtra("subcategory"));
	}

	@Test
	public void theChallengerSeesTheOutcomeAndOpeningItRemovesTheChallenge() throws Exception {
		challenge("Sport Opste", 12);
		String id = challengesOf(ANA).getJSONObject(0).getString("id");
		call("update_challenge.php", "POST", "challengeid", id, "winapp", "1", "receiverscoreapp", "7", "statusapp", "2");
		GameTestSupport.signIn("Ana", ANA);
		Challenges list = open(Challenges.class, new Intent());
		View row = rows(list).getChildAt(0);
		assertStatus(row, "ZAVRŠEN", WIN);
		TextView outcome = label(row, "POBEDA: preuzmite novčic");
		assertEquals(Color.parseColor(WIN), outcome.getCurrentTextColor());
		outcome.performClick();

		EndGameChallengeReceiverFinal result = open(EndGameChallengeReceiverFinal.class,
				shadowOf(list).getNextStartedActivity());
		assertResult(result, "POBEDA", WIN);
		assertEquals("12", text(result, R.id.tvScoreMy));
		assertEquals("7", text(result, R.id.tvScoreMyFriend));
		assertEquals("Boris", text(result, R.id.tvNameMyFriend));
		assertEquals(1, GameTestSupport.prefs().getInt("brojUkupnihZlatnika", 0));
		GameTestSupport.waitFor(() -> challengesOf(ANA).length() == 0);
	}

	@Test
	public void aRejectedChallengeShowsToTheChallengerWhoCanDismissIt() throws Exception {
		challenge("Sport Opste", 4);
		GameTestSupport.signIn("Boris", BORIS);
		ViewGroup rows = rows(open(Challenges.class, new Intent()));
		label(rows.getChildAt(0), "ODBIJ").performClick();
		assertEquals(0, rows.getChildCount());
		GameTestSupport.waitFor(() -> first(ANA, "status").equals("4"));
		assertEquals(0, rows(open(Challenges.class, new Intent())).getChildCount());

		GameTestSupport.signIn("Ana", ANA);
		rows = rows(open(Challenges.class, new Intent()));
		assertStatus(rows.getChildAt(0), "IZAZOV ODBIJEN", LOSS);
		label(rows.getChildAt(0), "UKLONI OBAVEŠTENJE").performClick();
		assertEquals(0, rows.getChildCount());
		GameTestSupport.waitFor(() -> challengesOf(ANA).length() == 0);
	}

	@Test
	public void withdrawingRemovesAPendingChallenge() throws Exception {
		challenge("Sport Opste", 4);
		GameTestSupport.signIn("Ana", ANA);
		ViewGroup rows = rows(open(Challenges.class, new Intent()));
		assertStatus(rows.getChildAt(0), "ČEKANJE", DRAW);
		assertEquals("Boris", ((TextView) rows.getChildAt(0).findViewById(R.id.tvImePrezime)).getText().toString());
		assertNull(label(rows.getChildAt(0), "ODBIJ"));
		label(rows.getChildAt(0), "ODUSTANI OD IZAZOVA").performClick();
		assertEquals(0, rows.getChildCount());
		GameTestSupport.waitFor(() -> challengesOf(BORIS).length() == 0);
	}

	@Test
	public void theAlarmNotifiesOnceOfANewChallengeAndTheNotificationOpensChallenges() throws Exception {
		challenge("Sport Opste", 4);
		GameTestSupport.signIn("Boris", BORIS);
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		new ChallengesReciever().onReceive(app, new Intent());
		Intent poll = shadowOf(app).getNextStartedService();
		assertEquals(ChallengesService.class.getName(), poll.getComponent().getClassName());

		// startCommand(0, 1) hands the intent to the service as a first start; the second run
		// below uses start id 2.
		Robolectric.buildService(ChallengesService.class, poll).create().startCommand(0, 1);
		GameTestSupport.waitFor(() -> shadowOf(notifications).size() == 1);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Vaš prijatelj vas je izazvao.", shadowOf(notification).getContentText().toString());
		Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
		Intent target = stack[stack.length - 1];
		assertEquals(Challenges.class.getName(),
				app.getPackageManager().resolveActivity(target, 0).activityInfo.name);

		// The same challenge at the next alarm: no new notification
		notifications.cancelAll();
		Robolectric.buildService(ChallengesService.class, poll).create().startCommand(0, 2);
		// The service's task runs on AsyncTask's serial executor, so a task queued after it ends after it
		AtomicBoolean polled = new AtomicBoolean();
		AsyncTask.execute(() -> polled.set(true));
		GameTestSupport.waitFor(polled::get);
		// Runs anything the finished task posted to the main thread, so a notification it would
		// post is counted before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void aReplyWithoutQuestionsClosesTheGameAndNoEndScreenFollows() throws Exception {
		GameTestSupport.signIn("Boris", BORIS);
		// No questions in that subcategory's bank, and none with the ids of a challenge whose cards got none
		Activity game = open(QuestionsChallenge.class, new Intent().putExtra("subcategory", "Game of Thrones")
				.putExtra("namefriend", "Ana").putExtra("emailfriend", ANA).putExtra("avatarfriend", ""));
		Intent accepted = new Intent().putExtra("subcategory", "Sport Opste").putExtra("challengeid", "1")
				.putExtra("namefriend", "Ana").putExtra("scorefriend", "0").putExtra("avatarfriend", "");
		for (String number : new String[] { "jedan", "dva", "tri", "cetiri", "pet", "sest", "sedam", "osam" }) {
			// Every question id is 0, which matches no question, so this game's reply also has no
			// questions.
			accepted.putExtra("pitanje" + number, "0");
		}
		Activity received = open(QuestionsChallengeReceiver.class, accepted);
		GameTestSupport.waitFor(() -> game.isFinishing() && received.isFinishing());
		// Three minutes of main-thread time lets any delayed timer or end-screen start run before
		// the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		// Neither screen started another (Robolectric keeps the screens started by any in one list)
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aGameRotatedWhilePlayedEndsOnce() throws Exception {
		// Each of the two games is advanced 20 seconds into its cards, then recreated as a
		// rotation would. After the questions show again, GameTestSupport.assertEndsOnce checks
		// the recreated game.
		for (ActivityController<? extends Activity> game : games()) {
			game.setup();
			GameTestSupport.waitFor(() -> !text(game.get(), R.id.tvQusetion1).isEmpty());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
			game.recreate();
			GameTestSupport.waitFor(() -> !text(game.get(), R.id.tvQusetion1).isEmpty());
			GameTestSupport.assertEndsOnce(game.get());
		}
	}

	@Test
	public void aGameRotatedWhileItsQuestionsLoadEndsOnce() throws Exception {
		// The games are built first, with the usual executor; only work started by the games' own
		// setup is held by the paused executor.
		List<ActivityController<? extends Activity>> games = games();
		PausedExecutorService loads = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loads);
		for (ActivityController<? extends Activity> game : games) {
			game.setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			// Recreated while its load is held; the loading dialog of the first instance must no
			// longer be showing.
			game.recreate();
			assertFalse(loading.isShowing());
			// Releases the held loads, including the first instance's, before checking that the
			// game ends once.
			loads.runAll();
			GameTestSupport.assertEndsOnce(game.get());
		}
	}

	@Test
	public void aChallengeRotatedAtItsEndIsSentOnce() throws Exception {
		GameTestSupport.signIn("Ana", ANA);
		Intent played = new Intent().putExtra("subcategory", "Sport Opste").putExtra("intScore", 5)
				.putExtra("namefriend", "Boris").putExtra("emailfriend", BORIS).putExtra("avatarfriend", "");
		Robolectric.buildActivity(EndGameChallenge.class, played).setup().recreate();
		// Tasks run on AsyncTask's serial executor, so one queued after them ends after them
		AtomicBoolean sent = new AtomicBoolean();
		AsyncTask.execute(() -> sent.set(true));
		GameTestSupport.waitFor(sent::get);
		assertEquals(1, challengesOf(BORIS).length());
	}

	@Test
	public void aResultRotatedIsCountedOnce() throws Exception {
		challenge("Sport Opste", 5);
		String id = challengesOf(BORIS).getJSONObject(0).getString("id");
		GameTestSupport.signIn("Boris", BORIS);
		Intent played = new Intent().putExtra("subcategory", "Sport Opste").putExtra("challengeid", id)
				.putExtra("namefriend", "Ana").putExtra("scorefriend", "5").putExtra("avatarfriend", "");
		List<ActivityController<? extends Activity>> results = List.of(
				Robolectric.buildActivity(EndGameChallengeReceiver.class, new Intent(played).putExtra("intScore", 7)),
				Robolectric.buildActivity(EndGameChallengeReceiverFinal.class, new Intent(played).putExtra("intScore", "7")));
		for (ActivityController<? extends Activity> result : results) {
			result.setup().recreate();
			assertResult(result.get(), "POBEDA", WIN);
		}
		assertEquals(2, GameTestSupport.prefs().getInt("brojUkupnihZlatnika", 0));
		assertEquals(2, GameTestSupport.prefs().getInt("pobedeIzazovi", 0));
		assertEquals(2, GameTestSupport.prefs().getInt("odigraniIzazovi", 0));
	}

	// Ana challenges Boris, who accepts: Ana's game and Boris's, not yet created
	static List<ActivityController<? extends Activity>> games() throws JSONException {
		// BORIS accepts from his list, so the receiver's intent is the one the list screen really
		// starts.
		challenge("Sport Opste", 5);
		GameTestSupport.signIn("Boris", BORIS);
		Challenges list = open(Challenges.class, new Intent());
		label(rows(list).getChildAt(0), "PRIHVATI").performClick();
		Intent challenging = new Intent().putExtra("subcategory", "Sport Opste").putExtra("namefriend", "Ana")
				.putExtra("emailfriend", ANA).putExtra("avatarfriend", "");
		return List.of(Robolectric.buildActivity(QuestionsChallenge.class, challenging),
				Robolectric.buildActivity(QuestionsChallengeReceiver.class, shadowOf(list).getNextStartedActivity()));
	}

	// Taps the challenge button, picks the first category offered and returns the game's intent
	static Intent pickCategory(FriendsSingle friend) {
		// Clears earlier dialogs, so the latest one found below is the picker this tap opens, once
		// the categories have loaded.
		ShadowAlertDialog.reset();
		friend.findViewById(R.id.ibPlayUser).performClick();
		GameTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter offered = picker.getListView().getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < offered.getCount(); i++) {
			names.add(offered.getItem(i).toString());
		}
		assertEquals("Sport Opste", names.get(0));
		assertFalse(names.contains("Crvena zvezda")); // paid, not bought
		assertFalse(names.contains("Game of Thrones")); // locked
		// Nothing is tapped in the list before the positive button, so the first category offered,
		// "Sport Opste", is the one played.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dialog's click start the game before its intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(friend).getNextStartedActivity();
	}

	// Answers the 8 cards, the first `right` ones correctly, and returns the points they earned
	static int play(Activity game, List<String> trueAnswers, int right) {
		int points = 0;
		for (int n = 1; n <= 8; n++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Only card n is shown; the next one stays hidden until this one is done.
			assertEquals(View.VISIBLE, game.findViewById(id(game, "rlCard" + n)).getVisibility());
			if (n < 8) {
				assertEquals(View.GONE, game.findViewById(id(game, "rlCard" + (n + 1))).getVisibility());
			}
			// Read before answering: a right answer earns the seconds the card's stopwatch shows
			// at that moment.
			String seconds = text(game, id(game, "tvStopwatch" + n));
			for (int k = 1; k <= 4; k++) {
				Button answer = game.findViewById(id(game, "btnA" + n + k));
				// The comparison is true for the right answer on the first right cards and for a
				// wrong answer after them; e.g. with right = 2, cards 1 and 2 get their true
				// answer and cards 3 to 8 get their first wrong button.
				if (answer.getText().toString().equals(trueAnswers.get(n - 1)) == n <= right) {
					answer.performClick();
					break;
				}
			}
			points += n <= right ? Integer.parseInt(seconds) : 0;
			// One second of main-thread time lets the game move on to the next card.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return points;
	}

	/**
	 * Asks the server for the questions with these ids, sent as pitanje<number>app pairs, and
	 * returns their true answers in card order.
	 */
	static List<String> trueAnswers(int[] ids) throws JSONException {
		String[] names = { "jedan", "dva", "tri", "cetiri", "pet", "sest", "sedam", "osam" };
		List<String> params = new ArrayList<String>();
		for (int n = 0; n < 8; n++) {
			params.add("pitanje" + names[n] + "app");
			params.add(String.valueOf(ids[n]));
		}
		JSONArray questions = call("questions_challenge_receiver.php", "GET", params.toArray(new String[0]))
				.getJSONArray("questions");
		List<String> answers = new ArrayList<String>();
		for (int n = 0; n < 8; n++) {
			answers.add(questions.getJSONObject(n).getString("trueanswer"));
		}
		return answers;
	}

	// Ana challenges Boris on the server with 8 "Sport Opste" questions; returns those questions
	static JSONArray challenge(String category, int score) throws JSONException {
		JSONArray questions = call("questions_challenge.php", "GET", "subcategoryid", "Sport Opste")
				.getJSONArray("questions");
		String[] fields = { "pjedanapp", "pdvaapp", "ptriapp", "pcetiriapp", "ppetapp", "psestapp", "psedamapp",
				"posamapp" };
		// Flat name/value list, in the order call pairs it up.
		List<String> params = new ArrayList<String>(List.of("kategorijaapp", category, "senderapp", ANA,
				"senderscoreapp", String.valueOf(score), "sendernameapp", "Ana", "senderavatarapp", "",
				"receiverapp", BORIS, "receivernameapp", "Boris", "receiveravatarapp", ""));
		for (int n = 0; n < 8; n++) {
			params.add(fields[n]);
			params.add(questions.getJSONObject(n).getString("id"));
		}
		call("create_challenge.php", "POST", params.toArray(new String[0]));
		return questions;
	}

	static JSONArray challengesOf(String email) {
		// The player's challenges, whether sent or received, as the tests above read them for both
		// sides.
		return call("my_challenges_src.php", "GET", "myemailapp", email).optJSONArray("mychallenges");
	}

	// A field of the player's first challenge on the server ("" when there is none)
	static String first(String email, String field) {
		JSONObject challenge = challengesOf(email).optJSONObject(0);
		return challenge == null ? "" : challenge.optString(field);
	}

	// A script of the stand-in, asked as the app asks it
	static JSONObject call(String script, String method, String... params) {
		// params holds names and values alternately, so an odd count makes params[i + 1] out of
		// range.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i += 2) {
			pairs.add(new BasicNameValuePair(params[i], params[i + 1]));
		}
		// Goes through the app's JSONParser, so a failed call gives an empty object and the later
		// getJSONArray or optJSONArray finds nothing.
		return new JSONParser().makeHttpRequest("http://quiz-server.example/apps/quiz/" + script, method, pairs);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the screen through creation until it is resumed and visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	// The rows of the challenges list, once loaded
	static ViewGroup rows(Challenges list) {
		// The list screen hides its loading view once the rows are built; reading before that
		// would find none.
		GameTestSupport.waitFor(() -> list.findViewById(R.id.llLoading).getVisibility() == View.INVISIBLE);
		return list.findViewById(R.id.llAllChallenges);
	}

	static void assertResult(Activity result, String outcome, String colour) {
		TextView who = result.findViewById(R.id.tvKoJePobedio);
		assertEquals(outcome, who.getText().toString());
		assertEquals(Color.parseColor(colour), who.getCurrentTextColor());
		// The winner text and both backgrounds must all use the same colour.
		assertEquals(Color.parseColor(colour), ((ColorDrawable) result.findViewById(R.id.rlMain).getBackground()).getColor());
		assertEquals(Color.parseColor(colour),
				((ColorDrawable) result.findViewById(R.id.llMainDesc).getBackground()).getColor());
	}

	static void assertStatus(View row, String status, String colour) {
		TextView shown = row.findViewById(R.id.tvStatus);
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(status, shown.getText().toString());
		assertEquals(Color.parseColor(colour), shown.getCurrentTextColor());
	}

	// The visible text view in the row that reads this label
	static TextView label(View view, String text) {
		// Searches depth first and returns the first visible TextView with exactly this text, or
		// null, which tests use to check a label is absent.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = label(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int id(Activity screen, String name) {
		// Ids are looked up by name because the card views are numbered 1 to 8; an unknown name
		// gives 0.
		return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
	}
}
