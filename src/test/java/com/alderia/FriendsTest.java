/*
 * Robolectric tests of the friends features, run against a fresh fake game server with three
 * registered players. They cover searching for players, sending, accepting, rejecting, cancelling
 * and deleting friend requests, a friend's profile with score comparison and challenges, and the
 * background poll that notifies of new requests. Tests set up server state directly by sending
 * requests to the same server scripts through JSONParser. Screen actions return before their
 * network work ends, so each check first waits. It waits for the loading overlay to hide, for a
 * new toast, or for a server relation to reach the expected status.
 */
package com.alderia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	static final String ANA = "ana@mail.example", MARKO = "marko@mail.example", MARINA = "marina@mail.example";
	/**
	 * Base address of the friend-request scripts; player and score scripts are called at a
	 * different address.
	 */
	static final String SERVER = "http://quizserver.example/apps/quiz/";
	/**
	 * Blue marks a friend or the higher score; red marks a rejected request, a cancel button or
	 * the lower score.
	 */
	static final int BLUE = Color.parseColor("#0097A7"), RED = Color.parseColor("#E53935");

	GameServer server;

	@Before
	public void startServer() throws Exception {
		server = GameTestSupport.startServer();
		// All three must be registered to be found by name; Marko and Marina share the prefix the
		// search tests type.
		register("Ana Anić", ANA);
		register("Marko Marić", MARKO);
		register("Marina Mirić", MARINA);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void searchListsPlayersOrOffersAnInvite() {
		Friends ana = open("Ana Anić", ANA);
		// "mar" matches Marko Marić and Marina Mirić in that order; the list gets a height of 280
		// and the field is emptied after the search.
		search(ana, "mar");
		ListView list = ana.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Marko Marić", text(list.getAdapter().getView(0, null, list), R.id.tvImePrezimeFriendSrc));
		assertEquals("Marina Mirić", text(list.getAdapter().getView(1, null, list), R.id.tvImePrezimeFriendSrc));
		assertEquals(280, list.getLayoutParams().height);
		assertEquals("", text(ana, R.id.etEmail));

		// A name that matches no player opens an invite dialog, whose positive button shares an
		// invitation through ACTION_SEND.
		search(ana, "Zoran");
		AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(invite).getMessage().toString().startsWith("Traženi korisnik nije takmičar"));
		press(invite, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_SEND, shadowOf(ana).getNextStartedActivity().getAction());

		// An empty query only shows a toast.
		assertEquals("Unesite ime i prezime korisnika", nextToast(() -> search(ana, "")));
	}

	@Test
	public void tappedPlayerGetsTheRequestOnce() {
		// Marina's incoming request to Ana takes the first row, so Marko's new request is the
		// second.
		request("Marina Mirić", MARINA, "Ana Anić", ANA);
		Friends ana = open("Ana Anić", ANA);
		search(ana, "mar");
		assertEquals("Zahtev je uspešno poslat.", nextToast(() -> tap(ana, 0)));
		View row = rows(ana).getChildAt(1);
		assertEquals("Marko Marić", text(row, R.id.tvImePrezimeFriend));
		assertEquals("ČEKANJE", text(row, R.id.tvStatusFriend));
		assertEquals(View.GONE, row.findViewById(R.id.btnAddOrProfileFriend).getVisibility()); // a request just sent
		// On the server the new relation is pending (status 1) with Ana as sender, and Marina
		// still has her single relation.
		assertEquals("1", relation(MARKO, 0, "status"));
		assertEquals(ANA, relation(MARKO, 0, "emailsend"));
		assertEquals("Marko Marić", relation(MARKO, 0, "imereceive"));
		assertEquals(1, relations(MARINA).length());

		// Tapping Marko again, or Marina, who already has a relation with Ana, is refused and adds
		// nothing: Ana keeps exactly two relations.
		String already = "Ovog korisnika ste već dodali za prijatelja.";
		assertEquals(already, nextToast(() -> tap(ana, 0)));
		assertEquals(already, nextToast(() -> tap(ana, 1)));
		assertEquals(2, relations(ANA).length());

		// Tapping her own name hits the self-request check.
		search(ana, "Ana");
		assertEquals("Ne možeš sam sebe da dodaš u prijatelje, blesane.", nextToast(() -> tap(ana, 0)));
	}

	@Test
	public void receiverAcceptsAndBothOpenTheOthersProfile() {
		// Marko is the receiver, so his pending row offers accept and reject.
		request("Ana Anić", ANA, "Marko Marić", MARKO);
		Friends marko = open("Marko Marić", MARKO);
		View row = rows(marko).getChildAt(0);
		assertEquals("Ana Anić", text(row, R.id.tvImePrezimeFriend));
		assertEquals("ČEKANJE", text(row, R.id.tvStatusFriend));
		assertEquals(View.VISIBLE, button(row, "ODBIJ").getVisibility());
		search(marko, "mar"); // the search results must not change which request the buttons answer
		// Accepting turns the same row into PRIJATELJ once status 2 reaches the server, and that
		// row then offers the profile.
		click(row, "PRIHVATI");
		GameTestSupport.waitFor(() -> "2".equals(relation(MARKO, 0, "status")));
		assertEquals("PRIJATELJ", text(row, R.id.tvStatusFriend));
		click(row, "PROFIL");
		// The profile intent carries the friend's name, email and avatar; Ana was registered with
		// an empty avatar.
		assertProfile(shadowOf(marko).getNextStartedActivity(), "Ana Anić", ANA, "");

		// From the sender's side the accepted relation shows in blue, and the profile gets Marko's
		// avatar address.
		Friends ana = open("Ana Anić", ANA);
		row = rows(ana).getChildAt(0);
		assertEquals("PRIJATELJ", text(row, R.id.tvStatusFriend));
		assertEquals(BLUE, ((TextView) row.findViewById(R.id.tvStatusFriend)).getCurrentTextColor());
		click(row, "PROFIL");
		assertProfile(shadowOf(ana).getNextStartedActivity(), "Marko Marić", MARKO,
				"http://avatars.example/" + MARKO + ".png");
	}

	@Test
	public void rejectedSenderSeesItAndDismissesIt() {
		request("Ana Anić", ANA, "Marko Marić", MARKO);
		Friends marko = open("Marko Marić", MARKO);
		// Rejecting asks for confirmation, removes the row at once and sets status 3 on the
		// server. Reopening the screen shows that the row stays gone for Marko.
		click(rows(marko).getChildAt(0), "ODBIJ");
		confirm("Da li ste sigurni da želite da odbijete ovog prijatelja?");
		assertEquals(0, rows(marko).getChildCount());
		GameTestSupport.waitFor(() -> "3".equals(relation(ANA, 0, "status")));
		assertEquals(0, rows(open("Marko Marić", MARKO)).getChildCount());

		// Ana, as sender, sees the rejection in red until she dismisses it; dismissing deletes the
		// relation from the server.
		Friends ana = open("Ana Anić", ANA);
		View row = rows(ana).getChildAt(0);
		assertEquals("ZAHTEV JE ODBIJEN", text(row, R.id.tvStatusFriend));
		assertEquals(RED, ((TextView) row.findViewById(R.id.tvStatusFriend)).getCurrentTextColor());
		click(row, "UKLONI OBAVEŠTENJE");
		assertEquals(0, rows(ana).getChildCount());
		GameTestSupport.waitFor(() -> relations(ANA).length() == 0);
	}

	@Test
	public void senderCancelsAPendingRequest() {
		request("Ana Anić", ANA, "Marko Marić", MARKO);
		Friends ana = open("Ana Anić", ANA);
		View row = rows(ana).getChildAt(0);
		// The sender's pending row offers a red cancel; confirming removes both the row and the
		// receiver's relation.
		assertEquals(RED, button(row, "ODUSTANI OD ZAHTEVA").getCurrentTextColor());
		click(row, "ODUSTANI OD ZAHTEVA");
		confirm("Da li ste sigurni da želite da odustanete od zahteva?");
		assertEquals(0, rows(ana).getChildCount());
		GameTestSupport.waitFor(() -> relations(MARKO).length() == 0);
	}

	@Test
	public void friendIsDeletedFromEitherSide() {
		request("Ana Anić", ANA, "Marko Marić", MARKO);
		// Ana is the sender of one friendship and the receiver of the other, so the two deletions
		// cover both sides. After the first deletion the remaining friend moves to row 0.
		accept(ANA, MARKO);
		request("Marina Mirić", MARINA, "Ana Anić", ANA);
		accept(MARINA, ANA);
		Friends ana = open("Ana Anić", ANA);
		click(rows(ana).getChildAt(0), "OBRIŠI");
		confirm("Da li ste sigurni da želite da izbrišete ovog prijatelja?");
		GameTestSupport.waitFor(() -> relations(MARKO).length() == 0);
		click(rows(ana).getChildAt(0), "OBRIŠI");
		confirm("Da li ste sigurni da želite da izbrišete ovog prijatelja?");
		GameTestSupport.waitFor(() -> relations(MARINA).length() == 0);
		assertEquals(0, rows(ana).getChildCount());
	}

	@Test
	public void profileComparesScoresAndOffersShopWithoutChallenges() {
		// Of the two updates, the second's totals, 8 games and 700 points, are what the profile
		// shows.
		score(MARKO, "sportopste", "500", "7", "600");
		score(MARKO, "fudbal", "100", "8", "700");
		GameTestSupport.signIn("Ana Anić", ANA);
		// Ana's own scores come from the preferences: 300 against 500 in sportopste, 900 against
		// 100 in fudbal, and nothing in the third category.
		GameTestSupport.prefs().edit().putInt("ukupanXPsportopste", 300).putInt("ukupanXPfudbal", 900)
				.putInt("brojDnevnihIzazova", 0).commit();
		FriendsSingle profile = profile("Marko Marić", MARKO);
		// The title comes from the server reply, so this waits until the reply is on screen.
		GameTestSupport.waitFor(() -> "Poznavalac".equals(text(profile, R.id.tvTitulaFriend)));
		assertEquals("Marko Marić", text(profile, R.id.tvImePrezimaFriend));
		assertEquals("700", text(profile, R.id.tvUkupnoPoena));
		assertEquals("8", text(profile, R.id.tvUkupnoPartija));
		// The lower score is red, the higher is blue, and equal zeros are grey.
		assertScore(profile, R.id.tvMyScoreSportOpste, "300", RED);
		assertScore(profile, R.id.tvFriendScoreSportOpste, "500", BLUE);
		assertScore(profile, R.id.tvMyScoreFudbal, "900", BLUE);
		assertScore(profile, R.id.tvFriendScoreFudbal, "100", RED);
		assertScore(profile, R.id.tvMyScoreTwoandahalfman, "0", 0xFF757575);
		assertScore(profile, R.id.tvFriendScoreTwoandahalfman, "0", 0xFF757575);

		// With no daily challenges left, play shows a notice whose positive button opens the shop.
		assertEquals("0", text(profile, R.id.tvBrojIzazova));
		profile.findViewById(R.id.ibPlayUser).performClick();
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Obaveštenje", shadowOf(none).getTitle().toString());
		press(none, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Shop.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void challengeOffersOnlyPlayableCategories() {
		GameTestSupport.signIn("Ana Anić", ANA);
		FriendsSingle profile = profile("Nikola Nikolić", "nikola@mail.example"); // has not played yet
		waitLoaded(profile);
		assertScore(profile, R.id.tvFriendScoreSportOpste, "0", 0xFF757575);
		// The category list is fetched after the tap, hence the second wait for the loading
		// overlay.
		profile.findViewById(R.id.ibPlayUser).performClick();
		waitLoaded(profile);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Izaberite kategoriju", shadowOf(picker).getTitle().toString());
		List<String> offered = new ArrayList<String>();
		for (int i = 0; i < picker.getListView().getAdapter().getCount(); i++) {
			offered.add(picker.getListView().getAdapter().getItem(i).toString());
		}
		assertEquals("Sport Opste", offered.get(0));
		assertFalse(offered.contains("Game of Thrones")); // closed
		for (String name : offered) { // each has a challenge's questions
			assertEquals(name, 1, send("http://quiz.example/apps/quiz/questions_challenge.php", "GET", "subcategoryid",
					name).optInt("success"));
		}
		// Confirming without changing the selection starts a challenge in the first category
		// against this friend, and the daily challenge count ends at 1.
		press(picker, AlertDialog.BUTTON_POSITIVE);
		Intent challenge = shadowOf(profile).getNextStartedActivity();
		assertEquals(QuestionsChallenge.class.getName(), challenge.getComponent().getClassName());
		assertEquals("Sport Opste", challenge.getStringExtra("subcategory"));
		assertEquals("nikola@mail.example", challenge.getStringExtra("emailfriend"));
		assertEquals(1, GameTestSupport.prefs().getInt("brojDnevnihIzazova", 2));
	}

	@Test
	public void profileWithoutAReplyKeepsItsZeros() {
		GameTestSupport.signIn("Ana Anić", ANA);
		server.stop(); // no connection: the scores' request fails
		FriendsSingle profile = profile("Marko Marić", MARKO);
		waitLoaded(profile);
		// The failed request leaves the zero score in grey and does not close the profile.
		assertScore(profile, R.id.tvFriendScoreSportOpste, "0", 0xFF757575);
		assertFalse(profile.isFinishing());
	}

	@Test
	public void emptyCategoryPickerChallengesNobody() {
		GameTestSupport.signIn("Ana Anić", ANA);
		FriendsSingle profile = profile("Marko Marić", MARKO);
		// The profile loads while the server is up; only the category request runs without it.
		waitLoaded(profile);
		server.stop(); // no connection: no category comes
		profile.findViewById(R.id.ibPlayUser).performClick();
		waitLoaded(profile);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, picker.getListView().getAdapter().getCount());
		// Confirming an empty picker starts nothing and leaves the daily challenge count
		// unchanged.
		press(picker, AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(profile).getNextStartedActivity());
		assertEquals(2, GameTestSupport.prefs().getInt("brojDnevnihIzazova", 2));
	}

	@Test
	public void pollNotifiesOnceOfANewRequestAndOpensFriends() {
		// Marko receives one request and has sent another; a single notification is expected for
		// the two relations.
		request("Ana Anić", ANA, "Marko Marić", MARKO);
		request("Marko Marić", MARKO, "Marina Mirić", MARINA);
		GameTestSupport.signIn("Marko Marić", MARKO);
		Application app = RuntimeEnvironment.getApplication();
		// The receiver only starts FriendsService; the service is then built and run by hand.
		new FriendsReciever().onReceive(app, new Intent());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(FriendsService.class.getName(), started.getComponent().getClassName());

		FriendsService service = Robolectric.buildService(FriendsService.class, started).create().get();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		service.onStartCommand(started, 0, 1);
		GameTestSupport.waitFor(() -> shadowOf(manager).size() == 1);
		Notification notice = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Imate novi zahtev za prijateljstvo.", notice.extras.getCharSequence(Notification.EXTRA_TEXT));
		// The pending intent may hold several intents; the last one must resolve to the Friends
		// screen.
		Intent[] opens = shadowOf(notice.contentIntent).getSavedIntents();
		Intent open = opens[opens.length - 1];
		assertEquals(Friends.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

		// A second poll after clearing must post nothing for the same request.
		// finishBackgroundWork waits for its background task before the count is checked.
		manager.cancelAll();
		service.onStartCommand(started, 0, 2);
		finishBackgroundWork();
		assertEquals(0, shadowOf(manager).size());
	}

	// --- helpers ---

	static JSONObject send(String url, String method, String... namesAndValues) {
		// Names and values alternate, so the arguments must come in pairs; an odd count reads past
		// the array end.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		return new JSONParser().makeHttpRequest(url, method, params);
	}

	// Makes a player known to the server, as the app's new_user.php does
	static void register(String name, String email) {
		send("http://quiz.example/apps/kvizznalac/new_user.php", "POST", "imeprezime", name, "email", email,
				"titula", "");
	}

	/**
	 * Sends one category score with the player's game and point totals; the title is fixed, and
	 * coins, multipliers and hints are zero.
	 */
	static void score(String email, String key, String score, String games, String points) {
		send("http://quiz.example/apps/kvizznalac/user_score_update_newapp.php", "POST", "email", email, "titula",
				"Poznavalac", "avatarurl", "", "podcategoryscore", key, "newscore", score, "brukupnihpartijaapp",
				games, "brukupnihpoenaapp", points, "novciciapp", "0", "multiplikatorapp", "0", "hintapp", "0");
	}

	static void request(String senderName, String sender, String receiverName, String receiver) {
		// Creates a pending request directly on the server, with empty avatars on both sides.
		send(SERVER + "create_friend_request.php", "POST", "imesenderapp", senderName, "imereceiverapp",
				receiverName, "senderapp", sender, "receiverapp", receiver, "avatarsenderapp", "", "avatarreceiverapp", "");
	}

	static void accept(String sender, String receiver) {
		// Status 2 is the accepted state that the rows show as PRIJATELJ.
		send(SERVER + "update_friend_request.php", "POST", "senderapp", sender, "receiverapp", receiver, "statusapp",
				"2", "avatarreceiveapp", "");
	}

	static JSONArray relations(String email) {
		// Lists the player's relations, both sent and received, from the myfriends array.
		return send(SERVER + "my_friends_src.php", "GET", "myemailapp", email).optJSONArray("myfriends");
	}

	static String relation(String email, int index, String field) {
		// Null when no relation exists at that index; a missing field gives an empty string.
		JSONObject relation = relations(email).optJSONObject(index);
		return relation == null ? null : relation.optString(field);
	}

	static Friends open(String name, String email) {
		// The list loads for whoever is signed in, so signing in must come before the screen is
		// built.
		GameTestSupport.signIn(name, email);
		Friends friends = Robolectric.buildActivity(Friends.class).setup().get();
		waitLoaded(friends);
		return friends;
	}

	static FriendsSingle profile(String name, String email) {
		// Unlike open, this does not wait for loading; callers wait when they need to.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), FriendsSingle.class)
				.putExtra("namefriend", name).putExtra("emailfriend", email).putExtra("avatarfriend", "");
		return Robolectric.buildActivity(FriendsSingle.class, in).setup().get();
	}

	static void waitLoaded(Activity activity) {
		// The loading overlay turns INVISIBLE when a load ends; the tests use this to know a reply
		// has been shown.
		GameTestSupport.waitFor(() -> activity.findViewById(R.id.llLoading).getVisibility() == View.INVISIBLE);
	}

	// Types the text (the field has focus while typing) and taps the search button
	static void search(Friends friends, String text) {
		EditText field = friends.findViewById(R.id.etEmail);
		shadowOf(friends).setCurrentFocus(field);
		field.setText(text);
		friends.findViewById(R.id.ibSrcUser).performClick();
		waitLoaded(friends);
	}

	static void tap(Friends friends, int position) {
		ListView list = friends.findViewById(R.id.list);
		// A fresh row view is passed, with the position also used as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static ViewGroup rows(Friends friends) {
		return friends.findViewById(R.id.llAllFriends);
	}

	// The row's buttons get other ids at run time: find them by their label
	static TextView button(View row, String label) {
		ArrayList<View> found = new ArrayList<View>();
		row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one match is required, so a missing or repeated label fails with the label as
		// message.
		assertEquals(label, 1, found.size());
		return (TextView) found.get(0);
	}

	static void click(View row, String label) {
		TextView button = button(row, label);
		// performClick works on a hidden view too, so visibility is asserted first.
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Dialog button handlers may post work to the main looper; idling runs it before the test
		// goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void confirm(String question) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog must ask exactly this question before it is confirmed.
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void assertProfile(Intent in, String name, String email, String avatar) {
		assertEquals(FriendsSingle.class.getName(), in.getComponent().getClassName());
		assertEquals(name, in.getStringExtra("namefriend"));
		assertEquals(email, in.getStringExtra("emailfriend"));
		assertEquals(avatar, in.getStringExtra("avatarfriend"));
	}

	static void assertScore(Activity activity, int id, String score, int colour) {
		assertEquals(score, text(activity, id));
		// A score's text and colour are checked together.
		assertEquals(colour, ((TextView) activity.findViewById(id)).getCurrentTextColor());
	}

	// The custom toast's text after the action shows a new toast
	static String nextToast(Runnable action) {
		// Compared by identity, so a toast shown before the action is never taken as its result.
		Toast before = ShadowToast.getLatestToast();
		action.run();
		GameTestSupport.waitFor(() -> ShadowToast.getLatestToast() != before);
		// R.id.text is the message view inside the custom toast layout.
		return text(ShadowToast.getLatestToast().getView(), R.id.text);
	}

	// AsyncTasks run one after another: when this one has finished, so have those started before it
	static void finishBackgroundWork() {
		// A one-element array lets the anonymous task set a flag that the lambda can read.
		boolean[] done = { false };
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... none) {
				return null;
			}

			protected void onPostExecute(Void none) {
				// onPostExecute runs on the main thread, so the flag is set only after the task's
				// result has been delivered.
				done[0] = true;
			}
		}.execute();
		GameTestSupport.waitFor(() -> done[0]);
	}
}
