/*
 * Runs a timed eight-question challenge round on one screen. A background task sends the eight
 * question values from the launching intent to the server, reads back a JSON array of questions
 * and puts question i on card i+1, with its four answers in shuffled order. Once loading ends,
 * card 1's 16-second countdown starts. Each card leaves either when its countdown finishes or one
 * second after an answer is picked, and the next card's countdown starts then, so the cards run as
 * a chain through timer1 to timer8. A right pick adds the seconds still shown on the current
 * stopwatch to score, and after card 8 the score and the pass-through challenge values go to the
 * end screen.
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
import android.view.View.OnClickListener;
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
 * One instance holds one round, and its fields are shared by the timer callbacks, the click
 * handlers and the background task. Handlers read and write score and mTextField, each timer field
 * is reassigned when its card starts, and the card layouts are switched between shown and gone as
 * the chain advances.
 */
public class QuestionsChallengeReceiver extends Activity {

	/**
	 * Used once per screen, from doInBackground, to send the GET request and hand back the reply
	 * as a JSONObject.
	 */
	JSONParser jParser = new JSONParser();

	// Progress Dialog
	private ProgressDialog pDialog;

	// url to get the challenge questions
	String url_questions_challenge_receiver = "http://quiz-server.example/apps/quiz/questions_challenge_receiver.php";

	/**
	 * Set in doInBackground to the reply's question array. Entries past index 7 are never read.
	 * With fewer than eight entries, the later cards get no question text and no click handlers
	 * from this code.
	 */
	JSONArray data = null;

	// ID SHARED PREFERENCES
	public static final String PREFS_NAME = "MyAccount";
	

	// JSON Node names
	public static final String TAG_DAFTAR_RS = "questions";

	/**
	 * The id, question and answer keys must match the field names of each question object. A
	 * missing key throws JSONException in getString.
	 */
	public static final String TAG_ID = "id";
	public static final String TAG_SUBCATEGORY_NAME = "subcategory";
	public static final String TAG_QUESTION = "question";
	/**
	 * The right answer's text is shown on one of the four buttons and is also the test for a right
	 * pick, by exact string equality with the chosen button's text.
	 */
	public static final String TAG_TRUEANSWER = "trueanswer";
	/**
	 * The three wrong answers are shuffled in with the right one. If one of them has the same text
	 * as the right answer, picking it also counts as right.
	 */
	public static final String TAG_FALSE_ONE = "false1";
	public static final String TAG_FALSE_TWO = "false2";
	public static final String TAG_FALSE_THREE = "false3";

	/**
	 * Integer status in the reply. Only 1 leads to the questions being read; any other value
	 * finishes the screen, and a missing or non-integer value throws JSONException.
	 */
	public static final String TAG_SUCCESS = "success";

	ArrayList<HashMap<String, String>> DaftarRS;
	SubcategoryAdapter adapter;
	ListView list;

	// Score
	int score = 0;
	int hints;

	// Timer
	CountDownTimer timer1;
	/**
	 * timer2 to timer8 are created by startTimer2 to startTimer8 when their card comes up, and
	 * timer1 by startGame, so each stays null until its card is reached; onDestroy relies on that
	 * null check.
	 */
	CountDownTimer timer2;
	CountDownTimer timer3;
	CountDownTimer timer4;
	CountDownTimer timer5;
	CountDownTimer timer6;
	CountDownTimer timer7;
	CountDownTimer timer8;

	/**
	 * Rebound on every tick to the stopwatch view of the timer that ticked, so after a tick it
	 * points at the current card's stopwatch. The answer handlers parse its text as the points for
	 * a right pick.
	 */
	TextView mTextField;
	int gameno;

	/**
	 * Text of the latest tick's whole-second count, built just before it is set on mTextField.
	 */
	String broj;

	// Intent
	String subcategory;
	
	/**
	 * Filled from the id field of the reply entries in array order, questionId1 from index 0 up to
	 * questionId8 from index 7, on the background thread.
	 */
	int questionId1;
	int questionId2;
	int questionId3;
	int questionId4;
	int questionId5;
	int questionId6;
	int questionId7;
	int questionId8;
	
	
	/**
	 * These four values come from the launching intent and are handed unchanged to the end screen
	 * in startEndGame.
	 */
	String challengeid;
	String nameFriend;
	String scoreFriend;
	String avatarFriend;

	// Pitanja
	String pitanjeJedan;
	/**
	 * Like pitanjeJedan, these come from the intent extras and are sent as the eight request
	 * parameters. The order of the reply's array, not the order of these fields, decides which
	 * question lands on which card.
	 */
	String pitanjeDva;
	String pitanjeTri;
	String pitanjeCetiri;
	String pitanjePet;
	String pitanjeSest;
	String pitanjeSedam;
	String pitanjeOsam;

	// Score
	TextView tvScore;

