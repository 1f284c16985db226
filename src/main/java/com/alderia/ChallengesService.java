/*
 * Polls the quiz server for challenges addressed to the stored account email and records new ones
 * in the local challenges table, posting one notification if any were new. onStartCommand loads
 * the email, then SrcMyChallenges fetches and checks the list in the background and sets the
 * shared prikaziNotifikaciju flag. Its main-thread finish step shows the notification and stops
 * the service.
 */
package com.alderia;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesService extends Service {
	
	final String PREFS_NAME = "MyAccount";
	
	JSONParser jParser = new JSONParser();
	JSONArray data = null;
	
	String email;
    
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_DATA_CHALLENGES = "mychallenges";
    public static final String TAG_STATUS_CHALLENGES = "status";
    public static final String TAG_RECEIVER = "receiver";
    public static final String TAG_ID_CHALLENGES = "id";
    
    /**
     * Set in the background step when a new challenge is stored, then read and reset on the main
     * thread after the task ends.
     */
    Boolean prikaziNotifikaciju = false;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		
		// Must run before the task starts, because doInBackground sends and compares against the
		// email field; with no stored email it is the empty string.
		LoadPreferences();
		new SrcMyChallenges().execute();
		
        // If the system kills the process, the service is not recreated on its own; a later start
        // request runs it again.
        return Service.START_NOT_STICKY;
    }
	
	private void LoadPreferences(){
		SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		email = sharedPreferences.getString("email", "");
	}
	
	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
	
	@Override
    public void onDestroy(){
    }
	
	/**
	 * Shows a self-cancelling notification with the default sound whose tap opens the activity for
	 * action com.freaksquiz.CHALLENGES above its parent stack; the fixed id 1 replaces any earlier
	 * one, so several new challenges still give one notification.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showNotification(Context context) {
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.ic_launcher)
		        .setContentTitle("Znalac Pro")
		        .setContentText("Vaš prijatelj vas je izazvao.");
		// Creates an intent for the challenges screen
		Intent resultIntent = new Intent("com.freaksquiz.CHALLENGES");

		// The stack builder object will contain an artificial back stack for the
		// started Activity.
		// This ensures that navigating backward from the Activity leads out of
		// your app to the Home screen.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addNextIntentWithParentStack(resultIntent);
		// Adds the Intent that starts the Activity to the top of the stack
		PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            0,
		            PendingIntent.FLAG_UPDATE_CURRENT
		        );
		mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id allows you to update the notification later on.
		mNotificationManager.notify(1, mBuilder.build());
	}
	
	class SrcMyChallenges extends AsyncTask<String, String, String> {
	    
		@Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	    }

	    @Override
	    protected String doInBackground(String... args) {
	    	
	    	List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("myemailapp", email));
			String url_my_challenges = "http://quiz-server.example/apps/quiz/my_challenges_src.php";
			JSONObject json = jParser.makeHttpRequest(url_my_challenges, "GET", params);
				
			try {
				// A missing key or malformed JSON throws JSONException, which ends the loop;
				// entries stored before it stay stored and can still trigger the notification.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					
					data = json.getJSONArray(TAG_DATA_CHALLENGES);
					
					for(int i = 0; i < data.length(); i++){
						
						JSONObject c = data.getJSONObject(i);
						
						String status = c.getString(TAG_STATUS_CHALLENGES);
						String emailReceive = c.getString(TAG_RECEIVER);
						String idChallenges = c.getString(TAG_ID_CHALLENGES);
						
						// Only status 1 challenges addressed to this email count. Example: status
						// "1", receiver equal to email, id "42", table holding "17": no match, so
						// row (42, "42") is added and the flag set; a later poll finds "42" and
						// skips it.
						if(Integer.parseInt(status) == 1 && emailReceive.equals(email)) {
							
							// The table is reread for each matching entry, so an id repeated
							// within one response is found after its first insert and not stored
							// twice.
							DatabaseHandler db = new DatabaseHandler(getApplicationContext());
							
							List<ChallengesDb> challenges = db.getAllChallenges();
							
							boolean exists = false;
							
							if(!challenges.isEmpty()){
			
								for(ChallengesDb item: challenges){
									if(!exists){
										if(item.getChallengeDB().equals(idChallenges)) {
											exists = true;
										}
										else{
											exists = false;
										}
									}
								}
								
								if(!exists){
									
									// The id string becomes both the integer primary key and the
									// stored text, so it must parse as an int.
									db.addChallenges(new ChallengesDb(Integer.parseInt(idChallenges), idChallenges));
									prikaziNotifikaciju = true;
								}
							}
							else {
								
								db.addChallenges(new ChallengesDb(Integer.parseInt(idChallenges), idChallenges));
								prikaziNotifikaciju = true;
							}
						}
					}
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        
			return null;
	    }

	    @Override
	    protected void onPostExecute(String result) {
        	if(prikaziNotifikaciju.equals(true)){
        		prikaziNotifikaciju = false;
        		showNotification(getApplicationContext());
        	}
        	// Ends the service after every poll, whether or not anything new arrived.
        	stopSelf();
	    }
	}
}
