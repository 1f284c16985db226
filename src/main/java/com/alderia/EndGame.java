/*
 * Shows the results screen after a quiz round and updates the player's saved progress. It reads
 * the round score and subcategory from the launching intent and adds the score to running totals
 * kept in the "MyAccount" shared preferences. It then shows the level band of the new subcategory
 * total and calls TestMedalje, which compares that total with fixed thresholds and grants at most
 * one medal or title per call. Three AsyncTasks post scores or a new user record, and they read
 * this activity's fields on a background thread, so each field must be set before its task starts.
 * A multiplier can redo the totals with the round score doubled, and an interstitial ad is shown
 * when a stored counter reaches four.
 */
package com.alderia;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity's fields are shared state for onCreate, multiplMethod, TestMedalje and the inner
 * upload tasks. Values loaded from preferences are combined into totals here, and the tasks read
 * those totals later on their background threads.
 */
public class EndGame extends Activity {

	
	/**
	 * Endpoint for the CreateNewUser task, which is the only code that reads this field.
	 */
	private static String url_create_user = "http://quiz.example/apps/kvizznalac/new_user.php";
	/**
	 * JSON key that each upload task reads from the server reply.
	 */
	private static final String TAG_SUCCESS = "success";
	/**
	 * Result-screen labels: the round score, the earlier category total, the new category total,
	 * the current and next level names, the next level's threshold, the points still needed, and
	 * the medal message.
	 */
	TextView tvPreviousScore,tvScoreUntillNow,tvZbitPoenaDoSada,tv_nivo,tv_sledeci_nivo,
	broj_poena_za_sledeci_nivo,minimum_za_sledecei_nivo,tv_text_medalje;
	/**
	 * previousScore is this round's points, and the fields named DoSada hold totals loaded from
	 * preferences. zbirPoena, brojUkOd, brojUkPo, brojUkPoM and noviBrojZlatnika are computed in
	 * this class and later sent by the upload tasks.
	 */
	int previousScore,ostvarenihPoenaDoSadaUKategoriji,zbirPoena,odigranePartije,brojUkOd,
	brojUkPo,noviBrojZlatnika,ostvarenihPoenaDoSadaUCelojIgri,multipl,doubledScore,brojUkupnihZlatnika,brojUkPoM,hints;
	/**
	 * Key and profile strings. The medal and title key fields are lowercased with spaces removed,
	 * so they match preference keys and resource names built the same way.
	 */
	String subcategoryName,nazivPromenljive,titula,email,ime,avatar_path,avatar,subcategoryid,medaljaText,
	nazivPrveMedalje,nazivDrugeMedalje,nazivTreceMedalje,textPrveTitule,textDrugeTitule,textTreceTitule,textPrveTituleLower,
	textDrugeTituleLower,textTreceTituleLower;
	/**
	 * Share button for the medal message; TestMedalje makes it visible only when it grants a
	 * medal.
	 */
	ImageButton ib_share_text_medalje;
	ImageView ivWinking;
	RelativeLayout multipl_layout,katanac_multipl;
	TextView natpis_niste_osvojili_medalju,natpis_niste_osvojili_titulu;
	/**
	 * Stored count of ad cycles, read from "brojPojavljivanjaReklame". displayInterstitial
	 * compares it with 4 and either resets it to 0 or saves it plus one.
	 */
	int brojac;
	private InterstitialAd interstitial;
	/**
	 * These are boxed Booleans compared with equals(false), so they are null until
	 * LoadPreferences, LoadMedalje and LoadTitule fill them. TestMedalje and displayInterstitial
	 * depend on those loads having run first.
	 */
	Boolean reklameUnlock,medaljaPrvaIgra,prvaMedaljaOsvojena,drugaMedaljaOsvojena,
	trecaMedaljaOsvojena,prvaTitulaOsvojena,
	drugaTitulaOsvojena,trecaTitulaOsvojena;
	/**
	 * Container that receives one new medal Button for each medal granted on this screen.
	 */
	LinearLayout ll_medalje;
	/**
	 * Mutable copy of the stored title set. A new title is appended here and the whole list is
	 * written back as a fresh set, so duplicate entries collapse when stored.
	 */
	ArrayList<String> listTitles;
	Set<String> setLoadTitule;
	
