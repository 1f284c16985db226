/*
 * Runs a one-shot background check for incoming friend requests and adds any new ones to the local
 * friends database. On each start it reads the saved email from the "MyAccount" preferences and
 * launches an AsyncTask that sends the email to the server and walks the returned "myfriends"
 * array. Rows with status 1 addressed to this email whose id is not yet stored get added. The
 * prikaziNotifikaciju field carries whether anything was added from doInBackground to
 * onPostExecute, which posts one notification and then stops the service.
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

public class FriendsService extends Service {
	String email;
		/**
		 * Same preference file name as the medal screens use, so the email saved there is visible
		 * here.
		 */
		final String PREFS_NAME = "MyAccount";
		//JSON Node names - myfriends
		public static final String TAG_SUCCESS = "success";
		JSONParser jParser = new JSONParser();
		public static final String TAG_EMAIL_RECEIVE_FRIENDS = "emailreceive";
	    public static final String TAG_ID_FRIENDS = "id";
	    public static final String TAG_STATUS_FRIENDS = "status";
	    public static final String TAG_DATA_FRIENDS = "myfriends";
	    /**
	     * Replaced with the parsed array on every successful response.
	     */
	    JSONArray data = null;
	    /**
	     * Set to true in doInBackground when at least one friend row is inserted, then cleared in
	     * onPostExecute before notifying.
	     */
	    Boolean prikaziNotifikaciju = false;



	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Must run before the task starts because doInBackground sends email; it is an empty
		// string if no email was ever saved.
		LoadPreferences();
		new FriendsService.SrcMyFriends().execute();

		// The system will not recreate the service after killing it, so the next check waits for
		// another explicit start.
		return START_NOT_STICKY;
	}
	
	private void LoadPreferences(){
		  SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		  email = settings.getString("email", "");

		}
	    
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is used only through startService.
		return null;
	}

	@Override
	public void onDestroy() {
		
	}
	
	/**
	 * Does the network request and database writes off the main thread, then notifies and stops
	 * the service on the main thread.
	 */
	class SrcMyFriends extends AsyncTask<String, String, String> {

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    /**
	     * Fetches the friend list and stores new incoming friend requests
	     * */
	    @Override
	    protected String doInBackground(String... args) {
	        int success;

	        List<NameValuePair> params = new ArrayList<NameValuePair>();

	        String url_my_friends = "http://quiz-app.example/apps/quiz/my_friends_src.php";

	        params.add(new BasicNameValuePair("myemailapp", email));

	        // Getting JSON Object
	        JSONObject json = jParser.makeHttpRequest(url_my_friends, "GET",
	                           params);

	        
	        try {
	        	// Any value other than 1 leaves the database untouched; a missing key throws
	        	// JSONException and is handled below.
	        	success = json.getInt(TAG_SUCCESS);
	            if (success == 1) {
	                data = json.getJSONArray(TAG_DATA_FRIENDS);
	                //Read through all data
	                for(int i = 0; i < data.length(); i++){
	                    JSONObject c = data.getJSONObject(i); 
	                    String status = c.getString(TAG_STATUS_FRIENDS);
	                    String emailreceive = c.getString(TAG_EMAIL_RECEIVE_FRIENDS);
	                    String myfriendID = c.getString(TAG_ID_FRIENDS);
	                   // Only requests received by this user count, meaning status 1 and
	                   // emailreceive equal to the stored email.
	                   if (Integer.parseInt(status) == 1 && emailreceive.equals(email) ){
	                       DatabaseHandlerFriends db_friends = new DatabaseHandlerFriends(getApplicationContext());
	                       List<FriendsDb> friends = db_friends.getAllFriends();
	                       //prolaz kroz bazu prijatelja i ako ne postoji u listi dodaj prijatelja i postavi flag u true 
	                	   Boolean proveraFriends=false;
	                   	if (!friends.isEmpty()){
	     	        	   // Once a stored friend matches, later entries are skipped and the flag
	     	        	   // stays true. For example, stored ids "7" and "12" with incoming "12"
	     	        	   // end with the flag true, so nothing is inserted.
	     	        	   for (FriendsDb fr : friends) {
	     	        		   if (proveraFriends==false){
	     	        			 if (fr.getFriendDB().equals(myfriendID)){
	     	        			  proveraFriends=true;
	     	        			 }
	     	        			 else {proveraFriends=false;}
	     	        		   }
	     	        		}
	     	        	   if (proveraFriends==false){
	     	        		 // The same id is stored both as the numeric key and as the friend
	     	        		 // string compared above.
	     	        		 db_friends.addFriend(new FriendsDb(Integer.parseInt(myfriendID), myfriendID));
	     	        		 prikaziNotifikaciju=true;
	     	        	   }
	                	}else{
	                		// With an empty table there is nothing to compare, so the row is
	                		// inserted directly.
	                		db_friends.addFriend(new FriendsDb(Integer.parseInt(myfriendID), myfriendID));
	                		prikaziNotifikaciju=true;
	                	}
	                }
	                }
	            }
	        } catch (JSONException e) {
	            // Rows stored before the failure stay stored, and the flag may already be true, so
	            // a notification can still appear.
	            e.printStackTrace();
	        }

	        return null;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	if(prikaziNotifikaciju.equals(true)){
	    		prikaziNotifikaciju=false;
	    		showNotification(getApplicationContext());
	    	}
	    	// Runs after every check, whether or not anything was added.
	    	stopSelf();
	    }
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showNotification(Context ctx)
	{
	    NotificationCompat.Builder mBuilder =
	            new NotificationCompat.Builder(ctx)
	    .setSmallIcon(R.drawable.ic_launcher)
	    .setContentTitle("Znalac Pro")
	    .setContentText("Imate novi zahtev za prijateljstvo.");

	    // The notification targets an activity through its action string, and the parent stack
	    // makes Back lead up through the app's hierarchy.
	    Intent resultIntent = new Intent("com.freaksquiz.FRIENDS");
	    TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
	    stackBuilder.addNextIntentWithParentStack(resultIntent);
	    PendingIntent resultPendingIntent =
	            stackBuilder.getPendingIntent(
	                0,
	                PendingIntent.FLAG_UPDATE_CURRENT
	            );
	    
	        // bonus stuff... sound and auto-cancel


	        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	        // The notification is removed when tapped.
	        mBuilder.setAutoCancel(true);

	    mBuilder.setContentIntent(resultPendingIntent);
	    // A fixed id of 1 makes a newer notification replace the previous one instead of stacking.
	    NotificationManager mNotificationManager =
	        (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
	    // The id allows you to update the notification later on.
	    mNotificationManager.notify(1, mBuilder.build());
	    
	}

}
