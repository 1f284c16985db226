package com.alderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Challenges extends Activity {
    public ImageLoader imageLoader;
	JSONParser jsonParser = new JSONParser();
	JSONParser jParser = new JSONParser();
	JSONArray data = null;
	public final static String PREFS_NAME = "MyAccount";
	RelativeLayout loadingBar,loadingBarWhite,loadingBarWhite2,loadingBarWhite3;
    Animation animationLoading,animationLoading2,animationLoading3;
	public static final String TAG_DATA = "mychallenges";	
	public static final String TAG_SENDER = "sender";
	public static final String TAG_SENDER_NAME = "sendername";
	public static final String TAG_SENDER_SCORE = "senderscore";
	public static final String TAG_SENDER_AVATAR = "senderavatar";
	public static final String TAG_RECEIVER = "receiver";
	public static final String TAG_RECEIVER_NAME = "receivername";
	public static final String TAG_RECEIVER_SCORE = "receiverscore";
	public static final String TAG_RECEIVER_AVATAR = "receiveravatar";
	public static final String TAG_KATEGORIJA = "kategorija";
	public static final String TAG_STATUS = "status";
	public static final String TAG_ID = "id";	
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_WIN = "win";
	public static final String TAG_P_JEDAN = "pjedan";
	public static final String TAG_P_DVA = "pdva";
	public static final String TAG_P_TRI = "ptri";
	public static final String TAG_P_CETIRI = "pcetiri";
	public static final String TAG_P_PET = "ppet";
	public static final String TAG_P_SEST = "psest";
	public static final String TAG_P_SEDAM = "psedam";
	public static final String TAG_P_OSAM = "posam";
    LinearLayout allChallenges;
    String emailMy,nameMy,avatarMy,strBtnOdbaci;
    TextView name_my,ukupno_izazova,pobeda_izazovi,izgubljeni_izazovi,nereseni_izazovi, avatar_my;
    ImageView avatar_my_image;
    int odigraniIzazova;
    int pobedaIzazovi,neresenoIzazovi,brojac;    
	int izgubljeniIzazovi,idBtnOdbaci,idBtnPrihvati;
	Boolean kupljenaKategorijaGOT,kupljenaKategorijaCrvenaZvezda,kupljenaKategorijaPartizan,kupljenaKategorijaDomaciFilm,kupljenaKategorijaOFAH,kupljenaKategorijaEvropa,reklameUnlock;
    public ImageLoader imageLoaderChallenges;
    private InterstitialAd interstitial;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.challenges);
		 getActionBar().setDisplayHomeAsUpEnabled(true);
	      getActionBar().setTitle("Izazovi");
	      
	     imageLoader = new ImageLoader(getApplicationContext());
	        
	     name_my = (TextView)findViewById(R.id.tvImePrezima);
	     avatar_my_image = (ImageView)findViewById(R.id.ivAvatar);
	     allChallenges = (LinearLayout)findViewById(R.id.llAllChallenges);
	     ukupno_izazova = (TextView)findViewById(R.id.tvUkupnoIzazova);
	     pobeda_izazovi = (TextView)findViewById(R.id.tvUkupnoPobeda);
	     izgubljeni_izazovi = (TextView)findViewById(R.id.tvUkupnoIzgubljenih);
	     nereseni_izazovi = (TextView)findViewById(R.id.tvUkupnoNeresenih);
	     loadingBar = (RelativeLayout)findViewById(R.id.llLoading);
		 loadingBarWhite = (RelativeLayout)findViewById(R.id.llLoadingWhite1);
		 loadingBarWhite2 = (RelativeLayout)findViewById(R.id.llLoadingWhite2);
		 loadingBarWhite3 = (RelativeLayout)findViewById(R.id.llLoadingWhite3);
	        
	        
	    LoadPreferences();        
	    name_my.setText(nameMy);
	    imageLoader.DisplayImage(avatarMy, avatar_my_image);
	            
	    new SrcMyChallenges().execute();
	    
	    interstitial = new InterstitialAd(Challenges.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

    	interstitial.setAdListener(new AdListener() {
    	public void onAdLoaded() {
    	displayInterstitial();
    	}
    	});
	}
	
	// Shows the ad on every fifth opening, otherwise advances the stored counter
	public void displayInterstitial() {
        if(brojac == 4) {
        	if (interstitial.isLoaded()) {
        		if(reklameUnlock.equals(false)) {
        			interstitial.show();
        			SavePreferencesInt("brojPojavljivanjaReklame", 0);
        		}
        	}
        	
        } else {
        	int broj = brojac + 1;
        	SavePreferencesInt("brojPojavljivanjaReklame", broj);
        }
    }
	
	private void SavePreferencesInt(String key, int value) {   

	    SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putInt(key, value);
	    editor.commit();
	} 
	
	private void LoadPreferences(){
	    SharedPreferences sharedPreferences = getSharedPreferences(Challenges.PREFS_NAME, Context.MODE_PRIVATE);
	    brojac = sharedPreferences.getInt("brojPojavljivanjaReklame", 0);
	    reklameUnlock = sharedPreferences.getBoolean("rekalmeOtkljucane", false);
	    nameMy = sharedPreferences.getString("name", "");
	    emailMy = sharedPreferences.getString("email", "");
	    avatarMy = sharedPreferences.getString("avatar", "");
	    kupljenaKategorijaGOT = sharedPreferences.getBoolean("gameofthronesbuy", false);
	    kupljenaKategorijaCrvenaZvezda = sharedPreferences.getBoolean("crvenazvezdabuy", false);
	    kupljenaKategorijaPartizan = sharedPreferences.getBoolean("partizanbuy", false);
	    kupljenaKategorijaDomaciFilm = sharedPreferences.getBoolean("domacifilmbuy", false);
	    kupljenaKategorijaOFAH = sharedPreferences.getBoolean("onlyfoolsandhorsesbuy", false);
	    kupljenaKategorijaEvropa = sharedPreferences.getBoolean("evropabuy", false);
	    odigraniIzazova = sharedPreferences.getInt("odigraniIzazovi", 0);
	    pobedaIzazovi = sharedPreferences.getInt("pobedeIzazovi",0);
	    izgubljeniIzazovi = sharedPreferences.getInt("poraziIzazovi",0);
	    neresenoIzazovi = sharedPreferences.getInt("neresenoIzazovi",0);
	    ukupno_izazova.setText(Integer.toString(odigraniIzazova));
	    pobeda_izazovi.setText(Integer.toString(pobedaIzazovi));
	    izgubljeni_izazovi.setText(Integer.toString(izgubljeniIzazovi));
	    nereseni_izazovi.setText(Integer.toString(neresenoIzazovi));
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {         
     switch (menuItem.getItemId())
     {         
         case android.R.id.home: onBackPressed();
           return true;
         default:
             return super.onOptionsItemSelected(menuItem);
     }         
    }
    
    class UpdateChallengeOdustani extends AsyncTask<String, String, String> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
 		
         protected String doInBackground(String... args) {
  		   
  		   List<NameValuePair> params = new ArrayList<NameValuePair>();              
             params.add(new BasicNameValuePair("challengeid", args[0]));  
             String url_delete_challenge_request = "http://quiz-server.example/apps/quiz/delete_challenge_request.php";
  			
              JSONObject json = jsonParser.makeHttpRequest(url_delete_challenge_request,
                     "POST", params);
  					
                 Log.d("Create Response", json.toString());
                 try {
                     json.getInt(TAG_SUCCESS);
                        
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

             return null;		
         }        
         protected void onPostExecute(String result) {
   		 
         }
      }
    
    class UpdateChallengeOdbaci extends AsyncTask<String, String, String> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
 		
         protected String doInBackground(String... args) {
  		   
  		   List<NameValuePair> params = new ArrayList<NameValuePair>();  
  		   params.add(new BasicNameValuePair("challengeid", args[0]));    
           params.add(new BasicNameValuePair("statusapp", "4")); 
           String url_update_challenge_odbaci = "http://quiz-server.example/apps/quiz/update_challenge_odbaci.php";
  			
              JSONObject json = jsonParser.makeHttpRequest(url_update_challenge_odbaci,
                     "POST", params);
  					
                 Log.d("Create Response", json.toString());
                 try {
                     json.getInt(TAG_SUCCESS);
                        
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

             return null;		
         }        
         protected void onPostExecute(String result) {
   		 
         }
      }
    
    
	    class SrcMyChallenges extends AsyncTask<String, String, String> {
		 	
			 protected void onPreExecute() {
		            super.onPreExecute();
		            loadingBar.setVisibility(RelativeLayout.VISIBLE);
		            animationLoading = AnimationUtils.loadAnimation(Challenges.this.getApplicationContext(), R.anim.anim_load);
		            animationLoading2 = AnimationUtils.loadAnimation(Challenges.this.getApplicationContext(), R.anim.anim_load);
		            animationLoading3 = AnimationUtils.loadAnimation(Challenges.this.getApplicationContext(), R.anim.anim_load);	        
		            loadingBarWhite.setAnimation(animationLoading);
		            loadingBarWhite.animate();
		            animationLoading.start();
		            
		            new Handler().postDelayed(new Runnable() {
						  @Override
						  public void run() {
							  loadingBarWhite2.setAnimation(animationLoading2);
				              loadingBarWhite2.animate();
				              animationLoading2.start(); 
						  } }, 300);
		            
		            new Handler().postDelayed(new Runnable() {
							  @Override
							  public void run() {
								  loadingBarWhite3.setAnimation(animationLoading3);
					              loadingBarWhite3.animate();
					              animationLoading3.start(); 
							  } }, 600);		                     
		        }	 
			 protected String doInBackground(String... args) {
			 List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	          params.add(new BasicNameValuePair("myemailapp", emailMy));  
			 String url_my_challenges = "http://quiz-server.example/apps/quiz/my_challenges_src.php";
		     final JSONObject json = jParser.makeHttpRequest(url_my_challenges, "GET",params);
		     Log.d("Pa kaze: ", json.toString());
		        					 
		        					 
		    Challenges.this.runOnUiThread(new Runnable() {
			    public void run() {
			     try {		    	 			    
				      int success = json.getInt(TAG_SUCCESS);			        
				      if (success == 1) {
				    	  						
				      	data = json.getJSONArray(TAG_DATA);
				      	for(int i = 0; i < data.length(); i++){
				      		final JSONObject c = data.getJSONObject(i);
				      			  final String challengeId = c.getString(TAG_ID);
				      			  final String challengeWin = c.getString(TAG_WIN);
				      			  final String status = c.getString(TAG_STATUS);
				      			  final String categoryChallenge = c.getString(TAG_KATEGORIJA);
				      			  c.getString(TAG_SENDER);
				      			  final String nameSend = c.getString(TAG_SENDER_NAME);
				      			  final String scoreSend = c.getString(TAG_SENDER_SCORE);
				      			  final String avatarSend = c.getString(TAG_SENDER_AVATAR);
				      			  final String emailReceive = c.getString(TAG_RECEIVER);
				      			  final String nameReceive = c.getString(TAG_RECEIVER_NAME);
				      			  final String scoreReceive = c.getString(TAG_RECEIVER_SCORE);
				      			  final String avatarReceive = c.getString(TAG_RECEIVER_AVATAR);
				      			  final String pitanjeJedan = c.getString(TAG_P_JEDAN);
				      			  final String pitanjeDva = c.getString(TAG_P_DVA);
				      			  final String pitanjeTri = c.getString(TAG_P_TRI);
				      			  final String pitanjeCetiri = c.getString(TAG_P_CETIRI);
				      			  final String pitanjePet = c.getString(TAG_P_PET);
				      			  final String pitanjeSest = c.getString(TAG_P_SEST);
				      			  final String pitanjeSedam = c.getString(TAG_P_SEDAM);
				      			  final String pitanjeOsam = c.getString(TAG_P_OSAM);
				      			  
								  imageLoaderChallenges = new ImageLoader(getApplicationContext());
								   if (Integer.parseInt(status) == 1){				
		    							LayoutInflater inflater = getLayoutInflater();
		    							final View layout = inflater.inflate(R.layout.item_list_challenges, null);
		    							TextView tv_name = (TextView) layout.findViewById(R.id.tvImePrezime);
		    							ImageView iv_avatar = (ImageView) layout.findViewById(R.id.ivAvatar); 
		    							TextView tv_status = (TextView) layout.findViewById(R.id.tvStatus);
		    							final TextView tv_kategorija = (TextView) layout.findViewById(R.id.tvKategorija);
		    							TextView tv_odbaci = (TextView) layout.findViewById(R.id.tvOdbaci);
		    							TextView tv_prihvati = (TextView) layout.findViewById(R.id.tvPrihvati);
		    							if(emailReceive.equals(emailMy)) {
		    								tv_odbaci.setVisibility(RelativeLayout.VISIBLE);
		    								tv_prihvati.setVisibility(RelativeLayout.VISIBLE);
		    								
		    								tv_prihvati.setClickable(true); 
		    								tv_prihvati.setOnClickListener(new View.OnClickListener() { 
		    									public void onClick(View v) { 
		    										
		    										if(categoryChallenge.equals("Game of Thrones")) {
		    											if (kupljenaKategorijaGOT.equals(true)) {
				    		      	 						 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
				    		      	 						 in.putExtra("subcategory", categoryChallenge);
				    		      	 						 in.putExtra("challengeid", challengeId);
				    		      	 						 in.putExtra("namefriend", nameSend);
				    		      	 						 in.putExtra("scorefriend", scoreSend);
				    		      	 						 in.putExtra("avatarfriend", avatarSend);
				    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
				    		      	 						 in.putExtra("pitanjedva", pitanjeDva);
				    		      	 						 in.putExtra("pitanjetri", pitanjeTri);
				    		      	 						 in.putExtra("pitanjecetiri", pitanjeCetiri);
				    		      	 						 in.putExtra("pitanjepet", pitanjePet);
				    		      	 						 in.putExtra("pitanjesest", pitanjeSest);
				    		      	 						 in.putExtra("pitanjesedam", pitanjeSedam);
				    		      	 						 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
				    		      	 						 startActivity(in);
				    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				    		      	 					} else
				    		      	 					{
				    											AlertDialog.Builder alertDialog = new AlertDialog.Builder(Challenges.this);
				    	 						            alertDialog.setTitle("Obaveštenje");
				    	 						            alertDialog.setMessage("Ova kategorije je za vas zaključana. Idite na kategorije i otključajte je novčićima da biste odgovorili na ovaj izazov.");
				    	 						            alertDialog.setNegativeButton("Zatvori",
				    	 						                    new DialogInterface.OnClickListener() {
				    	 						                        public void onClick(DialogInterface dialog, int id) {
				    	 						                            dialog.dismiss();
				    	 						                        }
				    	 						                    });
				    											alertDialog.show();
				    		      	 					}
		    										} else if(categoryChallenge.equals("Crvena zvezda")) {
		    											if (kupljenaKategorijaCrvenaZvezda.equals(true)) {
				    		      	 						 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
				    		      	 						 in.putExtra("subcategory", categoryChallenge);
				    		      	 						 in.putExtra("challengeid", challengeId);
				    		      	 						 in.putExtra("namefriend", nameSend);
				    		      	 						 in.putExtra("scorefriend", scoreSend);
				    		      	 						 in.putExtra("avatarfriend", avatarSend);			    		      	 						 
				    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
				    		      	 						 in.putExtra("pitanjedva", pitanjeDva);
				    		      	 						 in.putExtra("pitanjetri", pitanjeTri);
				    		      	 						 in.putExtra("pitanjecetiri", pitanjeCetiri);
				    		      	 						 in.putExtra("pitanjepet", pitanjePet);
				    		      	 						 in.putExtra("pitanjesest", pitanjeSest);
				    		      	 						 in.putExtra("pitanjesedam", pitanjeSedam);
				    		      	 						 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
				    		      	 						 startActivity(in);
				    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				    		      	 					} else
				    		      	 					{
				    											AlertDialog.Builder alertDialog = new AlertDialog.Builder(Challenges.this);
				    	 						            alertDialog.setTitle("Obaveštenje");
				    	 						            alertDialog.setMessage("Ova kategorije je za vas zaključana. Idite na kategorije i otključajte je novčićima da biste odgovorili na ovaj izazov.");
				    	 						            alertDialog.setNegativeButton("Zatvori",
				    	 						                    new DialogInterface.OnClickListener() {
				    	 						                        public void onClick(DialogInterface dialog, int id) {
				    	 						                            dialog.dismiss();
				    	 						                        }
				    	 						                    });
				    											alertDialog.show();
				    		      	 					}
		    										} else if(categoryChallenge.equals("Partizan")) {
		    											if (kupljenaKategorijaPartizan.equals(true)) {
				    		      	 						 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
				    		      	 						 in.putExtra("subcategory", categoryChallenge);
				    		      	 						 in.putExtra("challengeid", challengeId);
				    		      	 						 in.putExtra("namefriend", nameSend);
				    		      	 						 in.putExtra("scorefriend", scoreSend);
				    		      	 						 in.putExtra("avatarfriend", avatarSend);
				    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
				    		      	 						 in.putExtra("pitanjedva", pitanjeDva);
				    		      	 						 in.putExtra("pitanjetri", pitanjeTri);
				    		      	 						 in.putExtra("pitanjecetiri", pitanjeCetiri);
				    		      	 						 in.putExtra("pitanjepet", pitanjePet);
				    		      	 						 in.putExtra("pitanjesest", pitanjeSest);
				    		      	 						 in.putExtra("pitanjesedam", pitanjeSedam);
				    		      	 						 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
				    		      	 						 startActivity(in);
				    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				    		      	 					} else
				    		      	 					{
				    											AlertDialog.Builder alertDialog = new AlertDialog.Builder(Challenges.this);
				    	 						            alertDialog.setTitle("Obaveštenje");
				    	 						            alertDialog.setMessage("Ova kategorije je za vas zaključana. Idite na kategorije i otključajte je novčićima da biste odgovorili na ovaj izazov.");
				    	 						            alertDialog.setNegativeButton("Zatvori",
				    	 						                    new DialogInterface.OnClickListener() {
				    	 						                        public void onClick(DialogInterface dialog, int id) {
				    	 						                            dialog.dismiss();
				    	 						                        }
				    	 						                    });
				    											alertDialog.show();
				    		      	 					}
		    										} else if(categoryChallenge.equals("Domaci film")) {
		    											if (kupljenaKategorijaDomaciFilm.equals(true)) {
				    		      	 						 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
				    		      	 						 in.putExtra("subcategory", categoryChallenge);
				    		      	 						 in.putExtra("challengeid", challengeId);
				    		      	 						 in.putExtra("namefriend", nameSend);
				    		      	 						 in.putExtra("scorefriend", scoreSend);
				    		      	 						 in.putExtra("avatarfriend", avatarSend);
				    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
				    		      	 						 in.putExtra("pitanjedva", pitanjeDva);
				    		      	 						 in.putExtra("pitanjetri", pitanjeTri);
				    		      	 						 in.putExtra("pitanjecetiri", pitanjeCetiri);
				    		      	 						 in.putExtra("pitanjepet", pitanjePet);
				    		      	 						 in.putExtra("pitanjesest", pitanjeSest);
				    		      	 						 in.putExtra("pitanjesedam", pitanjeSedam);
				    		      	 						 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
				    		      	 						 startActivity(in);
				    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				    		      	 					} else
				    		      	 					{
				    											AlertDialog.Builder alertDialog = new AlertDialog.Builder(Challenges.this);
				    	 						            alertDialog.setTitle("Obaveštenje");
				    	 						            alertDialog.setMessage("Ova kategorije je za vas zaključana. Idite na kategorije i otključajte je novčićima da biste odgovorili na ovaj izazov.");
				    	 						            alertDialog.setNegativeButton("Zatvori",
				    	 						                    new DialogInterface.OnClickListener() {
				    	 						                        public void onClick(DialogInterface dialog, int id) {
				    	 						                            dialog.dismiss();
				    	 						                        }
				    	 						                    });
				    											alertDialog.show();
				    		      	 					}
		    										} else if(categoryChallenge.equals("Only fools and horses")) {
		    											if (kupljenaKategorijaOFAH.equals(true)) {
				    		      	 						 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
				    		      	 						 in.putExtra("subcategory", categoryChallenge);
				    		      	 						 in.putExtra("challengeid", challengeId);
				    		      	 						 in.putExtra("namefriend", nameSend);
				    		      	 						 in.putExtra("scorefriend", scoreSend);
				    		      	 						 in.putExtra("avatarfriend", avatarSend);
				    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
				    		      	 						 in.putExtra("pitanjedva", pitanjeDva);
				    		      	 						 in.putExtra("pitanjetri", pitanjeTri);
				    		      	 						 in.putExtra("pitanjecetiri", pitanjeCetiri);
				    		      	 						 in.putExtra("pitanjepet", pitanjePet);
				    		      	 						 in.putExtra("pitanjesest", pitanjeSest);
				    		      	 						 in.putExtra("pitanjesedam", pitanjeSedam);
				    		      	 						 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
				    		      	 						 startActivity(in);
				    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				    		      	 					} else
				    		      	 					{
				    											AlertDialog.Builder alertDialog = new AlertDialog.Builder(Challenges.this);
				    	 						            alertDialog.setTitle("Obaveštenje");
				    	 						            alertDialog.setMessage("Ova kategorije je za vas zaključana. Idite na kategorije i otključajte je novčićima da biste odgovorili na ovaj izazov.");
				    	 						            alertDialog.setNegativeButton("Zatvori",
				    	 						                    new DialogInterface.OnClickListener() {
				    	 						                        public void onClick(DialogInterface dialog, int id) {
				    	 						                            dialog.dismiss();
				    	 						                        }
				    	 						                    });
				    											alertDialog.show();
				    		      	 					}
		    										} else if(categoryChallenge.equals("Evropa")) {
		    											if (kupljenaKategorijaEvropa.equals(true)) {
				    		      	 						 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
				    		      	 						 in.putExtra("subcategory", categoryChallenge);
				    		      	 						 in.putExtra("challengeid", challengeId);
				    		      	 						 in.putExtra("namefriend", nameSend);
				    		      	 						 in.putExtra("scorefriend", scoreSend);
				    		      	 						 in.putExtra("avatarfriend", avatarSend);
				    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
				    		      	 						 in.putExtra("pitanjedva", pitanjeDva);
				    		      	 						 in.putExtra("pitanjetri", pitanjeTri);
				    		      	 						 in.putExtra("pitanjecetiri", pitanjeCetiri);
				    		      	 						 in.putExtra("pitanjepet", pitanjePet);
				    		      	 						 in.putExtra("pitanjesest", pitanjeSest);
				    		      	 						 in.putExtra("pitanjesedam", pitanjeSedam);
				    		      	 						 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
				    		      	 						 startActivity(in);
				    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				    		      	 					} else
				    		      	 					{
				    											AlertDialog.Builder alertDialog = new AlertDialog.Builder(Challenges.this);
				    	 						            alertDialog.setTitle("Obaveštenje");
				    	 						            alertDialog.setMessage("Ova kategorije je za vas zaključana. Idite na kategorije i otključajte je novčićima da biste odgovorili na ovaj izazov.");
				    	 						            alertDialog.setNegativeButton("Zatvori",
				    	 						                    new DialogInterface.OnClickListener() {
				    	 						                        public void onClick(DialogInterface dialog, int id) {
				    	 						                            dialog.dismiss();
				    	 						                        }
				    	 						                    });
				    											alertDialog.show();
				    		      	 					}
		    										} else {
		    											 Intent in = new Intent(getApplicationContext(), QuestionsChallengeReceiver.class);
			    		      	 						 in.putExtra("subcategory", categoryChallenge);
			    		      	 						 in.putExtra("challengeid", challengeId);
			    		      	 						 in.putExtra("namefriend", nameSend);
			    		      	 						 in.putExtra("scorefriend", scoreSend);
			    		      	 						 in.putExtra("avatarfriend", avatarSend);
			    		      	 						 in.putExtra("pitanjejedan", pitanjeJedan);
		    		      	 						 	 in.putExtra("pitanjedva", pitanjeDva);
		    		      	 						 	 in.putExtra("pitanjetri", pitanjeTri);
		    		      	 						 	 in.putExtra("pitanjecetiri", pitanjeCetiri);
		    		      	 						 	 in.putExtra("pitanjepet", pitanjePet);
		    		      	 						 	 in.putExtra("pitanjesest", pitanjeSest);
		    		      	 						 	 in.putExtra("pitanjesedam", pitanjeSedam);
		    		      	 						 	 in.putExtra("pitanjeosam", pitanjeOsam);			    		      	 						 
			    		      	 						 startActivity(in);
			    		      	 						 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);								    										
		    										}
		    									} }); 					
		    								
		    								tv_odbaci.setClickable(true);
		    								tv_odbaci.setId(i); 
		    								tv_odbaci.setOnClickListener(new View.OnClickListener() { 
		    			                        public void onClick(View v) { 		    			                        
		    			                        	  strBtnOdbaci = challengeId;
		    			                        	  allChallenges.removeView(layout);
		    			                        	  new UpdateChallengeOdbaci().execute(challengeId);					                    	  					                    	  
		    			                        	  					                    	  		    			                                    		
		    			                        } }); 		  			                                            
		
		    								tv_status.setVisibility(RelativeLayout.GONE);
		    								tv_name.setText(nameSend);
		    								tv_kategorija.setText(categoryChallenge);
		    								imageLoaderChallenges.DisplayImage(avatarSend, iv_avatar);
		    							} else
		    							{
		    								tv_status.setTextColor(Color.parseColor("#FFC107"));
		    								tv_status.setText("ČEKANJE");
		    								tv_name.setText(nameReceive);
		    								tv_kategorija.setText(categoryChallenge);
		    								tv_prihvati.setText("ODUSTANI OD IZAZOVA");
		    								tv_prihvati.setVisibility(RelativeLayout.VISIBLE);
		    								
		    								tv_prihvati.setClickable(true); 
		    								tv_prihvati.setOnClickListener(new View.OnClickListener() { 
		    			                        public void onClick(View v) { 
		    			                        	  strBtnOdbaci = challengeId;
		    			                        	  allChallenges.removeView(layout);
		    			                        	  new UpdateChallengeOdustani().execute(challengeId);		                                    		
		    			                        } }); 
		    								
		    								imageLoaderChallenges.DisplayImage(avatarReceive, iv_avatar);
		    							}	
		    									
		    							allChallenges.addView(layout);
		    							} else if (Integer.parseInt(status) == 2){
		    								LayoutInflater inflater = getLayoutInflater();
			    							final View layout = inflater.inflate(R.layout.item_list_challenges, null);
			    							TextView tv_name = (TextView) layout.findViewById(R.id.tvImePrezime);
			    							ImageView iv_avatar = (ImageView) layout.findViewById(R.id.ivAvatar); 
			    							TextView tv_status = (TextView) layout.findViewById(R.id.tvStatus);
			    							TextView tv_kategorija = (TextView) layout.findViewById(R.id.tvKategorija);
			    							TextView tv_prihvati = (TextView) layout.findViewById(R.id.tvPrihvati);
			    								
			    								if(!emailReceive.equals(emailMy)) {
			    									
			    									if (challengeWin.equals("2")){
			    										tv_prihvati.setVisibility(RelativeLayout.VISIBLE);
			    										tv_prihvati.setTextColor(Color.parseColor("#E53935"));
			    										tv_prihvati.setText("PORAZ: ukloni obaveštenje");
			    										tv_prihvati.setClickable(true);
			    			                            tv_prihvati.setId(i);
			    										
			    									} else if(challengeWin.equals("1")){
			    										tv_prihvati.setVisibility(RelativeLayout.VISIBLE);
			    										tv_prihvati.setTextColor(Color.parseColor("#0097A7"));
			    										tv_prihvati.setText("POBEDA: preuzmite novčic");
			    										tv_prihvati.setClickable(true);
			    			                            tv_prihvati.setId(i);	
			    									} else if(challengeWin.equals("0")){
			    										tv_prihvati.setVisibility(RelativeLayout.VISIBLE);
				    									tv_prihvati.setTextColor(Color.parseColor("#FFC107"));
				    									tv_prihvati.setText("NEREŠENO: ukloni obaveštenje");
				    									tv_prihvati.setClickable(true);
				    			                        tv_prihvati.setId(i);
			    									}
			    									tv_status.setTextColor(Color.parseColor("#0097A7"));
			    									tv_status.setText("ZAVRŠEN");
			    									tv_name.setText(nameReceive);
			    									tv_kategorija.setText(categoryChallenge);
			    									imageLoaderChallenges.DisplayImage(avatarReceive, iv_avatar);
			    									tv_prihvati.setOnClickListener(new View.OnClickListener() { 
			    			                            public void onClick(View v) {
			    			                            	 Intent in = new Intent(getApplicationContext(), EndGameChallengeReceiverFinal.class);
			    	      	 								 in.putExtra("subcategory", categoryChallenge);
			    	      	 								 in.putExtra("intScore", scoreSend);
			    	      	 								 in.putExtra("challengeid", challengeId);
			    	      	 								 in.putExtra("namefriend", nameReceive);
			    	      	 								 in.putExtra("scorefriend", scoreReceive);
			    	      	 								 in.putExtra("avatarfriend", avatarReceive);			    	      	 							
			    	      	 								 startActivity(in);
			    	      	 								 overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);			    	                                    		
			    			                            }}); 
			    									allChallenges.addView(layout);
			    								}		    								
			    							
			    						} else if (Integer.parseInt(status) == 4){
			    							if(!emailReceive.equals(emailMy)) {
			    							LayoutInflater inflater = getLayoutInflater();
			    							final View layout = inflater.inflate(R.layout.item_list_challenges, null);
			    							TextView tv_name = (TextView) layout.findViewById(R.id.tvImePrezime);
			    							ImageView iv_avatar = (ImageView) layout.findViewById(R.id.ivAvatar); 
			    							TextView tv_status = (TextView) layout.findViewById(R.id.tvStatus);
			    							TextView tv_kategorija = (TextView) layout.findViewById(R.id.tvKategorija);
			    							TextView tv_prihvati = (TextView) layout.findViewById(R.id.tvPrihvati);
			    							
			    							tv_prihvati.setVisibility(RelativeLayout.VISIBLE);
			    							tv_status.setTextColor(Color.parseColor("#E53935"));
			    							tv_status.setText("IZAZOV ODBIJEN");
			    							tv_prihvati.setText("UKLONI OBAVEŠTENJE");
			    							tv_prihvati.setClickable(true);
		    								tv_name.setText(nameReceive);
		    								tv_kategorija.setText(categoryChallenge);
		    								imageLoaderChallenges.DisplayImage(avatarReceive, iv_avatar);
		    								tv_prihvati.setOnClickListener(new View.OnClickListener() { 
			    			                    public void onClick(View v) {
			    			                    	strBtnOdbaci = challengeId;
			    			                    	allChallenges.removeView(layout);
			    			                    	new UpdateChallengeOdustani().execute(challengeId);	                                    		
			    			                    }});		    							
			    							allChallenges.addView(layout);	
			    							}
			    						}												 
								   
				      	}
				      	
				      }				       
			     } catch (JSONException e) {
			      e.printStackTrace();
			     }
			    }
			   });
			  
			    return null;
			 }
			 protected void onPostExecute(String result) {	
				 animationLoading.cancel();
				 animationLoading2.cancel();
				 animationLoading3.cancel();
		    		loadingBar.setVisibility(RelativeLayout.INVISIBLE);
				
				 Challenges.this.runOnUiThread(new Runnable() {
			            public void run() {
			            }
			           });
			 }
			}
	    

}