	// Cards
	RelativeLayout rl1;
	/**
	 * Cards 2 to 8. A card is hidden and the next one shown when it is answered or its time runs
	 * out; card 8 ends the game instead.
	 */
	RelativeLayout rl2;
	RelativeLayout rl3;
	RelativeLayout rl4;
	RelativeLayout rl5;
	RelativeLayout rl6;
	RelativeLayout rl7;
	RelativeLayout rl8;

	// Handler
	Handler handler;

	/**
	 * Reads the round's values from the intent, binds the score view and the eight cards, creates
	 * the handler and starts LoadData. Nothing is timed until that task has finished.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout has to be set before the findViewById calls below, which would return null
		// without it.
		setContentView(R.layout.question_challenge);

		Intent intent = getIntent();
		// Every key below is read from this bundle and cast to String. A key the sender left out
		// gives null, which then flows into the request parameters or the end screen's extras.
		Bundle extras = intent.getExtras();
		subcategory = (String) extras.get("subcategory");
		challengeid = (String) extras.get("challengeid");
		pitanjeJedan = (String) extras.get("pitanjejedan");
		pitanjeDva = (String) extras.get("pitanjedva");
		pitanjeTri = (String) extras.get("pitanjetri");
		pitanjeCetiri = (String) extras.get("pitanjecetiri");
		pitanjePet = (String) extras.get("pitanjepet");
		pitanjeSest = (String) extras.get("pitanjesest");
		pitanjeSedam = (String) extras.get("pitanjesedam");
		pitanjeOsam = (String) extras.get("pitanjeosam");

		
		// The friend values are not shown on this screen; they are only held for startEndGame.
		nameFriend = (String) extras.get("namefriend");
		scoreFriend = (String) extras.get("scorefriend");
		avatarFriend = (String) extras.get("avatarfriend");
		
		

		// Score
		tvScore = (TextView) findViewById(R.id.tvScore);

		// Cards
		rl1 = (RelativeLayout) findViewById(R.id.rlCard1);
		// Cards 2 to 8 are looked up the same way. The layout has to provide all eight ids,
		// because the timers and handlers use each card without a null check.
		rl2 = (RelativeLayout) findViewById(R.id.rlCard2);
		rl3 = (RelativeLayout) findViewById(R.id.rlCard3);
		rl4 = (RelativeLayout) findViewById(R.id.rlCard4);
		rl5 = (RelativeLayout) findViewById(R.id.rlCard5);
		rl6 = (RelativeLayout) findViewById(R.id.rlCard6);
		rl7 = (RelativeLayout) findViewById(R.id.rlCard7);
		// Card 8 is the last card. After it the screen hands over to the end screen instead of
		// showing another card.
		rl8 = (RelativeLayout) findViewById(R.id.rlCard8);

		// Handler
		handler = new Handler();

		// Hashmap for ListView
		DaftarRS = new ArrayList<HashMap<String, String>>();

		// Loading questions in Background Thread
		new LoadData().execute();

	}

	/**
	 * A result code of 100 from a started activity restarts this screen. The same intent is
	 * fetched, this instance is finished and a new one is started, which runs onCreate, loads the
	 * questions again and begins with score 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; requestCode is ignored, and any other result leaves the
		// running round alone.
		if (resultCode == 100) {
			// The intent is read before finish so that the new instance receives the same extras.
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	/**
	 * Starts the chain at card 1 with a 16,000 ms countdown that ticks every 1,000 ms. Its finish
	 * moves to card 2 and calls startTimer2, whose finish calls startTimer3, and so on down to
	 * card 8.
	 */
	private void startGame() {
		timer1 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Looked up on each tick rather than once, so mTextField follows whichever card's
				// timer is ticking.
				mTextField = (TextView) findViewById(R.id.tvStopwatch1);
				// Whole seconds left, rounded down. With 9,700 ms left the stopwatch shows 9, and
				// that 9 is what a right pick would add to score.
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Reached only when the 16 seconds run out. Any answer on card 1 cancels timer1 first,
			// so the card is not moved past twice.
			public void onFinish() {
				// The outgoing card plays its flip animation and is hidden, then the next card is
				// made visible before its own animation starts.
				rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl1.setVisibility(View.GONE);
				rl2.setVisibility(View.VISIBLE);
				rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				// On a timeout the next countdown starts at once; after a pick it waits until the
				// one-second delay has passed.
				startTimer2();

			}
		}.start();
	}

	/**
	 * Card 2's countdown, started either by card 1's timeout or by the delayed step after a pick
	 * on card 1. Its finish hands over to card 3.
	 */
	private void startTimer2() {
		timer2 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				// From the first tick, tvStopwatch2 is the view whose text card 2's handlers turn
				// into points.
				mTextField = (TextView) findViewById(R.id.tvStopwatch2);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// An unanswered card 2 earns nothing; the round moves on to card 3.
			public void onFinish() {
				rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl2.setVisibility(View.GONE);
				rl3.setVisibility(View.VISIBLE);
				rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				startTimer3();

			}
		}.start();
	}

	/**
	 * Card 3's countdown. For example, a right pick while it shows 12 raises a score of 20 to 32.
	 */
	private void startTimer3() {
		timer3 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				mTextField = (TextView) findViewById(R.id.tvStopwatch3);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout path from card 3 to card 4, with no change to score.
			public void onFinish() {
				rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl3.setVisibility(View.GONE);
				rl4.setVisibility(View.VISIBLE);
				rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				startTimer4();

			}
		}.start();
	}

	/**
	 * Card 4's countdown, started from card 3's timeout or from its delayed pick step.
	 */
	private void startTimer4() {
		timer4 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				mTextField = (TextView) findViewById(R.id.tvStopwatch4);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// After 16 seconds on card 4 without a pick, the chain moves to card 5.
			public void onFinish() {
				rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl4.setVisibility(View.GONE);
				rl5.setVisibility(View.VISIBLE);
				rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				startTimer5();

			}
		}.start();
	}

	/**
	 * Card 5's countdown. Its stopwatch text is what card 5's handlers parse when scoring.
	 */
	private void startTimer5() {
		timer5 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				mTextField = (TextView) findViewById(R.id.tvStopwatch5);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout path from card 5 to card 6.
			public void onFinish() {
				rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl5.setVisibility(View.GONE);
				rl6.setVisibility(View.VISIBLE);
				rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				startTimer6();

			}
		}.start();
	}

	/**
	 * Card 6's countdown, reached only after card 5 has been answered or has timed out.
	 */
	private void startTimer6() {
		timer6 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				mTextField = (TextView) findViewById(R.id.tvStopwatch6);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout path from card 6 to card 7.
			public void onFinish() {
				rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl6.setVisibility(View.GONE);
				rl7.setVisibility(View.VISIBLE);
				rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				startTimer7();

			}
		}.start();
	}

	/**
	 * Card 7's countdown. Its finish shows card 8, the last card.
	 */
	private void startTimer7() {
		timer7 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				mTextField = (TextView) findViewById(R.id.tvStopwatch7);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			// Timeout path from card 7 to card 8.
			public void onFinish() {
				rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
				rl7.setVisibility(View.GONE);
				rl8.setVisibility(View.VISIBLE);
				rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
				startTimer8();

			}
		}.start();
	}

	/**
	 * Card 8's countdown differs from the others only at its end: timing out leaves card 8 on
	 * screen and goes straight to the end screen.
	 */
	private void startTimer8() {
		timer8 = new CountDownTimer(16000, 1000) {
			public void onTick(long millisUntilFinished) {
				mTextField = (TextView) findViewById(R.id.tvStopwatch8);
				broj = String.valueOf(millisUntilFinished / 1000);
				mTextField.setText(broj);
			}

			public void onFinish() {
				// Unlike a pick on card 8, a timeout calls this with no one-second delay.
				startEndGame();

			}
		}.start();
	}

	/**
	 * Opens the end screen with the final score and the challenge values; this screen is not
	 * finished here. It is reached from card 8's timeout, or one second after a pick on card 8.
	 */
	private void startEndGame() {
		Intent in = new Intent(getApplicationContext(), EndGameChallengeReceiver.class);
		in.putExtra("subcategory", subcategory);
		// The score goes as an int under intScore, while the other extras are the Strings read in
		// onCreate. For example, right picks at 14, 9 and 3 seconds, with five wrong or timed-out
		// cards, send 26.
		in.putExtra("intScore", score);
		in.putExtra("challengeid", challengeid);
		in.putExtra("namefriend", nameFriend);
		in.putExtra("scorefriend", scoreFriend);
		in.putExtra("avatarfriend", avatarFriend);
		startActivity(in);
		// Called right after startActivity so that the push-down animations apply to this switch
		// of screens.
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

	}

	/**
	 * Loads the questions off the main thread. onPreExecute shows a blocking progress dialog,
	 * doInBackground fetches the questions and wires up the cards, and onPostExecute dismisses the
	 * dialog and starts card 1's countdown. No arguments or progress are used, and the result is
	 * always null.
	 */
	class LoadData extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Drops any earlier dialog reference so that the field holds only the dialog for this
			// load.
			if (pDialog != null) {
				pDialog = null;
			}
			pDialog = new ProgressDialog(QuestionsChallengeReceiver.this);
			pDialog.setMessage("Vežite se, polećemo...");
			// The spinner drawable comes from an animation resource instead of the platform
			// default.
			pDialog.setIndeterminateDrawable(getResources().getDrawable(R.anim.progress_dialog_anim));
			pDialog.setIndeterminate(false);
			// Not cancelable, so the back key cannot close the dialog while the request runs. It
			// goes away in onPostExecute or onDestroy.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting the challenge questions from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The eight values read in onCreate go as named parameters of the GET request, one per
			// pitanje field.
			params.add(new BasicNameValuePair("pitanjejedanapp", pitanjeJedan));
			params.add(new BasicNameValuePair("pitanjedvaapp", pitanjeDva));
			params.add(new BasicNameValuePair("pitanjetriapp", pitanjeTri));
			params.add(new BasicNameValuePair("pitanjecetiriapp", pitanjeCetiri));
			params.add(new BasicNameValuePair("pitanjepetapp", pitanjePet));
			params.add(new BasicNameValuePair("pitanjesestapp", pitanjeSest));
			params.add(new BasicNameValuePair("pitanjesedamapp", pitanjeSedam));
			params.add(new BasicNameValuePair("pitanjeosamapp", pitanjeOsam));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_questions_challenge_receiver, "GET", params);

			// Check your log cat for JSON response
			Log.d("Pa kaze: ", json.toString());

			// Everything from the status check to the last card's handlers runs inside this try. A
			// JSONException on one card therefore stops the wiring of every card after it, while
			// earlier cards stay wired.
			try {

				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// A status of 1 means the question array is present, so it is read and the cards
				// are filled.
				if (success == 1) {
					// questions found
					// Getting Array of Questions
					data = json.getJSONArray(TAG_DAFTAR_RS);

					// looping through all questions, one card each
					for (int i = 0; i < data.length(); i++) {
						// Each index from 0 to 7 fills one card with the same steps. Index 0 goes
						// to card 1, its tvQusetion1 view and buttons btnA11 to btnA14.
						if (i == 0) {
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// The id arrives as a string and is parsed to an int. A non-numeric id
							// throws NumberFormatException, which the JSONException catch below
							// does not take.
							questionId1 = Integer.parseInt(c.getString(TAG_ID));
							

							// The right answer goes in first, then the three wrong ones. The
							// shuffle below makes its position random, so the code never tracks
							// the right answer by index.
							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);

							// For example, [right, w1, w2, w3] may become [w2, right, w3, w1],
							// which puts the right answer on btnA12.
							Collections.shuffle(values);

							// The views are looked up here on the background thread; only the
							// setText calls are moved to the main thread below.
							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion1);

							final Button odgovor_11 = (Button) findViewById(R.id.btnA11);
							final Button odgovor_12 = (Button) findViewById(R.id.btnA12);
							final Button odgovor_13 = (Button) findViewById(R.id.btnA13);
							final Button odgovor_14 = (Button) findViewById(R.id.btnA14);

							// The texts are set through runOnUiThread because doInBackground is
							// not on the main thread. The click handlers below are attached
							// directly from this thread.
							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_11.setText(values.get(0));
									odgovor_12.setText(values.get(1));
									odgovor_13.setText(values.get(2));
									odgovor_14.setText(values.get(3));
								}
							});

							// Each of the four handlers judges its own button by its text, not by
							// its position. Apart from which button they read and recolour, the
							// four are the same.
							odgovor_11.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Equality with answer_true decides the branch.
									if (odgovor_11.getText().toString().equals(answer_true)) {
										// Cancelling first keeps timer1's finish from also
										// switching cards while the delayed switch below is
										// pending.
										timer1.cancel();
										// Reads the seconds left from mTextField, which the latest
										// tick pointed at tvStopwatch1. For example, "11" raises
										// score from 0 to 11.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										// The picked button gets the drawable for a right pick. In
										// the wrong branch it gets the one for a wrong pick, and
										// the right button is not marked.
										odgovor_11.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										// The one-second delay keeps the marked button in view
										// before the card flips. No countdown runs during that
										// second; timer2 starts inside the delayed step.
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer2();

											}
										}, 1000);

									} else {
										// A wrong pick only stops the timer and marks the button.
										// The score is unchanged, and the switch to card 2 follows
										// the same one-second delay.
										timer1.cancel();
										odgovor_11.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer2();

											}
										}, 1000);

									}

									// All four buttons stop taking clicks. A second tap within the
									// delay therefore cannot score again, queue a second switch or
									// start a second timer2.
									odgovor_14.setClickable(false);
									odgovor_12.setClickable(false);
									odgovor_13.setClickable(false);
									odgovor_11.setClickable(false);

								}

							});

							// Same handler for the second button of card 1. Each listener captures
							// its own button and answer_true as finals.
							odgovor_12.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Right only if this button's shuffled text is the right
									// answer's text.
									if (odgovor_12.getText().toString().equals(answer_true)) {
										timer1.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_12.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer2();

											}
										}, 1000);

									} else {
										timer1.cancel();

										odgovor_12.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Handler for the third button of card 1, with the same cancel, score,
							// mark and delayed-switch steps.
							odgovor_13.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Whether this branch scores depends only on where the shuffle
									// placed the right answer.
									if (odgovor_13.getText().toString().equals(answer_true)) {
										timer1.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_13.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer2();

											}
										}, 1000);

									} else {
										timer1.cancel();
										odgovor_13.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Handler for the fourth button of card 1. It ends card 1 the same way
							// the other three do.
							odgovor_14.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_14.getText().toString().equals(answer_true)) {
										timer1.cancel();
										// The same score read as on the other buttons. With 3
										// seconds shown and a score of 40, the score becomes 43.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_14.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer2();

											}
										}, 1000);

									} else {
										timer1.cancel();
										odgovor_14.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl1.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl1.setVisibility(View.GONE);
												rl2.setVisibility(View.VISIBLE);
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 1 fills card 2, with tvQusetion2 and btnA21 to btnA24. Its
							// handlers cancel timer2 and move to card 3 through startTimer3.
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId2 comes from this second entry.
							questionId2 = Integer.parseInt(c.getString(TAG_ID));

							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);

							// Each card's list is shuffled on its own, so the right answer's
							// button position varies from card to card.
							Collections.shuffle(values);

							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion2);

							final Button odgovor_21 = (Button) findViewById(R.id.btnA21);
							final Button odgovor_22 = (Button) findViewById(R.id.btnA22);
							final Button odgovor_23 = (Button) findViewById(R.id.btnA23);
							final Button odgovor_24 = (Button) findViewById(R.id.btnA24);

							// Card 2's texts are set now, although card 2 stays hidden until card
							// 1 is done.
							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_21.setText(values.get(0));
									odgovor_22.setText(values.get(1));
									odgovor_23.setText(values.get(2));
									odgovor_24.setText(values.get(3));
								}
							});

							// The card 2 handlers follow the card 1 pattern, with timer2 and the
							// switch from rl2 to rl3 in place of timer1 and rl1 to rl2.
							odgovor_21.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_21.getText().toString().equals(answer_true)) {
										// timer2 is the countdown running while card 2 shows.
										// Cancelling it prevents a second move to card 3 from its
										// finish.
										timer2.cancel();
										// For example, "7" shown with a score of 11 gives 18.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_21.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer3();

											}
										}, 1000);

									} else {
										// A wrong pick on card 2 scores nothing and still waits
										// one second before card 3.
										timer2.cancel();
										odgovor_21.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer3();

											}
										}, 1000);
									}

									// Card 2's buttons are locked after the first pick, which
									// limits the card to one scoring attempt.
									odgovor_24.setClickable(false);
									odgovor_22.setClickable(false);
									odgovor_23.setClickable(false);
									odgovor_21.setClickable(false);

								}

							});

							// Second button of card 2.
							odgovor_22.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_22.getText().toString().equals(answer_true)) {
										timer2.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_22.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer3();

											}
										}, 1000);

									} else {
										timer2.cancel();
										odgovor_22.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Third button of card 2.
							odgovor_23.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_23.getText().toString().equals(answer_true)) {
										timer2.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_23.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer3();

											}
										}, 1000);

									} else {
										timer2.cancel();
										odgovor_23.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Fourth button of card 2.
							odgovor_24.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_24.getText().toString().equals(answer_true)) {
										timer2.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_24.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer3();

											}
										}, 1000);

									} else {
										timer2.cancel();
										odgovor_24.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl2.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl2.setVisibility(View.GONE);
												rl3.setVisibility(View.VISIBLE);
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 2 fills card 3, with tvQusetion3 and btnA31 to btnA34. Its
							// handlers cancel timer3 and move to card 4.
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId3 comes from the third entry.
							questionId3 = Integer.parseInt(c.getString(TAG_ID));

							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);

							Collections.shuffle(values);

							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion3);

							final Button odgovor_31 = (Button) findViewById(R.id.btnA31);
							final Button odgovor_32 = (Button) findViewById(R.id.btnA32);
							final Button odgovor_33 = (Button) findViewById(R.id.btnA33);
							final Button odgovor_34 = (Button) findViewById(R.id.btnA34);

							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_31.setText(values.get(0));
									odgovor_32.setText(values.get(1));
									odgovor_33.setText(values.get(2));
									odgovor_34.setText(values.get(3));
								}
							});

							// The card 3 handlers use timer3 and switch from rl3 to rl4, starting
							// timer4 after the delay.
							odgovor_31.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_31.getText().toString().equals(answer_true)) {
										timer3.cancel();
										// mTextField points at tvStopwatch3 here, because timer3
										// is the timer that has been ticking.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_31.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										// While this delay runs, card 3 stays visible with the
										// picked button marked.
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer4();

											}
										}, 1000);

									} else {
										timer3.cancel();
										odgovor_31.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer4();

											}
										}, 1000);
									}

									// Locking all four buttons means no card 3 handler can run
									// twice.
									odgovor_34.setClickable(false);
									odgovor_32.setClickable(false);
									odgovor_33.setClickable(false);
									odgovor_31.setClickable(false);

								}

							});

							// Second button of card 3.
							odgovor_32.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_32.getText().toString().equals(answer_true)) {
										timer3.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_32.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer4();

											}
										}, 1000);

									} else {
										timer3.cancel();
										odgovor_32.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Third button of card 3.
							odgovor_33.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_33.getText().toString().equals(answer_true)) {
										timer3.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_33.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer4();

											}
										}, 1000);

									} else {
										timer3.cancel();
										odgovor_33.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Fourth button of card 3.
							odgovor_34.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_34.getText().toString().equals(answer_true)) {
										timer3.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_34.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer4();

											}
										}, 1000);

									} else {
										timer3.cancel();
										odgovor_34.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl3.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl3.setVisibility(View.GONE);
												rl4.setVisibility(View.VISIBLE);
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 3 fills card 4, with tvQusetion4 and btnA41 to btnA44. Its
							// handlers cancel timer4 and move to card 5.
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId4 comes from the fourth entry.
							questionId4 = Integer.parseInt(c.getString(TAG_ID));

							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);

							Collections.shuffle(values);

							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion4);

							final Button odgovor_41 = (Button) findViewById(R.id.btnA41);
							final Button odgovor_42 = (Button) findViewById(R.id.btnA42);
							final Button odgovor_43 = (Button) findViewById(R.id.btnA43);
							final Button odgovor_44 = (Button) findViewById(R.id.btnA44);

							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_41.setText(values.get(0));
									odgovor_42.setText(values.get(1));
									odgovor_43.setText(values.get(2));
									odgovor_44.setText(values.get(3));
								}
							});

							// The card 4 handlers use timer4 and switch from rl4 to rl5, starting
							// timer5 after the delay.
							odgovor_41.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_41.getText().toString().equals(answer_true)) {
										timer4.cancel();
										// With 15 shown, the highest count normally seen, a right
										// pick adds 15.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_41.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer5();

											}
										}, 1000);

									} else {
										// A wrong pick leaves score as it is; tvScore is not
										// touched in this branch.
										timer4.cancel();
										odgovor_41.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer5();

											}
										}, 1000);

									}

									// Buttons on card 4 are locked after the first pick.
									odgovor_44.setClickable(false);
									odgovor_42.setClickable(false);
									odgovor_43.setClickable(false);
									odgovor_41.setClickable(false);

								}

							});

							// Second button of card 4.
							odgovor_42.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_42.getText().toString().equals(answer_true)) {
										timer4.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_42.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer5();

											}
										}, 1000);

									} else {
										timer4.cancel();

										odgovor_42.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Third button of card 4.
							odgovor_43.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_43.getText().toString().equals(answer_true)) {
										timer4.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_43.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer5();

											}
										}, 1000);

									} else {
										timer4.cancel();
										odgovor_43.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Fourth button of card 4.
							odgovor_44.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_44.getText().toString().equals(answer_true)) {
										timer4.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_44.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer5();

											}
										}, 1000);

									} else {
										timer4.cancel();
										odgovor_44.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl4.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl4.setVisibility(View.GONE);
												rl5.setVisibility(View.VISIBLE);
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 4 fills card 5, with tvQusetion5 and btnA51 to btnA54. Its
							// handlers cancel timer5 and move to card 6.
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId5 comes from the fifth entry.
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

							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_51.setText(values.get(0));
									odgovor_52.setText(values.get(1));
									odgovor_53.setText(values.get(2));
									odgovor_54.setText(values.get(3));
								}
							});

							// The card 5 handlers use timer5 and switch from rl5 to rl6, starting
							// timer6 after the delay.
							odgovor_51.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_51.getText().toString().equals(answer_true)) {
										timer5.cancel();
										// For example, "5" shown with a score of 50 gives 55.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_51.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer6();

											}
										}, 1000);

									} else {
										timer5.cancel();
										odgovor_51.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer6();

											}
										}, 1000);
									}

									// The first pick on card 5 locks all four of its buttons.
									odgovor_54.setClickable(false);
									odgovor_52.setClickable(false);
									odgovor_53.setClickable(false);
									odgovor_51.setClickable(false);

								}

							});

							// Second button of card 5.
							odgovor_52.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_52.getText().toString().equals(answer_true)) {
										timer5.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_52.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer6();

											}
										}, 1000);

									} else {
										timer5.cancel();
										odgovor_52.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Third button of card 5.
							odgovor_53.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_53.getText().toString().equals(answer_true)) {
										timer5.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_53.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer6();

											}
										}, 1000);

									} else {
										timer5.cancel();
										odgovor_53.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Fourth button of card 5.
							odgovor_54.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_54.getText().toString().equals(answer_true)) {
										timer5.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_54.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer6();

											}
										}, 1000);

									} else {
										timer5.cancel();
										odgovor_54.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl5.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl5.setVisibility(View.GONE);
												rl6.setVisibility(View.VISIBLE);
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 5 fills card 6, with tvQusetion6 and btnA61 to btnA64. Its
							// handlers cancel timer6 and move to card 7.
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId6 comes from the sixth entry.
							questionId6 = Integer.parseInt(c.getString(TAG_ID));

							values.add(answer_true);
							values.add(false_one);
							values.add(false_two);
							values.add(false_three);

							Collections.shuffle(values);

							final TextView pitanje = (TextView) findViewById(R.id.tvQusetion6);

							final Button odgovor_61 = (Button) findViewById(R.id.btnA61);
							final Button odgovor_62 = (Button) findViewById(R.id.btnA62);
							final Button odgovor_63 = (Button) findViewById(R.id.btnA63);
							final Button odgovor_64 = (Button) findViewById(R.id.btnA64);

							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_61.setText(values.get(0));
									odgovor_62.setText(values.get(1));
									odgovor_63.setText(values.get(2));
									odgovor_64.setText(values.get(3));
								}
							});

							// The card 6 handlers use timer6 and switch from rl6 to rl7, starting
							// timer7 after the delay.
							odgovor_61.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_61.getText().toString().equals(answer_true)) {
										timer6.cancel();
										// mTextField points at tvStopwatch6 at this moment,
										// because timer6 has been ticking.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_61.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer7();

											}
										}, 1000);

									} else {
										timer6.cancel();
										odgovor_61.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer7();

											}
										}, 1000);

									}

									// The first pick on card 6 locks all four of its buttons.
									odgovor_64.setClickable(false);
									odgovor_62.setClickable(false);
									odgovor_63.setClickable(false);
									odgovor_61.setClickable(false);

								}

							});

							// Second button of card 6.
							odgovor_62.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_62.getText().toString().equals(answer_true)) {
										timer6.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_62.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer7();

											}
										}, 1000);

									} else {
										timer6.cancel();
										odgovor_62.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Third button of card 6.
							odgovor_63.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_63.getText().toString().equals(answer_true)) {
										timer6.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_63.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer7();

											}
										}, 1000);

									} else {
										timer6.cancel();
										odgovor_63.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Fourth button of card 6.
							odgovor_64.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_64.getText().toString().equals(answer_true)) {
										timer6.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_64.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer7();

											}
										}, 1000);

									} else {
										timer6.cancel();
										odgovor_64.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl6.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl6.setVisibility(View.GONE);
												rl7.setVisibility(View.VISIBLE);
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 6 fills card 7, with tvQusetion7 and btnA71 to btnA74. Its
							// handlers cancel timer7 and move to card 8, the last card.
							JSONObject c = data.getJSONObject(i);

							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId7 comes from the seventh entry.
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

							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_71.setText(values.get(0));
									odgovor_72.setText(values.get(1));
									odgovor_73.setText(values.get(2));
									odgovor_74.setText(values.get(3));
								}
							});

							// The card 7 handlers use timer7 and switch from rl7 to rl8, starting
							// timer8 after the delay.
							odgovor_71.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_71.getText().toString().equals(answer_true)) {
										timer7.cancel();
										// For example, "13" shown with a score of 60 gives 73.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_71.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer8();

											}
										}, 1000);
									} else {
										timer7.cancel();
										odgovor_71.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer8();

											}
										}, 1000);

									}

									// The first pick on card 7 locks all four of its buttons.
									odgovor_74.setClickable(false);
									odgovor_72.setClickable(false);
									odgovor_73.setClickable(false);
									odgovor_71.setClickable(false);

								}

							});

							// Second button of card 7.
							odgovor_72.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_72.getText().toString().equals(answer_true)) {
										timer7.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_72.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer8();

											}
										}, 1000);

									} else {
										timer7.cancel();
										odgovor_72.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Third button of card 7.
							odgovor_73.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_73.getText().toString().equals(answer_true)) {
										timer7.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_73.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer8();

											}
										}, 1000);

									} else {
										timer7.cancel();
										odgovor_73.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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

							// Fourth button of card 7.
							odgovor_74.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_74.getText().toString().equals(answer_true)) {
										timer7.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_74.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
												startTimer8();

											}
										}, 1000);

									} else {
										timer7.cancel();
										odgovor_74.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												rl7.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_right));
												rl7.setVisibility(View.GONE);
												rl8.setVisibility(View.VISIBLE);
												rl8.startAnimation(AnimationUtils.loadAnimation(QuestionsChallengeReceiver.this, R.anim.flip_in_left));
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
							// Index 7 fills card 8, with tvQusetion8 and btnA81 to btnA84. Its
							// handlers cancel timer8 and, instead of flipping to another card,
							// open the end screen one second later.
							JSONObject c = data.getJSONObject(i);
							final List<String> values = new ArrayList<String>();
							// Storing each json item in variable
							final String question_rs = c.getString(TAG_QUESTION);
							final String answer_true = c.getString(TAG_TRUEANSWER);
							final String false_one = c.getString(TAG_FALSE_ONE);
							final String false_two = c.getString(TAG_FALSE_TWO);
							final String false_three = c.getString(TAG_FALSE_THREE);
							
							// questionId8 comes from the eighth entry, the last index this loop
							// reads.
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

							QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
								public void run() {
									pitanje.setText(question_rs);
									odgovor_81.setText(values.get(0));
									odgovor_82.setText(values.get(1));
									odgovor_83.setText(values.get(2));
									odgovor_84.setText(values.get(3));
								}
							});

							// The card 8 handlers score like the others, but their delayed step
							// only calls startEndGame, so card 8 stays visible until the end
							// screen appears.
							odgovor_81.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_81.getText().toString().equals(answer_true)) {
										// Cancelling timer8 keeps its finish from calling
										// startEndGame a second time.
										timer8.cancel();
										// The last addition to score happens here, before
										// startEndGame reads score one second later. For example,
										// "8" shown with a score of 73 sends 81.
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_81.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												// The end screen gets score as it stands when this
												// delayed step runs.
												startEndGame();
											}
										}, 1000);

									} else {
										// A wrong last pick sends the score unchanged, after the
										// same one-second delay.
										timer8.cancel();
										odgovor_81.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
											public void run() {
												startEndGame();
											}
										}, 1000);

									}

									// Locking the buttons means only one pick can lead to
									// startEndGame.
									odgovor_81.setClickable(false);
									odgovor_82.setClickable(false);
									odgovor_83.setClickable(false);
									odgovor_84.setClickable(false);

								}

							});

							// Second button of card 8.
							odgovor_82.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_82.getText().toString().equals(answer_true)) {
										timer8.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_82.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												startEndGame();
											}
										}, 1000);

									} else {
										timer8.cancel();
										odgovor_82.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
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

							// Third button of card 8.
							odgovor_83.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_83.getText().toString().equals(answer_true)) {
										timer8.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_83.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												startEndGame();
											}
										}, 1000);

									} else {
										timer8.cancel();
										odgovor_83.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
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

							// Fourth button of card 8.
							odgovor_84.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (odgovor_84.getText().toString().equals(answer_true)) {
										timer8.cancel();
										score = score + Integer.valueOf(mTextField.getText().toString());
										tvScore.setText(String.valueOf(score));
										odgovor_84.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_true));
										handler.postDelayed(new Runnable() {
											public void run() {
												startEndGame();
											}
										}, 1000);

									} else {
										timer8.cancel();
										odgovor_84.setBackground(getResources().getDrawable(R.drawable.round_corners_btn_false));
										handler.postDelayed(new Runnable() {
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
					// error
					finish();
				}
			} catch (JSONException e) {
				// On malformed JSON the stack trace is printed and the screen closes, as when no
				// questions came.
				e.printStackTrace();
				// After finish, isFinishing reports true, so onPostExecute returns before starting
				// any countdown.
				finish();
			}

			// The return value is unused; onPostExecute acts on the activity's state instead.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			// dismiss the dialog after getting the questions
			pDialog.dismiss();

			// A reply without questions has finished this screen, and a rotation re-creates it with
			// a game of its own: no timers then.
			if (isFinishing() || isChangingConfigurations()) {
				// The dialog has already been dismissed above, so returning here leaves nothing
				// running for this instance.
				return;
			}

			// start the first card's timer
			QuestionsChallengeReceiver.this.runOnUiThread(new Runnable() {
				// timer1, and with it the whole card chain, starts once the questions are in.
				// Timers begin only after the dialog is dismissed, so loading time does not count
				// against card 1.
				public void run() {
					// Once started, the chain needs no further calls from this task; each card's
					// end starts the next one.
					startGame();
				}
			});

		}
	}

	/**
	 * A rotation re-creates this screen and leaving it can end it: the card chain and the delayed
	 * card switches of this instance end with it, so that only one game reaches the end screen, and
	 * so does its loading dialog.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the timers whose cards were reached exist. For example, leaving during card 3 finds
		// timer1 to timer3 set and timer4 to timer8 still null.
		for (CountDownTimer timer : new CountDownTimer[] { timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8 }) {
			if (timer != null) {
				timer.cancel();
			}
		}
		// A null token removes every pending runnable posted through handler, including a card
		// switch queued in the last second before destruction.
		handler.removeCallbacksAndMessages(null);
		// pDialog is created in onPreExecute, which runs from onCreate; dismissing it here keeps
		// it from outliving the screen when the screen is destroyed mid-load.
		pDialog.dismiss();
	}

	/**
	 * The back key is swallowed, so the round leaves this screen only through the end screen, a
	 * result-code restart or the screen being destroyed.
	 */
	@Override
	public void onBackPressed() {
	}

}
