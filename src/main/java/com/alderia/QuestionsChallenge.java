/*
 * Runs a timed round of eight multiple-choice questions for one subcategory, passing along a
 * friend's name, email and avatar. LoadData fetches the questions with a GET request, fills eight
 * cards with a question and four shuffled answers, and attaches the answer handlers; onPostExecute
 * then starts card 1's 16-second countdown. Each card's timer either runs out or is cancelled by
 * an answer, and both paths hide that card, show the next one and start the next timer, ending in
 * startEndGame. A correct answer adds the seconds then shown on the active stopwatch to score,
 * read through the shared mTextField.
 */
package com.alderia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launching intent's extras must hold subcategory, namefriend, emailfriend and avatarfriend as
 * strings. onCreate casts each one with (String), so a value of another type throws
 * ClassCastException, and a missing key leaves the field null. All round state lives in instance
 * fields, so every new instance starts at score 0 and downloads its questions again.
 */
public class QuestionsChallenge extends Activity {
	ListView list;
	/**
	 * Copied from the launching intent in onCreate and passed unchanged to the end screen in
	 * startEndGame. subcategoryid is also the only query parameter that LoadData sends with its
	 * request.
	 */
	String subcategoryid, nameFriend, emailFriend, avatarFriend;
	public static final String PREFS_NAME = "MyAccount";
	int hints;
	/**
	 * score is the sum, over correctly answered cards, of the whole seconds left on that card's
	 * stopwatch at the tap. Wrong answers and timeouts add nothing. Answering card 1 at 12 and
	 * card 2 at 7 gives 19. Since the first tick of a 16000 ms timer typically shows 15, eight
	 * instant correct answers give 8 × 15 = 120.
	 */
	int score = 0, gameno;
	String broj;

	/**
	 * Server ids of the questions on cards 1 to 8, parsed in doInBackground and sent to the end
	 * screen. A card whose entry never arrives, or fails before its id is read, keeps the default
	 * 0.
	 */
	int questionId1, questionId2, questionId3, questionId4, questionId5,
			questionId6, questionId7, questionId8;
	SubcategoryAdapter adapter;
	// Progress Dialog
	private ProgressDialog pDialog;

	/**
	 * Does the single HTTP request in LoadData.doInBackground. The returned object is read there
	 * for the success flag and the questions array.
	 */
	JSONParser jParser = new JSONParser();
	ArrayList<HashMap<String, String>> DaftarRS;

	/**
	 * Endpoint that LoadData requests with GET, carrying subcategoryid as its one parameter.
	 */
	String url_questions_challenge = "http://quiz.example/apps/quiz/questions_challenge.php";

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	/**
	 * The questions array. Every question object must carry the id, question and answer keys
	 * below. A missing key makes getString throw JSONException and ends the loop.
	 */
	public static final String TAG_DAFTAR_RS = "questions";
	public static final String TAG_SUBCATEGORY_NAME = "subcategory";
	/**
	 * Read with getString and converted with Integer.parseInt, so the value must be a decimal
	 * integer, for example "42" becomes 42. getString returns the text of a JSON number too, so
	 * the server may send the id either way.
	 */
	public static final String TAG_ID = "id";
	/**
	 * The correct answer's text. A tap counts as correct only when the tapped button's text equals
	 * this string exactly. A false answer with the very same text would therefore score as well.
	 */
	public static final String TAG_TRUEANSWER = "trueanswer";
	public static final String TAG_QUESTION = "question";
	/**
	 * The three wrong answers. With the true answer they form the four strings that are shuffled
	 * onto a card's four buttons. Every key must be present, or getString throws.
	 */
	public static final String TAG_FALSE_ONE = "false1";
	public static final String TAG_FALSE_TWO = "false2";
	public static final String TAG_FALSE_THREE = "false3";

	// question JSONArray
	JSONArray data = null;

	/**
	 * Points to the stopwatch view of whichever timer ticked last, because every onTick reassigns
	 * it. The click handlers read the score bonus from this view. The bonus is right only while
	 * the running timer belongs to the card being answered. Before the first tick the field is
	 * null.
	 */
	TextView mTextField;
	/**
	 * Shows the running score. Only correct answers update it, right after score is increased.
	 */
	TextView tvScore;
	/**
	 * One timer per card. Each timer's onFinish starts the next one, and timer8's ends the game, so
	 * at most one runs at a time unless an answer and a timeout overlap.
	 */
	CountDownTimer timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8;

	/**
	 * The eight card containers. A switch starts a flip_in_right animation on card n and sets it
	 * GONE, then makes card n+1 VISIBLE with flip_in_left. The player therefore moves through them
	 * strictly in order.
	 */
	RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8;

	/**
	 * Created in onCreate on the main thread, so the delayed card switches posted to it run on the
	 * main thread. There they can change views and start the next CountDownTimer.
	 */
	Handler handler;

