/*
 * Screen shown when the player finishes a round sent as a challenge to a friend: it shows the
 * category, the player's name, score and avatar, and the friend's name and avatar with the score
 * pending, then reports the challenge to the server. Round data and friend details arrive as
 * intent extras, while the player's own details and counters come from the MyAccount preferences.
 * CreateChallenge posts the challenge, and when it finishes it starts UploadUserNoChallenges,
 * which posts the coin and bought-challenge counts, so the account update is sent only after the
 * challenge request ends.
 */
package com.alderia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EndGameChallenge extends Activity {

	public static final String PREFS_NAME = "MyAccount";
	
	JSONParser jsonParser = new JSONParser();
	JSONParser jsonParserCreateChallenge = new JSONParser();
	
	public static final String TAG_SUCCESS = "success";
	
	String subcategoryid;
	int myScore;
	
	String nameMy;
	String emailMy;
	String avatarMy;
	String nameFriend;
	String emailFriend;
	String avatarFriend;
	
	int coins;
	int izazoviDnevni;
	int izazoviKupljeni;
	
	/**
	 * Ids of the eight questions just played, in order; each is 0 if its extra is missing and is
	 * sent as its own numbered parameter.
	 */
	int pitanje1;
	int pitanje2;
	int pitanje3;
	int pitanje4;
	int pitanje5;
	int pitanje6;
	int pitanje7;
	int pitanje8;
	
	ImageLoader imageLoader;
	ImageLoader imageLoaderFriend;
	
	TextView tv_category;
	TextView tv_my_name;
	TextView tv_my_score;
	ImageView iv_my_avatar;
	
	TextView tv_friend_name;
	TextView tv_friend_score;
	ImageView iv_avatar_friend;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_game_challenge);
		
		getActionBar().setTitle("Izazov");
		
		Intent intent = getIntent();
		// The extras bundle must be present; the string fields read from it become null when a key
		// is absent.
		Bundle extras = intent.getExtras();
		
		subcategoryid = (String)extras.get("subcategory");
		// The score defaults to 0 when the caller passed no intScore.
		myScore = intent.getIntExtra("intScore", 0);
		nameFriend = (String)extras.get("namefriend");
		emailFriend = (String)extras.get("emailfriend");
		avatarFriend = (String)extras.get("avatarfriend");
		
		pitanje1 = intent.getIntExtra("pitanjeJedan", 0);
		pitanje2 = intent.getIntExtra("pitanjeDva", 0);
		pitanje3 = intent.getIntExtra("pitanjeTri", 0);
		pitanje4 = intent.getIntExtra("pitanjeCetiri", 0);
		pitanje5 = intent.getIntExtra("pitanjePet", 0);
		pitanje6 = intent.getIntExtra("pitanjeSest", 0);
		pitanje7 = intent.getIntExtra("pitanjeSedam", 0);
		pitanje8 = intent.getIntExtra("pitanjeOsam", 0);
		
		// Loads the player's own name, avatar and email, which both the views below and the
		// challenge request need, so it has to come before them.
		LoadPreferences();
		
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoaderFriend = new ImageLoader(getApplicationContext());
		
		tv_category = (TextView)findViewById(R.id.tvCategory);
		
		tv_my_name = (TextView)findViewById(R.id.tvNameMy);
		tv_my_score = (TextView)findViewById(R.id.tvScoreMy);
		iv_my_avatar = (ImageView)findViewById(R.id.ivAvatarMy);
		
		tv_friend_name = (TextView)findViewById(R.id.tvNameMyFriend);
		tv_friend_score = (TextView)findViewById(R.id.tvScoreMyFriend);
		iv_avatar_friend = (ImageView)findViewById(R.id.ivAvatarMyFriend);
		
		tv_category.setText(subcategoryid);
		
		tv_my_name.setText(nameMy);
		tv_my_score.setText(Integer.toString(myScore));
		imageLoader.DisplayImage(avatarMy, iv_my_avatar);
		
		tv_friend_name.setText(nameFriend);
		// The friend's score is not known yet, so a pending label is shown in its place.
		tv_friend_score.setText("na čekanju");
		imageLoaderFriend.DisplayImage(avatarFriend, iv_avatar_friend);
		
		// once: a rotation re-creates this screen with its challenge already sent
		if (savedInstanceState == null) {
			new CreateChallenge().execute();
		}
		
	}
	
	private void LoadPreferences(){
		SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		nameMy = sharedPreferences.getString("name", "");
		avatarMy = sharedPreferences.getString("avatar", "");
		emailMy = sharedPreferences.getString("email", "");
		coins = sharedPreferences.getInt("brojUkupnihZlatnika", 0);
		// With nothing stored, two daily challenges and zero coins or bought challenges are
		// assumed.
		izazoviDnevni = sharedPreferences.getInt("brojDnevnihIzazova", 2);
		izazoviKupljeni = sharedPreferences.getInt("brojKupljenihIzazova", 0);
	}
	
	@Override
	public void onBackPressed() {
		// Goes to Home with a slide-down transition in place of the default back action, which is
		// not called, so this screen is not finished here.
		Intent in = new Intent(getApplicationContext(), Home.class);
		startActivity(in);
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
	
	/**
	 * Posts the current coin count and bought-challenge count for this email to the shop update
	 * script; the reply's success value is read only so that a bad reply prints a stack trace.
	 */
	class UploadUserNoChallenges extends AsyncTask<String, String, String> {
	    
		@Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	    }
	
	    @Override
	    protected String doInBackground(String... args) {
	        
			List<NameValuePair> params = new ArrayList<NameValuePair>();
		    params.add(new BasicNameValuePair("email", emailMy));
		    params.add(new BasicNameValuePair("novciciapp", Integer.toString(coins)));
		    params.add(new BasicNameValuePair("izazoviapp", Integer.toString(izazoviKupljeni)));
		    
	        String url_update_challenges = "http://quiz-server.example/apps/quiz/user_update_shop_challenges.php";
	        
			JSONObject json = jsonParser.makeHttpRequest(url_update_challenges, "POST", params);
			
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
	/**
	 * Sends one challenge: category, sender email, score, name and avatar, receiver email, name
	 * and avatar, and the eight question ids, all as strings in a single POST.
	 */
	class CreateChallenge extends AsyncTask<String, String, String> {
	    
		@Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	    }
	
	    @Override
	    protected String doInBackground(String... args) {
	        
			List<NameValuePair> params = new ArrayList<NameValuePair>();
	        String url_create_challenge = "http://quiz-server.example/apps/quiz/create_challenge.php";
	        
            params.add(new BasicNameValuePair("kategorijaapp", subcategoryid));	        
            params.add(new BasicNameValuePair("senderapp", emailMy));
            params.add(new BasicNameValuePair("senderscoreapp", Integer.toString(myScore)));
            params.add(new BasicNameValuePair("sendernameapp", nameMy));
            params.add(new BasicNameValuePair("senderavatarapp", avatarMy));
            params.add(new BasicNameValuePair("receiverapp", emailFriend));
            params.add(new BasicNameValuePair("receivernameapp", nameFriend));
            params.add(new BasicNameValuePair("receiveravatarapp", avatarFriend));
            params.add(new BasicNameValuePair("pjedanapp", Integer.toString(pitanje1)));
            params.add(new BasicNameValuePair("pdvaapp", Integer.toString(pitanje2)));
            params.add(new BasicNameValuePair("ptriapp", Integer.toString(pitanje3)));
            params.add(new BasicNameValuePair("pcetiriapp", Integer.toString(pitanje4)));
            params.add(new BasicNameValuePair("ppetapp", Integer.toString(pitanje5)));
            params.add(new BasicNameValuePair("psestapp", Integer.toString(pitanje6)));
            params.add(new BasicNameValuePair("psedamapp", Integer.toString(pitanje7)));
            params.add(new BasicNameValuePair("posamapp", Integer.toString(pitanje8)));
            
            JSONObject json = jsonParserCreateChallenge.makeHttpRequest(url_create_challenge, "POST", params);
			
			Log.d("Create Response", json.toString());
			
			try {
				// The success value is not acted on; a missing key only prints a stack trace, and
				// the follow-up task still starts.
				json.getInt(TAG_SUCCESS);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return null;
		}
	
	    @Override
	    protected void onPostExecute(String result) {
	    	// onPostExecute already runs on the main thread, so the Runnable runs at once;
	    	// starting the account update here makes it follow the challenge request.
	    	runOnUiThread(new Runnable() {
				public void run() {
					
					new UploadUserNoChallenges().execute();
				}
	    	});
	    }
	}
}
