/*
 * Shows the subcategories of the category named by the launching intent's "category" extra,
 * fetched from a server as JSON by the LoadData task, and lets the user open one or buy it with
 * coins. LoadData fills DaftarRS in the background and installs the row click handler; its
 * onPostExecute then binds a SubcategoryAdapter to the list. Coin, hint and multiplier counts live
 * in the "MyAccount" shared preferences, and LoadPreferences copies them into fields and the
 * bottom counters on create, on resume and after purchases. A purchase stores the new coin count
 * and a per-subcategory bought flag locally, then UploadUserScore posts the account state. The
 * action-bar bag item toggles the shop button and the bag panels with staggered animations.
 */
package com.alderia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subcategory 	extends
							Activity
{
	ListView list;
	SubcategoryAdapter adapter;
	private ProgressDialog pDialog;
	//JSON Parser
	JSONParser jParser = new JSONParser();
	/**
	 * Separate parser used by UploadUserScore; jParser above serves LoadData.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * Rows for the list, one map per subcategory keyed by the TAG_ constants; LoadData fills it,
	 * and both the click handler and the adapter read it by list position.
	 */
	ArrayList<HashMap<String, String>> DaftarRS;
	String url = "http://api.example/quiz/subcategories.php";
	/**
	 * Value of the "category" extra, shown as the action bar title.
	 */
	String categoryid;
	//JSON Node Subcategory
	public static final String	TAG_SUCCESS = "success";
	JSONArray data = null;
	/**
	 * Key of the array in the server reply; the TAG_ keys below name each element's fields and are
	 * reused as the map keys in DaftarRS.
	 */
	public static final String TAG_DAFTAR_RS = "subcategories";
	public static final String TAG_ID_RS = "id";
	public static final String TAG_SUBCATEGORY_NAME = "subcategory";
	public static final String TAG_NEWQ = "newq";
	public static final String TAG_UNLOCKED = "unlock";
	/**
	 * Price in coins, where 0 means free; the same text is appended to the lowered, space-stripped
	 * subcategory name to form the preference key of that subcategory's bought flag.
	 */
	public static final String TAG_BUY_FOR_COINS = "buy";
	Intent homeCategory;
	Bundle bundleCategory = null;
	/**
	 * Local copies of the preference counts, refreshed by LoadPreferences; a purchase lowers
	 * coins, and UploadUserScore sends all three.
	 */
	int coins,hints,multipl;
	MenuItem item_bag;
	LinearLayout goldLayout;
	RelativeLayout multiplLayout;
	RelativeLayout hintLayout;
	/**
	 * Must match the preferences name in SubcategoryAdapter, which reads the same bought flags.
	 */
	public static final String PREFS_NAME = "MyAccount";
	TextView noCoins;
	TextView noHints;
	TextView noMultipl;
	/**
	 * Bought-flag key of the last clicked subcategory; the click handler sets it, the confirm
	 * button reads it, and UploadUserScore sends it.
	 */
	String string_placena_kat = null;
	Boolean gameofthronesKupljeno;
	String email;
	Button shop;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategory);
		
		//Action Bar iOs
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		//Bottom Odometers
		noCoins = (TextView) findViewById(R.id.tvCoinsNo);
		noHints = (TextView) findViewById(R.id.tvHint);
		noMultipl = (TextView) findViewById(R.id.tvMultipl);	
		
		//Bag panels: coins, multipliers, hints
		goldLayout = (LinearLayout) findViewById(R.id.llGoldLayout);
		multiplLayout = (RelativeLayout) findViewById(R.id.llMultipLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.llHintLayout);
		
		//Bottom show shop
		shop = (Button) findViewById(R.id.btnShowMyItems);
		
	
		//Pull category id from intent
		homeCategory = getIntent();
		// The intent must carry extras with a "category" String, since this chain runs before the
		// list is built.
		bundleCategory = homeCategory.getExtras();
		categoryid = (String) bundleCategory.get("category");
		
		//Sets title to Action bar
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(categoryid);
		
		
		// Hashmap for ListView
		DaftarRS = new ArrayList<HashMap<String, String>>();
		// The list must be found before LoadData starts, because its background step attaches the
		// click listener to it.
		list = (ListView) findViewById(R.id.list);
		// Loading at Background Thread
		new LoadData().execute();

		//Load preferences
		LoadPreferences();
		
		//On click show items to buy
		shop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The shop button opens Shop with a slide-down transition.
				Intent in = new Intent(getApplicationContext(), Shop.class);
				startActivity(in);
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			}
		});
		
	}

	//Animations
	public void animateShow()
	{
		// Each view is made visible first and then given the show animation; durations step
		// through 400, 500, 600 and 700 ms, so the shop button and the three panels appear one
		// after another.
		shop.setVisibility(View.VISIBLE); 
		Animation animationShop =   AnimationUtils.loadAnimation(this,
                R.anim.anim_show);
		animationShop.setDuration(400);
		shop.setAnimation(animationShop);
		shop.animate();
		animationShop.start();
		
		//Bag panels: coins, multipliers, hints
		goldLayout.setVisibility(View.VISIBLE); 
		Animation animation1 =   AnimationUtils.loadAnimation(this,
                R.anim.anim_show);
		animation1.setDuration(500);
		goldLayout.setAnimation(animation1);
		goldLayout.animate();
		animation1.start();
		
		multiplLayout.setVisibility(View.VISIBLE); 
		Animation animation2 =   AnimationUtils.loadAnimation(this,
                R.anim.anim_show);
		animation2.setDuration(600);
		multiplLayout.setAnimation(animation2);
		multiplLayout.animate();
		animation2.start();
		
		hintLayout.setVisibility(View.VISIBLE); 
		Animation animation3 =   AnimationUtils.loadAnimation(this,
                R.anim.anim_show);
		animation3.setDuration(700);
		hintLayout.setAnimation(animation3);
		hintLayout.animate();
		animation3.start();
	}
 
	/**
	 * Mirrors animateShow with the hide animation; each view is set INVISIBLE right after its
	 * animation starts, and onOptionsItemSelected tests goldLayout for INVISIBLE to choose the
	 * next toggle direction.
	 */
	public void animateHide()
	{
		//Buy
		Animation animationShop =   AnimationUtils.loadAnimation(this,
                R.anim.anim_hide);
		animationShop.setDuration(500);
		shop.setAnimation(animationShop);
		shop.animate();
		animationShop.start();
		
		shop.setVisibility(View.INVISIBLE); 
		
		//Bag panels: coins, multipliers, hints
		Animation animation1 =   AnimationUtils.loadAnimation(this,
                R.anim.anim_hide);
		animation1.setDuration(500);
		goldLayout.setAnimation(animation1);
		goldLayout.animate();
		animation1.start();
		
		goldLayout.setVisibility(View.INVISIBLE);  
		
		Animation animation2 =   AnimationUtils.loadAnimation(this,
                R.anim.anim_hide);
		animation2.setDuration(600);
		multiplLayout.setAnimation(animation2);
		multiplLayout.animate();
		animation2.start();
		
		multiplLayout.setVisibility(View.INVISIBLE); 
		
		Animation animation3 =   AnimationUtils.loadAnimation(this,
                R.anim.anim_hide);
		animation3.setDuration(700);
		hintLayout.setAnimation(animation3);
		hintLayout.animate();
		animation3.start();
		
		hintLayout.setVisibility(View.INVISIBLE); 
	}
	
	//Load shared preferences
	private void LoadPreferences() 
	{
		// Missing keys give zero counts and an empty email; the bottom counters are rewritten each
		// time, so they mirror the stored values.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		coins = settings.getInt("brojUkupnihZlatnika", 0);
		hints = settings.getInt("brojHintova", 0);
		multipl = settings.getInt("brojMultiplikatora", 0);
		email = settings.getString("email","");
		//Set bottom tab numbers to values from shared preferences
		noCoins.setText(Integer.toString(coins));
		noHints.setText(Integer.toString(hints));
		noMultipl.setText(Integer.toString(multipl));
    }

	/**
	 * A new adapter is built on every call; the adapter reads preferences per row, so rebuilding
	 * it redraws prices and bought state.
	 */
	public void SetListViewAdapter(ArrayList<HashMap<String, String>> daftar) 
	{
		// Getting adapter by passing xml data ArrayList
		adapter = new SubcategoryAdapter(this, daftar);
		list.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    // Result code 100 from a started activity restarts this screen with its original intent,
	    // so the list and counts are fetched again.
	    if(resultCode == 100)
	    {
	        Intent intent = getIntent();
	        finish();
	        startActivity(intent);
	    }
	}
	
	//Create optoons menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.subcategory, menu);
		// Kept so onOptionsItemSelected can swap the bag icon.
		item_bag = menu.findItem(R.id.action_ranac);
		return super.onCreateOptionsMenu(menu);
	}
	
	//On prepare option menu (for portrait and landscape)
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}
        
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        switch (item.getItemId())
        {
        	case R.id.action_ranac:
        		// goldLayout's visibility stands for the whole bag: INVISIBLE means closed, so the
        		// red icon marks the open state.
        		if(goldLayout.getVisibility() == View.INVISIBLE)
        		{
        			item_bag.setIcon(R.drawable.action_bar_bag_red);
	        		//show backpack items
	        		animateShow();
        		}
        		else
        		{
        			item_bag.setIcon(R.drawable.action_bar_bag);
        			//close backpack
        			animateHide();
        		}
        	return true;
        	case android.R.id.home:
        		// The up arrow behaves like the back key.
        		onBackPressed();
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Save preferences int
	private void SavePreferencesInt(String key, int value) 
	{
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt(key, value);
    	// commit writes synchronously, so the value is stored before the purchase flow's
    	// LoadPreferences reads it back.
    	editor.commit();
    }

    //Save preferences boolian
    private void SavePreferencesBoolean(String key, Boolean value) 
	{
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean(key, value);
    	editor.commit();
    }
    
    //On resume
    @Override
    public void onResume()
    {
    	super.onResume();
    	LoadPreferences();
    }
    
    //On destroy the loading dialog goes with the screen
    @Override
    public void onDestroy()
    {
    	// pDialog is created in LoadData.onPreExecute, which runs during the execute call in
    	// onCreate.
    	pDialog.dismiss();
    	super.onDestroy();
    }
    
   //Uploads the account state after a category is bought with coins
	class UploadUserScore extends AsyncTask<String, String, String> 
	{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args)
		{
			// Sends the email, the current coin, multiplier and hint fields, and the bought-flag
			// key of the last clicked subcategory as POST parameters.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			//Define email
			params.add(new BasicNameValuePair("email", email));
			//Save not spent coins
			params.add(new BasicNameValuePair("novciciapp", Integer.toString(coins)));
			//Save not used multiplicators
			params.add(new BasicNameValuePair("multiplikatorapp", Integer.toString(multipl)));
			//Save not used hints
			params.add(new BasicNameValuePair("hintapp", Integer.toString(hints)));
			//Save bought category
			params.add(new BasicNameValuePair("placenakatapp", string_placena_kat));
			String url_update_user = "http://api.example/quiz/userupdatemain.php";

			// sending json to the server
			JSONObject json = jsonParser.makeHttpRequest(url_update_user, "POST", params);

			// check log for json response
			Log.d("Create Response", json.toString());

			// check for success tag
			try 
			{
				json.getInt(TAG_SUCCESS);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
      
		  // after going through
		  @Override
		  protected void onPostExecute(String result)
		  {
			  // Refreshes the counters from preferences once the request is done.
			  LoadPreferences();
		  						
		  }
	}
	  
  // Load all subcategories from DB
  class LoadData extends AsyncTask<String, String, String>
  {
      //Before execution
      @Override
      protected void onPreExecute()
      {
          super.onPreExecute();
          // The dialog cannot be cancelled, so it covers the screen until onPostExecute dismisses
          // it.
          pDialog = new ProgressDialog(Subcategory.this);
          pDialog.setMessage("Podkategorije se učitavaju...");
          pDialog.setIndeterminateDrawable(getResources().getDrawable(R.anim.progress_dialog_anim));
          pDialog.setIndeterminate(false);
          pDialog.setCancelable(false);
          pDialog.show();
      }

      //Execution
      @Override
      protected String doInBackground(String... args)
      {
    	  // Reads the category extra from the intent again and sends it as the categoryid query
    	  // parameter.
    	  List<NameValuePair> params = new ArrayList<NameValuePair>();
		  
    	  //Receive from intent
          Intent homeCategory = getIntent();
          Bundle bundleCategory = homeCategory.getExtras();
          String categoryid = (String) bundleCategory.get("category");
          
          //Put categoryid to NameValuePair
		  params.add(new BasicNameValuePair("categoryid", categoryid));
		  
		  
		  //Get subcategories from JSON
          JSONObject json = jParser.makeHttpRequest(url, "GET", params);
          
          //DEBUG JSON RESPONE
          Log.d("Pa kaze: ", json.toString());

          
          //Check for success
          try
          {
              // Only success == 1 fills the list, and any other value finishes the activity; a
              // missing key throws JSONException, which is logged and leaves DaftarRS with the
              // rows added so far.
              int success = json.getInt(TAG_SUCCESS);
              if (success == 1)
              {
                  // Data of subcategories
                  data = json.getJSONArray(TAG_DAFTAR_RS);
                  
                  //Loop all subcategories
                  for (int i = 0; i < data.length(); i++)
                  {
                      //get JSON (pair) Object
                	  JSONObject c = data.getJSONObject(i);
                	  
            	                  
                      // Storing a JSON values to variable

                	  //subcategory ID
                      String id_rs = c.getString(TAG_ID_RS);
                      //subcategory NAME
                      String subcategory = c.getString(TAG_SUBCATEGORY_NAME);
                      // Every field is kept as a String; the buy value is parsed to int only when
                      // a row is drawn or clicked.
                      String new_questions = c.getString(TAG_NEWQ);
                      String unlocked = c.getString(TAG_UNLOCKED);
                      String how_much_coins = c.getString(TAG_BUY_FOR_COINS);
                      
                      // creating new HashMap
                      HashMap<String, String> map = new HashMap<String, String>();
                      
                      // adding each value
                      map.put(TAG_ID_RS, id_rs);
                      map.put(TAG_SUBCATEGORY_NAME, subcategory);
                      map.put(TAG_NEWQ, new_questions);
                      map.put(TAG_UNLOCKED, unlocked);
                      map.put(TAG_BUY_FOR_COINS, how_much_coins);
                      
                      // adding HashList to ArrayList
                      DaftarRS.add(map);
                      
                     
                  }
              }
              else
              {
                  // No subcategory found
                  finish();
              }
              
              //What happens when user klick on listview item
              list.setOnItemClickListener(new AdapterView.OnItemClickListener()
    		  {
    	    		@Override
    	    		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) 
    	    		{
	    	    		//Check if category is payed and unlocked, a free category costs 0
	    	    		string_placena_kat = DaftarRS.get(position).get(TAG_SUBCATEGORY_NAME).toLowerCase().replace(" ","") + TAG_BUY_FOR_COINS;
	    	    		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	    		Boolean kupljenaKategorija = settings.getBoolean(string_placena_kat, false);
	    	    		
	    	    		// A row counts as locked only when its price is nonzero and no bought flag
	    	    		// is stored; otherwise it opens Questions.
	    	    		if(Integer.parseInt(DaftarRS.get(position).get(TAG_BUY_FOR_COINS))!=0 && kupljenaKategorija.equals(false))
	    	    		{
	    	    			final int koliko_kosta = Integer.parseInt(DaftarRS.get(position).get(TAG_BUY_FOR_COINS));
	    	    		    AlertDialog.Builder builder = new AlertDialog.Builder(Subcategory.this);
	    	    		    builder.setTitle("Kategorija " + DaftarRS.get(position).get(TAG_SUBCATEGORY_NAME) + " je zaključana")
	    	    		    .setPositiveButton("Otključaj", new DialogInterface.OnClickListener()
	    	    		    {
	    	    		        @Override
	    	    		        public void onClick(DialogInterface dialog, int id)
	    	    		        {
	    	    		        	// Example: 150 coins and a price of 100 leave 50, which is
	    	    		        	// saved before the flag is set; with 80 coins only a toast
	    	    		        	// appears.
	    	    		        	if(coins >= koliko_kosta)
	    	    		        	{
	    	    		        		coins = coins - koliko_kosta;
	    	    		        		SavePreferencesInt("brojUkupnihZlatnika",coins);
	    	    		        		SavePreferencesBoolean(string_placena_kat,true);
	    	    		        		LoadPreferences();
	    	    		        		//Reload adapter
	    	    		        		list.setAdapter(null);
	    	    		        		SetListViewAdapter(DaftarRS);
	    	    		        		Toast toast = Toast.makeText(getApplicationContext(),"Uspešno ste otključali kategoriju", Toast.LENGTH_SHORT);
		        						toast.show();
		        						// The upload starts after local state is saved, so the
		        						// posted coin count is the reduced one.
		        						new UploadUserScore().execute();
	    	    		        	}
	    	    		        	else
	    	    		        	{
	    	    		        		Toast toast = Toast.makeText(getApplicationContext(),"Nemate dovoljno novčića", Toast.LENGTH_SHORT);
		        						toast.show();
	    	    		        	}
	    	    		        }
	    	    		    })
	    	    		    .setNegativeButton("Zatvori", new DialogInterface.OnClickListener()
	    	    		    {
	    	    		        @Override
	    	    		        public void onClick(DialogInterface dialog, int id)
	    	    		        {
	    	    		            dialog.dismiss();
	    	    		        }
	    	    		    }).show();
	
	    	    		}
	    	    		else
	    	    		{
		    	    		//For questions act
		    	    		String subcategory = DaftarRS.get(position).get(TAG_SUBCATEGORY_NAME);
		    	    		
		    	    		//Starting intent and put extra
		    	    		Intent in = new Intent(getApplicationContext(), Questions.class);
		    	    		// Questions receives the raw server name, not the display name the
		    	    		// adapter may show.
		    	    		in.putExtra("subcategory", subcategory);	    	    		
		    	    		startActivity(in);
		    	    		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	    	    		}

    	    		}
    		  });
          
          } catch (JSONException e)
          {
              e.printStackTrace();
          }

          return null;
      }
      //After execution
      @Override
      protected void onPostExecute(String result)
      {
          // dismiss the dialog after getting all subcategories
          pDialog.dismiss();
          // updating UI from Background Thread
          runOnUiThread(new Runnable()
          {
              @Override
              public void run() {
                  // updating listview
                  SetListViewAdapter(DaftarRS);
              }
          });

      }

  }

}
