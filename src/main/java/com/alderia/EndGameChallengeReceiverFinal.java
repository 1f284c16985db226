/*
 * Shows the result screen for the last step of a friend challenge, using the same layout as the
 * receiver screen, and records the result once. onCreate reads the category, challenge id, both
 * scores as strings and the friend's data from the intent, and reads this player's details and
 * totals from the "MyAccount" preferences. Comparing the parsed scores chooses a win, tie or loss
 * layout. On a first creation it raises the matching stored counters, then runs DeleteChallenge
 * and, once that returns, UpdateCoin, which posts the new totals.
 */
package com.alderia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EndGameChallengeReceiverFinal extends Activity {
	JSONParser jsonParser = new JSONParser();
	JSONParser jsonParserCreateChallenge = new JSONParser();
	
	public static final String TAG_SUCCESS = "success";
	public static final String PREFS_NAME = "MyAccount";

	/**
	 * Both scores are kept as the Strings received, and each comparison parses them again.
	 */
	String subcategory, nameMy, emailMy, nameFriend, scoreFriend, challengeId, avatarMy, avatarFriend, myScore;
	TextView tv_category, tv_my_name, tv_my_score, tv_friend_name, tv_friend_score, tv_ko_je_pobedio, tv_osvojili_ste_novcic;
	ImageView iv_my_avatar, iv_avatar_friend;
	ImageButton ib_share_pobeda;
	
	ImageLoader imageLoader, imageLoaderFriend;
	
	/**
	 * pobedio is set to 1 when this player's score is higher, 0 on a tie and 2 when it is lower.
	 * None of the requests below posts it.
	 */
	int pobedio, coins;
	int odigraniizazovi, pobedeizazovi, neresenoizazovi, poraziizazovi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.end_game_challenge_receiver);
		  
		  getActionBar().setTitle("Izazov");
		  		  
		  Intent intent = getIntent();
		  // The intent must carry extras, because each field below is read from this Bundle
		  // without a check.
		  Bundle extras = intent.getExtras();
		  subcategory = (String) extras.get("subcategory");
		  challengeId = (String) extras.get("challengeid");
		  // The "intScore" extra is cast to String, so the sender must store it as a String of
		  // decimal digits.
		  myScore = (String) extras.get("intScore");
		  nameFriend = (String) extras.get("namefriend");
		  scoreFriend = (String) extras.get("scorefriend");
		  avatarFriend = (String) extras.get("avatarfriend");
		  
		  // This must run before the views are filled and the counters raised, because it loads
		  // this player's name, avatar and stored totals.
		  LoadPreferences();
		  		  
		  imageLoader = new ImageLoader(getApplicationContext());
		  imageLoaderFriend = new ImageLoader(getApplicationContext());
		  
		  RelativeLayout rl_main = (RelativeLayout) findViewById(R.id.rlMain);
		  LinearLayout ll_main_desc = (LinearLayout) findViewById(R.id.llMainDesc);
		  
		  tv_category = (TextView) findViewById(R.id.tvCategory);
		  tv_my_name = (TextView) findViewById(R.id.tvNameMy);
		  tv_my_score = (TextView) findViewById(R.id.tvScoreMy);
		  iv_my_avatar = (ImageView) findViewById(R.id.ivAvatarMy);
		  tv_friend_name = (TextView) findViewById(R.id.tvNameMyFriend);
		  tv_friend_score = (TextView) findViewById(R.id.tvScoreMyFriend);
		  iv_avatar_friend = (ImageView) findViewById(R.id.ivAvatarMyFriend);
		  ib_share_pobeda = (ImageButton) findViewById(R.id.ibSharePobeda);
		  tv_ko_je_pobedio = (TextView) findViewById(R.id.tvKoJePobedio);
		  tv_osvojili_ste_novcic = (TextView) findViewById(R.id.tvOsvojiliSteNovcic);
		   
		  tv_category.setText(subcategory);
		  tv_my_name.setText(nameMy);
		  tv_my_score.setText(myScore);
		  imageLoader.DisplayImage(avatarMy, iv_my_avatar);
		  tv_friend_name.setText(nameFriend);
		  tv_friend_score.setText(scoreFriend);
		  imageLoaderFriend.DisplayImage(avatarFriend, iv_avatar_friend);
		  
		  // Both strings must parse as integers, or parseInt throws and onCreate stops. The three
		  // comparisons cover every pair, so exactly one branch runs. For "4" against "4", only
		  // the tie branch matches.
		  if (Integer.parseInt(myScore) > Integer.parseInt(scoreFriend))
		  {
			  ib_share_pobeda.setVisibility(View.VISIBLE);
			  ib_share_pobeda.setClickable(true);
			  // Sharing is available only after a higher score.
			  ib_share_pobeda.setOnClickListener(new View.OnClickListener() {
			        public void onClick(View v) {
			    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		            sharingIntent.setType("text/plain");	            
		            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            // The scores are joined exactly as received, so "7" and "5" appear as 7:5.
		            String shareBody = "Upravo sam odrao "+ nameFriend +" u kvizu Znalac Pro http://share.example/znalac u kategoriji \""+subcategory+"\" rezultatom "+myScore+":"+scoreFriend;
		            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Znalac Pro");
		            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody); 
		            startActivity(sharingIntent);
			    }
			  });
			  tv_ko_je_pobedio.setText("POBEDA");
		  	  tv_ko_je_pobedio.setTextColor(Color.parseColor("#0097A7"));
		  	  tv_osvojili_ste_novcic.setText("Čestitamo! Osvojili ste jedan novčić.");
		  	  rl_main.setBackgroundColor(Color.parseColor("#0097A7"));
		  	  ll_main_desc.setBackgroundColor(Color.parseColor("#0097A7"));
			  // On re-creation the raised totals are already stored and reloaded, so this guard
			  // keeps each result counted once. A win over 3 stored wins saves 4.
			  if (savedInstanceState == null) {
			  	  coins = coins + 1;
			  	  SavePreferencesInt("brojUkupnihZlatnika", coins);
			  	  pobedeizazovi = pobedeizazovi + 1;
			  	  SavePreferencesInt("pobedeIzazovi", pobedeizazovi);
				  odigraniizazovi = odigraniizazovi + 1;
				  SavePreferencesInt("odigraniIzazovi", odigraniizazovi);
			  }
			  pobedio = 1;
		  }
		  else if (Integer.parseInt(myScore) == Integer.parseInt(scoreFriend))
		  {
			  tv_ko_je_pobedio.setText("NEREŠENO");
			  tv_ko_je_pobedio.setTextColor(Color.parseColor("#FFC107"));
			  tv_osvojili_ste_novcic.setText("Ovolicko je falilo da pobediš.");
			  rl_main.setBackgroundColor(Color.parseColor("#FFC107"));
			  ll_main_desc.setBackgroundColor(Color.parseColor("#FFC107"));
			  if (savedInstanceState == null) {
				  neresenoizazovi = neresenoizazovi + 1;
				  SavePreferencesInt("neresenoIzazovi", neresenoizazovi);
				  odigraniizazovi = odigraniizazovi + 1;
				  SavePreferencesInt("odigraniIzazovi", odigraniizazovi);
			  }
			  // A tie adds no coin and raises only the tie and played counters.
			  pobedio = 0;
		  }
		  else if (Integer.parseInt(myScore) < Integer.parseInt(scoreFriend))
		  {
			  tv_ko_je_pobedio.setText("PORAZ");
			  tv_ko_je_pobedio.setTextColor(Color.parseColor("#E53935"));
			  tv_osvojili_ste_novcic.setText("Nećete valjda dozvoliti da ostane na ovome?");
			  rl_main.setBackgroundColor(Color.parseColor("#E53935"));
			  ll_main_desc.setBackgroundColor(Color.parseColor("#E53935"));
			  // A loss raises only the loss and played counters.
			  if (savedInstanceState == null) {
				  poraziizazovi = poraziizazovi + 1;
				  SavePreferencesInt("poraziIzazovi", poraziizazovi);
				  odigraniizazovi = odigraniizazovi + 1;
				  SavePreferencesInt("odigraniIzazovi", odigraniizazovi);
			  }
			  pobedio = 2;
		  }
		  
		  // delete the finished challenge, then sync coins and challenge stats, once: a rotation
		  // re-creates this screen with its result already counted and sent
		  if (savedInstanceState == null) {
			  new DeleteChallenge().execute();
		  }
	}
	
	private void LoadPreferences()
	{
		// Missing keys give an empty string or 0.
		SharedPreferences sp = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		nameMy = sp.getString("name", "");
		avatarMy = sp.getString("avatar", "");
		coins = sp.getInt("brojUkupnihZlatnika", 0);
		emailMy = sp.getString("email", "");
		odigraniizazovi = sp.getInt("odigraniIzazovi", 0);
        pobedeizazovi = sp.getInt("pobedeIzazovi", 0);
        neresenoizazovi = sp.getInt("neresenoIzazovi", 0);
        poraziizazovi = sp.getInt("poraziIzazovi", 0);
	}
	
	private void SavePreferencesInt(String key, int value)
	{
	  SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME,
	      Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = sharedPreferences.edit();
	  editor.putInt(key, value);
	  // Each call commits synchronously and ignores the returned boolean.
	  editor.commit();
	}
	
	@Override
	   public void onBackPressed() {		  
	      Intent in = new Intent(getApplicationContext(),Home.class);
	      startActivity(in);
	      overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	   }
		/**
		 * Posts only the challenge id. UpdateCoin is started from onPostExecute, so the totals
		 * post waits until this request has returned.
		 */
		class DeleteChallenge extends AsyncTask<String, String, String> 
		{
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }
		    
		    @Override
		    protected String doInBackground(String... args) {
		        List<NameValuePair> params = new ArrayList<NameValuePair>();
		        params.add(new BasicNameValuePair("challengeid", challengeId));		                
		        
		        String url_delete_challenge_request = "http://quiz-api.example/apps/kvizznalac/delete_challenge_request.php";
		        		 
		            JSONObject json = jsonParser.makeHttpRequest( url_delete_challenge_request, "POST", params);
		            Log.d("Create Response", json.toString());
		 
		            try {
						// Only checks that an int "success" entry exists; its value is dropped,
						// and a JSONException is only printed. The task always returns null, so
						// the next post starts either way.
						json.getInt(TAG_SUCCESS);
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        
				return null;
		    }		    
		 
		    protected void onPostExecute(String result) {
		    	// Runs on the UI thread after doInBackground has finished, which orders the two
		    	// posts.
		    	new UpdateCoin().execute();
		    }
		}
		
		/**
		 * Sends the stored email with absolute coin and challenge totals, read from the fields
		 * when the task runs, so they already include this game's increments.
		 */
		class UpdateCoin extends AsyncTask<String, String, String> 
		{
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }
		    
		    @Override
		    protected String doInBackground(String... args) {
		        List<NameValuePair> params = new ArrayList<NameValuePair>();
		        params.add(new BasicNameValuePair("email", emailMy));		                
		        params.add(new BasicNameValuePair("novciciapp", Integer.toString(coins)));
		        params.add(new BasicNameValuePair("odigraniizazoviapp", Integer.toString(odigraniizazovi)));
		        params.add(new BasicNameValuePair("pobedeizazoviapp", Integer.toString(pobedeizazovi)));
		        params.add(new BasicNameValuePair("neresenoizazoviapp", Integer.toString(neresenoizazovi)));
		        params.add(new BasicNameValuePair("poraziizazoviapp", Integer.toString(poraziizazovi)));
		        
		        String url_update_coin = "http://quiz-api.example/apps/kvizznalac/coin_update_challenge.php";
		        		 
		            JSONObject json = jsonParser.makeHttpRequest( url_update_coin, "POST", params);
		            Log.d("Create Response", json.toString());
		 
		            try {
						json.getInt(TAG_SUCCESS);
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        
				return null;
		    }		    
		 
		    /**
		     * The response has no effect on the screen.
		     */
		    protected void onPostExecute(String result) {
		    }
		}
}
