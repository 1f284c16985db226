/*
 * Shows the medal grid through ImageAdapterMedalje, and tapping a cell pops a larger image of that
 * medal as a centered toast. It also loads an interstitial ad on every visit and shows it only on
 * every fifth successful load. That rhythm is tracked by the brojPojavljivanjaReklame counter and
 * gated by the rekalmeOtkljucane flag in the shared "MyAccount" preferences. Both are read in
 * onCreate before the ad load begins, and displayInterstitial relies on them.
 */
package com.alderia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Medalje extends Activity {
	GridView gridview;
	public static final String PREFS_NAME = "MyAccount";
	/**
	 * Read once in onCreate and not refreshed while the activity lives.
	 */
	Boolean reklameUnlock;
    /**
     * Count of ad loads since the ad was last shown, running from 0 to 4.
     */
    int brojac;
    private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medalje);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Medalje");
		 // Must come before the ad setup, because displayInterstitial reads brojac and
		 // reklameUnlock.
		 LoadPreferences();
		 // Same order as the adapter's stringMedalja and mThumbIds, so a grid position names the
		 // same medal, and each name is also a drawable resource name.
		 String [] values={"medaljaprvaigra",
    	    		"medaljaprvathesimpsons", "medaljadrugathesimpsons",
    	    		"medaljaprvasportopste", "medaljadrugasportopste", "medaljaprvaimdb", "medaljadrugaimdb",
    	    		"medaljaprvafriends", "medaljadrugafriends", "medaljaprvastranipop", "medaljadrugastranipop",
    	    		"medaljaprvaivoandric", "medaljadrugaivoandric", "medaljaprvagradovi", "medaljadrugagradovi",
    	    		"medaljatrecagradovi", "medaljaprvasuperheroji", "medaljadrugasuperheroji", "medaljaprvagameofthrones",
    	    		"medaljadrugagameofthrones", "medaljaprvafudbal", "medaljadrugafudbal", "medaljaprvabajke", "medaljadrugabajke",
    	    		"medaljaprvacrtanifilm", "medaljadrugacrtanifilm", "medaljaprvacrvenazvezda", "medaljadrugacrvenazvezda",
    	    		"medaljaprvadomacifilm", "medaljadrugadomacifilm", "medaljaprvaevropa", "medaljadrugaevropa", "medaljatrecaevropa",
    	    		"medaljaprvaknjizevnilikovi", "medaljadrugaknjizevnilikovi", "medaljaprvakojajeserija", "medaljadrugakojajeserija",
    	    		"medaljatrecakojajeserija", "medaljaprvakojegodine", "medaljadrugakojegodine", "medaljaprvakosarka", "medaljadrugakosarka",
    	    		"medaljaprvamodernaistorija", "medaljadrugamodernaistorija", "medaljaprvanazivipesama", "medaljadruganazivipesama",
    	    		"medaljaprvapartizan", "medaljadrugapartizan", "medaljaprvapisci", "medaljadrugapisci", "medaljaprvaprviidrugisvetskirat",
    	    		"medaljadrugaprviidrugisvetskirat", "medaljaprvarockandroll", "medaljadrugarockandroll", "medaljaprvasrbija",
    	    		"medaljadrugasrbija", "medaljatrecasrbija", "medaljaprvatwoandahalfmen","medaljadrugatwoandahalfmen",
    	    		"medaljaprvavodesveta", "medaljadrugavodesveta"};
	    gridview = (GridView) findViewById(R.id.gridview);
	    // The adapter reads each medal's unlock state from preferences every time it builds a
	    // cell.
	    gridview.setAdapter(new ImageAdapterMedalje(this));
	    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	       
			public void onItemClick(AdapterView<?> parent, View v,
	                int position, long id) {
	        	 // Get the layout inflater
	            LayoutInflater inflater = getLayoutInflater();

	            View layout = inflater.inflate(R.layout.image_single, 
	                    (ViewGroup)findViewById(R.id.llSingleImageLayout));

	            ImageView preview = (ImageView) layout.findViewById(R.id.ivSingleImage);
	            // Looks the drawable up by name in the given package; the lookup returns 0 when
	            // the name is not found there.
	            int medaljaID = getResources().getIdentifier(values[position], "drawable", "freaksquiz.com.kvizznalac");
	            preview.setImageResource(medaljaID);

	            Toast toast = new Toast(getApplicationContext());

	            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	            toast.setDuration(Toast.LENGTH_SHORT);

	            toast.setView(layout);
	            
	            toast.show();
	           
			}
	    });
	    
	    
	    gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
	        
	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	            // When scrolling stops, every visible cell is rebuilt, so getView rereads the
	            // medal preferences.
	            if(scrollState == SCROLL_STATE_IDLE) {
	                gridview.invalidateViews();
	            }
	        }
	        @Override
	        public void onScroll(AbsListView view, int firstVisibleItem,
	                int visibleItemCount, int totalItemCount) {
	        }
	    });
	    
			  //interstitial reklama
		    interstitial = new InterstitialAd(this);
		    // The ad unit ID for reklama
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			   
			    // Create an ad request.
			    AdRequest adRequest = new AdRequest.Builder().
			    		build();
			    // Begin loading your interstitial.
			    interstitial.loadAd(adRequest);
			    
			 // Try to show the interstitial once it has loaded.
			    interstitial.setAdListener(new AdListener() {
			        // The counter only advances when an ad actually finishes loading.
			        public void onAdLoaded() {
			           displayInterstitial();
			        }
			    });
			
	}
	/**
	 * Worked values: a stored 2 becomes 3 and no ad shows; at 4, with the ad loaded and ads not
	 * unlocked, it shows and the count resets to 0. At 4 with ads unlocked nothing is saved, so it
	 * stays 4.
	 */
	public void displayInterstitial() {
		// Show the ad (Ako ima 5 upisa)
		if(brojac==4){
		if (interstitial.isLoaded() && reklameUnlock.equals(false)) {
			interstitial.show();
			SavePreferencesInt("brojPojavljivanjaReklame", 0);
		}
		}else{
			int broj = brojac + 1;
			SavePreferencesInt("brojPojavljivanjaReklame", broj);
		}
	}
	/**
	 * commit writes synchronously, so the new count is on disk before the next visit reads it.
	 */
	private void SavePreferencesInt(String key, int value) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	private void LoadPreferences() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		brojac = settings.getInt("brojPojavljivanjaReklame", 0);
		// Defaults to false, so ads stay enabled until this flag is stored as true.
		reklameUnlock = settings.getBoolean("rekalmeOtkljucane", false);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the action bar shows only the up arrow.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow behaves exactly like Back.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	

}