	/**
	 * Single preferences file that holds every counter, flag and profile string this screen reads
	 * or writes.
	 */
	public static final String PREFS_NAME = "MyAccount";
	/**
	 * One parser instance serves all three upload tasks.
	 */
	JSONParser jsonParser = new JSONParser();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_game);
		
		 // A transparent drawable as the action bar icon leaves only the name and title visible.
		 getActionBar().setIcon(
			   new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		
		Intent intent=getIntent();
		// The raw "subcategory" extra, kept so the play-again button can pass it back to Questions
		// unchanged.
		subcategoryid=(String)intent.getExtras().get("subcategory");
		
		
		
		// Each findViewById cast must match the view type declared in end_game, or the cast throws
		// at startup.
		tvPreviousScore=(TextView)findViewById(R.id.tvOstvarenBrPoena);
		tvScoreUntillNow=(TextView)findViewById(R.id.tvBrojPoenaDoSada);
		tvZbitPoenaDoSada=(TextView)findViewById(R.id.tvUkupanBrPoena);
		tv_nivo=(TextView)findViewById(R.id.tvTrenutniNivo);
		tv_sledeci_nivo=(TextView)findViewById(R.id.tvSledeciNivo);
		minimum_za_sledecei_nivo=(TextView)findViewById(R.id.tvBrPoenaDoSledecegNivoa);
		broj_poena_za_sledeci_nivo=(TextView)findViewById(R.id.tvPortebnoZaSledeciNivo);
		ivWinking=(ImageView)findViewById(R.id.ivWinking);
		tv_text_medalje=(TextView)findViewById(R.id.tvTextMedalje);
		ib_share_text_medalje=(ImageButton)findViewById(R.id.ibShareTextMedalje);
		
		
		// The multiplier circle, its lock overlay, the medal row and the two "not won" labels,
		// which TestMedalje replaces or hides.
		multipl_layout=(RelativeLayout)findViewById(R.id.llMultipLayout);
		katanac_multipl=(RelativeLayout)findViewById(R.id.rlLockMultipl);
		ll_medalje=(LinearLayout)findViewById(R.id.llNoveMedalje);
		natpis_niste_osvojili_medalju=(TextView)findViewById(R.id.tvNisteOsvijiliMedalju);
		natpis_niste_osvojili_titulu=(TextView)findViewById(R.id.tvNazivTitule);
		
		
	
		
		
			//Nazivi
		Intent previousActivity=getIntent();
		// getExtras() returns null when the intent carries no extras, so this screen needs the
		// "subcategory" extra or it fails here.
		subcategoryName=(String)previousActivity.getExtras().get("subcategory");
		// The round score defaults to 0 when the extra is missing, which leaves every stored total
		// unchanged.
		previousScore=previousActivity.getIntExtra("intScore",0);
		// Per-category total key, lowercase with spaces removed. For example, "Crvena Zvezda"
		// becomes "ukupanXPcrvenazvezda".
		nazivPromenljive="ukupanXP"+subcategoryName.toLowerCase().replace(" ","");
		// Medal flag keys follow the same pattern, for example "medaljaprvacrvenazvezda". They are
		// stored as booleans once the medal is granted.
		nazivPrveMedalje="medaljaprva"+subcategoryName;
		nazivPrveMedalje=nazivPrveMedalje.toLowerCase().replace(" ","");
		nazivDrugeMedalje="medaljadruga"+subcategoryName;
		nazivDrugeMedalje=nazivDrugeMedalje.toLowerCase().replace(" ","");
		nazivTreceMedalje="medaljatreca"+subcategoryName;
		nazivTreceMedalje=nazivTreceMedalje.toLowerCase().replace(" ","");
		// Title keys serve two roles: as boolean preference keys they mark a title as won, and as
		// string resource names they supply the title text.
		textPrveTitule="titulaprva"+subcategoryName;
		textPrveTitule=textPrveTitule.toLowerCase().replace(" ","");
		// The "Lower" copies hold the same value, because the key was already lowercased and
		// space-stripped one line earlier. TestMedalje passes these copies to getIdentifier.
		textPrveTituleLower=textPrveTitule.toLowerCase();
		textPrveTituleLower=textPrveTituleLower.replace(" ","");
		textDrugeTitule="tituladruga"+subcategoryName;
		textDrugeTitule=textDrugeTitule.toLowerCase().replace(" ","");
		textDrugeTituleLower=textDrugeTitule.toLowerCase();
		textDrugeTituleLower=textDrugeTituleLower.replace(" ","");
		textTreceTitule="titulatreca"+subcategoryName;
		textTreceTitule=textTreceTitule.toLowerCase().replace(" ","");
		textTreceTituleLower=textTreceTitule.toLowerCase();
		textTreceTituleLower=textTreceTituleLower.replace(" ","");
		//pozivaju se shared preferenses
		LoadPreferences();
		LoadTitule();
		// getStringSet returns the null default when no title has been saved, so an empty list is
		// used instead.
		if (setLoadTitule!=null){
		listTitles=new ArrayList<String>(setLoadTitule);
		}else{
			listTitles=new ArrayList<String>();
		}
		
	    // The medal flags must be loaded before TestMedalje, which calls equals on them.
	    LoadMedalje();
	    
		
		
		
		
		//racuna poene
				zbirPoena=previousScore+ostvarenihPoenaDoSadaUKategoriji;
				
				//proverava medalje
				TestMedalje();
			
		//PROMENA ACTION BAR-a
		ActionBar actionBar = getActionBar();
		// Shows the stored player name, and as subtitle the title after any change made by
		// TestMedalje.
		actionBar.setTitle(ime);
		actionBar.setSubtitle(titula);
		
		
		
		
		
		
		// Overall games played goes up by one. The overall points total adds the undoubled round
		// score; multiplMethod later overwrites it with brojUkPoM if the multiplier is used.
		brojUkOd=odigranePartije+1;
		brojUkPo=previousScore+ostvarenihPoenaDoSadaUCelojIgri;
		SavePreferencesInt("brojUkupnoOdigranihUKvizu",brojUkOd);
		SavePreferencesInt("brojUkupnhPoenaUKvizu",brojUkPo);
		
		// Runs after brojUkOd, brojUkPo, zbirPoena and noviBrojZlatnika are set, because
		// doInBackground reads those fields when it runs.
		new UploadUserScore().execute();
		
		//PROMENJEN TEKST U TEXTVIEWIMA
		tvPreviousScore.setText(Integer.toString(previousScore)+"xp");
		tvScoreUntillNow.setText(Integer.toString(ostvarenihPoenaDoSadaUKategoriji)+"xp");
		tvZbitPoenaDoSada.setText(Integer.toString(zbirPoena)+"xp");
		// Level bands are chosen by the first upper bound the total falls below: 400, 1200, 2800,
		// 6200, 13200, 27400, then 56000. For example, a total of 1150 is below 1200, so the
		// screen shows "2. nivo" with 50xp left to reach 1200xp.
		if(zbirPoena<400){
			tv_nivo.setText("1. nivo");
			tv_sledeci_nivo.setText("2. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(400-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("400xp");
		}else if(zbirPoena<1200){
			tv_nivo.setText("2. nivo");
			tv_sledeci_nivo.setText("3. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(1200-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("1200xp");
		}else if (zbirPoena<2800){
			tv_nivo.setText("3. nivo");
			tv_sledeci_nivo.setText("4. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(2800-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("2800xp");
		}else if (zbirPoena<6200){
			tv_nivo.setText("4. nivo");
			tv_sledeci_nivo.setText("5. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(6200-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("6200xp");
		}else if(zbirPoena<13200){
			tv_nivo.setText("5. nivo");
			tv_sledeci_nivo.setText("6. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(13200-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("13200xp");
		}else if(zbirPoena<27400){
			tv_nivo.setText("6. nivo");
			tv_sledeci_nivo.setText("7. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(27400-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("27400xp");
		}else {
			tv_nivo.setText("7. nivo");
			tv_sledeci_nivo.setText("8. nivo");
			broj_poena_za_sledeci_nivo.setText(Integer.toString(56000-zbirPoena)+"xp");
			minimum_za_sledecei_nivo.setText("56000xp");
		}
		
		// With no multipliers owned, the lock overlay stays visible and the circle ignores clicks.
		// Otherwise the circle gets a white background and accepts clicks.
		if (multipl==0){
			katanac_multipl.setVisibility(View.VISIBLE);
			multipl_layout.setClickable(false);
		}else{
			multipl_layout.setBackground(getResources().getDrawable(R.drawable.circle_white_medium));
			katanac_multipl.setVisibility(View.INVISIBLE);
			multipl_layout.setClickable(true);
			
		}
		
		//dugmici
		Button btn_exit=(Button)findViewById(R.id.btnExit);
		// Exit starts Home with a slide transition. Because back presses are ignored, this button
		// and play-again are the on-screen ways to leave.
		btn_exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent in=new Intent(getApplicationContext(), Home.class);
				startActivity(in);
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			}
		});
		
		
		
		//SAVUJEM DOSADA OSVOJENE POENE U PROMENLJIVU
		SavePreferencesInt(nazivPromenljive, zbirPoena);
		
		Button btn_play_again=(Button)findViewById(R.id.btnPlayAgain);
		btn_play_again.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Starts a new round in the same subcategory by passing the raw extra back under
				// the same "subcategory" key.
				Intent in=new Intent(getApplicationContext(),Questions.class);
				
				in.putExtra("subcategory", subcategoryid);
				
				startActivity(in);
				
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			
			}
		});
		
		
		//Proverava koliko puta je aktivirana aktivnost
		//i koliko puta ju je korisnik presao..ako je presao 5 
		//puta resetuje na 0
		//i okida reklamu ili ju ne okidia ako je korisnik kupio reklamu
		
		
		interstitial = new InterstitialAd(this);
	    // Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The ad request is built and loaded here; the listener below reacts once loading
		// finishes.
		AdRequest adRequest = new AdRequest.Builder().build();
	    // Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);
	    // Prepare an Interstitial Ad Listener
		interstitial.setAdListener(new AdListener() {
			          // displayInterstitial is called only from this callback, so the ad counter
			          // advances only when an ad actually loads.
			          @Override
			          public void onAdLoaded() {
			              // Call displayInterstitial() function
							
			        	  displayInterstitial();
			          }
			  });
		
	}



	/**
	 * Advances or resets the persisted ad counter. At 4 the ad is shown, but only if it is loaded
	 * and ads are not unlocked, and the counter is then reset to 0. Any other value is saved plus
	 * one; for example, a stored 2 becomes 3, so after a reset the fifth loaded cycle reaches 4
	 * again.
	 */
	public void displayInterstitial() {
		if(brojac==4){
			  // reklameUnlock comes from "rekalmeOtkljucane" with a false default, so it is
			  // non-null once LoadPreferences has run.
			  if (interstitial.isLoaded()&&reklameUnlock.equals(false)) {
			    interstitial.show();
			    SavePreferencesInt("brojPojavljivanjaReklame", 0);
			  }
		}
		else{
			int broj=brojac+1;
			SavePreferencesInt("brojPojavljivanjaReklame", broj);
	}
	}
	
	/**
	 * Reads the profile strings and counters into fields. Missing keys default to empty strings, 0
	 * or false, so a fresh install starts every total at zero.
	 */
	private void LoadPreferences() {
		SharedPreferences sharedPreferences=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		ime=sharedPreferences.getString("name", "");
		titula=sharedPreferences.getString("title", "");
		email=sharedPreferences.getString("email", "");
		avatar=sharedPreferences.getString("avatar", "");
		// This read depends on nazivPromenljive having been built in onCreate beforehand.
		ostvarenihPoenaDoSadaUKategoriji=sharedPreferences.getInt(nazivPromenljive,0);
		odigranePartije=sharedPreferences.getInt("brojUkupnoOdigranihUKvizu",0);
		ostvarenihPoenaDoSadaUCelojIgri=sharedPreferences.getInt("brojUkupnhPoenaUKvizu", 0);
		// Reads the same "avatar" key as avatar a few lines above, so both fields hold equal
		// values.
		avatar_path=sharedPreferences.getString("avatar", "");
		brojac=sharedPreferences.getInt("brojPojavljivanjaReklame", 0);
		reklameUnlock=sharedPreferences.getBoolean("rekalmeOtkljucane", false);
		brojUkupnihZlatnika=sharedPreferences.getInt("brojUkupnihZlatnika",0);
		// Number of owned multipliers; onCreate uses it to lock or unlock the circle, and
		// multiplMethod decrements it.
		multipl=sharedPreferences.getInt("brojMultiplikatora", 0);
		hints=sharedPreferences.getInt("brojHintova",0);
	}
	/**
	 * Rereads only the coin total, so multiplMethod sees the count TestMedalje saved during
	 * onCreate.
	 */
	private void LoadNovcici() {
		SharedPreferences sharedPreferences=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		brojUkupnihZlatnika=sharedPreferences.getInt("brojUkupnihZlatnika",0);
	}
	/**
	 * Loads the first-game flag and this subcategory's three medal flags; absent keys mean not yet
	 * won.
	 */
	private void LoadMedalje(){
		SharedPreferences sharedPreferences=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		medaljaPrvaIgra=sharedPreferences.getBoolean("medaljaprvaigra", false);
	    prvaMedaljaOsvojena=sharedPreferences.getBoolean(nazivPrveMedalje, false);
		drugaMedaljaOsvojena=sharedPreferences.getBoolean(nazivDrugeMedalje, false);
		trecaMedaljaOsvojena=sharedPreferences.getBoolean(nazivTreceMedalje, false);
		
	}
	/**
	 * Loads the three title flags for this subcategory and the stored set of all earned titles
	 * under "keyTitle".
	 */
	private void LoadTitule(){
		SharedPreferences sharedPreferences=getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		prvaTitulaOsvojena=sharedPreferences.getBoolean(textPrveTitule, false);
		drugaTitulaOsvojena=sharedPreferences.getBoolean(textDrugeTitule, false);
		trecaTitulaOsvojena=sharedPreferences.getBoolean(textTreceTitule, false);
		setLoadTitule=sharedPreferences.getStringSet("keyTitle", null);
	}
	/**
	 * Takes a View, as a click handler does, and applies one multiplier to this round. It first
	 * locks the circle so it cannot be applied twice on this screen, then recomputes totals with
	 * the round score doubled, reruns TestMedalje, saves the results and uploads them.
	 */
	public void multiplMethod(View v){
		katanac_multipl.setVisibility(View.VISIBLE);
		multipl_layout.setClickable(false);
		multipl_layout.setBackground(getResources().getDrawable(R.drawable.circle_gray_medium));
		// The toast uses a custom layout, inflated with toast_layout_root as its parent view
		// group.
		LayoutInflater inflater =getLayoutInflater();
		 View layout =inflater.inflate(R.layout.uspesna_transakcija,
		                               (ViewGroup) findViewById(R.id.toast_layout_root));
		 TextView text=(TextView)layout.findViewById(R.id.text);
		 text.setText("Uspešno ste udvostručili broj poena u ovoj igri");
		
		 Toast toast=new Toast(getApplicationContext());
		
		 toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
		 toast.setDuration(Toast.LENGTH_SHORT);
		 toast.setView(layout);
		 toast.show();
		 // ostvarenihPoenaDoSadaUKategoriji still holds the value loaded before onCreate saved the
		 // new total, so the doubled result replaces that save rather than adding to it. For
		 // example, with a round of 100 and 500 before, onCreate saved 600 and this saves 200 +
		 // 500 = 700.
		 doubledScore=previousScore*2;
		 zbirPoena=doubledScore+ostvarenihPoenaDoSadaUKategoriji;
		 // Rereading the flags and coin count picks up what TestMedalje saved in onCreate, so a
		 // reward already granted there is not granted again. It also lets a higher threshold pay
		 // out if the doubled total crosses it.
		 LoadMedalje();
		 LoadTitule();
		 LoadNovcici();
		 TestMedalje();
	//PROMENJEN TEKST U TEXTVIEWIMA
		 tvPreviousScore.setText(Integer.toString(doubledScore)+"xp");
		 tvScoreUntillNow.setText(Integer.toString(ostvarenihPoenaDoSadaUKategoriji)+"xp");
		 tvZbitPoenaDoSada.setText(Integer.toString(zbirPoena)+"xp");
		 // Same level bands as in onCreate, now applied to the doubled total.
		 if(zbirPoena<400){
				tv_nivo.setText("1. nivo");
				tv_sledeci_nivo.setText("2. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(400-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("400xp");
			}else if(zbirPoena<1200){
				tv_nivo.setText("2. nivo");
				tv_sledeci_nivo.setText("3. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(1200-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("1200xp");
			}else if (zbirPoena<2800){
				tv_nivo.setText("3. nivo");
				tv_sledeci_nivo.setText("4. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(2800-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("2800xp");
			}else if (zbirPoena<6200){
				tv_nivo.setText("4. nivo");
				tv_sledeci_nivo.setText("5. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(6200-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("6200xp");
			}else if(zbirPoena<13200){
				tv_nivo.setText("5. nivo");
				tv_sledeci_nivo.setText("6. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(13200-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("13200xp");
			}else if(zbirPoena<27400){
				tv_nivo.setText("6. nivo");
				tv_sledeci_nivo.setText("7. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(27400-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("27400xp");
			}else {
				tv_nivo.setText("7. nivo");
				tv_sledeci_nivo.setText("8. nivo");
				broj_poena_za_sledeci_nivo.setText(Integer.toString(56000-zbirPoena)+"xp");
				minimum_za_sledecei_nivo.setText("56000xp");
			}
		 //SAVUJEM DOSADA OSVOJENE POENE U PROMENLJIVU
			SavePreferencesInt(nazivPromenljive, zbirPoena);
			// The overall points total is rebuilt from the doubled score and the originally loaded
			// total, overwriting the value saved in onCreate.
			brojUkPoM=doubledScore+ostvarenihPoenaDoSadaUCelojIgri;
			SavePreferencesInt("brojUkupnhPoenaUKvizu",brojUkPoM);
			// Spends one multiplier and persists the new count, which the upload also sends.
			multipl=multipl-1;
			SavePreferencesInt("brojMultiplikatora", multipl);
			// Started after brojUkPoM, zbirPoena, multipl and noviBrojZlatnika are updated, since
			// the task reads them in the background.
			new UploadUserScoreM().execute();
	}
	/**
	 * Leaving this empty without calling super ignores the back key, so the player must use exit
	 * or play-again.
	 */
	@Override
	 public void onBackPressed() {
	 }
	/**
	 * Posts the doubled result. It differs from UploadUserScore only in sending brojUkPoM instead
	 * of brojUkPo as the overall points total.
	 */
	class UploadUserScoreM extends AsyncTask<String, String, String> {
		 
        /**
         * Before starting background thread
         * */
        @Override
        protected void onPreExecute() {
         	 // No set-up is done before the background request.
         	 super.onPreExecute();
            
        }
 
        /**
         * Sends the doubled score to the server
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The subcategory is sent with the same normalisation as the preference keys, for
            // example "Crvena Zvezda" becomes "crvenazvezda".
            String subcategoryKey=subcategoryName.toLowerCase().replace(" ", "");
        	params.add(new BasicNameValuePair("email", email));
        	params.add(new BasicNameValuePair("titula", titula));
        	params.add(new BasicNameValuePair("avatarurl", avatar));
        	params.add(new BasicNameValuePair("podcategoryscore", subcategoryKey));
        	// The fields are read when doInBackground runs, not when the task is created, so they
        	// carry whatever the UI thread last wrote.
        	params.add(new BasicNameValuePair("newscore", Integer.toString(zbirPoena)));
        	params.add(new BasicNameValuePair("brukupnihpartijaapp",Integer.toString(brojUkOd)));
        	params.add(new BasicNameValuePair("brukupnihpoenaapp", Integer.toString(brojUkPoM)));
        	params.add(new BasicNameValuePair("novciciapp", Integer.toString(noviBrojZlatnika)));
        	params.add(new BasicNameValuePair("multiplikatorapp", Integer.toString(multipl)));
        	params.add(new BasicNameValuePair("hintapp", Integer.toString(hints)));
        	String url_update_score = "http://quiz.example/apps/kvizznalac/user_score_update_newapp.php";
        	// A blocking POST, which is why it runs inside doInBackground rather than on the UI
        	// thread.
        	JSONObject json = jsonParser.makeHttpRequest(url_update_score,"POST", params);

            // check log cat for response
            Log.d("Create Response", json.toString());

            // check for success tag
            try {
                // A missing "success" key only logs the JSONException; nothing branches on the
                // reply.
                json.getInt(TAG_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // onPostExecute does nothing with this result.
            return null;
         
        }
    
             /**
         * After completing background task
         * **/
        protected void onPostExecute(String result) {
        	
           	
        }
 
    }
/**
 * Posts the round's result as computed in onCreate, with brojUkPo as the overall points total.
 */
class UploadUserScore extends AsyncTask<String, String, String> {
		 
        /**
         * Before starting background thread
         * */
        @Override
        protected void onPreExecute() {
         	 super.onPreExecute();
            
        }
 
        /**
         * Sends the score to the server
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The subcategory key is normalised exactly as in UploadUserScoreM.
            String subcategoryKey=subcategoryName.toLowerCase().replace(" ", "");
        	params.add(new BasicNameValuePair("email", email));
        	params.add(new BasicNameValuePair("titula", titula));
        	params.add(new BasicNameValuePair("avatarurl", avatar));
        	params.add(new BasicNameValuePair("podcategoryscore", subcategoryKey));
        	params.add(new BasicNameValuePair("newscore", Integer.toString(zbirPoena)));
        	params.add(new BasicNameValuePair("brukupnihpartijaapp",Integer.toString(brojUkOd)));
        	// brojUkPo is set in onCreate just before this task is executed.
        	params.add(new BasicNameValuePair("brukupnihpoenaapp", Integer.toString(brojUkPo)));
        	// noviBrojZlatnika is assigned on every path through TestMedalje, which onCreate calls
        	// before starting this task.
        	params.add(new BasicNameValuePair("novciciapp", Integer.toString(noviBrojZlatnika)));
        	params.add(new BasicNameValuePair("multiplikatorapp", Integer.toString(multipl)));
        	params.add(new BasicNameValuePair("hintapp", Integer.toString(hints)));
        	String url_update_score = "http://quiz.example/apps/kvizznalac/user_score_update_newapp.php";
        	// Same blocking POST and endpoint as the doubled-score task.
        	JSONObject json = jsonParser.makeHttpRequest(url_update_score,"POST", params);

            // check log cat for response
            Log.d("Create Response", json.toString());

            // check for success tag
            try {
                // JSON errors are only printed; the activity is not told whether the upload
                // succeeded.
                json.getInt(TAG_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns nothing; the task has no post-execution work.
            return null;
         
        }
    
             /**
         * After completing background task
         * **/
        protected void onPostExecute(String result) {
        	
           	
        }
 
    }
 /**
  * An if-else chain grants at most one reward per call, checked in this order: first-game reward,
  * first title above 1200, first medal above 1500, second medal above 5000, third medal above
  * 10000 for four named subcategories, second title above 13200, and third title above 20000 for a
  * list of subcategories. Earlier unmet rewards block later ones. For example, at 1600 with no
  * first title, this call grants the title and the medal waits for a later call. Every path sets
  * noviBrojZlatnika and saves it.
  */
 private void TestMedalje() {
			//TEST MEDALJE I TITULE
					if(medaljaPrvaIgra.equals(false)){
						natpis_niste_osvojili_medalju.setVisibility(View.GONE);
						String novaTitula="novi kolačić";
				novaTitula=novaTitula.toUpperCase();
				natpis_niste_osvojili_titulu.setText(novaTitula);
				natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
						ivWinking.setVisibility(View.VISIBLE);
						// The medal is added as a plain Button with the medal drawable as
						// background and 10px margins on each side. It has no click listener.
						Button btnMedalja=new Button(this);
						btnMedalja.setBackgroundResource(R.drawable.medaljaprvaigra);
						LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 10, 10, 10);
						btnMedalja.setLayoutParams(lp);
						ll_medalje.addView(btnMedalja);
						SavePreferencesBoolean("medaljaprvaigra", true);
						// The new title is saved and also set on the field, so CreateNewUser,
						// started right after, reads it from the background thread.
						SavePreferencesString("title", "novi kolačić");
						titula="novi kolačić";
						new CreateNewUser().execute();
						listTitles.add("novi kolačić");
								Set<String> set= new HashSet<String>();
								set.addAll(listTitles);
								SavePreferencesStringSet("keyTitle", set);
								// The first-game reward is worth one coin; titles further down add
								// none.
								noviBrojZlatnika=brojUkupnihZlatnika+1;
	    	 		    	 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
					}else if(prvaTitulaOsvojena.equals(false)&&zbirPoena>1200){
				// The title text comes from a string resource named after the title key. If no
				// such resource exists, getIdentifier returns 0 and getString throws.
				int titulaID=getResources().getIdentifier(textPrveTituleLower, "string", getPackageName());
				String novaTitula=getResources().getString(titulaID);
				// The title is saved in its original case, while the label shows it uppercased.
				SavePreferencesString("title", novaTitula);
				novaTitula=novaTitula.toUpperCase();
				natpis_niste_osvojili_titulu.setText(novaTitula);
				natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
				listTitles.add(getString(titulaID));
					Set<String> set= new HashSet<String>();
					set.addAll(listTitles);
					SavePreferencesStringSet("keyTitle", set);
				SavePreferencesBoolean(textPrveTitule, true);
				 		 ivWinking.setVisibility(View.VISIBLE);
				 		 // Titles add no coins, but the unchanged count is still assigned so the
				 		 // uploads send a current value.
				 		 noviBrojZlatnika=brojUkupnihZlatnika;
        	 		     SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}else if(prvaMedaljaOsvojena.equals(false)&&zbirPoena>1500){
		
		// The "not won" label is hidden and the medal message is shown in its place.
		natpis_niste_osvojili_medalju.setVisibility(View.GONE);
		tv_text_medalje.setVisibility(View.VISIBLE);
		//proverava koje medalje se dobila
				String medaljaNaziv="medaljaprva"+subcategoryName+"naziv";
	 			// Medal name resource, for example "medaljaprva" + "Crvena Zvezda" + "naziv" gives
	 			// "medaljaprvacrvenazvezdanaziv".
	 			medaljaNaziv=medaljaNaziv.toLowerCase();
				medaljaNaziv=medaljaNaziv.replace(" ", "");
				 // Medal resources are looked up under a fixed package-name string, while the
				 // title lookups use getPackageName().
				 int medaljaNazivID=getResources().getIdentifier(medaljaNaziv, "string", "freaksquiz.com.kvizznalac");
				 // The name and message are final so the share listener below can capture them.
				 final String stringNazivMedalje=getResources().getString(medaljaNazivID);
				 
				//proverava koje medalje se dobila
								medaljaText="medaljaprva"+subcategoryName+"text";
					 			medaljaText=medaljaText.toLowerCase();
								medaljaText=medaljaText.replace(" ", "");
				 				int medaljaTextID=getResources().getIdentifier(medaljaText, "string", "freaksquiz.com.kvizznalac");
				 				final String stringTextMedalje=getResources().getString(medaljaTextID);
				 				
				 				tv_text_medalje.setText(stringTextMedalje);
				 				
								ib_share_text_medalje.setVisibility(View.VISIBLE);
								ib_share_text_medalje.setClickable(true);
								
								
								// Sharing sends a plain-text ACTION_SEND with the medal name, the
								// subcategory and the medal message. FLAG_ACTIVITY_NEW_TASK is set
								// on the intent.
								ib_share_text_medalje.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View view) {
										Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
										  sharingIntent.setType("text/plain");
										  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									        
										  String shareBody ="Osvojio sam medalju \""+
										  		stringNazivMedalje+"\" u kategoriji " +
										  		""+subcategoryName+"." +
										  		" Kviz Znalac Pro http://tinyurl.com/pzlj4mp mi poručuje: "+stringTextMedalje;
										  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Znalac Pro");
										  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
										  startActivity(sharingIntent);
									}
								});
								
				 				
							
				 				//stavlja medalju u ds
				 				Button btnMedalja=new Button(this);
				 				// The medal image is a drawable named like the medal key without
				 				// the "naziv" or "text" suffix.
				 				String medaljaSlika="medaljaprva"+subcategoryName;
				 				medaljaSlika=medaljaSlika.toLowerCase();
				 				medaljaSlika=medaljaSlika.replace(" ", "");
				 				int medaljaID=getResources().getIdentifier(medaljaSlika, "drawable", "freaksquiz.com.kvizznalac");
				 				btnMedalja.setBackgroundResource((medaljaID));
				 				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 				lp.setMargins(10, 10, 10, 10);
				 				btnMedalja.setLayoutParams(lp);
				 				ll_medalje.addView(btnMedalja);
				 				// Marking the medal as won stops this branch from firing again;
				 				// TestMedalje reaches later rewards only after this flag is set.
				 				SavePreferencesBoolean(nazivPrveMedalje, true);
				 				// The first medal is worth three coins.
				 				noviBrojZlatnika=brojUkupnihZlatnika+3;
	        	 		    	 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}else if(drugaMedaljaOsvojena.equals(false)&&zbirPoena>5000){
		
		// Second medal once the total exceeds 5000. It is reached only when the first-game reward,
		// the first title and the first medal are all already won.
		natpis_niste_osvojili_medalju.setVisibility(View.GONE);
		tv_text_medalje.setVisibility(View.VISIBLE);
		//proverava koje medalje se dobila
		String medaljaNaziv="medaljadruga"+subcategoryName+"naziv";
			medaljaNaziv=medaljaNaziv.toLowerCase();
		medaljaNaziv=medaljaNaziv.replace(" ","");
		int medaljaNazivID=getResources().getIdentifier(medaljaNaziv, "string", "freaksquiz.com.kvizznalac");
		final String stringNazivMedalje=getResources().getString(medaljaNazivID);
		
		//proverava koje medalje se dobila
		medaljaText="medaljadruga"+subcategoryName+"text";
			medaljaText=medaljaText.toLowerCase();
		medaljaText=medaljaText.replace(" ", "");
		int medaljaTextID=getResources().getIdentifier(medaljaText, "string", "freaksquiz.com.kvizznalac");
		final String stringTextMedalje=getResources().getString(medaljaTextID);
			
			// getString(medaljaTextID) yields the same text as stringTextMedalje, which the share
			// message uses.
			tv_text_medalje.setText(getString(medaljaTextID));
			
			
			ib_share_text_medalje.setVisibility(View.VISIBLE);
			ib_share_text_medalje.setClickable(true);
			
			
			ib_share_text_medalje.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					  sharingIntent.setType("text/plain");
					  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        
					  String shareBody ="Osvojio sam medalju \""+
					  		stringNazivMedalje+"\" u kategoriji " +
					  		""+subcategoryName+"." +
					  		" Kviz Znalac Pro http://tinyurl.com/pzlj4mp mi poručuje: "+stringTextMedalje;
					  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Znalac Pro");
					  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					  startActivity(sharingIntent);
				}
			});
			
			
				
				Button btnMedalja=new Button(this);
				String medaljaSlika="medaljadruga"+subcategoryName;
				medaljaSlika=medaljaSlika.toLowerCase();
				medaljaSlika=medaljaSlika.replace(" ","");
				int medaljaID=getResources().getIdentifier(medaljaSlika, "drawable","freaksquiz.com.kvizznalac");
				btnMedalja.setBackgroundResource((medaljaID));
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(10, 10, 10, 10);
				btnMedalja.setLayoutParams(lp);
				ll_medalje.addView(btnMedalja);
			    SavePreferencesBoolean(nazivDrugeMedalje, true);
			    // The second medal is worth five coins.
			    noviBrojZlatnika=brojUkupnihZlatnika+5;
	   	 		SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
}else 
	if(subcategoryName.toLowerCase().replace(" ", "").equals("gradovi")&&trecaMedaljaOsvojena.equals(false)&&zbirPoena>10000){
		
		// The third medal is given only to the four subcategories tested in this and the next
		// three branches, each above 10000. All four branches share the same flag key,
		// nazivTreceMedalje.
		natpis_niste_osvojili_medalju.setVisibility(View.GONE);
		tv_text_medalje.setVisibility(View.VISIBLE);
		
		//proverava koje medalje se dobila
		String medaljaNaziv="medaljatreca"+subcategoryName+"naziv";
			medaljaNaziv=medaljaNaziv.toLowerCase();
			medaljaNaziv=medaljaNaziv.replace(" ", "");
			int medaljaNazivID=getResources().getIdentifier(medaljaNaziv, "string", "freaksquiz.com.kvizznalac");
			final String stringNazivMedalje=getResources().getString(medaljaNazivID);
			
			//proverava koje medalje se dobila
				medaljaText="medaljatreca"+subcategoryName+"text";
			medaljaText=medaljaText.toLowerCase();
			medaljaText=medaljaText.replace(" ", "");
			int medaljaTextID=getResources().getIdentifier(medaljaText, "string", "freaksquiz.com.kvizznalac");
			final String stringTextMedalje=getResources().getString(medaljaTextID);
			
				tv_text_medalje.setText(getString(medaljaTextID));
				
				
				
				ib_share_text_medalje.setVisibility(View.VISIBLE);
				ib_share_text_medalje.setClickable(true);
				
				
				ib_share_text_medalje.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						  sharingIntent.setType("text/plain");
						  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        
						  String shareBody ="Osvojio sam medalju \""+
						  		stringNazivMedalje+"\" u kategoriji " +
						  		""+subcategoryName+"." +
						  		" Kviz Znalac Pro http://tinyurl.com/pzlj4mp mi poručuje: "+stringTextMedalje;
						  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Znalac Pro");
						  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						  startActivity(sharingIntent);
					}
				});
				
				
					
					Button btnMedalja=new Button(this);
					String medaljaSlika="medaljatreca"+subcategoryName;
					medaljaSlika=medaljaSlika.toLowerCase();
					medaljaSlika=medaljaSlika.replace(" ", "");
					int medaljaID=getResources().getIdentifier(medaljaSlika, "drawable", "freaksquiz.com.kvizznalac");
					btnMedalja.setBackgroundResource((medaljaID));
					LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(10, 10, 10, 10);
					btnMedalja.setLayoutParams(lp);
					ll_medalje.addView(btnMedalja);
				    SavePreferencesBoolean(nazivTreceMedalje, true);
				    // A third medal is worth seven coins in each of the four subcategory branches.
				    noviBrojZlatnika=brojUkupnihZlatnika+7;
		   	 		SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
 }
