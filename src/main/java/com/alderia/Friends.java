/*
 * Shows the player's friend records as rows built from a server reply, and offers a user search
 * from which new friend requests are sent. onCreate loads counters and the player's own name,
 * avatar and email from the MyAccount preferences, starts SrcMyFriends to fill the allFriends
 * layout, and loads an interstitial whose loaded callback updates a saved display counter. The
 * nested AsyncTasks each make one server call in doInBackground and share the activity's fields
 * instead of passing arguments. The search path runs SrcUser, then a list item tap, then
 * SrcFriendRequest, then AddFriendRequest, handing the chosen user along in the emailSrcUser,
 * imePrezimeSrcUser and avatarSrcUser fields. The accept, reject and delete tasks look up their
 * record in data at position idButton, so a listing must have filled data before any of them runs.
 */
package com.alderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose nested tasks read and write its fields directly. Every task that shows the
 * loading bar replaces the three animation fields, so the one whose onPreExecute ran last owns the
 * animations that any onPostExecute cancels.
 */
public class Friends extends Activity {

	/**
	 * allFriends receives one inflated row per shown friend record, added and removed directly,
	 * with no adapter.
	 */
	LinearLayout allFriends, srcFriends;

	EditText enterEmail;

	/**
	 * Rebuilt by each successful SrcUser run; every map holds the TAG_EMAIL, TAG_IME_PREZIME and
	 * TAG_AVATAR_URL values of one found user and is handed to ListAdapterFriends.
	 */
	ArrayList<HashMap<String, String>> foundUsers;
	/**
	 * Last friends array from SrcMyFriends; null until a listing succeeds. Row buttons carry their
	 * position in this array as their view id.
	 */
	JSONArray data = null;
	private ProgressDialog pDialog;
	/**
	 * jParser serves the GET lookups; the second parser serves the POST calls that create, update
	 * or delete requests.
	 */
	JSONParser jParser = new JSONParser();
	JSONParser jsonParserCreateFriendRequest = new JSONParser();

	/**
	 * The SrcUser fields describe the user chosen from search results. emailFriendRequest is
	 * scratch space for the other party's email in the update and delete tasks.
	 */
	String imePrezime, emailFriendRequest,emailSrcUser, avatarSrcUser, imePrezimeSrcUser, myEmail,myName,myAvatar;
	/**
	 * Boxed flags stay null until a task assigns them; usersFound and friend_request_exist are
	 * written in doInBackground and read in onPostExecute.
	 */
	Boolean usersFound;
	Boolean friend_request_exist,reklameUnlock;
	RelativeLayout loadingBar, loadingBarWhite, loadingBarWhite2, loadingBarWhite3;
	/**
	 * Reassigned by every loading task's onPreExecute; see the class comment for which set gets
	 * cancelled.
	 */
	Animation animationLoading, animationLoading2, animationLoading3;
	/**
	 * idButton holds a position in data, set by a row button just before its task starts. brojac
	 * is the saved interstitial counter, read once in LoadPreferences.
	 */
	int idButton, intLayoutSrc, intAddFriendRequest,izazoviDnevni,izazoviKupljeni,brojac;

	/**
	 * Counts results during SrcUser, is then turned into a list height in pixels, and is reset to
	 * 0 afterwards.
	 */
	int size;

	private InterstitialAd interstitial;

	TextView tvImeSrc,brIzazovi;
	ImageView ivSlikaSrc;
	ImageButton src_user,ibBtnAdd, add_user;
	ImageLoader imageLoader,imageLoaderFriends;
	ListView list;
	ListAdapterFriends adapter;

	// JSON Node names
	public static final String TAG_IME_PREZIME = "imeprezime";
	/**
	 * Keys shared by the search reply and the foundUsers maps, so the item click reads back the
	 * same keys the loop stored.
	 */
	public static final String TAG_EMAIL = "email";
	public static final String TAG_AVATAR_URL = "avatarurl";
	public static final String TAG_DATA = "user";
	public static final String TAG_SUCCESS = "success";
	/**
	 * Send and receive pairs describe the two sides of a friend record; the code compares
	 * TAG_EMAIL_RECEIVE with myEmail to learn which side the player is on.
	 */
	public static final String TAG_IME_SEND = "imesend";
	public static final String TAG_IME_RECEIVE = "imereceive";
	public static final String TAG_EMAIL_SEND = "emailsend";
	public static final String TAG_EMAIL_RECEIVE = "emailreceive";
	public static final String TAG_AVATAR_SEND = "avatarsend";
	public static final String TAG_AVATAR_RECEIVE = "avatarreceive";
	public static final String TAG_STATUS = "status";
	/**
	 * Name of the array in the listing reply; TAG_DATA names the array in the search reply.
	 */
	public static final String TAG_DATA_FRIENDS = "myfriends";
	public static final String TAG_ID = "id";

	/**
	 * Preferences file read by LoadPreferences and written by SavePreferencesInt.
	 */
	public static final String PREFS_NAME = "MyAccount";

