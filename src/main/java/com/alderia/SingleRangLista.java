/*
 * Shows a quiz leaderboard for one category. It reads a category key from the launching Intent,
 * titles the action bar with a readable name, then fetches the top entries and the signed-in
 * user's own standing from two HTTP endpoints. LoadData runs first: it starts staggered loading
 * animations, requests the ranking with the key as "categoryid" and fills up to fifteen fixed
 * rows. Its onPostExecute then starts LoadMyPosition, which finds the entry whose email matches
 * the stored one, shows it, and stops the animations. Both tasks set the static TAG_SCORE to the
 * key, so each entry's score is read from a field named after the category.
 */
package com.alderia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleRangLista extends  Activity{
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();

	/**
	 * After onCreate this holds the display name used in the title, but each task's doInBackground
	 * overwrites it with the raw extra again, so it ends up holding the key.
	 */
	String subcategoryid;
	/**
	 * One name, score and title view per leaderboard row. They are looked up only when a response
	 * entry arrives for that row, so rows with no entry keep their layout text.
	 */
	TextView ime_jedan, broj_poena_jedan, titula_jedan;
	TextView ime_dva, broj_poena_dva, titula_dva;
	TextView ime_tri, broj_poena_tri, titula_tri;
	TextView ime_cetiri, broj_poena_cetiri, titula_cetiri;
	TextView ime_pet, broj_poena_pet, titula_pet;
	TextView ime_sest, broj_poena_sest, titula_sest;
	TextView ime_sedam, broj_poena_sedam, titula_sedam;
	TextView ime_osam, broj_poena_osam, titula_osam;
	TextView ime_devet, broj_poena_devet, titula_devet;
	TextView ime_deset, broj_poena_deset, titula_deset;
	TextView ime_jedanaest, broj_poena_jedanaest, titula_jedanaest;
	TextView ime_dvanaest, broj_poena_dvanaest, titula_dvanaest;
	TextView ime_trinaest, broj_poena_trinaest, titula_trinaest;
	TextView ime_cetrnaest, broj_poena_cetrnaest, titula_cetrnaest;
	TextView ime_petnaest, broj_poena_petnaest, titula_petnaest;

	/**
	 * Row for the current user, filled by LoadMyPosition together with the 1-based position.
	 */
	TextView ime_ja, broj_poena_ja, titula_ja, pozicija_ja;
	
	RelativeLayout loadingBar;
	/**
	 * Three bars animated with the same animation, started 300 ms apart to give a staggered
	 * effect.
	 */
	RelativeLayout loadingBarWhite, loadingBarWhite2, loadingBarWhite3;
	ScrollView scRangLista;

	ArrayList<HashMap<String, String>> DaftarRS;

	String url = "http://rankings.example/apps/kvizznalac/single_rang_lista.php";
	String urlMyPosition = "http://rankings.example/apps/kvizznalac/single_rang_lista_curent_position.php";

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	/**
	 * Key of the array holding the ranking entries in both responses.
	 */
	public static final String TAG_DATA = "ranglista";

	public static final String TAG_NAME = "imeprezime";
	public static final String TAG_TITULA = "titula";
	public static final String TAG_EMAIL = "email";
	public static final String TAG_ID = "id";
	/**
	 * Not a fixed key. Both tasks set it to the category key before parsing, because each entry
	 * stores its score under a field named after the category.
	 */
	public static String TAG_SCORE = "";
	
	public static final String PREFS_NAME = "MyAccount";

	/**
	 * Written by both tasks in turn. LoadMyPosition only starts after LoadData has posted its UI
	 * work, so the second response replaces the first.
	 */
	JSONArray data = null;

	Intent rangListe;

	Bundle bundleRangListe = null;
	
	/**
	 * Created in LoadData.onPreExecute and cancelled in LoadMyPosition.onPostExecute, so they
	 * exist only once LoadData has started.
	 */
	Animation animationLoading, animationLoading2, animationLoading3;
	
	/**
	 * Compared with each entry's email to find the user's own row.
	 */
	String inAppEmail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rang_lista_subcategory);
        getActionBar().setDisplayHomeAsUpEnabled(true);

		scRangLista = (ScrollView) findViewById(R.id.svRangLista);
		
		loadingBar = (RelativeLayout) findViewById(R.id.llLoading);
		loadingBarWhite = (RelativeLayout) findViewById(R.id.llLoadingWhite1);
		loadingBarWhite2 = (RelativeLayout) findViewById(R.id.llLoadingWhite2);
		loadingBarWhite3 = (RelativeLayout) findViewById(R.id.llLoadingWhite3);

		// Must run before LoadMyPosition, which compares against inAppEmail.
		LoadPreferences();
		
		rangListe = getIntent();

		bundleRangListe = rangListe.getExtras();
		// The extra is required: without a "subcategory" string the next comparison fails.
		subcategoryid = (String) bundleRangListe.get("subcategory");

		// Maps a known key to a readable title only. For example, "sportopste" gives the title
		// "Rang lista: Sport Opšte". An unknown key is shown as it is.
		if (subcategoryid.equals("sportopste")) {
			subcategoryid = "Sport Opšte";
		} else if (subcategoryid.equals("kosarka")) {
			subcategoryid = "Košarka";
		} else if (subcategoryid.equals("novakdjokovic")) {
			subcategoryid = "Novak Đoković";
		} else if (subcategoryid.equals("domacifilm")) {
			subcategoryid = "Domaći film";
		} else if (subcategoryid.equals("imdb")) {
			subcategoryid = "IMDB Top 250";
		} else if (subcategoryid.equals("kojajeserija")) {
			subcategoryid = "Koja je serija?";
		} else if (subcategoryid.equals("ivoandric")) {
			subcategoryid = "Ivo Andrić";
		} else if (subcategoryid.equals("scifi")) {
			subcategoryid = "Sci-Fi";
		} else if (subcategoryid.equals("knjizevnilikovi")) {
			subcategoryid = "Književni likovi";
		} else if (subcategoryid.equals("antickagrcka")) {
			subcategoryid = "Antička Grčka";
		} else if (subcategoryid.equals("antickirim")) {
			subcategoryid = "Antički Rim";
		} else if (subcategoryid.equals("kojegodine")) {
			subcategoryid = "Koje godine?";
		}

		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Rang lista: "+subcategoryid);
		// Started after the title is set. The task re-reads the raw key from the Intent, so the
		// mapped name above never reaches the request.
		new LoadData().execute();
		
		// Checks the current scroll offset on every touch. The bar hides at 60 px or more and
		// shows below that; at exactly 60 the first branch wins.
		scRangLista.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = scRangLista.getScrollY(); //for verticalScrollView
                if(y>=60) {
                	getActionBar().hide();
                } else if(y<=60) {
                	getActionBar().show();
                }
                // Returning false leaves the touch to the ScrollView, so scrolling still works.
                return false;
            }
        });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);  
	    // Result code 100 makes the activity restart itself with the same Intent and extras, which
	    // reloads both lists.
	    if(resultCode == 100)
	    {
	        Intent intent = getIntent();
	        finish();
	        startActivity(intent);
	    }
	}

    private void LoadPreferences() {
            // Email defaults to an empty string when none is stored.
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            inAppEmail = settings.getString(TAG_EMAIL, "");
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:

			// Up behaves like Back and returns to whatever screen is below, not to a fixed parent.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Fetches the top ranking. The network call runs on the worker thread, while JSON parsing and
	 * view updates are posted to the UI thread.
	 */
	class LoadData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

            animationLoading = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);	
            animationLoading2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);	
            animationLoading3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
            
            loadingBarWhite.setAnimation(animationLoading);
            loadingBarWhite.animate();
              
            animationLoading.start();
            // Delays of 300 and 600 ms start the second and third bars after the first.
            new Handler().postDelayed(new Runnable() {
       		 
                @Override
                public void run() {
                	loadingBarWhite2.setAnimation(animationLoading2);
                	loadingBarWhite2.animate();
                	animationLoading2.start();
                }
   	        }, 300); 
            new Handler().postDelayed(new Runnable() {
       		 
                @Override
                public void run() {
                	loadingBarWhite3.setAnimation(animationLoading3);
                	loadingBarWhite3.animate();
                	animationLoading3.start();
                }
   	        }, 600); 
		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			bundleRangListe = rangListe.getExtras();
			// Re-reads the key from the extras, so the request uses the raw key and not the
			// display name set in onCreate.
			subcategoryid = (String) bundleRangListe.get("subcategory");
			// Normalises the key by lowercasing and removing spaces. For example, "Sci Fi" would
			// become "scifi", while keys such as "kosarka" pass through unchanged.
			String subcategoryKey = subcategoryid.toLowerCase().replace(" ", "");

			params.add(new BasicNameValuePair("categoryid", subcategoryKey));
			// Set before parsing so ch.getString(TAG_SCORE) reads the category's score field, for
			// example "kosarka" for that category.
			TAG_SCORE = subcategoryKey;

			final JSONObject json = jParser.makeHttpRequest(url, "GET", params);
			Log.d("Pa kaze: ", json.toString());

			// All parsing and view updates happen in this posted runnable. It is queued on the
			// main thread before doInBackground returns, ahead of onPostExecute.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						int success = json.getInt(TAG_SUCCESS);

						// Any success value other than 1 closes the screen instead of showing an
						// empty list.
						if (success == 1) {
							data = json.getJSONArray(TAG_DATA);

							// looping through all ranking entries
							for (int i = 0; i < data.length(); i++) {
								JSONObject ch = data.getJSONObject(i);

								// Storing each json item in variable
								String ime = ch.getString(TAG_NAME);
								String titula = ch.getString(TAG_TITULA);
								String broj_poena = ch.getString(TAG_SCORE);

								// menjamo tekst textview-a sa rezultatima
								if (i == 0) {
									ime_jedan = (TextView) findViewById(R.id.tvImeJedan);
									broj_poena_jedan = (TextView) findViewById(R.id.tvBrojPoenaJedan);
									titula_jedan = (TextView) findViewById(R.id.tvTitulaJedan);

									ime_jedan.setText(ime);
									// The score is shown as text with an "xp" suffix, for example
									// "120" becomes "120xp".
									broj_poena_jedan.setText(broj_poena+"xp");
									titula_jedan.setText(titula);

								} else if (i == 1) {

									ime_dva = (TextView) findViewById(R.id.tvImeDva);
									broj_poena_dva = (TextView) findViewById(R.id.tvBrojPoenaDva);
									titula_dva = (TextView) findViewById(R.id.tvTitulaDva);

									ime_dva.setText(ime);
									broj_poena_dva.setText(broj_poena+"xp");
									titula_dva.setText(titula);

								} else if (i == 2) {

									ime_tri = (TextView) findViewById(R.id.tvImeTri);
									broj_poena_tri = (TextView) findViewById(R.id.tvBrojPoenaTri);
									titula_tri = (TextView) findViewById(R.id.tvTitulaTri);

									ime_tri.setText(ime);
									broj_poena_tri.setText(broj_poena+"xp");
									titula_tri.setText(titula);

								} else if (i == 3) {

									ime_cetiri = (TextView) findViewById(R.id.tvImeCetiri);
									broj_poena_cetiri = (TextView) findViewById(R.id.tvBrojPoenaCetiri);
									titula_cetiri = (TextView) findViewById(R.id.tvTitulaCetiri);

									ime_cetiri.setText(ime);
									broj_poena_cetiri.setText(broj_poena+"xp");
									titula_cetiri.setText(titula);

								} else if (i == 4) {

									ime_pet = (TextView) findViewById(R.id.tvImePet);
									broj_poena_pet = (TextView) findViewById(R.id.tvBrojPoenaPet);
									titula_pet = (TextView) findViewById(R.id.tvTitulaPet);

									ime_pet.setText(ime);
									broj_poena_pet.setText(broj_poena+"xp");
									titula_pet.setText(titula);

								} else if (i == 5) {

									ime_sest = (TextView) findViewById(R.id.tvImeSest);
									broj_poena_sest = (TextView) findViewById(R.id.tvBrojPoenaSest);
									titula_sest = (TextView) findViewById(R.id.tvTitulaSest);

									ime_sest.setText(ime);
									broj_poena_sest.setText(broj_poena+"xp");
									titula_sest.setText(titula);

								} else if (i == 6) {

									ime_sedam = (TextView) findViewById(R.id.tvImeSedam);
									broj_poena_sedam = (TextView) findViewById(R.id.tvBrojPoenaSedam);
									titula_sedam = (TextView) findViewById(R.id.tvTitulaSedam);

									ime_sedam.setText(ime);
									broj_poena_sedam.setText(broj_poena+"xp");
									titula_sedam.setText(titula);

								} else if (i == 7) {

									ime_osam = (TextView) findViewById(R.id.tvImeOsam);
									broj_poena_osam = (TextView) findViewById(R.id.tvBrojPoenaOsam);
									titula_osam = (TextView) findViewById(R.id.tvTitulaOsam);

									ime_osam.setText(ime);
									broj_poena_osam.setText(broj_poena+"xp");
									titula_osam.setText(titula);

								} else if (i == 8) {

									ime_devet = (TextView) findViewById(R.id.tvImeDevet);
									broj_poena_devet = (TextView) findViewById(R.id.tvBrojPoenaDevet);
									titula_devet = (TextView) findViewById(R.id.tvTitulaDevet);

									ime_devet.setText(ime);
									broj_poena_devet.setText(broj_poena+"xp");
									titula_devet.setText(titula);

								} else if (i == 9) {

									ime_deset = (TextView) findViewById(R.id.tvImeDeset);
									broj_poena_deset = (TextView) findViewById(R.id.tvBrojPoenaDeset);
									titula_deset = (TextView) findViewById(R.id.tvTitulaDeset);

									ime_deset.setText(ime);
									broj_poena_deset.setText(broj_poena+"xp");
									titula_deset.setText(titula);

								} else if (i == 10) {

									ime_jedanaest = (TextView) findViewById(R.id.tvImeJedanaest);
									broj_poena_jedanaest = (TextView) findViewById(R.id.tvBrojPoenaJedanaest);
									titula_jedanaest = (TextView) findViewById(R.id.tvTitulaJedanaest);

									ime_jedanaest.setText(ime);
									broj_poena_jedanaest.setText(broj_poena+"xp");
									titula_jedanaest.setText(titula);

								} else if (i == 11) {

									ime_dvanaest = (TextView) findViewById(R.id.tvImeDvanaest);
									broj_poena_dvanaest = (TextView) findViewById(R.id.tvBrojPoenaDvanaest);
									titula_dvanaest = (TextView) findViewById(R.id.tvTitulaDvanaest);

									ime_dvanaest.setText(ime);
									broj_poena_dvanaest.setText(broj_poena+"xp");
									titula_dvanaest.setText(titula);

								} else if (i == 12) {

									ime_trinaest = (TextView) findViewById(R.id.tvImeTrinaest);
									broj_poena_trinaest = (TextView) findViewById(R.id.tvBrojPoenaTrinaest);
									titula_trinaest = (TextView) findViewById(R.id.tvTitulaTrinaest);

									ime_trinaest.setText(ime);
									broj_poena_trinaest.setText(broj_poena+"xp");
									titula_trinaest.setText(titula);

								} else if (i == 13) {

									ime_cetrnaest = (TextView) findViewById(R.id.tvImeCetrnaest);
									broj_poena_cetrnaest = (TextView) findViewById(R.id.tvBrojPoenaCetrnaest);
									titula_cetrnaest = (TextView) findViewById(R.id.tvTitulaCetrnaest);

									ime_cetrnaest.setText(ime);
									broj_poena_cetrnaest.setText(broj_poena+"xp");
									titula_cetrnaest.setText(titula);

								} else if (i == 14) {

									// Last fixed row. The layout provides exactly fifteen.
									ime_petnaest = (TextView) findViewById(R.id.tvImePetnaest);
									broj_poena_petnaest = (TextView) findViewById(R.id.tvBrojPoenaPetnaest);
									titula_petnaest = (TextView) findViewById(R.id.tvTitulaPetnaest);

									ime_petnaest.setText(ime);
									broj_poena_petnaest.setText(broj_poena+"xp");
									titula_petnaest.setText(titula);

								}
							}

						} else {
							// A failed response ends the activity, and LoadMyPosition is still
							// started from onPostExecute.
							finish();

						}
					} catch (JSONException e) {
						// A missing key stops filling at that entry; rows already set stay filled.
						e.printStackTrace();
					}
				}
			});

			return null;
		}

		/**
		 * Chains the second request so the user's row loads only after the top list has been
		 * requested.
		 */
		protected void onPostExecute(String result) {	
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new LoadMyPosition().execute();
				}

			});
		}

	}

	/**
	 * Looks up the current user's place. Unlike LoadData, it parses on the worker thread and posts
	 * only the text updates to the UI thread.
	 */
	class LoadMyPosition extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			bundleRangListe = rangListe.getExtras();
			subcategoryid = (String) bundleRangListe.get("subcategory");
			// Uses the same normalised key as LoadData, so both endpoints are asked about the same
			// category.
			String subcategoryKey = subcategoryid.toLowerCase().replace(" ", "");

			params.add(new BasicNameValuePair("categoryid", subcategoryKey));
			// Set again because this response's score field has the same category-named key.
			TAG_SCORE = subcategoryKey;

			final JSONObject json = jParser.makeHttpRequest(urlMyPosition,
					"GET", params);
			Log.d("Pa kaze: ", json.toString());

			try {
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					data = json.getJSONArray(TAG_DATA);

					// looping through all ranking entries
					for (int i = 0; i < data.length(); i++) {
						JSONObject ch = data.getJSONObject(i);

						// Storing each json item in variable
						final String ime = ch.getString(TAG_NAME);
						final String titula = ch.getString(TAG_TITULA);
						final String email = ch.getString(TAG_EMAIL);
						final String broj_poena = ch.getString(TAG_SCORE);
						// The position is the 1-based array index. For example, the entry at index
						// 9 shows as 10.
						final int rank = i+1;

						// show the current user's own position
						if(inAppEmail.equals(email)) {
							ime_ja = (TextView) findViewById(R.id.tvJaIme);
							broj_poena_ja = (TextView) findViewById(R.id.tvJaBrojPoena);
							titula_ja = (TextView) findViewById(R.id.tvJaTitula);
							pozicija_ja = (TextView) findViewById(R.id.tvJaPozicija);

							// Values are final copies, so each posted runnable shows its own entry
							// even though the loop continues.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ime_ja.setText(ime);
									broj_poena_ja.setText(broj_poena+"xp");
									titula_ja.setText(titula);
									pozicija_ja.setText(Integer.toString(rank));
								}
							});
						}
					}
				} else {
					// As in LoadData, any success value other than 1 closes the screen.
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Runs after both requests. It stops the three animations and hides the loading overlay to
		 * reveal the lists.
		 */
		protected void onPostExecute(String result) {
			
			animationLoading.cancel();
			animationLoading2.cancel();
			animationLoading3.cancel();
			
    		// INVISIBLE keeps the overlay's layout space while hiding it.
    		loadingBar.setVisibility(View.INVISIBLE);
			
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }

            });
		}

	}
	
}