else 
	if(subcategoryName.toLowerCase().replace(" ", "").equals("srbija")&&trecaMedaljaOsvojena.equals(false)&&zbirPoena>10000){
	
	// Same third-medal flow as the branch above, for the "srbija" subcategory.
	natpis_niste_osvojili_medalju.setVisibility(View.GONE);
	tv_text_medalje.setVisibility(View.VISIBLE);
	//proverava koje medalje se dobila
			String medaljaNaziv="medaljatreca"+subcategoryName+"naziv";
				medaljaNaziv=medaljaNaziv.toLowerCase();
				medaljaNaziv=medaljaNaziv.replace(" ", "");
				int medaljaNazivID=getResources().getIdentifier(medaljaNaziv, "string", "freaksquiz.com.kvizznalac");
				final String stringNazivMedalje=getResources().getString(medaljaNazivID);
				
				//proverava koje medalje se dobila
					medaljaText="medaljatreca"+subcategoryName+"text";
				medaljaText=medaljaText.toLowerCase();
				medaljaText=medaljaText.replace(" ", "");
				int medaljaTextID=getResources().getIdentifier(medaljaText, "string", "freaksquiz.com.kvizznalac");
				final String stringTextMedalje=getResources().getString(medaljaTextID);
				
					tv_text_medalje.setText(getString(medaljaTextID));
					
					ib_share_text_medalje.setVisibility(View.VISIBLE);
					ib_share_text_medalje.setClickable(true);
					
					
					ib_share_text_medalje.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
							  sharingIntent.setType("text/plain");
							  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						        
							  String shareBody ="Osvojio sam medalju \""+
							  		stringNazivMedalje+"\" u kategoriji " +
							  		""+subcategoryName+"." +
							  		" Kviz Znalac Pro http://tinyurl.com/pzlj4mp mi poručuje: "+stringTextMedalje;
							  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Znalac Pro");
							  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
							  startActivity(sharingIntent);
						}
					});
					
					
						
						Button btnMedalja=new Button(this);
						String medaljaSlika="medaljatreca"+subcategoryName;
						medaljaSlika=medaljaSlika.toLowerCase();
						medaljaSlika=medaljaSlika.replace(" ", "");
						int medaljaID=getResources().getIdentifier(medaljaSlika, "drawable", "freaksquiz.com.kvizznalac");
						btnMedalja.setBackgroundResource((medaljaID));
						LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 10, 10, 10);
						btnMedalja.setLayoutParams(lp);
						ll_medalje.addView(btnMedalja);
					    SavePreferencesBoolean(nazivTreceMedalje, true);
					    noviBrojZlatnika=brojUkupnihZlatnika+7;
			   	 		SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
}
	else 
		if(subcategoryName.toLowerCase().replace(" ", "").equals("evropa")&&trecaMedaljaOsvojena.equals(false)&&zbirPoena>10000){
		
		// Same third-medal flow, for the "evropa" subcategory.
		natpis_niste_osvojili_medalju.setVisibility(View.GONE);
		tv_text_medalje.setVisibility(View.VISIBLE);
		//proverava koje medalje se dobila
				String medaljaNaziv="medaljatreca"+subcategoryName+"naziv";
					medaljaNaziv=medaljaNaziv.toLowerCase();
					medaljaNaziv=medaljaNaziv.replace(" ", "");
					int medaljaNazivID=getResources().getIdentifier(medaljaNaziv, "string", "freaksquiz.com.kvizznalac");
					final String stringNazivMedalje=getResources().getString(medaljaNazivID);
					
					//proverava koje medalje se dobila
						medaljaText="medaljatreca"+subcategoryName+"text";
					medaljaText=medaljaText.toLowerCase();
					medaljaText=medaljaText.replace(" ", "");
					int medaljaTextID=getResources().getIdentifier(medaljaText, "string", "freaksquiz.com.kvizznalac");
					final String stringTextMedalje=getResources().getString(medaljaTextID);
					
						tv_text_medalje.setText(getString(medaljaTextID));
						
						ib_share_text_medalje.setVisibility(View.VISIBLE);
						ib_share_text_medalje.setClickable(true);
						
						
						ib_share_text_medalje.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
								  sharingIntent.setType("text/plain");
								  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							        
								  String shareBody ="Osvojio sam medalju \""+
								  		stringNazivMedalje+"\" u kategoriji " +
								  		""+subcategoryName+"." +
								  		" Kviz Znalac Pro http://tinyurl.com/pzlj4mp mi poručuje: "+stringTextMedalje;
								  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Znalac Pro");
								  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
								  startActivity(sharingIntent);
							}
						});
						
						
							
							Button btnMedalja=new Button(this);
							String medaljaSlika="medaljatreca"+subcategoryName;
							medaljaSlika=medaljaSlika.toLowerCase();
							medaljaSlika=medaljaSlika.replace(" ", "");
							int medaljaID=getResources().getIdentifier(medaljaSlika, "drawable", "freaksquiz.com.kvizznalac");
							btnMedalja.setBackgroundResource((medaljaID));
							LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(10, 10, 10, 10);
							btnMedalja.setLayoutParams(lp);
							ll_medalje.addView(btnMedalja);
						    SavePreferencesBoolean(nazivTreceMedalje, true);
						    noviBrojZlatnika=brojUkupnihZlatnika+7;
				   	 		SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
}
	else 
		if(subcategoryName.toLowerCase().replace(" ", "").equals("kojajeserija")&&trecaMedaljaOsvojena.equals(false)&&zbirPoena>10000){
		
		// Same third-medal flow, for the "kojajeserija" subcategory.
		natpis_niste_osvojili_medalju.setVisibility(View.GONE);
		tv_text_medalje.setVisibility(View.VISIBLE);
		//proverava koje medalje se dobila
				String medaljaNaziv="medaljatreca"+subcategoryName+"naziv";
					medaljaNaziv=medaljaNaziv.toLowerCase();
					medaljaNaziv=medaljaNaziv.replace(" ", "");
					int medaljaNazivID=getResources().getIdentifier(medaljaNaziv, "string", "freaksquiz.com.kvizznalac");
					final String stringNazivMedalje=getResources().getString(medaljaNazivID);
					
					//proverava koje medalje se dobila
						medaljaText="medaljatreca"+subcategoryName+"text";
					medaljaText=medaljaText.toLowerCase();
					medaljaText=medaljaText.replace(" ", "");
					int medaljaTextID=getResources().getIdentifier(medaljaText, "string", "freaksquiz.com.kvizznalac");
					final String stringTextMedalje=getResources().getString(medaljaTextID);
					
						tv_text_medalje.setText(getString(medaljaTextID));
						
						
						ib_share_text_medalje.setVisibility(View.VISIBLE);
						ib_share_text_medalje.setClickable(true);
						
						
						ib_share_text_medalje.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
								  sharingIntent.setType("text/plain");
								  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							        
								  String shareBody ="Osvojio sam medalju \""+
								  		stringNazivMedalje+"\" u kategoriji " +
								  		""+subcategoryName+"." +
								  		" Kviz Znalac Pro http://tinyurl.com/pzlj4mp mi poručuje: "+stringTextMedalje;
								  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Znalac Pro");
								  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
								  startActivity(sharingIntent);
							}
						});
						
						
							
							Button btnMedalja=new Button(this);
							String medaljaSlika="medaljatreca"+subcategoryName;
							medaljaSlika=medaljaSlika.toLowerCase();
							medaljaSlika=medaljaSlika.replace(" ", "");
							int medaljaID=getResources().getIdentifier(medaljaSlika, "drawable", "freaksquiz.com.kvizznalac");
							btnMedalja.setBackgroundResource((medaljaID));
							LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(10, 10, 10, 10);
							btnMedalja.setLayoutParams(lp);
							ll_medalje.addView(btnMedalja);
						    SavePreferencesBoolean(nazivTreceMedalje, true);
						    noviBrojZlatnika=brojUkupnihZlatnika+7;
				   	 		SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
}
	else
	 if (drugaTitulaOsvojena.equals(false)&&zbirPoena>13200){
		// Second title once the total exceeds 13200, looked up and stored the same way as the
		// first title.
		int titulaID=getResources().getIdentifier(textDrugeTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textDrugeTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	} else if(subcategoryName.toLowerCase().replace(" ", "").equals("gradovi")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		
		// The third title needs more than 20000 and is offered only to the subcategories named in
		// this and the following branches. Each uses textTreceTituleLower for the text and
		// textTreceTitule as the flag.
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("fudbal")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "fudbal".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("crvenazvezda")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "crvenazvezda".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("partizan")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "partizan".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("domacifilm")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "domacifilm".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("crtanifilm")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "crtanifilm".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("twoandahalfmen")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "twoandahalfmen".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("gameofthrones")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "gameofthrones".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
		
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("prviidrugisvetskirat")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "prviidrugisvetskirat".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("bajke")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "bajke".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}
	else if(subcategoryName.toLowerCase().replace(" ", "").equals("vodesveta")&&trecaTitulaOsvojena.equals(false)&&zbirPoena>20000){
		// Same third-title flow, for "vodesveta".
		int titulaID=getResources().getIdentifier(textTreceTituleLower, "string", getPackageName());
		String novaTitula=getResources().getString(titulaID);
		SavePreferencesString("title", novaTitula);
		novaTitula=novaTitula.toUpperCase();
		natpis_niste_osvojili_titulu.setText(novaTitula);
		natpis_niste_osvojili_titulu.setTextColor(Color.parseColor("#f56545"));
		listTitles.add(getString(titulaID));
			Set<String> set= new HashSet<String>();
			set.addAll(listTitles);
			SavePreferencesStringSet("keyTitle", set);
		SavePreferencesBoolean(textTreceTitule, true);
		ivWinking.setVisibility(View.VISIBLE);
		noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}
	else {
		 // No reward this time, but noviBrojZlatnika is still set to the current coin count so the
		 // uploads do not send a stale or zero value.
		 noviBrojZlatnika=brojUkupnihZlatnika;
		 SavePreferencesInt("brojUkupnihZlatnika",noviBrojZlatnika);
	}
	// Rereads the saved title so titula reflects any title granted above; in onCreate the action
	// bar subtitle is set from it afterwards.
	titula=getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString("title", "");
 }



 /**
  * Each save helper opens an editor, writes one key and calls commit(), which writes synchronously
  * on the calling thread. Calls made in sequence are therefore persisted in that order.
  */
 private void SavePreferencesInt(String key, int value){
 		SharedPreferences sharedPreferences =
 	     getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
 	SharedPreferences.Editor editor = sharedPreferences.edit();
 	editor.putInt(key, value);
 	editor.commit();}
 /**
  * Stores one string, used here for the current title under "title".
  */
 private void SavePreferencesString(String key, String value){
		SharedPreferences sharedPreferences =
	     getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	SharedPreferences.Editor editor = sharedPreferences.edit();
	editor.putString(key, value);
	editor.commit();}
 /**
  * Stores the title set. Callers pass a new HashSet each time rather than a set returned from the
  * preferences.
  */
 private void SavePreferencesStringSet(String key, Set value){
		SharedPreferences sharedPreferences =
	     getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	SharedPreferences.Editor editor = sharedPreferences.edit();
	editor.putStringSet(key, value);
	editor.commit();}	
 /**
  * Stores one flag; the medal, title and first-game keys stay true once written here.
  */
 private void SavePreferencesBoolean(String key, Boolean value) {
	 SharedPreferences sharedPreferences =
     getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
SharedPreferences.Editor editor = sharedPreferences.edit();
editor.putBoolean(key, value);
editor.commit();
	
}
 /**
  * Background Async Task to create a new user
  * */
class CreateNewUser extends AsyncTask<String, String, String> {
 
    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
     	 super.onPreExecute();
        
    }
 
    /**
     * Creating user
     * */
    protected String doInBackground(String... args) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        
        // Posts the player name, email and title. The title is read when the task runs, after
        // TestMedalje has set the first-game title.
        params.add(new BasicNameValuePair("imeprezime", ime));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("titula", titula));
        // A blocking POST to url_create_user, kept off the UI thread by running in doInBackground.
        JSONObject json = jsonParser.makeHttpRequest(url_create_user,"POST", params);

        // check log cat for response
        Log.d("Create Response", json.toString());

        // check for success tag
        try {
            // As in the score tasks, the success value is read and any JSONException is only
            // printed.
            json.getInt(TAG_SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // There is no result to hand back; onPostExecute is empty.
        return null;
     
    }

         /**
     * After completing background task
     * **/
    protected void onPostExecute(String result) {
   		
    }

}
}