	/**
	 * Preferences must load before brIzazovi is filled, because the shown count is the sum of two
	 * loaded fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Prijatelji");

		// Keeps the keyboard closed when the screen opens, even though an EditText is present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		imageLoader = new ImageLoader(getApplicationContext());

		enterEmail = (EditText) findViewById(R.id.etEmail);

		allFriends = (LinearLayout) findViewById(R.id.llAllFriends);
		list = (ListView) findViewById(R.id.list);

		loadingBar = (RelativeLayout) findViewById(R.id.llLoading);
		loadingBarWhite = (RelativeLayout) findViewById(R.id.llLoadingWhite1);
		loadingBarWhite2 = (RelativeLayout) findViewById(R.id.llLoadingWhite2);
		loadingBarWhite3 = (RelativeLayout) findViewById(R.id.llLoadingWhite3);

		brIzazovi = (TextView) findViewById(R.id.tvBrojIzazova);

		LoadPreferences();
		// Shows the two counters summed; with the defaults of 2 and 0 from LoadPreferences the
		// text is "2".
		brIzazovi.setText(Integer.toString(izazoviDnevni+izazoviKupljeni));

		src_user = (ImageButton) findViewById(R.id.ibSrcUser);
		src_user.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// matches("") is true only for empty text, so input made only of spaces is still
				// searched.
				if (enterEmail.getText().toString().matches("")) {

					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(
							R.layout.neuspesna_transakcija,
							(ViewGroup) findViewById(R.id.toast_layout_root));

					TextView textLayout = (TextView) layout
							.findViewById(R.id.text);
					textLayout.setText("Unesite ime i prezime korisnika");

					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();

					// Closes the keyboard so the centered toast is not covered.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);

				} else {
					// SrcUser reads the search text itself, so nothing is passed to execute.
					new SrcUser().execute();

				}

			}
		});

		// The friend listing starts right away; it does not wait for the ad.
		new SrcMyFriends().execute();

		// The interstitial loads in parallel; whether it is shown is decided in
		// displayInterstitial once loading finishes.
		interstitial = new InterstitialAd(Friends.this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial - when the ad is loading it will
		// handle its behavior itself
		interstitial.loadAd(adRequest);

		// Listen for the ad being loaded - means that the ad is now
		// ready to be shown
		interstitial.setAdListener(new AdListener() {
			// Runs each time an ad finishes loading, which for this screen happens once per
			// onCreate.
			public void onAdLoaded() {
				// Call displayInterstitial() function
				displayInterstitial();
			}
		});

	}

	/**
	 * Only the saved counter is changed; the brojac field keeps the value read at start. Trace:
	 * saved 3 gives broj 4, which is saved; the next time the screen opens it reads 4, shows a
	 * loaded ad and saves 0. At 4 with reklameUnlock true, or with no ad loaded, nothing is saved,
	 * so 4 stays stored.
	 */
	public void displayInterstitial() {

		if (brojac == 4) {
			if (interstitial.isLoaded() && reklameUnlock.equals(false)) {
				interstitial.show();
				SavePreferencesInt("brojPojavljivanjaReklame", 0);
			}
		} else {
			int broj = brojac + 1;
			SavePreferencesInt("brojPojavljivanjaReklame", broj);
		}
	}

