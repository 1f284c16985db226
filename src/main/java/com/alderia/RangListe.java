/*
 * Shows quiz categories as an expandable list of topic groups, and opening a subcategory starts
 * SingleRangLista with a key for that subcategory. onCreate loads saved ad settings, builds the
 * header and child lists, hands them to the adapter and wires the click handlers. It also requests
 * an interstitial ad. When the ad loads, displayInterstitial uses a counter stored in
 * SharedPreferences to decide whether to show it, so LoadPreferences must run before that callback
 * can fire.
 */
package com.alderia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RangListe extends Activity{

	ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    /**
     * Keyed by header text, so header strings must be unique or a later put would replace an
     * earlier group's children.
     */
    HashMap<String, List<String>> listDataChild;
    
    public static final String PREFS_NAME = "MyAccount";
    /**
     * Number of ad loads since the ad was last shown, read once per onCreate and written back by
     * displayInterstitial.
     */
    int brojac;
	/**
	 * Set from the "rekalmeOtkljucane" preference, default false; when true the interstitial is
	 * never shown.
	 */
	Boolean reklameUnlock;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rang_liste);
        

        getActionBar().setDisplayHomeAsUpEnabled(true);
    	getActionBar().setTitle("Rang liste");
    	
    	// Must come before the ad request so brojac and reklameUnlock are set when onAdLoaded
    	// calls displayInterstitial.
    	LoadPreferences();
   	    sound = MediaPlayer.create(RangListe.this, R.raw.blop);
       
        //Get the Expandable ListView
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // Fills listDataHeader and listDataChild, which must exist before the adapter is built
        // from them.
        prepareListData();
        
        listAdapter = new ExpandableListAdapter(RangListe.this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        
        expListView.setOnGroupClickListener(new OnGroupClickListener(){

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning false leaves expanding and collapsing to the list's default handling.
				return false;
			}
        	
        });
        
        expListView.setOnGroupExpandListener(new OnGroupExpandListener(){

			@Override
			public void onGroupExpand(int groupPosition) {
				
				
			}
        	
        });
        
        expListView.setOnGroupCollapseListener(new OnGroupCollapseListener(){

			@Override
			public void onGroupCollapse(int groupPosition) {
				
			}
        	
        });
        
        expListView.setOnChildClickListener(new OnChildClickListener(){

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Goes from group index to header string, then to that header's child list and the
				// tapped title.
				String subcategory = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);  
		        
				// Only twelve titles are turned into lowercase ASCII keys; any other title, for
				// example "Fudbal", is sent to SingleRangLista unchanged.
				if(subcategory.equals("Opšte")){
					subcategory = "sportopste";
				}else if(subcategory.equals("Košarka")){
					subcategory = "kosarka";
				}else if(subcategory.equals("Novak Đokovic")){
					subcategory = "novakdjokovic";
				}else if(subcategory.equals("Domaći film")){
					subcategory = "domacifilm";
				}else if(subcategory.equals("IMDB Top 250")){
					subcategory = "imdb";
				}else if(subcategory.equals("Koja je serija?")){
					subcategory = "kojajeserija";
				}else if(subcategory.equals("Ivo Andrić")){
					subcategory = "ivoandric";
				}else if(subcategory.equals("Sci-Fi")){
					subcategory = "scifi";
				}else if(subcategory.equals("Književni likovi")){
					subcategory = "knjizevnilikovi";
				}else if(subcategory.equals("Antička Grčka")){
					subcategory = "antickagrcka";
				}else if(subcategory.equals("Antički Rim")){
					subcategory = "antickirim";
				}else if(subcategory.equals("Koje godine?")){
					subcategory = "kojegodine";
				}
				Intent in = new Intent(getApplicationContext(), SingleRangLista.class); 
				in.putExtra("subcategory", subcategory);
				startActivity(in);
				// Called right after startActivity so the custom push-down animation replaces the
				// default transition.
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				
				// Returns false, so the click is not marked as consumed.
				return false;
			}
        });
        
        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {

		    @Override
		    public void onAdLoaded() {
		    	// Each finished load goes through the counter check rather than showing the ad
		    	// straight away.
		    	displayInterstitial();
		    }
		});
    }
    
    private InterstitialAd interstitial;
	MediaPlayer sound;
	
	@Override
	protected void onDestroy() {
		// MediaPlayer.create gives null when the sound can't be opened.
		if (sound != null) {
			sound.release();
		}
		super.onDestroy();
	}
	
	public void displayInterstitial() {
		
		// The ad appears on every fifth load. Starting from 0, four loads save 1, 2, 3 and 4, and
		// the fifth sees 4, shows the ad and resets the counter to 0.
		if(brojac == 4){
		      // If the ad isn't loaded or ads are unlocked, nothing is saved, so the counter stays
		      // at 4 and the next creation checks again.
		      if (interstitial.isLoaded() && reklameUnlock.equals(false)) {
		    	  interstitial.show();
		    	  SavePreferencesInt("brojPojavljivanjaReklame", 0);
		      }
		}else{
			// Only the stored value grows; brojac in memory keeps its old value until the next
			// LoadPreferences.
			int broj = brojac+1;
			SavePreferencesInt("brojPojavljivanjaReklame", broj);
		}
		
	}
	
	private void SavePreferencesInt(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously and returns whether it succeeded; the result is ignored
		// here.
		editor.commit();
	}
	
	private void LoadPreferences(){
		SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME,MODE_PRIVATE); 
		brojac = sharedPreferences.getInt("brojPojavljivanjaReklame", 0);
		// The key must match, spelling included, wherever the unlock flag is written.
		reklameUnlock = sharedPreferences.getBoolean("rekalmeOtkljucane", false);
	}
    
	/**
	 * Header order fixes the group indices used when the child lists are attached at the end.
	 */
	private void prepareListData() {
   	 	listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        
        // Adding header data
        listDataHeader.add("Sport");
        // Each header is paired with its child list below by position, so inserting a header
        // shifts every later pairing.
        listDataHeader.add("Muzika");
        listDataHeader.add("Kinematografija");
        listDataHeader.add("Serije");
        listDataHeader.add("Književnost");
        listDataHeader.add("Geografija");
        listDataHeader.add("Istorija");
 
        // Adding child data
        List<String> sport = new ArrayList<String>();
        sport.add("Opšte");
        sport.add("Fudbal");
        sport.add("Tenis");
        sport.add("Košarka");
        sport.add("Crvena Zvezda");
        sport.add("Partizan");
        sport.add("Novak Đokovic");
        sport.add("Vaterpolo");
        sport.add("Odbojka");
        sport.add("Rukomet");
        
        List<String> muzika = new ArrayList<String>(); 
        muzika.add("Strani pop");
        muzika.add("Rock and roll");
        muzika.add("Klasika");
        muzika.add("Jazz");
        muzika.add("Narodna");
        muzika.add("Instrumenti");
        muzika.add("Nazivi pesama");
        
        List<String> kinematografija = new ArrayList<String>();
        kinematografija.add("Domaći film");
        kinematografija.add("IMDB Top 250");
        kinematografija.add("Crtani film");
        kinematografija.add("Ljubavni film");
        kinematografija.add("Akcioni film");
        kinematografija.add("Super heroji");
        
        List<String> serije = new ArrayList<String>();
        serije.add("Friends");
        serije.add("The Simpsons");
        serije.add("Only fools and horses");
        serije.add("Two and a half men");
        serije.add("Koja je serija?");
        serije.add("Game of Thrones");
        serije.add("The Big Bang Theory");
        serije.add("Sex and the City");
        
        
        List<String> knjizevnost = new ArrayList<String>();
        knjizevnost.add("Ivo Andrić");
        knjizevnost.add("Pisci");
        knjizevnost.add("Ruski klasici");
        knjizevnost.add("Sci-Fi");
        knjizevnost.add("Bajke");
        knjizevnost.add("Književni likovi");
        
List<String> geografija = new ArrayList<String>();
geografija.add("Gradovi");
geografija.add("Srbija");
geografija.add("Afrika");
geografija.add("Azija");
geografija.add("Evropa");
geografija.add("Vode sveta");

List<String> istorija = new ArrayList<String>();
istorija.add("Antička Grčka");
istorija.add("Antički Rim");
istorija.add("Prvi i Drugi svetski rat");
istorija.add("Koje godine?");
istorija.add("Moderna istorija");     
        
        // Header, Child data
        listDataChild.put(listDataHeader.get(0), sport);
        listDataChild.put(listDataHeader.get(1), muzika);
        listDataChild.put(listDataHeader.get(2), kinematografija);
        listDataChild.put(listDataHeader.get(3), serije);
        listDataChild.put(listDataHeader.get(4), knjizevnost);
        listDataChild.put(listDataHeader.get(5), geografija);
        listDataChild.put(listDataHeader.get(6), istorija);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // No items are inflated; returning true still lets the menu be displayed.
	    return true;
	} 
	

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate acts like Back and returns to whichever screen
            // started this one.
            case android.R.id.home:
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }
}