	/**
	 * Reads the launch extras, looks up the score view and the eight cards, and starts LoadData.
	 * The round itself waits until the download finishes and onPostExecute calls startGame.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById here and in LoadData, which all search this layout.
		setContentView(R.layout.question_challenge);
		Intent intent = getIntent();
		// getExtras returns null when the intent carries no extras, and the casts below would then
		// fail. The launch must always supply them.
		Bundle extras = intent.getExtras();
		subcategoryid = (String) extras.get("subcategory");
		nameFriend = (String) extras.get("namefriend");
		emailFriend = (String) extras.get("emailfriend");
		avatarFriend = (String) extras.get("avatarfriend");
		
		tvScore = (TextView) findViewById(R.id.tvScore);
		rl1 = (RelativeLayout) findViewById(R.id.rlCard1);
		rl2 = (RelativeLayout) findViewById(R.id.rlCard2);
		rl3 = (RelativeLayout) findViewById(R.id.rlCard3);
		rl4 = (RelativeLayout) findViewById(R.id.rlCard4);
		rl5 = (RelativeLayout) findViewById(R.id.rlCard5);
		rl6 = (RelativeLayout) findViewById(R.id.rlCard6);
		rl7 = (RelativeLayout) findViewById(R.id.rlCard7);
		rl8 = (RelativeLayout) findViewById(R.id.rlCard8);
		
		handler = new Handler();

		DaftarRS = new ArrayList<HashMap<String, String>>();
		// execute runs onPreExecute on this thread before it returns, so pDialog already exists
		// when onCreate ends, which onDestroy relies on. doInBackground then runs on a worker
		// thread, and onPostExecute runs back on the main thread.
		new LoadData().execute();
	}

	/**
	 * Any result whose code is not 100 is passed to super and otherwise ignored.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 100 replays the round: the same intent, with the same subcategory and friend
		// extras, starts a fresh instance. That instance downloads new questions and begins again
		// from score 0.
		if (resultCode == 100) {

			Intent intent = getIntent();
			// finish only marks this instance to close, so the startActivity call right after it
			// still launches the replacement from this context.
			finish();
			// Reuses getIntent, so the new instance reads exactly the extras this one was launched
			// with.
			startActivity(intent);

			
		}
	}

	/**
	 * Starts card 1's countdown. It is called once, from onPostExecute, after the cards have their
	 * text and listeners. The card-1 handlers cancel timer1, so the field must be assigned before
	 * a card-1 tap can arrive.
	 */
	private void startGame() {

		// 16000 ms in total with a 1000 ms tick. The first tick fires at once and later ones about
		// a second apart. onFinish follows after roughly 16 s unless an answer cancels the timer
		// first.
		timer1 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// Reassigned on every tick so that mTextField follows card 1's stopwatch while
				// this timer runs. The card-1 answer handlers read their bonus through it.
				mTextField = (TextView) findViewById(R.id.tvStopwatch1);
				// Integer division drops the fraction: 15999 ms left shows 15, and 1200 ms shows
				// 1.
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout path: card 1 was not answered, so score stays as it is. It performs the same
			// switch as a card-1 answer, but at once instead of after a one-second pause.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				// The outgoing card gets flip_in_right and is hidden. The incoming card is shown
				// and gets flip_in_left.
				rl1.startAnimation(anim);
				rl1.setVisibility(View.GONE);
				rl2.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl2.startAnimation(anim1);
				// Starting the next timer from onFinish links the chain. This timer has already
				// ended, so on this path timer2 never overlaps it.
				startTimer2();

			}
		}.start();

	}

	/**
	 * Card 2's countdown, built as startGame builds card 1's. It is reached from timer1's onFinish
	 * or from a card-1 answer's delayed switch. It assigns timer2, which the card-2 buttons
	 * cancel.
	 */
	private void startTimer2() {

		timer2 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// From here on, mTextField follows tvStopwatch2, so a card-2 answer reads its
				// bonus from this view.
				mTextField = (TextView) findViewById(R.id.tvStopwatch2);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Card 2 timed out: no score, and the round moves from rl2 to rl3.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				rl2.startAnimation(anim);
				rl2.setVisibility(View.GONE);
				rl3.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl3.startAnimation(anim1);
				// timer3 is created only now, so card 3 gets its full 16 seconds from the moment
				// it appears.
				startTimer3();

			}
		}.start();

	}

	/**
	 * Card 3's countdown. It is started by timer2's timeout or by a card-2 answer after its
	 * one-second pause. On timeout it hands over to card 4.
	 */
	private void startTimer3() {

		timer3 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// tvStopwatch3 is the view that a card-3 answer reads its bonus from.
				mTextField = (TextView) findViewById(R.id.tvStopwatch3);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Card 3 timed out: card 3 gives way to card 4 with nothing added to score.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				rl3.startAnimation(anim);
				rl3.setVisibility(View.GONE);
				rl4.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl4.startAnimation(anim1);
				// Continues the chain with card 4's timer.
				startTimer4();

			}
		}.start();

	}

	/**
	 * Card 4's countdown. It is reached from card 3 by timeout or answer and passes control to
	 * card 5 through startTimer5.
	 */
	private void startTimer4() {

		timer4 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// mTextField now tracks card 4, so a card-4 bonus comes from tvStopwatch4.
				mTextField = (TextView) findViewById(R.id.tvStopwatch4);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout of card 4: rl4 is hidden and rl5 shown without touching score.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				rl4.startAnimation(anim);
				rl4.setVisibility(View.GONE);
				rl5.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl5.startAnimation(anim1);
				// Card 5's timer starts with a full 16000 ms regardless of how long card 4 took.
				startTimer5();

			}
		}.start();

	}

	/**
	 * Card 5's countdown. timer5 is the one the card-5 buttons cancel, and its timeout leads to
	 * card 6.
	 */
	private void startTimer5() {

		timer5 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// The card-5 answer handlers read tvStopwatch5 through this reassignment.
				mTextField = (TextView) findViewById(R.id.tvStopwatch5);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Card 5 timed out: the switch to card 6 happens immediately, with no pause and no
			// points.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				rl5.startAnimation(anim);
				rl5.setVisibility(View.GONE);
				rl6.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl6.startAnimation(anim1);
				// Starts card 6's timer, one step further along the chain.
				startTimer6();

			}
		}.start();

	}

	/**
	 * Card 6's countdown, started by card 5's timeout or answer. It moves the round to card 7.
	 */
	private void startTimer6() {

		timer6 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// mTextField switches to tvStopwatch6 for the card-6 bonus.
				mTextField = (TextView) findViewById(R.id.tvStopwatch6);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout of card 6: rl6 hidden, rl7 shown, and score unchanged.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				rl6.startAnimation(anim);
				rl6.setVisibility(View.GONE);
				rl7.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl7.startAnimation(anim1);
				// Card 7 starts counting from a full 16 seconds.
				startTimer7();

			}
		}.start();

	}

	/**
	 * Card 7's countdown, the last timer whose timeout flips to another card rather than ending
	 * the round.
	 */
	private void startTimer7() {

		timer7 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// A card-7 bonus is read from tvStopwatch7 through this assignment.
				mTextField = (TextView) findViewById(R.id.tvStopwatch7);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Card 7 timed out: the round moves to the last card, rl8.
			public void onFinish() {
				Animation anim = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_right);
				rl7.startAnimation(anim);
				rl7.setVisibility(View.GONE);
				rl8.setVisibility(View.VISIBLE);
				Animation anim1 = AnimationUtils.loadAnimation(
						QuestionsChallenge.this, R.anim.flip_in_left);
				rl8.startAnimation(anim1);
				// Starts the final timer of the chain.
				startTimer8();

			}
		}.start();

	}

	/**
	 * Card 8's countdown closes the round. Its timeout calls startEndGame directly, with no flip
	 * animation and nothing added for card 8.
	 */
	private void startTimer8() {

		timer8 = new CountDownTimer(16000, 1000) {

			public void onTick(long millisUntilFinished) {
				// mTextField follows tvStopwatch8, where a card-8 answer reads its bonus.
				mTextField = (TextView) findViewById(R.id.tvStopwatch8);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// The timeout path for the last card goes straight to the end screen.
			public void onFinish() {
				// Runs at once on timeout, unlike the one-second delay that follows a card-8
				// answer.
				startEndGame();

			}
		}.start();

	}

	/**
	 * Opens the end screen with what this round collected. It is called from timer8's onFinish or
	 * one second after a card-8 answer, so score already includes card 8 when that answer was
	 * right. This screen is not finished here, so it stays beneath the end screen.
	 */
	private void startEndGame() {

		// Game Over

		Intent in = new Intent(getApplicationContext(), EndGameChallenge.class);
		// Subcategory and the three friend values are passed on exactly as onCreate received them.
		in.putExtra("subcategory", subcategoryid);
		// An int extra under intScore, for example 19 after correct answers at 12 and 7 seconds.
		in.putExtra("intScore", score);
		in.putExtra("namefriend", nameFriend);
		in.putExtra("emailfriend", emailFriend);
		in.putExtra("avatarfriend", avatarFriend);
		// The eight question ids are sent in the order listed, questionId1 first. Any card whose
		// question did not arrive sends 0.
		in.putExtra("pitanjeJedan", questionId1);
		in.putExtra("pitanjeDva", questionId2);
		in.putExtra("pitanjeTri", questionId3);
		in.putExtra("pitanjeCetiri", questionId4);
		in.putExtra("pitanjePet", questionId5);
		in.putExtra("pitanjeSest", questionId6);
		in.putExtra("pitanjeSedam", questionId7);
		in.putExtra("pitanjeOsam", questionId8);
		// Started from the application context with only the extras above; nothing is returned to
		// this screen.
		startActivity(in);
		// Called right after startActivity, so push_down_in and push_down_out replace the default
		// transition for this switch.
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

	}

	/**
	 * A rotation re-creates this screen and leaving it can end it: the card chain and the delayed
	 * card switches of this instance end with it, so that only one game reaches the end screen, and
	 * so does its loading dialog.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timers that were never created are still null, for example when the screen goes away
		// during the download, hence the null check.
		for (CountDownTimer timer : new CountDownTimer[] { timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8 }) {
			if (timer != null) {
				// A finished or already cancelled timer can be cancelled again, so every created
				// timer is covered, not just the running one.
				timer.cancel();
			}
		}
		// A null token removes every pending runnable and message on this handler. That includes
		// the delayed card switches and the delayed startEndGame calls.
		handler.removeCallbacksAndMessages(null);
		// pDialog is assigned in onPreExecute, which runs inside onCreate through execute, so it
		// is not null by this point.
		pDialog.dismiss();
	}

	/**
	 * Without a call to super, a back press neither pops this screen nor finishes it.
	 */
	@Override
	public void onBackPressed() {
		// Back is disabled while the game runs

	}

	/**
	 * Loads the round in three steps. onPreExecute shows a blocking dialog on the main thread;
	 * doInBackground fetches and parses the questions on a worker thread and fills the eight
	 * cards; onPostExecute dismisses the dialog and starts the first timer. The String parameters
	 * are unused, and the result is always null.
	 */
	class LoadData extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (pDialog != null) {
				pDialog = null;
			}
			// Bound to this activity, so it stays over the quiz layout until onPostExecute or
			// onDestroy dismisses it.
			pDialog = new ProgressDialog(QuestionsChallenge.this);
			pDialog.setMessage("Vežite se, polećemo...");
			// The progress animation comes from the progress_dialog_anim resource instead of the
			// default spinner.
			pDialog.setIndeterminateDrawable(getResources().getDrawable(
					R.anim.progress_dialog_anim));
			pDialog.setIndeterminate(false);
			// Not cancelable, so neither back nor a touch outside can dismiss it while the request
			// runs.
			pDialog.setCancelable(false);
			// Shown before doInBackground starts, so the cards cannot be seen or tapped until
			// onPostExecute dismisses it.
			pDialog.show();

		}

		/**
		 * getting All questions from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The subcategory id from the launch is the only parameter the endpoint receives.
			params.add(new BasicNameValuePair("subcategoryid", subcategoryid));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(
					url_questions_challenge, "GET", params);

			// Check your log cat for JSON reponse
			Log.d("Pa kaze: ", json.toString());

			// Any JSONException, from reading the success flag through the last card's keys, ends
			// up in the catch below.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Only a success value of exactly 1 loads questions. Any other number takes the
				// else branch and finishes the screen, and a missing success key throws
				// JSONException.
				if (success == 1) {

					// questions found
					// Getting Array of questions
					data = json.getJSONArray(TAG_DAFTAR_RS);

					// looping through All questions
					for (int i = 0; i < data.length(); i++) {

						// Only indexes 0 to 7 have a branch, one per card, so extra entries are
						// looped over without effect. With fewer than eight entries, the later
						// cards get no text and no listeners here, and only their timeouts move
						// the round on.
						if (i == 0) {

							// The question, the true answer and the three false answers are read
							// first and the id last. The first missing key throws, which skips the
							// rest of this card and every later card.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							// A non-numeric id raises NumberFormatException, which the
							// JSONException catch below does not handle.
							questionId1 = Integer.parseInt(c.getString(TAG_ID));
							// The true answer goes in first, but the shuffle below decides which
							// button shows it.
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							// Randomizes the button order. If the true answer lands at index 2,
							// btnA13 shows it, and only that button's text matches answer_true.
							Collections.shuffle(values);
							// The card-1 views are looked up here and captured as finals for the
							// runOnUiThread block and the four listeners below.
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion1);
							final Button odgovor_11 = (Button) findViewById(R.id.btnA11);
							final Button odgovor_12 = (Button) findViewById(R.id.btnA12);
							final Button odgovor_13 = (Button) findViewById(R.id.btnA13);
							final Button odgovor_14 = (Button) findViewById(R.id.btnA14);

							// Setting view text is handed to the main thread because this method
							// runs on a worker thread. The texts appear when the main thread gets
							// to this block.
							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_11.setText(values.get(0));
									odgovor_12.setText(values.get(1));
									odgovor_13.setText(values.get(2));
									odgovor_14.setText(values.get(3));
								}
							});

							// Each answer button follows the same steps. It cancels timer1 so its
							// onFinish cannot switch cards a second time, then scores and colours
							// the tapped button. It posts the move to card 2 for one second later
							// and disables all four buttons.
							odgovor_11
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											// The text compared is the string the runOnUiThread
											// block above set from the shuffled list.
											if (odgovor_11.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer1.cancel();
												// Adds the seconds shown on the active stopwatch: if
												// card 1 shows 9 at the tap, score grows by 9. The
												// text must parse as an integer, which holds for
												// what onTick writes there.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												// tvScore is refreshed right away, before the
												// delayed switch, so the new total is visible during
												// the pause.
												tvScore.setText(String
														.valueOf(score));
												// round_corners_btn_true marks the tapped button as
												// right for the second before the card flips.
												odgovor_11
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												// The 1000 ms delay keeps card 1 and its coloured
												// button on screen. The runnable then does what
												// timer1's onFinish would have done, including
												// starting timer2.
												handler.postDelayed(
														new Runnable() {

															public void run() {

																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																// Same flip as the timeout path: card 1 animates out
																// and is hidden, and card 2 is shown and animates
																// in.
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																// timer2 starts only after the pause, so the pause
																// is not taken from card 2's 16 seconds.
																startTimer2();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer1.cancel();
												// A wrong answer leaves score and tvScore unchanged.
												// Only the tapped button turns
												// round_corners_btn_false; the correct button is not
												// marked.
												odgovor_11
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												// A wrong answer gets the same one-second pause and
												// switch as a right one, so the pace of the round
												// does not depend on correctness.
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);
											}
											// The buttons are disabled right after the tap, so a
											// second tap during the pause cannot post another
											// switch. That switch would start timer2 twice and,
											// for a correct answer, add the bonus again.
											odgovor_14.setClickable(false);
											odgovor_12.setClickable(false);
											odgovor_13.setClickable(false);
											odgovor_11.setClickable(false);
										}
									});

							// btnA12 runs the same steps as btnA11; only the button it colours
							// differs.
							odgovor_12
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_12.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer1.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_12
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {

																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer1.cancel();
												odgovor_12
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															@Override
															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);
											}
											// Disabling the group ends card 1. Only the delayed
											// switch moves on.
											odgovor_14.setClickable(false);
											odgovor_12.setClickable(false);
											odgovor_13.setClickable(false);
											odgovor_11.setClickable(false);
										}
									});

							// btnA13, the third button of card 1, with the same cancel, score,
							// colour, delayed switch and disable sequence.
							odgovor_13
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_13.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer1.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_13
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer1.cancel();
												odgovor_13
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);
											}
											odgovor_14.setClickable(false);
											odgovor_12.setClickable(false);
											odgovor_13.setClickable(false);
											odgovor_11.setClickable(false);
										}
									});

							// btnA14 is the last card-1 button. Once its listener is set, card 1
							// is complete and the loop continues with index 1.
							odgovor_14
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_14.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer1.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_14
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer1.cancel();
												odgovor_14
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl1.startAnimation(anim);
																rl1.setVisibility(View.GONE);
																rl2.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl2.startAnimation(anim1);
																startTimer2();
															}
														}, 1000);
											}
											odgovor_14.setClickable(false);
											odgovor_12.setClickable(false);
											odgovor_13.setClickable(false);
											odgovor_11.setClickable(false);
										}
									});
						} else if (i == 1) {
							// Card 2 is built from entry 1 the same way card 1 is built from entry
							// 0. It uses tvQusetion2, the btnA21 to btnA24 buttons and timer2, and
							// its switch goes from rl2 to rl3.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							// Read last, after the five text keys, so a failure in card 2's text
							// also leaves questionId2 at 0.
							questionId2 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							// Shuffled again for this card, so the true answer's position is drawn
							// anew for card 2.
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion2);
							final Button odgovor_21 = (Button) findViewById(R.id.btnA21);
							final Button odgovor_22 = (Button) findViewById(R.id.btnA22);
							final Button odgovor_23 = (Button) findViewById(R.id.btnA23);
							final Button odgovor_24 = (Button) findViewById(R.id.btnA24);

							// Card 2's texts are posted to the main thread like card 1's, while
							// card 2 is still hidden behind card 1.
							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_21.setText(values.get(0));
									odgovor_22.setText(values.get(1));
									odgovor_23.setText(values.get(2));
									odgovor_24.setText(values.get(3));
								}
							});

							// Card-2 handlers cancel timer2, which startTimer2 assigns before card
							// 2 becomes visible.
							odgovor_21
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_21.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer2.cancel();
												// mTextField now refers to tvStopwatch2, because
												// timer2 is the timer that has been ticking.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_21
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {

																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																// Starting timer3 here, after the pause, gives card
																// 3 its full 16 seconds from when it appears.
																startTimer3();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer2.cancel();
												// Wrong on card 2: only the tapped button is
												// coloured, and score stays as it was.
												odgovor_21
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {

																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);
											}
											// Once any card-2 button is tapped, all four stay
											// disabled; nothing here turns them back on.
											odgovor_24.setClickable(false);
											odgovor_22.setClickable(false);
											odgovor_23.setClickable(false);
											odgovor_21.setClickable(false);
										}
									});

							// btnA22 mirrors btnA21, and btnA23 and btnA24 follow below in the
							// same form.
							odgovor_22
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_22.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer2.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_22
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer2.cancel();
												odgovor_22
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);
											}
											odgovor_24.setClickable(false);
											odgovor_22.setClickable(false);
											odgovor_23.setClickable(false);
											odgovor_21.setClickable(false);
										}
									});

							odgovor_23
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_23.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer2.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_23
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer2.cancel();
												odgovor_23
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);
											}
											odgovor_24.setClickable(false);
											odgovor_22.setClickable(false);
											odgovor_23.setClickable(false);
											odgovor_21.setClickable(false);
										}
									});

							odgovor_24
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_24.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer2.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_24
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {

																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer2.cancel();
												odgovor_24
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl2.startAnimation(anim);
																rl2.setVisibility(View.GONE);
																rl3.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl3.startAnimation(anim1);
																startTimer3();
															}
														}, 1000);
											}
											odgovor_24.setClickable(false);
											odgovor_22.setClickable(false);
											odgovor_23.setClickable(false);
											odgovor_21.setClickable(false);
										}
									});
						} else if (i == 2) {
							// Card 3 is built from entry 2. It uses tvQusetion3, btnA31 to btnA34
							// and timer3, and its switch moves from rl3 to rl4.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							questionId3 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							// A separate shuffle, so card 3's true answer can sit under any of its
							// four buttons whatever the earlier cards did.
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion3);
							final Button odgovor_31 = (Button) findViewById(R.id.btnA31);
							final Button odgovor_32 = (Button) findViewById(R.id.btnA32);
							final Button odgovor_33 = (Button) findViewById(R.id.btnA33);
							final Button odgovor_34 = (Button) findViewById(R.id.btnA34);

							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_31.setText(values.get(0));
									odgovor_32.setText(values.get(1));
									odgovor_33.setText(values.get(2));
									odgovor_34.setText(values.get(3));
								}
							});

							// Same answer flow as cards 1 and 2, now cancelling timer3 and
							// continuing with startTimer4.
							odgovor_31
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_31.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer3.cancel();
												// Example: tapping the right answer while
												// tvStopwatch3 reads 4 adds 4 to score.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_31
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																// On its first tick, startTimer4 repoints mTextField
																// to tvStopwatch4, ready for a card-4 answer.
																startTimer4();

															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer3.cancel();
												// A wrong answer on card 3 still moves on to card 4
												// after the pause, with nothing added.
												odgovor_31
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);
											}
											// All four card-3 buttons stop responding before the
											// delayed switch runs.
											odgovor_34.setClickable(false);
											odgovor_32.setClickable(false);
											odgovor_33.setClickable(false);
											odgovor_31.setClickable(false);
										}
									});

							odgovor_32
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_32.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer3.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_32
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer3.cancel();
												odgovor_32
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);
											}
											odgovor_34.setClickable(false);
											odgovor_32.setClickable(false);
											odgovor_33.setClickable(false);
											odgovor_31.setClickable(false);
										}
									});

							odgovor_33
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_33.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer3.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_33
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer3.cancel();
												odgovor_33
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);
											}
											odgovor_34.setClickable(false);
											odgovor_32.setClickable(false);
											odgovor_33.setClickable(false);
											odgovor_31.setClickable(false);
										}
									});

							odgovor_34
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_34.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer3.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_34
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer3.cancel();
												odgovor_34
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl3.startAnimation(anim);
																rl3.setVisibility(View.GONE);
																rl4.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl4.startAnimation(anim1);
																startTimer4();
															}
														}, 1000);
											}
											odgovor_34.setClickable(false);
											odgovor_32.setClickable(false);
											odgovor_33.setClickable(false);
											odgovor_31.setClickable(false);
										}
									});
						} else if (i == 3) {
							// Card 4 is built from entry 3. It uses tvQusetion4, btnA41 to btnA44
							// and timer4, and its switch goes from rl4 to rl5.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							questionId4 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							// The true answer's place on card 4 is random again, so equal button
							// positions on two cards mean nothing.
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion4);
							final Button odgovor_41 = (Button) findViewById(R.id.btnA41);
							final Button odgovor_42 = (Button) findViewById(R.id.btnA42);
							final Button odgovor_43 = (Button) findViewById(R.id.btnA43);
							final Button odgovor_44 = (Button) findViewById(R.id.btnA44);

							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_41.setText(values.get(0));
									odgovor_42.setText(values.get(1));
									odgovor_43.setText(values.get(2));
									odgovor_44.setText(values.get(3));
								}
							});

							// Card-4 handlers cancel timer4 and, after the pause, run the rl4 to
							// rl5 switch with startTimer5.
							odgovor_41
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_41.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer4.cancel();
												// The bonus comes from tvStopwatch4: tapping the
												// correct answer at 10 raises, for example, 19 to
												// 29.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_41
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																// timer5 starts only when card 5 is shown, so card 5
																// also gets a full countdown.
																startTimer5();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer4.cancel();
												odgovor_41
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);
											}
											// Disabling the whole group also stops a tap on a
											// wrong button from following a right one during the
											// pause.
											odgovor_44.setClickable(false);
											odgovor_42.setClickable(false);
											odgovor_43.setClickable(false);
											odgovor_41.setClickable(false);
										}
									});

							odgovor_42
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_42.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer4.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_42
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer4.cancel();
												odgovor_42
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);
											}
											odgovor_44.setClickable(false);
											odgovor_42.setClickable(false);
											odgovor_43.setClickable(false);
											odgovor_41.setClickable(false);
										}
									});

							odgovor_43
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_43.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer4.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_43
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer4.cancel();
												odgovor_43
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);
											}
											odgovor_44.setClickable(false);
											odgovor_42.setClickable(false);
											odgovor_43.setClickable(false);
											odgovor_41.setClickable(false);
										}
									});

							odgovor_44
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_44.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer4.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_44
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer4.cancel();
												odgovor_44
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl4.startAnimation(anim);
																rl4.setVisibility(View.GONE);
																rl5.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl5.startAnimation(anim1);
																startTimer5();
															}
														}, 1000);
											}
											odgovor_44.setClickable(false);
											odgovor_42.setClickable(false);
											odgovor_43.setClickable(false);
											odgovor_41.setClickable(false);
										}
									});
						} else if (i == 4) {
							// Card 5 is built from entry 4. It uses tvQusetion5, btnA51 to btnA54
							// and timer5, and its switch goes from rl5 to rl6.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							// questionId5 is assigned after all five text keys were read, so a
							// card whose text keys fail keeps id 0 as well.
							questionId5 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion5);
							final Button odgovor_51 = (Button) findViewById(R.id.btnA51);
							final Button odgovor_52 = (Button) findViewById(R.id.btnA52);
							final Button odgovor_53 = (Button) findViewById(R.id.btnA53);
							final Button odgovor_54 = (Button) findViewById(R.id.btnA54);

							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_51.setText(values.get(0));
									odgovor_52.setText(values.get(1));
									odgovor_53.setText(values.get(2));
									odgovor_54.setText(values.get(3));
								}
							});

							// Card-5 answers cancel timer5 and, one second later, switch to card 6
							// with startTimer6.
							odgovor_51
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_51.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer5.cancel();
												// Reads tvStopwatch5, the view timer5 has been
												// updating, so the bonus matches card 5's time left.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_51
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																// Starts card 6's timer after the pause, continuing
																// the chain.
																startTimer6();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer5.cancel();
												odgovor_51
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);
											}
											// Card 5's four buttons are switched off together
											// after the first tap.
											odgovor_54.setClickable(false);
											odgovor_52.setClickable(false);
											odgovor_53.setClickable(false);
											odgovor_51.setClickable(false);
										}
									});

							odgovor_52
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_52.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer5.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_52
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer5.cancel();
												odgovor_52
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);
											}
											odgovor_54.setClickable(false);
											odgovor_52.setClickable(false);
											odgovor_53.setClickable(false);
											odgovor_51.setClickable(false);
										}
									});

							odgovor_53
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_53.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer5.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_53
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer5.cancel();
												odgovor_53
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);
											}
											odgovor_54.setClickable(false);
											odgovor_52.setClickable(false);
											odgovor_53.setClickable(false);
											odgovor_51.setClickable(false);
										}
									});

							odgovor_54
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_54.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer5.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_54
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer5.cancel();
												odgovor_54
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl5.startAnimation(anim);
																rl5.setVisibility(View.GONE);
																rl6.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl6.startAnimation(anim1);
																startTimer6();
															}
														}, 1000);
											}
											odgovor_54.setClickable(false);
											odgovor_52.setClickable(false);
											odgovor_53.setClickable(false);
											odgovor_51.setClickable(false);
										}
									});
						} else if (i == 5) {
							// Card 6 is built from entry 5. It uses tvQusetion6, btnA61 to btnA64
							// and timer6, and its switch goes from rl6 to rl7.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							questionId6 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							// Card 6 gets its own random answer order.
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion6);
							final Button odgovor_61 = (Button) findViewById(R.id.btnA61);
							final Button odgovor_62 = (Button) findViewById(R.id.btnA62);
							final Button odgovor_63 = (Button) findViewById(R.id.btnA63);
							final Button odgovor_64 = (Button) findViewById(R.id.btnA64);

							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_61.setText(values.get(0));
									odgovor_62.setText(values.get(1));
									odgovor_63.setText(values.get(2));
									odgovor_64.setText(values.get(3));
								}
							});

							// Card-6 answers cancel timer6 before scoring, so its onFinish cannot
							// also move the round to card 7.
							odgovor_61
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_61.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer6.cancel();
												// A correct card-6 answer at 3 seconds left adds 3.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_61
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																// timer7 is created only now, so card 7 starts from
																// a full 16 seconds.
																startTimer7();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer6.cancel();
												odgovor_61
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);
											}
											// Card 6's buttons are disabled as a group, so only
											// one answer per card can count.
											odgovor_64.setClickable(false);
											odgovor_62.setClickable(false);
											odgovor_63.setClickable(false);
											odgovor_61.setClickable(false);
										}
									});

							odgovor_62
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_62.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer6.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_62
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer6.cancel();
												odgovor_62
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);
											}
											odgovor_64.setClickable(false);
											odgovor_62.setClickable(false);
											odgovor_63.setClickable(false);
											odgovor_61.setClickable(false);
										}
									});

							odgovor_63
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_63.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer6.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_63
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer6.cancel();
												odgovor_63
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);
											}
											odgovor_64.setClickable(false);
											odgovor_62.setClickable(false);
											odgovor_63.setClickable(false);
											odgovor_61.setClickable(false);
										}
									});

							odgovor_64
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_64.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer6.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_64
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer6.cancel();
												odgovor_64
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl6.startAnimation(anim);
																rl6.setVisibility(View.GONE);
																rl7.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl7.startAnimation(anim1);
																startTimer7();
															}
														}, 1000);
											}
											odgovor_64.setClickable(false);
											odgovor_62.setClickable(false);
											odgovor_63.setClickable(false);
											odgovor_61.setClickable(false);
										}
									});

						} else if (i == 6) {
							// Card 7 is built from entry 6. It uses tvQusetion7, btnA71 to btnA74
							// and timer7, and its switch goes from rl7 to rl8.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							// questionId7 is sent to the end screen as the seventh id, or 0 if
							// this entry fails.
							questionId7 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion7);
							final Button odgovor_71 = (Button) findViewById(R.id.btnA71);
							final Button odgovor_72 = (Button) findViewById(R.id.btnA72);
							final Button odgovor_73 = (Button) findViewById(R.id.btnA73);
							final Button odgovor_74 = (Button) findViewById(R.id.btnA74);

							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_71.setText(values.get(0));
									odgovor_72.setText(values.get(1));
									odgovor_73.setText(values.get(2));
									odgovor_74.setText(values.get(3));
								}
							});

							// Card-7 answers cancel timer7 and, after the pause, show the last
							// card.
							odgovor_71
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_71.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer7.cancel();
												// The bonus is read from tvStopwatch7, where timer7
												// has been writing its seconds.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_71
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																// From card 7 the chain reaches its last timer,
																// whose end or answer leads to the end screen.
																startTimer8();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer7.cancel();
												odgovor_71
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);
											}
											// Disabling card 7's buttons keeps startTimer8 from
											// being posted twice.
											odgovor_74.setClickable(false);
											odgovor_72.setClickable(false);
											odgovor_73.setClickable(false);
											odgovor_71.setClickable(false);
										}
									});

							odgovor_72
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_72.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer7.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_72
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer7.cancel();
												odgovor_72
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);
											}
											odgovor_74.setClickable(false);
											odgovor_72.setClickable(false);
											odgovor_73.setClickable(false);
											odgovor_71.setClickable(false);
										}
									});

							odgovor_73
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_73.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer7.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_73
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer7.cancel();
												odgovor_73
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);
											}
											odgovor_74.setClickable(false);
											odgovor_72.setClickable(false);
											odgovor_73.setClickable(false);
											odgovor_71.setClickable(false);
										}
									});

							odgovor_74
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_74.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer7.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_74
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer7.cancel();
												odgovor_74
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																Animation anim = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_right);
																rl7.startAnimation(anim);
																rl7.setVisibility(View.GONE);
																rl8.setVisibility(View.VISIBLE);
																Animation anim1 = AnimationUtils
																		.loadAnimation(
																				QuestionsChallenge.this,
																				R.anim.flip_in_left);
																rl8.startAnimation(anim1);
																startTimer8();
															}
														}, 1000);
											}
											odgovor_74.setClickable(false);
											odgovor_72.setClickable(false);
											odgovor_73.setClickable(false);
											odgovor_71.setClickable(false);
										}
									});
						} else if (i == 7) {
							// Card 8 is built from entry 7 with tvQusetion8, btnA81 to btnA84 and
							// timer8. Unlike the others, its handlers end the round instead of
							// flipping to another card.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							final String question_rs = c
									.getString(TAG_QUESTION);
							final String answer_true = c
									.getString(TAG_TRUEANSWER);
							String false_one = c.getString(TAG_FALSE_ONE);

							String false_two = c.getString(TAG_FALSE_TWO);
							String false_three = c.getString(TAG_FALSE_THREE);
							// Last id of the round; with fewer than eight entries it stays 0.
							questionId8 = Integer.parseInt(c.getString(TAG_ID));
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);
							Collections.shuffle(values);
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion8);
							final Button odgovor_81 = (Button) findViewById(R.id.btnA81);
							final Button odgovor_82 = (Button) findViewById(R.id.btnA82);
							final Button odgovor_83 = (Button) findViewById(R.id.btnA83);
							final Button odgovor_84 = (Button) findViewById(R.id.btnA84);

							runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_81.setText(values.get(0));
									odgovor_82.setText(values.get(1));
									odgovor_83.setText(values.get(2));
									odgovor_84.setText(values.get(3));
								}
							});

							// The card-8 steps match the other cards, except that the delayed
							// runnable calls startEndGame and no card animation follows.
							odgovor_81
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_81.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer8.cancel();
												// The final bonus, read from tvStopwatch8, is added
												// before the end screen opens.
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_81
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												// score already holds the card-8 bonus when this
												// runs a second later, so the end screen sees it.
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer8.cancel();
												odgovor_81
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												// A wrong last answer also waits one second before
												// startEndGame, leaving the red button visible.
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);
											}
											// The buttons are disabled in a different order than
											// on the other cards, with the same effect: all four
											// stop responding before the delayed end screen opens.
											odgovor_81.setClickable(false);
											odgovor_82.setClickable(false);
											odgovor_83.setClickable(false);
											odgovor_84.setClickable(false);
										}
									});

							odgovor_82
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_82.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer8.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_82
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer8.cancel();
												odgovor_82
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);
											}
											odgovor_81.setClickable(false);
											odgovor_82.setClickable(false);
											odgovor_83.setClickable(false);
											odgovor_84.setClickable(false);
										}
									});

							odgovor_83
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_83.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer8.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_83
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer8.cancel();
												odgovor_83
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);
											}
											odgovor_81.setClickable(false);
											odgovor_82.setClickable(false);
											odgovor_83.setClickable(false);
											odgovor_84.setClickable(false);
										}
									});

							odgovor_84
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											if (odgovor_84.getText().toString()
													.equals(answer_true)) {
												// Odgovor tačan
												timer8.cancel();
												score += Integer
														.valueOf(mTextField
																.getText()
																.toString());
												tvScore.setText(String
														.valueOf(score));
												odgovor_84
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_true));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);

											} else {
												// Odgovor netačan
												timer8.cancel();
												odgovor_84
														.setBackground(getResources()
																.getDrawable(
																		R.drawable.round_corners_btn_false));
												handler.postDelayed(
														new Runnable() {

															public void run() {
																startEndGame();
															}
														}, 1000);
											}
											odgovor_81.setClickable(false);
											odgovor_82.setClickable(false);
											odgovor_83.setClickable(false);
											odgovor_84.setClickable(false);
										}
									});

						}
					}
				} else {
					// Close Activity
					finish();
				}

			} catch (JSONException e) {
				// A parse failure stops the loop at the failing entry, and later cards would stay
				// empty: the screen closes as when no questions came.
				e.printStackTrace();
				// finish only marks the screen to close. onPostExecute still runs, dismisses the
				// dialog and, seeing isFinishing, skips startGame.
				finish();
			}

			// Nothing is returned; the cards were filled through the views and listeners above.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * */
		protected void onPostExecute(String result) {
			// Dismissed before the early return, so the dialog closes on both the finishing path
			// and the normal one.
			pDialog.dismiss();

			// A reply without questions has finished this screen, and a rotation re-creates it with
			// a game of its own: no timers then.
			if (isFinishing() || isChangingConfigurations()) {
				// Returning here leaves every timer null, which the null check in onDestroy allows
				// for.
				return;
			}

			// onPostExecute already runs on the main thread, so runOnUiThread calls startGame at
			// once rather than posting it.
			runOnUiThread(new Runnable() {
				public void run() {
					// startGame is the only call that starts the chain; every later timer is
					// started by the one before it or by an answer on its card.
					startGame();
				}
			});

		}

	}
}