	/**
	 * commit writes synchronously, so the value is stored before this method returns.
	 */
	private void SavePreferencesInt(String key, int value) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);

		// Commit the edits!
		editor.commit();
	}

	/**
	 * The action bar's up arrow acts like the back button, so it returns to whatever screen is
	 * underneath.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Defaults apply when a key is absent: 2 daily, 0 bought, counter 0, ads not unlocked, and
	 * empty strings for the player's name, avatar and email.
	 */
	private void LoadPreferences() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		izazoviDnevni = settings.getInt("brojDnevnihIzazova", 2);
		izazoviKupljeni = settings.getInt("brojKupljenihIzazova", 0);
		brojac = settings.getInt("brojPojavljivanjaReklame", 0);
		reklameUnlock = settings.getBoolean("rekalmeOtkljucane", false);
		
		myName = settings.getString("name", "");
		myAvatar = settings.getString("avatar", "");
		myEmail = settings.getString("email", "");
	}

	/**
	 * Builds a fresh adapter for every call, so the list shows exactly the given array.
	 */
	public void SetListViewAdapter(ArrayList<HashMap<String, String>> arr) {
		adapter = new ListAdapterFriends(Friends.this, arr);
		list.setAdapter(adapter);
	}

	class SrcMyFriends extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the loading bar
		 * */

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The three white blocks start their animation in turn at 0, 300 and 600 ms, which
			// makes a staggered loading effect.
			loadingBar.setVisibility(View.VISIBLE);

			animationLoading = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading2 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading3 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);

			loadingBarWhite.setAnimation(animationLoading);
			loadingBarWhite.animate();
			animationLoading.start();

			// The Handler is created on the UI thread here, so both delayed runnables run on it
			// too.
			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite2.setAnimation(animationLoading2);
					loadingBarWhite2.animate();
					animationLoading2.start();
				}
			}, 300);

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite3.setAnimation(animationLoading3);
					loadingBarWhite3.animate();
					animationLoading3.start();
				}
			}, 600);

		}

		/**
		 * getting All records from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The listing is keyed only by the player's email from preferences.
			params.add(new BasicNameValuePair("myemailapp",myEmail));

			String url_my_friends = "http://quizserver.example/apps/quiz/my_friends_src.php";

			// Getting JSON from URL
			final JSONObject json = jParser.makeHttpRequest(url_my_friends, "GET",
					params);

			// Logs the whole reply; json must be non-null here for toString to work.
			Log.d("Pa kaze: ", json.toString());

			// Rows are built on the UI thread because views may be touched only there. data is
			// also assigned inside this runnable, so later tasks see the new array only after it
			// has run.
			runOnUiThread(new Runnable() {
				public void run() {

					try {
						// Any success value other than 1 leaves allFriends and data unchanged.
						int success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							data = json.getJSONArray(TAG_DATA_FRIENDS);

							// i is the record's position in data; it becomes the id of each button
							// that starts a task for this record.
							for (int i = 0; i < data.length(); i++) {

								JSONObject c = data.getJSONObject(i);

								final String emailSend = c
										.getString(TAG_EMAIL_SEND);
								final String emailReceive = c
										.getString(TAG_EMAIL_RECEIVE);
								final String avatarSend = c
										.getString(TAG_AVATAR_SEND);
								final String avatarReceive = c
										.getString(TAG_AVATAR_RECEIVE);
								final String imeSend = c
										.getString(TAG_IME_SEND);
								final String imeReceive = c
										.getString(TAG_IME_RECEIVE);
								String status = c.getString(TAG_STATUS);
								// Image loader instance
								imageLoaderFriends = new ImageLoader(getApplicationContext());

								LayoutInflater inflater = getLayoutInflater();
								// Inflated with no parent so the row can be added to allFriends
								// later, or never added for unknown statuses.
								final View layout = inflater.inflate(
										R.layout.item_list_friends, null);

								final TextView tvIme = (TextView) layout
										.findViewById(R.id.tvImePrezimeFriend);
								final ImageView ivSlika = (ImageView) layout
										.findViewById(R.id.ivAvatarFriend);
								TextView tvStatus = (TextView) layout
										.findViewById(R.id.tvStatusFriend);
								final TextView txAddOrProfile = (TextView) layout
										.findViewById(R.id.btnAddOrProfileFriend);
								final TextView txBlockFriend = (TextView) layout.findViewById(R.id.btnBlockFriend);
										
								
								// status 1: pending request, 2: friends, 3: rejected
								if (Integer.parseInt(status) == 1) {
									// The player received this request, so the row shows the
									// sender and offers to accept it or decline it.
									if (emailReceive.equals(myEmail)) {

										tvStatus.setTextColor(Color
												.parseColor("#FFC107"));
										tvStatus.setText("ČEKANJE");
										
										txBlockFriend.setVisibility(View.VISIBLE);
										// The id carries i through to RejectFriendRequest by way
										// of idButton.
										txBlockFriend.setId(i);
										txBlockFriend.setClickable(true);
										txBlockFriend.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												new AlertDialog.Builder(Friends.this)
											    .setTitle("Obaveštenje")
											    .setMessage("Da li ste sigurni da želite da odbijete ovog prijatelja?")
											    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
											        public void onClick(DialogInterface dialog, int id) {
											          // The row goes before the task starts; the task
											          // still finds the record because data itself is not
											          // changed.
											          allFriends.removeView(layout);
											          idButton = txBlockFriend.getId();
											          // Sends status 3 for the sender and player pair from
											          // data at idButton.
											          new RejectFriendRequest().execute();            
											        }
											    })
											    .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
											        public void onClick(DialogInterface dialog, int id) {
											            dialog.dismiss();
											        }
											    })
											    .show();
											}
										});
										
										
										// Accept button, shown next to the decline button on an
										// incoming request.
										txAddOrProfile.setVisibility(View.VISIBLE);
										txAddOrProfile.setText("PRIHVATI");
										txAddOrProfile.setClickable(true);
										txAddOrProfile.setId(i);
										
										txAddOrProfile.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												 
												// idButton must be set before UpdateFriendRequest
												// starts, since that task reads it in the
												// background.
												idButton = txAddOrProfile.getId();
												// Removing and re-adding the same row moves it to
												// the end of allFriends, now styled as a friend.
												allFriends.removeView(layout);

												txBlockFriend
														.setVisibility(View.GONE);
												tvStatus.setTextColor(Color
														.parseColor("#0097A7"));
												tvStatus.setText("PRIJATELJ");
												tvIme.setText(imeSend);

												txAddOrProfile
														.setText("PROFIL");

												txAddOrProfile
														.setVisibility(View.VISIBLE);
												txAddOrProfile.setClickable(true);
												
												
												// Replaces the accept listener, so a second tap on
												// the same button opens the profile instead of
												// accepting again.
												txAddOrProfile
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														// The friend here is the sender, so FriendsSingle
														// gets the send side's name, email and avatar.
														Intent in = new Intent(
																getApplicationContext(),
																FriendsSingle.class);

														in.putExtra(
																"namefriend",
																imeSend);

														in.putExtra(
																"emailfriend",
																emailSend);
														in.putExtra(
																"avatarfriend",
																avatarSend);

														startActivity(in);
														overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
													}
												});
												

												imageLoaderFriends
														.DisplayImage(
																avatarSend,
																ivSlika);
												allFriends.addView(layout);
												// Sends status 2 for this record; the row is already
												// shown as a friend before the server replies.
												new UpdateFriendRequest()
														.execute();

											}
										});
										

										// Initial state of an incoming request row before any tap.
										tvIme.setText(imeSend);

										imageLoaderFriends.DisplayImage(
												avatarSend, ivSlika);

										allFriends.addView(layout);

									} else {

										// The player sent this request, so the row names the
										// receiver and offers to withdraw it.
										tvStatus.setTextColor(Color
												.parseColor("#FFC107"));
										tvStatus.setText("ČEKANJE");
										tvIme.setText(imeReceive);

										imageLoaderFriends.DisplayImage(
												avatarReceive, ivSlika);

										txAddOrProfile
												.setVisibility(View.VISIBLE);
										txAddOrProfile.setText("ODUSTANI OD ZAHTEVA");
										txAddOrProfile.setClickable(true);
										txAddOrProfile.setId(i);
										txAddOrProfile.setTextColor(Color.parseColor("#E53935"));
										
										txAddOrProfile
												.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) 
											{
												new AlertDialog.Builder(Friends.this)
												.setTitle("Obaveštenje")
												.setMessage("Da li ste sigurni da želite da odustanete od zahteva?")
												.setPositiveButton("Da", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														idButton = txAddOrProfile.getId();
														allFriends.removeView(layout);
														
														// DeleteFriendRequest posts myEmail as sender and
														// the record's receive email, which matches this
														// row's direction.
														new DeleteFriendRequest().execute();
													}
												})
												.setNegativeButton("Ne", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														dialog.dismiss();
													}
												})
												.show();
											}
										});
										
										allFriends.addView(layout);

									}

								} else if (Integer.parseInt(status) == 2) {
									// Accepted friendship where the player was the receiver; the
									// friend is the sender side.
									if (emailReceive.equals(myEmail)) {

										tvStatus.setTextColor(Color
												.parseColor("#0097A7"));
										tvStatus.setText("PRIJATELJ");
										tvIme.setText(imeSend);
										
										
										txBlockFriend.setVisibility(View.VISIBLE);
										txBlockFriend.setText("OBRIŠI");
										txBlockFriend.setId(i);
										txBlockFriend.setClickable(true);
										txBlockFriend.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												new AlertDialog.Builder(Friends.this)
											    .setTitle("Obaveštenje")
											    .setMessage("Da li ste sigurni da želite da izbrišete ovog prijatelja?")
											    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
											        public void onClick(DialogInterface dialog, int id) {
											          allFriends.removeView(layout);
											          idButton = txBlockFriend.getId();
											          // The receiver-side delete posts the record's send
											          // email as sender and myEmail as receiver, keeping
											          // the stored order.
											          new DeleteFriendRequestIReceiver().execute();            
											        }
											    })
											    .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
											        public void onClick(DialogInterface dialog, int id) {
											            dialog.dismiss();
											        }
											    })
											    .show();
											}
										});

										// Profile button for the sender side; it has no setId
										// because it starts no task.
										txAddOrProfile
												.setText("PROFIL");

										txAddOrProfile
												.setVisibility(View.VISIBLE);
										txAddOrProfile.setClickable(true);
										
										
										txAddOrProfile
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent in = new Intent(
														getApplicationContext(),
														FriendsSingle.class);

												in.putExtra(
														"namefriend",
														imeSend);

												in.putExtra(
														"emailfriend",
														emailSend);
												in.putExtra(
														"avatarfriend",
														avatarSend);

												startActivity(in);
												overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

											}
										});
										

										imageLoaderFriends.DisplayImage(
												avatarSend, ivSlika);

										allFriends.addView(layout);

									} else {

										// Accepted friendship where the player sent the request;
										// the friend is the receive side.
										tvStatus.setTextColor(Color
												.parseColor("#0097A7"));
										tvStatus.setText("PRIJATELJ");
										tvIme.setText(imeReceive);

										txBlockFriend.setVisibility(View.VISIBLE);
										txBlockFriend.setText("OBRIŠI");
										txBlockFriend.setId(i);
										txBlockFriend.setClickable(true);
										txBlockFriend.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												new AlertDialog.Builder(Friends.this)
											    .setTitle("Obaveštenje")
											    .setMessage("Da li ste sigurni da želite da izbrišete ovog prijatelja?")
											    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
											        public void onClick(DialogInterface dialog, int id) {
											          allFriends.removeView(layout);
											          idButton = txBlockFriend.getId();
											          // The player was the sender, so the plain delete
											          // task's order of myEmail then receive email matches
											          // the record.
											          new DeleteFriendRequest().execute();            
											        }
											    })
											    .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
											        public void onClick(DialogInterface dialog, int id) {
											            dialog.dismiss();
											        }
											    })
											    .show();
											}
										});
										
										
										txAddOrProfile.setText("PROFIL");

										txAddOrProfile
												.setVisibility(View.VISIBLE);
										txAddOrProfile.setClickable(true);
										
										
										txAddOrProfile
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												// This branch hands the receive side to
												// FriendsSingle, the reverse of the incoming branch
												// above.
												Intent in = new Intent(
														getApplicationContext(),
														FriendsSingle.class);

												in.putExtra(
														"namefriend",
														imeReceive);

												in.putExtra(
														"emailfriend",
														emailReceive);
												in.putExtra(
														"avatarfriend",
														avatarReceive);

												startActivity(in);
												overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
											}
										});
										
										imageLoaderFriends.DisplayImage(
												avatarReceive, ivSlika);

										allFriends.addView(layout);
									}
								} else if (Integer.parseInt(status) == 3) {
									// A rejected request is shown only to its sender; records
									// where the player is the receiver, and any status other than
									// 1 to 3, get no row.
									if (!emailReceive.equals(myEmail)) {
										
										tvStatus.setTextColor(Color
												.parseColor("#E53935"));
										tvStatus.setText("ZAHTEV JE ODBIJEN");
										tvIme.setText(imeReceive);

										txAddOrProfile
												.setText("UKLONI OBAVEŠTENJE");

										txAddOrProfile
												.setVisibility(View.VISIBLE);

										txAddOrProfile
												.setClickable(true);
										txAddOrProfile.setId(i);

										txAddOrProfile
												.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												// Dismissing the notice needs no confirmation and
												// removes the record on the server through
												// DeleteFriendRequest.
												allFriends
														.removeView(layout);
												idButton = txAddOrProfile
														.getId();
												new DeleteFriendRequest()
														.execute();
											}
										});

										imageLoaderFriends.DisplayImage(
												avatarReceive, ivSlika);

										allFriends.addView(layout);
									}
								}
							}

						}
					} catch (JSONException e) {
						// A JSON error stops the loop; rows added before it stay on screen.
						e.printStackTrace();
					}

				}
			});

			return null;
		}

		/**
		 * After completing background task hide the loading bar
		 * **/
		protected void onPostExecute(String result) {

			// Cancels whichever animation objects are in the fields now, which may belong to a
			// task that started later.
			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();

			loadingBar.setVisibility(View.INVISIBLE);

			runOnUiThread(new Runnable() {
				public void run() {
				}
			});

		}
	}

	/**
	 * Creates the friend request for the user picked in search. SrcFriendRequest starts it and
	 * sets row first, so a failure can take back the pending row that was already shown.
	 */
	class AddFriendRequest extends AsyncTask<String, String, String> {

		View row; // the request's pending row
		int success; // the server's answer, 0 when none came

		/**
		 * Before starting background thread show the loading bar
		 * */

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadingBar.setVisibility(View.VISIBLE);

			animationLoading = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading2 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading3 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);

			loadingBarWhite.setAnimation(animationLoading);
			loadingBarWhite.animate();
			animationLoading.start();

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite2.setAnimation(animationLoading2);
					loadingBarWhite2.animate();
					animationLoading2.start();
				}
			}, 300);

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite3.setAnimation(animationLoading3);
					loadingBarWhite3.animate();
					animationLoading3.start();
				}
			}, 600);
		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			String url_create_friend_request = "http://quizserver.example/apps/quiz/create_friend_request.php";

			// Receiver values come from the fields the search item click filled; sender values are
			// the player's own details from preferences.
			params.add(new BasicNameValuePair("imesenderapp",myName));
			params.add(new BasicNameValuePair("imereceiverapp",imePrezimeSrcUser));
			params.add(new BasicNameValuePair("senderapp", myEmail));
			params.add(new BasicNameValuePair("receiverapp", emailSrcUser));
			params.add(new BasicNameValuePair("avatarsenderapp",myAvatar));
			params.add(new BasicNameValuePair("avatarreceiverapp",avatarSrcUser));

			// getting JSON Object
			JSONObject json = jsonParserCreateFriendRequest.makeHttpRequest(
					url_create_friend_request, "POST", params);

			// check for success tag
			Log.d("Create Response", json.toString());

			try {
				// If the key is missing the exception leaves success at 0, which onPostExecute
				// treats as a failure.
				success = json.getInt(TAG_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();

			loadingBar.setVisibility(View.INVISIBLE);

			runOnUiThread(new Runnable() {

				public void run() {

					// Example: a reply of 1 keeps the pending row and shows the success layout; 0
					// or any other value removes the row and shows the failure text.
					boolean sent = success == 1;
					if (!sent) {
						allFriends.removeView(row);
					}
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(
							sent ? R.layout.uspesna_transakcija : R.layout.neuspesna_transakcija,
							(ViewGroup) findViewById(R.id.toast_layout_root));

					TextView textLayout = (TextView) layout
							.findViewById(R.id.text);
					textLayout.setText(sent ? "Zahtev je uspešno poslat." : "Zahtev nije poslat.");

					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();

				}
			});

		}
	}

	// ---------------------------------------------------------------------------
	// PROVJERAVA DALI JE POSLAN ZAHTEV

	class SrcFriendRequest extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the loading bar
		 * */

		@Override
		protected void onPreExecute() {
			// SrcFriendRequest checks with the server whether a request already links the player
			// and the selected user, and only if none does adds a pending row and starts
			// AddFriendRequest.
			super.onPreExecute();

			loadingBar.setVisibility(View.VISIBLE);

			animationLoading = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading2 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading3 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);

			loadingBarWhite.setAnimation(animationLoading);
			loadingBarWhite.animate();
			animationLoading.start();

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite2.setAnimation(animationLoading2);
					loadingBarWhite2.animate();
					animationLoading2.start();
				}
			}, 300);

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite3.setAnimation(animationLoading3);
					loadingBarWhite3.animate();
					animationLoading3.start();
				}
			}, 600);

		}

		/**
		 * getting All records from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Both emails go to the server: the player's and the one chosen in the search list.
			params.add(new BasicNameValuePair("emailoneapp", myEmail));
			params.add(new BasicNameValuePair("emailtwoapp", emailSrcUser));

			String url_src_friend_request = "http://quizserver.example/apps/quiz/src_friend_request.php";

			// Getting JSON from URL
			final JSONObject json = jParser.makeHttpRequest(url_src_friend_request, "GET",
					params);

			Log.d("Pa kaze: ", json.toString());

			try {
				int success = json.getInt(TAG_SUCCESS);
				// A reply of 1 means a request already exists; any other value means the user may
				// be added. On a JSON error the flag keeps its earlier value.
				if (success == 1) {

					friend_request_exist = true;

				} else {

					friend_request_exist = false;

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task hide the loading bar
		 * **/
		protected void onPostExecute(String result) {

			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();

			loadingBar.setVisibility(View.INVISIBLE);

			runOnUiThread(new Runnable() {
				public void run() {

					// An existing request only shows a toast; nothing is added and no request is
					// sent.
					if (friend_request_exist) {

						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater
								.inflate(
										R.layout.neuspesna_transakcija,
										(ViewGroup) findViewById(R.id.toast_layout_root));

						TextView textLayout = (TextView) layout
								.findViewById(R.id.text);
						textLayout
								.setText("Ovog korisnika ste već dodali za prijatelja.");

						Toast toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(layout);
						toast.show();

					} else {	
						

						// The new row is built without buttons; it shows the pending state at
						// once, before the server confirms.
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(
								R.layout.item_list_friends, null);

						TextView tvIme = (TextView) layout
								.findViewById(R.id.tvImePrezimeFriend);
						ImageView ivSlika = (ImageView) layout
								.findViewById(R.id.ivAvatarFriend);
						TextView tvStatus = (TextView) layout
								.findViewById(R.id.tvStatusFriend);
						tvStatus.setTextColor(Color.parseColor("#FFC107"));
						tvStatus.setText("ČEKANJE");

						tvIme.setText(imePrezimeSrcUser);
						// the loader is only created while listing friends, so it may not exist yet
						if (imageLoaderFriends == null) {
							imageLoaderFriends = new ImageLoader(getApplicationContext());
						}
						// Loads the chosen user's avatar through the shared loader created just
						// above or during listing.
						imageLoaderFriends.DisplayImage(avatarSrcUser, ivSlika);
						allFriends.addView(layout);
						// row must be set before execute so that onPostExecute can remove this
						// exact view if sending fails.
						AddFriendRequest request = new AddFriendRequest();
						request.row = layout;
						request.execute();

					}

				}
			});

		}
	}

	// ---------------------------------------------------------------------------
	// SRCUJE KORISNIKA ILI USERE

	class SrcUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the loading bar
		 * */

		@Override
		protected void onPreExecute() {
			// SrcUser searches users by the typed text, fills foundUsers and sizes the result list
			// to fit them; a tap on a result checks for a request with SrcFriendRequest.
			super.onPreExecute();

			loadingBar.setVisibility(View.VISIBLE);

			animationLoading = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading2 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading3 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);

			loadingBarWhite.setAnimation(animationLoading);
			loadingBarWhite.animate();
			animationLoading.start();

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite2.setAnimation(animationLoading2);
					loadingBarWhite2.animate();
					animationLoading2.start();
				}
			}, 300);

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite3.setAnimation(animationLoading3);
					loadingBarWhite3.animate();
					animationLoading3.start();
				}
			}, 600);

		}

		/**
		 * getting All records from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The typed text goes as imeprezimeapp; emailSrcUser holds it only until the loop
			// below overwrites it with result data.
			emailSrcUser = enterEmail.getText().toString();
			params.add(new BasicNameValuePair("imeprezimeapp", emailSrcUser));

			String url_src_user = "http://quizserver.example/apps/quiz/usersrc.php";

			// Getting JSON from URL
			final JSONObject json = jParser.makeHttpRequest(url_src_user, "GET",
					params);

			Log.d("Pa kaze: ", json.toString());

			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					// A new list for each search, so the previous results are not kept.
					foundUsers = new ArrayList<HashMap<String, String>>();

					JSONArray users = json.getJSONArray(TAG_DATA);

					// Set as soon as the array is read, even if it turns out to be empty.
					usersFound = true;

					// looping through all found users
					for (int i = 0; i < users.length(); i++) {

						// size adds one per result on top of its current value, which
						// onPostExecute resets to 0 after each use.
						size++;

						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						emailSrcUser = c.getString(TAG_EMAIL);
						imePrezimeSrcUser = c.getString(TAG_IME_PREZIME);
						avatarSrcUser = c.getString(TAG_AVATAR_URL);

						HashMap<String, String> map = new HashMap<String, String>();

						map.put(TAG_EMAIL, emailSrcUser);
						map.put(TAG_IME_PREZIME, imePrezimeSrcUser);
						map.put(TAG_AVATAR_URL, avatarSrcUser);

						// adding HashList to ArrayList
						foundUsers.add(map);

						// Each pass installs a listener with the same behavior and replaces the
						// one before, so one stays on the list.
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(
									AdapterView<?> parent,
									View view, int position,
									long id) 
							{
								// The cast assumes the adapter returns the maps stored in
								// foundUsers.
								HashMap<?, ?> user = (HashMap<?, ?>) parent.getItemAtPosition(position);
								emailSrcUser = (String) user.get(TAG_EMAIL);
								imePrezimeSrcUser = (String) user.get(TAG_IME_PREZIME);
								avatarSrcUser = (String) user.get(TAG_AVATAR_URL);
								// Choosing one's own entry only shows a toast and starts no
								// request.
								if (myEmail.equals(emailSrcUser)) {
									
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(
											R.layout.neuspesna_transakcija,
											(ViewGroup) findViewById(R.id.toast_layout_root));

									TextView text = (TextView) layout
											.findViewById(R.id.text);
									text.setText("Ne možeš sam sebe da dodaš u prijatelje, blesane.");

									Toast toast = new Toast(getApplicationContext());
									toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
									toast.setDuration(Toast.LENGTH_SHORT);
									toast.setView(layout);
									toast.show();

								} else {
									// selected item
									new SrcFriendRequest().execute();
								}

							}
						});
					}
				} else {
					usersFound = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task hide the loading bar
		 * **/
		protected void onPostExecute(String result) {

			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();

			loadingBar.setVisibility(View.INVISIBLE);

			runOnUiThread(new Runnable() {
				public void run() {

					// No match empties the list, collapses it to height 0 and offers to share an
					// invitation instead.
					if (usersFound == false) {

						list.setAdapter(null);
						size = 0;
						list.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, size));

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);

						new AlertDialog.Builder(Friends.this)
								.setTitle("Obaveštenje")
								.setMessage(
										"Traženi korisnik nije takmičar u kvizu. Pozovite ga da se igra sa vama.")
								.setPositiveButton("Pozovi",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												Intent sharingIntent = new Intent(
														Intent.ACTION_SEND);
												sharingIntent.setType("text/plain");
												// The share chooser gets a new task flag and carries
												// a fixed subject and body text.
												sharingIntent
														.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												String shareBody = "Skini app sa linka http://link.example/quiz pa da vidiš kako Musa dere jarca.";
												sharingIntent
														.putExtra(
																Intent.EXTRA_SUBJECT,
																"Znalac Pro");
												sharingIntent
														.putExtra(
																Intent.EXTRA_TEXT,
																shareBody);
												startActivity(sharingIntent);

											}
										})
								.setNegativeButton("Odustani",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.dismiss();
											}
										}).show();

					} else {
						
						list.setAdapter(null);
						// Height is 140 pixels per result, so 3 results give a list 420 pixels
						// tall.
						size = size * 140;

						list.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, size));

						SetListViewAdapter(foundUsers);
						// Reset after use so that the next search counts from 0.
						size = 0;
						// Clearing the field makes an immediate second tap on search hit the
						// empty-text toast.
						enterEmail.setText("");

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);

					}

				}
			});

		}
	}

	class UpdateFriendRequest extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the loading bar
		 * */

		@Override
		protected void onPreExecute() {
			// UpdateFriendRequest accepts an incoming request by posting status 2 for the record
			// at idButton, with the loading bar shown meanwhile.
			super.onPreExecute();

			loadingBar.setVisibility(View.VISIBLE);

			animationLoading = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading2 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading3 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);

			loadingBarWhite.setAnimation(animationLoading);
			loadingBarWhite.animate();
			animationLoading.start();

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite2.setAnimation(animationLoading2);
					loadingBarWhite2.animate();
					animationLoading2.start();
				}
			}, 300);

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite3.setAnimation(animationLoading3);
					loadingBarWhite3.animate();
					animationLoading3.start();
				}
			}, 600);

		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			String url_update_friend_request = "http://quizserver.example/apps/quiz/update_friend_request.php";

			try {
				// The record's send email names the requester; the player is the receiver of every
				// request accepted here.
				JSONObject c = data.getJSONObject(idButton);
				emailFriendRequest = c.getString(TAG_EMAIL_SEND);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			params.add(new BasicNameValuePair("senderapp", emailFriendRequest));
			params.add(new BasicNameValuePair("receiverapp", myEmail));
			// Status 2 goes with the player's avatar as the receive side's avatar.
			params.add(new BasicNameValuePair("statusapp", "2"));
			params.add(new BasicNameValuePair("avatarreceiveapp",myAvatar));

			// getting JSON Object
			JSONObject json = jsonParserCreateFriendRequest.makeHttpRequest(
					url_update_friend_request, "POST", params);

			// check for success tag
			Log.d("Create Response", json.toString());

			try {
				json.getInt(TAG_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();

			loadingBar.setVisibility(View.INVISIBLE);

		}
	}

	class DeleteFriendRequest extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// DeleteFriendRequest removes a record where the player is the sender, with no loading
			// bar and no result shown.
			super.onPreExecute();

		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			String url_delete_friend_request = "http://quizserver.example/apps/quiz/delete_friend_request.php";

			try {
				JSONObject c = data.getJSONObject(idButton);
				// The record's receive email is the other party when the player is the sender:
				// withdrawn requests, friendships the player started and rejection notices.
				emailFriendRequest = c.getString(TAG_EMAIL_RECEIVE);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			params.add(new BasicNameValuePair("senderapp", myEmail));
			params.add(new BasicNameValuePair("receiverapp", emailFriendRequest));

			// getting JSON Object
			JSONObject json = jsonParserCreateFriendRequest.makeHttpRequest(
					url_delete_friend_request, "POST", params);

			// check for success tag
			Log.d("Create Response", json.toString());

			try {
				json.getInt(TAG_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	class RejectFriendRequest extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the loading bar
		 * */

		@Override
		protected void onPreExecute() {
			// RejectFriendRequest declines an incoming request with the same update call as
			// accepting, but with status 3.
			super.onPreExecute();

			loadingBar.setVisibility(View.VISIBLE);

			animationLoading = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading2 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);
			animationLoading3 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_load);

			loadingBarWhite.setAnimation(animationLoading);
			loadingBarWhite.animate();
			animationLoading.start();

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite2.setAnimation(animationLoading2);
					loadingBarWhite2.animate();
					animationLoading2.start();
				}
			}, 300);

			new Handler().postDelayed(new Runnable() {
				public void run() {

					loadingBarWhite3.setAnimation(animationLoading3);
					loadingBarWhite3.animate();
					animationLoading3.start();
				}
			}, 600);

		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			String url_update_friend_request = "http://quizserver.example/apps/quiz/update_friend_request.php";

			try {
				JSONObject c = data.getJSONObject(idButton);
				// As in UpdateFriendRequest, the send email of the chosen record names the
				// requester.
				emailFriendRequest = c.getString(TAG_EMAIL_SEND);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			params.add(new BasicNameValuePair("senderapp", emailFriendRequest));
			params.add(new BasicNameValuePair("receiverapp", myEmail));
			// Status 3 marks the request as rejected; only its sender will see that record as a
			// notice on their next listing.
			params.add(new BasicNameValuePair("statusapp", "3"));
			params.add(new BasicNameValuePair("avatarreceiveapp", myAvatar));

			// getting JSON Object
			JSONObject json = jsonParserCreateFriendRequest.makeHttpRequest(
					url_update_friend_request, "POST", params);

			// check for success tag
			Log.d("Create Response", json.toString());

			try {
				json.getInt(TAG_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();

			loadingBar.setVisibility(View.INVISIBLE);

		}
	}

	class DeleteFriendRequestIReceiver extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// DeleteFriendRequestIReceiver removes a friendship that the player accepted, so the
			// player goes in the receiver slot.
			super.onPreExecute();

		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			String url_delete_friend_request = "http://quizserver.example/apps/quiz/delete_friend_request.php";

			try {
				JSONObject c = data.getJSONObject(idButton);
				// The record's send email is the friend, who is posted as sender with myEmail as
				// receiver.
				emailFriendRequest = c.getString(TAG_EMAIL_SEND);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			params.add(new BasicNameValuePair("senderapp", emailFriendRequest));
			params.add(new BasicNameValuePair("receiverapp", myEmail));

			// getting JSON Object
			JSONObject json = jsonParserCreateFriendRequest.makeHttpRequest(
					url_delete_friend_request, "POST", params);

			// check for success tag
			Log.d("Create Response", json.toString());

			try {
				json.getInt(TAG_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

}
