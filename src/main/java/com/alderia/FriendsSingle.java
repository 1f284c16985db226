/*
 * Shows a side-by-side score comparison between the local player and one friend, and lets the
 * player start a challenge against that friend. onCreate reads the friend's name, email and avatar
 * from the launching Intent and loads the local per-category totals, purchase flags and two
 * challenge counters from the "MyAccount" SharedPreferences. It then starts GetFriendScore, which
 * fetches the friend's totals over HTTP into String fields and, back on the UI thread, writes both
 * values into paired TextViews and colors the higher one. Tapping the play button runs
 * GetSubcategoriesPlayable, which downloads the category list, keeps the unlocked (and, where
 * gated, purchased) categories and shows a single-choice dialog; confirming spends one unit from
 * izazoviDnevni, or else from izazoviKupljeni, and opens QuestionsChallenge. Both tasks share the
 * loading-overlay views, the three Animation fields, the data array and jParser, so their
 * onPreExecute/onPostExecute pairs must stay symmetric.
 */
package com.alderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all screen state in instance fields that are written by onCreate, by the background
 * threads of the two AsyncTasks and by dialog click handlers, then read on the UI thread; any new
 * per-category value needs a matching field, preference key, JSON tag, view pair and comparison
 * block.
 */
public class FriendsSingle extends Activity {

	/**
	 * Friend identity, taken once from the launching Intent's "namefriend" extra; shown in the
	 * header and forwarded unchanged to QuestionsChallenge.
	 */
	String nameFriend;
	/**
	 * Sent as the single "emailapp" request parameter that selects whose scores the server
	 * returns, and forwarded to QuestionsChallenge.
	 */
	String emailFriend;
	/**
	 * Passed to ImageLoader.DisplayImage as the avatar source and forwarded to QuestionsChallenge.
	 */
	String avatarFriend;
	
	/**
	 * Read from "brojDnevnihIzazova" with a default of 2 when the key has never been written; it
	 * is spent before izazoviKupljeni and saved back after each decrement.
	 */
	int izazoviDnevni;
	/**
	 * Read from "brojKupljenihIzazova" with a default of 0; only decremented when izazoviDnevni is
	 * 0 or below at the moment a category is confirmed.
	 */
	int izazoviKupljeni;
	/**
	 * Boxed purchase flags from the "...buy" preference keys, default false;
	 * GetSubcategoriesPlayable calls equals(true) on them, so they must be loaded by
	 * LoadPreferences before that task can run.
	 */
	Boolean kupljenaKategorijaEvropa;
	Boolean kupljenaKategorijaGOT;
	Boolean kupljenaKategorijaDomaciFilm;
	Boolean kupljenaKategorijaOFAH;
	Boolean kupljenaKategorijaCrvenaZvezda;
	Boolean kupljenaKategorijaPartizan;
	/**
	 * The local player's per-category totals, read from preference keys of the form "ukupanXP"
	 * plus the category tag, defaulting to 0; each is compared with the matching *_friend string
	 * after the friend's reply arrives.
	 */
	int int_friends_my;
	int int_afrika_my;
	int int_akcionifilm_my;
	int int_antickagrcka_my;
	int int_antickirim_my;
	int int_azija_my;
	int int_bajke_my;
	int int_crtanifilm_my;
	int int_crvenazvezda_my;
	int int_domacifilm_my;
	int int_evropa_my;
	int int_fudbal_my;
	int int_gameofthrones_my;
	int int_gradovi_my;
	int int_imdb_my;
	int int_instrumenti_my;
	int int_ivoandric_my;
	int int_jazz_my;
	int int_klasika_my;
	int int_knjizevnilikovi_my;
	int int_kojajeserija_my;
	int int_kojegodine_my;
	int int_kosarka_my;
	int int_ljubavnifilm_my;
	int int_modernaistorija_my;
	int int_narodna_my;
	int int_nazivipesama_my;
	int int_novakdjokovic_my;
	int int_odbojka_my;
	int int_onlyfoolsandhorses_my;
	int int_partizan_my;
	int int_pisci_my;
	int int_prviidrugisvetskirat_my;
	int int_rockandroll_my;
	int int_rukomet_my;
	int int_ruskiklasici_my;
	int int_scifi_my;
	int int_sexandthecity_my;
	int int_sportopste_my;
	int int_srbija_my;
	int int_stranipop_my;
	int int_superheroji_my;
	int int_tenis_my;
	int int_thebigbangtheory_my;
	int int_thesimpsons_my;
	int int_twoandahalfmen_my;
	int int_vaterpolo_my;
	int int_vodesveta_my;

	
	/**
	 * Raw string values from the friend's score object; they stay null until a reply with success
	 * equal to 1 is parsed, and the UI update treats a null vodesveta_friend as "no data".
	 */
	String titulaFriend;
	String ukPartijaFriend;
	String ukPoenaFriend;
	String afrika_friend;
	String akcionifilm_friend;
	String antickagrcka_friend;
	String antickirim_friend;
	String azija_friend;
	String bajke_friend;
	String crtanifilm_friend;
	String crvenazvezda_friend;
	String domacifilm_friend;
	String evropa_friend;
	String friends_friend;
	String fudbal_friend;
	String gameofthrones_friend;
	String gradovi_friend;
	String imdb_friend;
	String instrumenti_friend;
	String ivoandric_friend;
	String jazz_friend;
	String klasika_friend;
	String knjizevnilikovi_friend;
	String kojajeserija_friend;
	String kojegodine_friend;
	String kosarka_friend;
	String ljubavnifilm_friend;
	String modernaistorija_friend;
	String narodna_friend;
	String nazivipesama_friend;
	String novakdjokovic_friend;
	String odbojka_friend;
	String onlyfoolsandhorses_friend;
	String partizan_friend;
	String pisci_friend;
	String prviidrugisvetskirat_friend;
	String rockandroll_friend;
	String rukomet_friend;
	String ruskiklasici_friend;
	String scifi_friend;
	String sexandthecity_friend;
	String sportopste_friend;
	String srbija_friend;
	String stranipop_friend;
	String superheroji_friend;
	String tenis_friend;
	String thebigbangtheory_friend;
	String thesimpsons_friend;
	String twoandahalfmen_friend;
	String vaterpolo_friend;
	String vodesveta_friend;
	
	/**
	 * Disabled while the category list is loading and re-enabled in
	 * GetSubcategoriesPlayable.onPostExecute, so a second tap cannot start a parallel list fetch.
	 */
	ImageButton btn_play;
	
	/**
	 * Shows izazoviDnevni + izazoviKupljeni as computed once in onCreate; for example 2 and 3
	 * display as 5.
	 */
	TextView brIzazovi;
	
	/**
	 * One My/Friend pair per category; the My view gets the local total and the Friend view the
	 * server string, and only the pair's text colors change after a comparison.
	 */
	TextView tvAfrikaMy,
			 tvAfrikaFriend,
			 tvAkcionifilmMy,
			 tvAkcionifilmFriend,
			 tvAntickaGrckaMy,
			 tvAntickaGrckaFriend,
			 tvAntickiRimMy,
			 tvAntickiRimFriend,
			 tvAzijaMy,
			 tvAzijaFriend,
			 tvBajkeMy,
			 tvBajkeFriend,
			 tvCrtanifilmMy,
			 tvCrtanifilmFriend,
			 tvCrvenaZvezdaMy,
			 tvCrvenaZvezdaFriend,
			 tvDomacaKinematografijaMy,
			 tvDomacaKinematografijaFriend,
			 tvEvropaMy,
			 tvEvropaFriend,
			 tvFriendsMy,
			 tvFriendsFriend,
			 tvFudbalMy,
			 tvFudbalFriend,
			 tvGameofThronesMy,
			 tvGameofThronesFriend,
			 tvGradoviMy,
			 tvGradoviFriend,
			 tvIMDBMy,
			 tvIMDBFriend,
			 tvInstrumentiMy,
			 tvInstrumentiFriend,
			 tvIvoAndricMy,
			 tvIvoAndricFriend,
			 tvJazzMy,
			 tvJazzFriend,
			 tvKlasikaMy,
			 tvKlasikaFriend,
			 tvKnjizevnilikoviMy,
			 tvKnjizevnilikoviFriend,
			 tvKojajeserijaMy,
			 tvKojajeserijaFriend,
			 tvKojegodineMy,
			 tvKojegodineFriend,
			 tvKosarkaMy,
			 tvKosarkaFriend,
			 tvLjubavnifilmMy,
			 tvLjubavnifilmFriend,
			 tvModernaistorijaMy,
			 tvModernaistorijaFriend,
			 tvNarodnaMy,
			 tvNarodnaFriend,
			 tvNazivipesamaMy,
			 tvNazivipesamaFriend,
			 tvNovakDjokovicMy,
			 tvNovakDjokovicFriend,
			 tvOdbojkaMy,
			 tvOdbojkaFriend,
			 tvOnlyfoolsandhorsesMy,
			 tvOnlyfoolsandhorsesFriend,
			 tvPartizanMy,
			 tvPartizanFriend,
			 tvPisciMy,
			 tvPisciFriend,
			 tvPrviiDrugisvetskiratMy,
			 tvPrviiDrugisvetskiratFriend,
			 tvRockandrollMy,
			 tvRockandrollFriend,
			 tvRukometMy,
			 tvRukometFriend,
			 tvRuskiklasiciMy,
			 tvRuskiklasiciFriend,
			 tvSciFiMy,
			 tvSciFiFriend,
			 tvSexandtheCityMy,
			 tvSexandtheCityFriend,
			 tvSportOpsteMy,
			 tvSportOpsteFriend,
			 tvSrbijaMy,
			 tvSrbijaFriend,
			 tvStranipopMy,
			 tvStranipopFriend,
			 tvSuperherojiMy,
			 tvSuperherojiFriend,
			 tvTenisMy,
			 tvTenisFriend,
			 tvTheBigBangTheoryMy,
			 tvTheBigBangTheoryFriend,
			 tvTheSimpsonsMy,
			 tvTheSimpsonsFriend,
			 tvTwoandahalfmanMy,
			 tvTwoandahalfmanFriend,
			 tvVaterpoloMy,
			 tvVaterpoloFriend,
			 tvVodesvetaMy,
			 tvVodesvetaFriend;
			 
	/**
	 * Header views filled from titulaFriend, ukPoenaFriend and ukPartijaFriend only after a usable
	 * reply.
	 */
	TextView tv_titula_friend;
	TextView tv_uk_poena_friend;
	TextView tv_uk_partija_friend;
	/**
	 * Loads the friend's avatar into the ImageView from the URL string in avatarFriend.
	 */
	ImageLoader imageLoader;
	/**
	 * loadingBar is the overlay made visible in each task's onPreExecute and hidden in
	 * onPostExecute; the three white layouts inside it carry the staggered pulse animations.
	 */
	RelativeLayout loadingBar;
	RelativeLayout loadingBarWhite;
	RelativeLayout loadingBarWhite2;
	RelativeLayout loadingBarWhite3;
	
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	
	/**
	 * List of row maps declared for category data; the code in this class fills listTitles
	 * instead.
	 */
	ArrayList<HashMap<String, String>> Data;
	/**
	 * Category titles offered in the chooser dialog; cleared on each play tap, filled on the
	 * background thread of GetSubcategoriesPlayable and turned into the dialog items in its
	 * onPostExecute.
	 */
	ArrayList<String> listTitles;
	
	// Animation Class
	Animation animationLoading;
	/**
	 * Reloaded from R.anim.anim_load by each task's onPreExecute, so a running animation object is
	 * replaced rather than reused.
	 */
	Animation animationLoading2;
	Animation animationLoading3;
	
	/**
	 * Shared JSONArray that both tasks overwrite with their own parsed array; it is only read
	 * inside the task that just assigned it.
	 */
	JSONArray data = null;
	
	// JSON Node names
	public static final String TAG_ID_SUB_CHA = "id";
	/**
	 * JSON keys of each element in the "categories" array returned by the category endpoint.
	 */
	public static final String TAG_CATEGORY_NAME_SUB_CHA = "subcategory";
	public static final String TAG_UNLOCK_SUB_CHA = "unlock";
	public static final String TAG_DATA_SUB_CHA = "categories";
	/**
	 * Name of the SharedPreferences file that holds the counters, purchase flags and local totals.
	 */
	public static final String PREFS_NAME = "MyAccount";
	/**
	 * Key of the integer status field in both server replies; only the value 1 is treated as a
	 * usable result.
	 */
	public static final String TAG_SUCCESS = "success";
	
	// Za igru
	public static final String TAG_TITULA = "titula";
	public static final String TAG_ID = "id";
	/**
	 * Keys of the friend's total points and total games in the score object.
	 */
	public static final String TAG_BR_UK_POENA = "ukbrpoena";
	public static final String TAG_BR_UK_PARTIJA = "ukbrpartija";
	/**
	 * Per-category JSON keys in the friend's score object; each one also forms the suffix of the
	 * local preference key "ukupanXP" + tag.
	 */
	public static final String TAG_AFRIKA = "afrika";
	public static final String TAG_AKCIONIFILM = "akcionifilm";
	public static final String TAG_ANTICKAGRCKA = "antickagrcka";
	public static final String TAG_ANTICKIRIM = "antickirim";
	public static final String TAG_AZIJA = "azija";
	public static final String TAG_BAJKE = "bajke";
	public static final String TAG_CRTANIFILM = "crtanifilm";
	public static final String TAG_CRVENAZVEZDA = "crvenazvezda";
	public static final String TAG_DOMACIFILM = "domacifilm";
	public static final String TAG_EVROPA = "evropa";
	public static final String TAG_FRIENDS = "friends";
	public static final String TAG_FUDBAL = "fudbal";
	public static final String TAG_GAMEOFTHRONES = "gameofthrones";
	public static final String TAG_GRADOVI = "gradovi";
	public static final String TAG_IMDB = "imdb";
	public static final String TAG_INSTRUMENTI = "instrumenti";
	public static final String TAG_IVOANDRIC = "ivoandric";
	public static final String TAG_JAZZ = "jazz";
	public static final String TAG_KLASIKA = "klasika";
	public static final String TAG_KNJIZEVNILIKOVI = "knjizevnilikovi";
	public static final String TAG_KOJAJESERIJA = "kojajeserija";
	public static final String TAG_KOJEGODINE = "kojegodine";
	public static final String TAG_KOSARKA = "kosarka";
	public static final String TAG_LJUBAVNIFILM = "ljubavnifilm";
	public static final String TAG_MODERNAISTORIJA = "modernaistorija";
	public static final String TAG_NARODNA = "narodna";
	public static final String TAG_NAZIVIPESAMA = "nazivipesama";
	public static final String TAG_NOVAKDJOKOVIC = "novakdjokovic";
	public static final String TAG_ODBOJKA = "odbojka";
	public static final String TAG_ONLYFOOLSANDHORSES = "onlyfoolsandhorses";
	public static final String TAG_PARTIZAN = "partizan";
	public static final String TAG_PISCI = "pisci";
	public static final String TAG_PRVIIDRUGISVETSKIRAT = "prviidrugisvetskirat";
	public static final String TAG_ROCKANDROLL = "rockandroll";
	public static final String TAG_RUKOMET = "rukomet";
	public static final String TAG_RUSKIKLASICI = "ruskiklasici";
	public static final String TAG_SCIFI = "scifi";
	public static final String TAG_SEXANDTHECITY = "sexandthecity";
	public static final String TAG_SPORTOPSTE = "sportopste";
	public static final String TAG_SRBIJA = "srbija";
	public static final String TAG_STRANIPOP = "stranipop";
	public static final String TAG_SUPERHEROJI = "superheroji";
	public static final String TAG_TENIS = "tenis";
	public static final String TAG_THEBIGBANGTHEORY = "thebigbangtheory";
	public static final String TAG_THESIMPSONS = "thesimpsons";
	public static final String TAG_TWOANDAHALFMEN = "twoandahalfmen";
	public static final String TAG_VATERPOLO = "vaterpolo";
	public static final String TAG_VODESVETA = "vodesveta";
	
	/**
	 * Key of the JSONArray that carries the friend's score objects in the score reply.
	 */
	public static final String TAG_DATA = "friendscore";
	
	
	/**
	 * Builds the screen, binds every view, loads local data and starts the friend-score fetch
	 * before wiring the play button.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must define every id looked up below, otherwise the matching field stays null
		// and the first setText on it fails.
		setContentView(R.layout.friends_single);
		
		// Enables the up arrow, which onOptionsItemSelected routes to onBackPressed.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Prijatelj");
		
		// Created here so the play listener can clear it even before any category fetch has run.
		listTitles = new ArrayList<String>();
		
		// The launching Intent is expected to carry the three string extras read below; get
		// returns an Object, hence the casts.
		Intent intent = getIntent();	
		Bundle extras = intent.getExtras();
		nameFriend = (String)extras.get("namefriend");
		emailFriend = (String)extras.get("emailfriend");
		avatarFriend = (String)extras.get("avatarfriend");
		
		// Uses the application context so the loader does not hold on to this Activity.
		imageLoader=new ImageLoader(getApplicationContext());
		
		// A local variable, because the friend's name is written only once here.
		TextView tv_name_friend = (TextView) findViewById(R.id.tvImePrezimaFriend);
		tv_titula_friend = (TextView) findViewById(R.id.tvTitulaFriend);
		tv_uk_poena_friend = (TextView) findViewById(R.id.tvUkupnoPoena);
		tv_uk_partija_friend = (TextView) findViewById(R.id.tvUkupnoPartija);
		
		btn_play = (ImageButton) findViewById(R.id.ibPlayUser);
		ImageView iv_avatar_friend = (ImageView) findViewById(R.id.ivAvatarFriend);
		
		brIzazovi = (TextView) findViewById(R.id.tvBrojIzazova);
		
		// Views follow the id pattern tvMyScore<Category> / tvFriendScore<Category>; the local
		// total goes to the My view and the friend's string to the Friend view.
		tvAfrikaMy = (TextView) findViewById(R.id.tvMyScoreAfrika);
		tvAfrikaFriend = (TextView) findViewById(R.id.tvFriendScoreAfrika);
		tvAkcionifilmMy = (TextView) findViewById(R.id.tvMyScoreAkcionifilm);
		tvAkcionifilmFriend = (TextView) findViewById(R.id.tvFriendScoreAkcionifilm);
		tvAntickaGrckaMy = (TextView) findViewById(R.id.tvMyScoreAntickaGrcka);
		tvAntickaGrckaFriend = (TextView) findViewById(R.id.tvFriendScoreAntickaGrcka);
		tvAntickiRimMy = (TextView) findViewById(R.id.tvMyScoreAntickiRim);
		tvAntickiRimFriend = (TextView) findViewById(R.id.tvFriendScoreAntickiRim);
		tvAzijaMy = (TextView) findViewById(R.id.tvMyScoreAzija);
		tvAzijaFriend = (TextView) findViewById(R.id.tvFriendScoreAzija);
		tvBajkeMy = (TextView) findViewById(R.id.tvMyScoreBajke);
		tvBajkeFriend = (TextView) findViewById(R.id.tvFriendScoreBajke);
		tvCrtanifilmMy = (TextView) findViewById(R.id.tvMyScoreCrtanifilm);
		tvCrtanifilmFriend = (TextView) findViewById(R.id.tvFriendScoreCrtanifilm);
		tvCrvenaZvezdaMy = (TextView) findViewById(R.id.tvMyScoreCrvenaZvezda);
		tvCrvenaZvezdaFriend = (TextView) findViewById(R.id.tvFriendScoreCrvenaZvezda);
		// The domacifilm values are shown in the DomacaKinematografija view pair.
		tvDomacaKinematografijaMy = (TextView) findViewById(R.id.tvMyScoreDomacaKinematografija);
		tvDomacaKinematografijaFriend = (TextView) findViewById(R.id.tvFriendScoreDomacaKinematografija);
		tvEvropaMy = (TextView) findViewById(R.id.tvMyScoreEvropa);
		tvEvropaFriend = (TextView) findViewById(R.id.tvFriendScoreEvropa);
		tvFriendsMy = (TextView) findViewById(R.id.tvMyScoreFriends);
		tvFriendsFriend = (TextView) findViewById(R.id.tvFriendScoreFriends);
		tvFudbalMy = (TextView) findViewById(R.id.tvMyScoreFudbal);
		tvFudbalFriend = (TextView) findViewById(R.id.tvFriendScoreFudbal);
		tvGameofThronesMy = (TextView) findViewById(R.id.tvMyScoreGameofThrones);
		tvGameofThronesFriend = (TextView) findViewById(R.id.tvFriendScoreGameofThrones);
		tvGradoviMy = (TextView) findViewById(R.id.tvMyScoreGradovi);
		tvGradoviFriend = (TextView) findViewById(R.id.tvFriendScoreGradovi);
		tvIMDBMy = (TextView) findViewById(R.id.tvMyScoreIMDB);
		tvIMDBFriend = (TextView) findViewById(R.id.tvFriendScoreIMDB);
		tvInstrumentiMy = (TextView) findViewById(R.id.tvMyScoreInstrumenti);
		tvInstrumentiFriend = (TextView) findViewById(R.id.tvFriendScoreInstrumenti);
		tvIvoAndricMy = (TextView) findViewById(R.id.tvMyScoreIvoAndric);
		tvIvoAndricFriend = (TextView) findViewById(R.id.tvFriendScoreIvoAndric);
		tvJazzMy = (TextView) findViewById(R.id.tvMyScoreJazz);
		tvJazzFriend = (TextView) findViewById(R.id.tvFriendScoreJazz);
		tvKlasikaMy = (TextView) findViewById(R.id.tvMyScoreKlasika);
		tvKlasikaFriend = (TextView) findViewById(R.id.tvFriendScoreKlasika);
		tvKnjizevnilikoviMy = (TextView) findViewById(R.id.tvMyScoreKnjizevnilikovi);
		tvKnjizevnilikoviFriend = (TextView) findViewById(R.id.tvFriendScoreKnjizevnilikovi);
		tvKojajeserijaMy = (TextView) findViewById(R.id.tvMyScoreKojajeserija);
		tvKojajeserijaFriend = (TextView) findViewById(R.id.tvFriendScoreKojajeserija);
		tvKojegodineMy = (TextView) findViewById(R.id.tvMyScoreKojegodine);
		tvKojegodineFriend = (TextView) findViewById(R.id.tvFriendScoreKojegodine);
		tvKosarkaMy = (TextView) findViewById(R.id.tvMyScoreKosarka);
		tvKosarkaFriend = (TextView) findViewById(R.id.tvFriendScoreKosarka);
		tvLjubavnifilmMy = (TextView) findViewById(R.id.tvMyScoreLjubavnifilm);
		tvLjubavnifilmFriend = (TextView) findViewById(R.id.tvFriendScoreLjubavnifilm);
		tvModernaistorijaMy = (TextView) findViewById(R.id.tvMyScoreModernaistorija);
		tvModernaistorijaFriend = (TextView) findViewById(R.id.tvFriendScoreModernaistorija);
		tvNarodnaMy = (TextView) findViewById(R.id.tvMyScoreNarodna);
		tvNarodnaFriend = (TextView) findViewById(R.id.tvFriendScoreNarodna);
		tvNazivipesamaMy = (TextView) findViewById(R.id.tvMyScoreNazivipesama);
		tvNazivipesamaFriend = (TextView) findViewById(R.id.tvFriendScoreNazivipesama);
		tvNovakDjokovicMy = (TextView) findViewById(R.id.tvMyScoreNovakDjokovic);
		tvNovakDjokovicFriend = (TextView) findViewById(R.id.tvFriendScoreNovakDjokovic);
		tvOdbojkaMy = (TextView) findViewById(R.id.tvMyScoreOdbojka);
		tvOdbojkaFriend = (TextView) findViewById(R.id.tvFriendScoreOdbojka);
		tvOnlyfoolsandhorsesMy = (TextView) findViewById(R.id.tvMyScoreOnlyfoolsandhorses);
		tvOnlyfoolsandhorsesFriend = (TextView) findViewById(R.id.tvFriendScoreOnlyfoolsandhorses);
		tvPartizanMy = (TextView) findViewById(R.id.tvMyScorePartizan);
		tvPartizanFriend = (TextView) findViewById(R.id.tvFriendScorePartizan);
		tvPisciMy = (TextView) findViewById(R.id.tvMyScorePisci);
		tvPisciFriend = (TextView) findViewById(R.id.tvFriendScorePisci);
		tvPrviiDrugisvetskiratMy = (TextView) findViewById(R.id.tvMyScorePrviiDrugisvetskirat);
		tvPrviiDrugisvetskiratFriend = (TextView) findViewById(R.id.tvFriendScorePrviiDrugisvetskirat);
		tvRockandrollMy = (TextView) findViewById(R.id.tvMyScoreRockandroll);
		tvRockandrollFriend = (TextView) findViewById(R.id.tvFriendScoreRockandroll);
		tvRukometMy = (TextView) findViewById(R.id.tvMyScoreRukomet);
		tvRukometFriend = (TextView) findViewById(R.id.tvFriendScoreRukomet);
		tvRuskiklasiciMy = (TextView) findViewById(R.id.tvMyScoreRuskiklasici);
		tvRuskiklasiciFriend = (TextView) findViewById(R.id.tvFriendScoreRuskiklasici);
		tvSciFiMy = (TextView) findViewById(R.id.tvMyScoreSciFi);
		tvSciFiFriend = (TextView) findViewById(R.id.tvFriendScoreSciFi);
		tvSexandtheCityMy = (TextView) findViewById(R.id.tvMyScoreSexandtheCity);
		tvSexandtheCityFriend = (TextView) findViewById(R.id.tvFriendScoreSexandtheCity);
		tvSportOpsteMy = (TextView) findViewById(R.id.tvMyScoreSportOpste);
		tvSportOpsteFriend = (TextView) findViewById(R.id.tvFriendScoreSportOpste);
		tvSrbijaMy = (TextView) findViewById(R.id.tvMyScoreSrbija);
		tvSrbijaFriend = (TextView) findViewById(R.id.tvFriendScoreSrbija);
		tvStranipopMy = (TextView) findViewById(R.id.tvMyScoreStranipop);
		tvStranipopFriend = (TextView) findViewById(R.id.tvFriendScoreStranipop);
		tvSuperherojiMy = (TextView) findViewById(R.id.tvMyScoreSuperheroji);
		tvSuperherojiFriend = (TextView) findViewById(R.id.tvFriendScoreSuperheroji);
		tvTenisMy = (TextView) findViewById(R.id.tvMyScoreTenis);
		tvTenisFriend = (TextView) findViewById(R.id.tvFriendScoreTenis);
		tvTheBigBangTheoryMy = (TextView) findViewById(R.id.tvMyScoreTheBigBangTheory);
		tvTheBigBangTheoryFriend = (TextView) findViewById(R.id.tvFriendScoreTheBigBangTheory);
		tvTheSimpsonsMy = (TextView) findViewById(R.id.tvMyScoreTheSimpsons);
		tvTheSimpsonsFriend = (TextView) findViewById(R.id.tvFriendScoreTheSimpsons);
		// The twoandahalfmen values are shown in the Twoandahalfman view pair.
		tvTwoandahalfmanMy = (TextView) findViewById(R.id.tvMyScoreTwoandahalfman);
		tvTwoandahalfmanFriend = (TextView) findViewById(R.id.tvFriendScoreTwoandahalfman);
		tvVaterpoloMy = (TextView) findViewById(R.id.tvMyScoreVaterpolo);
		tvVaterpoloFriend = (TextView) findViewById(R.id.tvFriendScoreVaterpolo);
		tvVodesvetaMy = (TextView) findViewById(R.id.tvMyScoreVodesveta);
		tvVodesvetaFriend = (TextView) findViewById(R.id.tvFriendScoreVodesveta);

		// Overlay views animated by both AsyncTasks.
		loadingBar = (RelativeLayout) findViewById(R.id.llLoading);
		loadingBarWhite = (RelativeLayout) findViewById(R.id.llLoadingWhite1);
		loadingBarWhite2 = (RelativeLayout) findViewById(R.id.llLoadingWhite2);
		loadingBarWhite3 = (RelativeLayout) findViewById(R.id.llLoadingWhite3);
		
		// Name and avatar appear at once from the extras, before any network data.
		tv_name_friend.setText(nameFriend);
		// Starts the avatar load for the URL in avatarFriend; the ImageView is filled by
		// ImageLoader, independently of the score fetch.
		imageLoader.DisplayImage(avatarFriend, iv_avatar_friend);
		
		// Must run before the counter text below and before the play listener can fire, since both
		// read fields that this call sets.
		LoadPreferences();
		// Shows the combined count; for example the defaults of 2 and 0 display as 2.
		brIzazovi.setText(Integer.toString(izazoviDnevni + izazoviKupljeni));
		
		// Cita vrednosti
		new GetFriendScore().execute();
		
		// Chooses between fetching categories and offering the shop, based on the counters loaded
		// in LoadPreferences.
		btn_play.setOnClickListener(new View.OnClickListener() {
         	
            @Override
            public void onClick(View view) {
            	// Without this, each tap would append the server's titles to the ones from the
            	// previous fetch and the dialog would list duplicates.
            	listTitles.clear();
            	// Either counter being positive is enough to continue; izazoviDnevni is tested
            	// first, matching the order in which the confirm handler spends them.
            	if(izazoviDnevni > 0){
            		// ucitava oblasti za izbor izazova
            		new GetSubcategoriesPlayable().execute();
            	} else {
            		// Reached only when izazoviDnevni is 0 or below; with, for example,
            		// izazoviDnevni 0 and izazoviKupljeni 1, the fetch still starts.
            		if(izazoviKupljeni > 0){
                		// ucitava oblasti za izbor izazova
                		new GetSubcategoriesPlayable().execute();
            		} else {
            			// Both counters are 0 or below, so no challenge can be paid for; the
            			// dialog offers the shop or closes.
            			new AlertDialog.Builder(FriendsSingle.this)
            		    .setTitle("Obaveštenje")
            		    .setMessage("Nemate dovoljno izazova. Kupovinu novih možete obaviti u odeljku Shop.")
            		    .setPositiveButton("Kupi", new DialogInterface.OnClickListener() {
            		        // "Kupi" opens the Shop screen on top of this one.
            		        public void onClick(DialogInterface dialog, int id) {
            		        	Intent in = new Intent(getApplicationContext(), Shop.class);
            		            startActivity(in);
            		            // Applied right after startActivity so the push-down transition
            		            // replaces the default animation.
            		            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            		        }
            		     })
            		     .setNegativeButton("Odustani", new DialogInterface.OnClickListener() {
             		        // "Odustani" only closes the dialog; no state changes.
             		        public void onClick(DialogInterface dialog, int id) {
             		            dialog.dismiss();
             		        }
             		     })
            		    .show();
            		}
            	}
            }
        });
	}
	
	 /**
	  * Copies the stored counters, purchase flags and per-category totals into fields; every read
	  * has a default, so a first run with an empty preferences file yields 2, 0, false and zeros.
	  */
	 private void LoadPreferences(){
	    	// Nije setovano samo kad je prvi put //
	    	SharedPreferences pref = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

	    	// Dnevni/kupljeni izazovi
	    	izazoviDnevni = pref.getInt("brojDnevnihIzazova", 2);
	    	// Together with the line above, these two counters decide in the play listener whether
	    	// a challenge can start.
	    	izazoviKupljeni = pref.getInt("brojKupljenihIzazova", 0);
	    	
	    	// Kupljene kategorije
		 	kupljenaKategorijaGOT = pref.getBoolean("gameofthronesbuy", false);
		 	// Only these six categories are gated by a purchase flag in GetSubcategoriesPlayable;
		 	// every other unlocked category is offered without one.
		 	kupljenaKategorijaCrvenaZvezda = pref.getBoolean("crvenazvezdabuy", false);
		 	kupljenaKategorijaPartizan = pref.getBoolean("partizanbuy", false);
		 	kupljenaKategorijaDomaciFilm = pref.getBoolean("domacifilmbuy", false);
		 	kupljenaKategorijaOFAH = pref.getBoolean("onlyfoolsandhorsesbuy", false);
		 	kupljenaKategorijaEvropa = pref.getBoolean("evropabuy", false);
	    	
		 	// Setovanje xp igraca
		 	int_afrika_my = pref.getInt("ukupanXPafrika", 0);
		 	// Each key is "ukupanXP" followed by the same text as the matching TAG_ constant, e.g.
		 	// "ukupanXPafrika" for TAG_AFRIKA.
		 	int_akcionifilm_my = pref.getInt("ukupanXPakcionifilm", 0);
		 	int_antickagrcka_my = pref.getInt("ukupanXPantickagrcka", 0);
		 	int_antickirim_my = pref.getInt("ukupanXPantickirim", 0);
		 	int_azija_my = pref.getInt("ukupanXPazija", 0);
		 	int_bajke_my = pref.getInt("ukupanXPbajke", 0);
	    	int_crtanifilm_my = pref.getInt("ukupanXPcrtanifilm", 0);
	    	int_crvenazvezda_my = pref.getInt("ukupanXPcrvenazvezda", 0);
	    	int_domacifilm_my = pref.getInt("ukupanXPdomacifilm", 0);
	    	int_evropa_my = pref.getInt("ukupanXPevropa", 0);
	    	int_friends_my = pref.getInt("ukupanXPfriends", 0);
	    	int_fudbal_my = pref.getInt("ukupanXPfudbal", 0);
	    	int_gameofthrones_my = pref.getInt("ukupanXPgameofthrones", 0);
	    	int_gradovi_my = pref.getInt("ukupanXPgradovi", 0);
	    	int_imdb_my = pref.getInt("ukupanXPimdb", 0);
	    	int_instrumenti_my = pref.getInt("ukupanXPinstrumenti", 0);
	    	int_ivoandric_my = pref.getInt("ukupanXPivoandric", 0);
	    	int_jazz_my = pref.getInt("ukupanXPjazz", 0);
	    	int_klasika_my = pref.getInt("ukupanXPklasika", 0);
	    	int_knjizevnilikovi_my = pref.getInt("ukupanXPknjizevnilikovi", 0);
	    	int_kojajeserija_my = pref.getInt("ukupanXPkojajeserija", 0);
	    	int_kojegodine_my = pref.getInt("ukupanXPkojegodine", 0);
	    	int_kosarka_my = pref.getInt("ukupanXPkosarka", 0);
		 	int_ljubavnifilm_my = pref.getInt("ukupanXPljubavnifilm", 0);
		 	int_modernaistorija_my = pref.getInt("ukupanXPmodernaistorija", 0);
		 	int_narodna_my = pref.getInt("ukupanXPnarodna", 0);
		 	int_nazivipesama_my = pref.getInt("ukupanXPnazivipesama", 0);
			int_novakdjokovic_my = pref.getInt("ukupanXPnovakdjokovic", 0);
			int_odbojka_my = pref.getInt("ukupanXPodbojka", 0);
			int_onlyfoolsandhorses_my = pref.getInt("ukupanXPonlyfoolsandhorses", 0);
			int_partizan_my = pref.getInt("ukupanXPpartizan", 0);
			int_pisci_my = pref.getInt("ukupanXPpisci", 0);
			int_prviidrugisvetskirat_my = pref.getInt("ukupanXPprviidrugisvetskirat", 0);
			int_rockandroll_my = pref.getInt("ukupanXProckandroll", 0);
			int_rukomet_my = pref.getInt("ukupanXPrukomet", 0);
			int_ruskiklasici_my = pref.getInt("ukupanXPruskiklasici", 0);
			int_scifi_my = pref.getInt("ukupanXPscifi", 0);
			int_sexandthecity_my = pref.getInt("ukupanXPsexandthecity", 0);
			int_sportopste_my = pref.getInt("ukupanXPsportopste", 0);
			int_srbija_my = pref.getInt("ukupanXPsrbija", 0);
			int_stranipop_my = pref.getInt("ukupanXPstranipop", 0);
			int_superheroji_my = pref.getInt("ukupanXPsuperheroji", 0);
			int_tenis_my = pref.getInt("ukupanXPtenis", 0);
			int_thebigbangtheory_my = pref.getInt("ukupanXPthebigbangtheory", 0);
			int_thesimpsons_my = pref.getInt("ukupanXPthesimpsons", 0);
			int_twoandahalfmen_my = pref.getInt("ukupanXPtwoandahalfmen", 0);
			int_vaterpolo_my = pref.getInt("ukupanXPvaterpolo", 0);
			// This is the last local total loaded; its friend counterpart is the last field parsed
			// in GetFriendScore.
			int_vodesveta_my = pref.getInt("ukupanXPvodesveta", 0);
	 	}
	 
	 /**
	  * Handles the action-bar up arrow enabled in onCreate by acting as the back button; any other
	  * item goes to the superclass.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     switch (item.getItemId()) {
	         case android.R.id.home:
	             this.onBackPressed();
	             return true;
	         default:
	             return super.onOptionsItemSelected(item);
	     }
	 }
	 //Save prefs
	 private void SavePreferencesInt(String key, int value){
			// Writes a single int into the "MyAccount" file so the next LoadPreferences sees the
			// new counter.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(key, value);
			// commit writes synchronously and returns whether it succeeded; the result is not
			// checked.
			editor.commit();
		}
	 /**
	  * Background Async Task to load the friend's score by making HTTP Request
	  * */
	 
	 class GetFriendScore extends AsyncTask<String, String, String> {
	 	
	     /**
	      * Before starting background thread
	      * Show loading animation
	      * */
	     @Override
	     protected void onPreExecute() {
	         // Runs on the UI thread before doInBackground, so the overlay is shown before the
	         // request starts.
	         super.onPreExecute();
	         loadingBar.setVisibility(View.VISIBLE);
	         // Three separate Animation instances from the same resource, so each white layout can
	         // be started and cancelled on its own.
	         animationLoading = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
	         animationLoading2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
	         animationLoading3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
	         loadingBarWhite.setAnimation(animationLoading);
	     	 // Starts the first pulse at once; the other two follow from the delayed runnables
	     	 // below.
	     	 loadingBarWhite.animate();
	         animationLoading.start();
	         
	         // The Handler is created on the UI thread here, so the runnable runs there; the
	         // second pulse starts 300 ms after the first.
	         new Handler().postDelayed(new Runnable(){
	  	        public void run() {
	  	        	loadingBarWhite2.setAnimation(animationLoading2);
	  	     		loadingBarWhite2.animate();
	  	             animationLoading2.start();
	  	        }
	  	    }, 300);
	   	 
	       // The third pulse starts 600 ms after the first, giving the three layouts a 0/300/600
	       // ms stagger.
	       new Handler().postDelayed(new Runnable(){
	         @Override
	        public void run() {
	    	   loadingBarWhite3.setAnimation(animationLoading3);
	    	   loadingBarWhite3.animate();
	          animationLoading3.start();
	    	  
	         }
	      }, 600);
	 	
	      
	     }
	 	 /**
	      * getting the friend's score from url
	      * */
	     protected String doInBackground(String... args) {
	         // Building Parameters
	     	List<NameValuePair> params = new ArrayList<NameValuePair>();
	     	// The friend's email is the only request parameter; the server selects the score row
	     	// by it.
	     	params.add(new BasicNameValuePair("emailapp", emailFriend));
	     	
	     	String url_friend_score = "http://quizhost.example/apps/quiz/get_friend_score.php";
	     	
	     	//getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_friend_score, "GET", params);

			// Check your log cat for JSON reponse
			Log.d("Pa kaze: ", json.toString());

			// Any JSONException below ends parsing; fields assigned before the failing read keep
			// their values and the rest stay as they were.
			try {
				// json success tag
				int success = json.getInt(TAG_SUCCESS);

				// Any other status leaves all *_friend fields null, which the UI step then treats
				// as "no data".
				if (success == 1) {
					// Getting Array of scores
					data = json.getJSONArray(TAG_DATA);
					
					// looping through all scores
					for (int i = 0; i < data.length(); i++) {
						// Each element overwrites the same fields, so with several elements the
						// last one wins and with an empty array nothing is set.
						JSONObject c = data.getJSONObject(i);
	                    
	                    // getString throws JSONException when a key is absent, so a reply missing
	                    // any of these keys stops the loop at that key.
	                    titulaFriend = c.getString(TAG_TITULA);
						
	                    ukPartijaFriend = c.getString(TAG_BR_UK_PARTIJA);
	                    ukPoenaFriend = c.getString(TAG_BR_UK_POENA);
	                    afrika_friend = c.getString(TAG_AFRIKA);
						akcionifilm_friend = c.getString(TAG_AKCIONIFILM);
						antickagrcka_friend = c.getString(TAG_ANTICKAGRCKA);
						antickirim_friend = c.getString(TAG_ANTICKIRIM);
						azija_friend = c.getString(TAG_AZIJA);
						bajke_friend = c.getString(TAG_BAJKE);
						crtanifilm_friend = c.getString(TAG_CRTANIFILM);
						crvenazvezda_friend = c.getString(TAG_CRVENAZVEZDA);
						domacifilm_friend = c.getString(TAG_DOMACIFILM);
						evropa_friend = c.getString(TAG_EVROPA);
						friends_friend = c.getString(TAG_FRIENDS);
						fudbal_friend = c.getString(TAG_FUDBAL);
						gameofthrones_friend = c.getString(TAG_GAMEOFTHRONES);
						gradovi_friend = c.getString(TAG_GRADOVI);
						imdb_friend = c.getString(TAG_IMDB);
						instrumenti_friend = c.getString(TAG_INSTRUMENTI);
						ivoandric_friend = c.getString(TAG_IVOANDRIC);
						jazz_friend = c.getString(TAG_JAZZ);
						klasika_friend = c.getString(TAG_KLASIKA);
						knjizevnilikovi_friend = c.getString(TAG_KNJIZEVNILIKOVI);
						kojajeserija_friend = c.getString(TAG_KOJAJESERIJA);
						kojegodine_friend = c.getString(TAG_KOJEGODINE);
						kosarka_friend = c.getString(TAG_KOSARKA);
						ljubavnifilm_friend = c.getString(TAG_LJUBAVNIFILM);
						modernaistorija_friend = c.getString(TAG_MODERNAISTORIJA);
						narodna_friend = c.getString(TAG_NARODNA);
						nazivipesama_friend = c.getString(TAG_NAZIVIPESAMA);
						novakdjokovic_friend = c.getString(TAG_NOVAKDJOKOVIC);
						odbojka_friend = c.getString(TAG_ODBOJKA);
						onlyfoolsandhorses_friend = c.getString(TAG_ONLYFOOLSANDHORSES);
						partizan_friend = c.getString(TAG_PARTIZAN);
						pisci_friend = c.getString(TAG_PISCI);
						prviidrugisvetskirat_friend = c.getString(TAG_PRVIIDRUGISVETSKIRAT);
						rockandroll_friend = c.getString(TAG_ROCKANDROLL);
						rukomet_friend = c.getString(TAG_RUKOMET);
						ruskiklasici_friend = c.getString(TAG_RUSKIKLASICI);
						scifi_friend = c.getString(TAG_SCIFI);
						sexandthecity_friend = c.getString(TAG_SEXANDTHECITY);
						sportopste_friend = c.getString(TAG_SPORTOPSTE);
						srbija_friend = c.getString(TAG_SRBIJA);
						stranipop_friend = c.getString(TAG_STRANIPOP);
						superheroji_friend = c.getString(TAG_SUPERHEROJI);
						tenis_friend = c.getString(TAG_TENIS);
						thebigbangtheory_friend = c.getString(TAG_THEBIGBANGTHEORY);
						thesimpsons_friend = c.getString(TAG_THESIMPSONS);
						twoandahalfmen_friend = c.getString(TAG_TWOANDAHALFMEN);
						vaterpolo_friend = c.getString(TAG_VATERPOLO);
						// Assigned last on purpose for the sentinel check in onPostExecute: in a
						// single-element reply it is non-null only if every read above succeeded.
						vodesveta_friend = c.getString(TAG_VODESVETA);
						
						
					}
				}
			} catch (JSONException e) {
				// The exception is only logged; the task still reaches onPostExecute with whatever
				// fields were set.
				e.printStackTrace();
			}

			// The result string is not used; onPostExecute reads the fields directly.
			return null;
	     }

	     /**
	      * After completing background task stop the loading animation
	      * **/
	     protected void onPostExecute(String result) {
	    	
	    	// Runs on the UI thread after doInBackground; stops all three pulses and hides the
	    	// overlay whether or not data arrived.
	    	animationLoading.cancel();
	     	animationLoading2.cancel();
	     	animationLoading3.cancel();
	     	
	     	loadingBar.setVisibility(View.INVISIBLE);
	    	 // updating UI from Background Thread
			 runOnUiThread(new Runnable() {
			 		// onPostExecute already runs on the UI thread, so runOnUiThread executes this
			 		// Runnable at once.
			 		public void run() {
			 			// no scores came (a failed or empty reply): the views keep their zeros
			 			if (vodesveta_friend == null) {
			 				// Leaves the layout's initial texts and colors untouched when the
			 				// friend's data is missing or incomplete.
			 				return;
			 			}
			 			
			 			/**
						 * Updating parsed JSON data into the score views
						 * */
						 tv_titula_friend.setText(titulaFriend);
						 // Server strings are shown as received, without parsing.
						 tv_uk_poena_friend.setText(ukPoenaFriend);
						 tv_uk_partija_friend.setText(ukPartijaFriend);
						 
						 // Each category block shows the local total as text and the friend's raw
						 // string, then colors the higher side "#0097A7" and the lower "#E53935";
						 // equal values keep the layout's color. Example: local 120 and friend
						 // "95" give 120 > 95, so the My view gets "#0097A7".
						 tvFriendsMy.setText(Integer.toString(int_friends_my));
						 tvFriendsFriend.setText(friends_friend);
						 // Integer.parseInt needs the friend value to be a plain decimal integer
						 // string; it is parsed again in the else-if only when the first
						 // comparison is false.
						 if (int_friends_my > Integer.parseInt(friends_friend)){
							 tvFriendsMy.setTextColor(Color.parseColor("#0097A7"));
							 tvFriendsFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_friends_my < Integer.parseInt(friends_friend)){
							 tvFriendsMy.setTextColor(Color.parseColor("#E53935"));
							 tvFriendsFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Same pattern as above, in the order of the view declarations: the
						 // "friends" category first, then the rest alphabetically by tag.
						 tvAfrikaMy.setText(Integer.toString(int_afrika_my));
						 tvAfrikaFriend.setText(afrika_friend);
						 if (int_afrika_my > Integer.parseInt(afrika_friend)){
							 tvAfrikaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvAfrikaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_afrika_my < Integer.parseInt(afrika_friend)){
							 tvAfrikaMy.setTextColor(Color.parseColor("#E53935"));
							 tvAfrikaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // With local 0 and friend "0" neither branch runs, so both views keep the
						 // color from the layout.
						 tvAkcionifilmMy.setText(Integer.toString(int_akcionifilm_my));
						 tvAkcionifilmFriend.setText(akcionifilm_friend);
						 if (int_akcionifilm_my > Integer.parseInt(akcionifilm_friend)){
							 tvAkcionifilmMy.setTextColor(Color.parseColor("#0097A7"));
							 tvAkcionifilmFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_akcionifilm_my < Integer.parseInt(akcionifilm_friend)){
							 tvAkcionifilmMy.setTextColor(Color.parseColor("#E53935"));
							 tvAkcionifilmFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // With local 10 and friend "25", 10 > 25 fails, 10 < 25 holds, so the My
						 // view turns "#E53935" and the friend's "#0097A7".
						 tvAntickaGrckaMy.setText(Integer.toString(int_antickagrcka_my));
						 tvAntickaGrckaFriend.setText(antickagrcka_friend);
						 if (int_antickagrcka_my > Integer.parseInt(antickagrcka_friend)){
							 tvAntickaGrckaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvAntickaGrckaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_antickagrcka_my < Integer.parseInt(antickagrcka_friend)){
							 tvAntickaGrckaMy.setTextColor(Color.parseColor("#E53935"));
							 tvAntickaGrckaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvAntickiRimMy.setText(Integer.toString(int_antickirim_my));
						 tvAntickiRimFriend.setText(antickirim_friend);
						 if (int_antickirim_my > Integer.parseInt(antickirim_friend)){
							 tvAntickiRimMy.setTextColor(Color.parseColor("#0097A7"));
							 tvAntickiRimFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_antickirim_my < Integer.parseInt(antickirim_friend)){
							 tvAntickiRimMy.setTextColor(Color.parseColor("#E53935"));
							 tvAntickiRimFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvAzijaMy.setText(Integer.toString(int_azija_my));
						 tvAzijaFriend.setText(azija_friend);
						 if (int_azija_my > Integer.parseInt(azija_friend)){
							 tvAzijaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvAzijaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_azija_my < Integer.parseInt(azija_friend)){
							 tvAzijaMy.setTextColor(Color.parseColor("#E53935"));
							 tvAzijaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvBajkeMy.setText(Integer.toString(int_bajke_my));
						 tvBajkeFriend.setText(bajke_friend);
						 if (int_bajke_my > Integer.parseInt(bajke_friend)){
							 tvBajkeMy.setTextColor(Color.parseColor("#0097A7"));
							 tvBajkeFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_bajke_my < Integer.parseInt(bajke_friend)){
							 tvBajkeMy.setTextColor(Color.parseColor("#E53935"));
							 tvBajkeFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvCrtanifilmMy.setText(Integer.toString(int_crtanifilm_my));
						 tvCrtanifilmFriend.setText(crtanifilm_friend);
						 if (int_crtanifilm_my > Integer.parseInt(crtanifilm_friend)){
							 tvCrtanifilmMy.setTextColor(Color.parseColor("#0097A7"));
							 tvCrtanifilmFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_crtanifilm_my < Integer.parseInt(crtanifilm_friend)){
							 tvCrtanifilmMy.setTextColor(Color.parseColor("#E53935"));
							 tvCrtanifilmFriend.setTextColor(Color.parseColor("#0097A7"));
						 }

						 // Colors set here stay for the life of this Activity; nothing resets
						 // them, since the block runs once per successful fetch.
						 tvCrvenaZvezdaMy.setText(Integer.toString(int_crvenazvezda_my));
						 tvCrvenaZvezdaFriend.setText(crvenazvezda_friend);
						 if (int_crvenazvezda_my > Integer.parseInt(crvenazvezda_friend)){
							 tvCrvenaZvezdaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvCrvenaZvezdaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_crvenazvezda_my < Integer.parseInt(crvenazvezda_friend)){
							 tvCrvenaZvezdaMy.setTextColor(Color.parseColor("#E53935"));
							 tvCrvenaZvezdaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // The domacifilm values go into the DomacaKinematografija view pair bound
						 // in onCreate.
						 tvDomacaKinematografijaMy.setText(Integer.toString(int_domacifilm_my));
						 tvDomacaKinematografijaFriend.setText(domacifilm_friend);
						 if (int_domacifilm_my > Integer.parseInt(domacifilm_friend)){
							 tvDomacaKinematografijaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvDomacaKinematografijaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_domacifilm_my < Integer.parseInt(domacifilm_friend)){
							 tvDomacaKinematografijaMy.setTextColor(Color.parseColor("#E53935"));
							 tvDomacaKinematografijaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvEvropaMy.setText(Integer.toString(int_evropa_my));
						 tvEvropaFriend.setText(evropa_friend);
						 if (int_evropa_my > Integer.parseInt(evropa_friend)){
							 tvEvropaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvEvropaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_evropa_my < Integer.parseInt(evropa_friend)){
							 tvEvropaMy.setTextColor(Color.parseColor("#E53935"));
							 tvEvropaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvFudbalMy.setText(Integer.toString(int_fudbal_my));
						 tvFudbalFriend.setText(fudbal_friend);
						 if (int_fudbal_my > Integer.parseInt(fudbal_friend)){
							 tvFudbalMy.setTextColor(Color.parseColor("#0097A7"));
							 tvFudbalFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_fudbal_my < Integer.parseInt(fudbal_friend)){
							 tvFudbalMy.setTextColor(Color.parseColor("#E53935"));
							 tvFudbalFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Same comparison for the gameofthrones totals; the local value comes
						 // from "ukupanXPgameofthrones".
						 tvGameofThronesMy.setText(Integer.toString(int_gameofthrones_my));
						 tvGameofThronesFriend.setText(gameofthrones_friend);
						 if (int_gameofthrones_my > Integer.parseInt(gameofthrones_friend)){
							 tvGameofThronesMy.setTextColor(Color.parseColor("#0097A7"));
							 tvGameofThronesFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_gameofthrones_my < Integer.parseInt(gameofthrones_friend)){
							 tvGameofThronesMy.setTextColor(Color.parseColor("#E53935"));
							 tvGameofThronesFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvGradoviMy.setText(Integer.toString(int_gradovi_my));
						 tvGradoviFriend.setText(gradovi_friend);
						 if (int_gradovi_my > Integer.parseInt(gradovi_friend)){
							 tvGradoviMy.setTextColor(Color.parseColor("#0097A7"));
							 tvGradoviFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_gradovi_my < Integer.parseInt(gradovi_friend)){
							 tvGradoviMy.setTextColor(Color.parseColor("#E53935"));
							 tvGradoviFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvIMDBMy.setText(Integer.toString(int_imdb_my));
						 tvIMDBFriend.setText(imdb_friend);
						 if (int_imdb_my > Integer.parseInt(imdb_friend)){
							 tvIMDBMy.setTextColor(Color.parseColor("#0097A7"));
							 tvIMDBFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_imdb_my < Integer.parseInt(imdb_friend)){
							 tvIMDBMy.setTextColor(Color.parseColor("#E53935"));
							 tvIMDBFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvInstrumentiMy.setText(Integer.toString(int_instrumenti_my));
						 tvInstrumentiFriend.setText(instrumenti_friend);
						 if (int_instrumenti_my > Integer.parseInt(instrumenti_friend)){
							 tvInstrumentiMy.setTextColor(Color.parseColor("#0097A7"));
							 tvInstrumentiFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_instrumenti_my < Integer.parseInt(instrumenti_friend)){
							 tvInstrumentiMy.setTextColor(Color.parseColor("#E53935"));
							 tvInstrumentiFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvIvoAndricMy.setText(Integer.toString(int_ivoandric_my));
						 tvIvoAndricFriend.setText(ivoandric_friend);
						 if (int_ivoandric_my > Integer.parseInt(ivoandric_friend)){
							 tvIvoAndricMy.setTextColor(Color.parseColor("#0097A7"));
							 tvIvoAndricFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_ivoandric_my < Integer.parseInt(ivoandric_friend)){
							 tvIvoAndricMy.setTextColor(Color.parseColor("#E53935"));
							 tvIvoAndricFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // The local value comes from the "ukupanXPjazz" preference, the friend's
						 // from the "jazz" key of the reply.
						 tvJazzMy.setText(Integer.toString(int_jazz_my));
						 tvJazzFriend.setText(jazz_friend);
						 if (int_jazz_my > Integer.parseInt(jazz_friend)){
							 tvJazzMy.setTextColor(Color.parseColor("#0097A7"));
							 tvJazzFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_jazz_my < Integer.parseInt(jazz_friend)){
							 tvJazzMy.setTextColor(Color.parseColor("#E53935"));
							 tvJazzFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvKlasikaMy.setText(Integer.toString(int_klasika_my));
						 tvKlasikaFriend.setText(klasika_friend);
						 if (int_klasika_my > Integer.parseInt(klasika_friend)){
							 tvKlasikaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvKlasikaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_klasika_my < Integer.parseInt(klasika_friend)){
							 tvKlasikaMy.setTextColor(Color.parseColor("#E53935"));
							 tvKlasikaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvKnjizevnilikoviMy.setText(Integer.toString(int_knjizevnilikovi_my));
						 tvKnjizevnilikoviFriend.setText(knjizevnilikovi_friend);
						 if (int_knjizevnilikovi_my > Integer.parseInt(knjizevnilikovi_friend)){
							 tvKnjizevnilikoviMy.setTextColor(Color.parseColor("#0097A7"));
							 tvKnjizevnilikoviFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_knjizevnilikovi_my < Integer.parseInt(knjizevnilikovi_friend)){
							 tvKnjizevnilikoviMy.setTextColor(Color.parseColor("#E53935"));
							 tvKnjizevnilikoviFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvKojajeserijaMy.setText(Integer.toString(int_kojajeserija_my));
						 tvKojajeserijaFriend.setText(kojajeserija_friend);
						 if (int_kojajeserija_my > Integer.parseInt(kojajeserija_friend)){
							 tvKojajeserijaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvKojajeserijaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_kojajeserija_my < Integer.parseInt(kojajeserija_friend)){
							 tvKojajeserijaMy.setTextColor(Color.parseColor("#E53935"));
							 tvKojajeserijaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvKojegodineMy.setText(Integer.toString(int_kojegodine_my));
						 tvKojegodineFriend.setText(kojegodine_friend);
						 if (int_kojegodine_my > Integer.parseInt(kojegodine_friend)){
							 tvKojegodineMy.setTextColor(Color.parseColor("#0097A7"));
							 tvKojegodineFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_kojegodine_my < Integer.parseInt(kojegodine_friend)){
							 tvKojegodineMy.setTextColor(Color.parseColor("#E53935"));
							 tvKojegodineFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvKosarkaMy.setText(Integer.toString(int_kosarka_my));
						 tvKosarkaFriend.setText(kosarka_friend);
						 if (int_kosarka_my > Integer.parseInt(kosarka_friend)){
							 tvKosarkaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvKosarkaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_kosarka_my < Integer.parseInt(kosarka_friend)){
							 tvKosarkaMy.setTextColor(Color.parseColor("#E53935"));
							 tvKosarkaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvLjubavnifilmMy.setText(Integer.toString(int_ljubavnifilm_my));
						 tvLjubavnifilmFriend.setText(ljubavnifilm_friend);
						 if (int_ljubavnifilm_my > Integer.parseInt(ljubavnifilm_friend)){
							 tvLjubavnifilmMy.setTextColor(Color.parseColor("#0097A7"));
							 tvLjubavnifilmFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_ljubavnifilm_my < Integer.parseInt(ljubavnifilm_friend)){
							 tvLjubavnifilmMy.setTextColor(Color.parseColor("#E53935"));
							 tvLjubavnifilmFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvModernaistorijaMy.setText(Integer.toString(int_modernaistorija_my));
						 tvModernaistorijaFriend.setText(modernaistorija_friend);
						 if (int_modernaistorija_my > Integer.parseInt(modernaistorija_friend)){
							 tvModernaistorijaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvModernaistorijaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_modernaistorija_my < Integer.parseInt(modernaistorija_friend)){
							 tvModernaistorijaMy.setTextColor(Color.parseColor("#E53935"));
							 tvModernaistorijaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Same comparison for the narodna totals.
						 tvNarodnaMy.setText(Integer.toString(int_narodna_my));
						 tvNarodnaFriend.setText(narodna_friend);
						 if (int_narodna_my > Integer.parseInt(narodna_friend)){
							 tvNarodnaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvNarodnaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_narodna_my < Integer.parseInt(narodna_friend)){
							 tvNarodnaMy.setTextColor(Color.parseColor("#E53935"));
							 tvNarodnaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvNazivipesamaMy.setText(Integer.toString(int_nazivipesama_my));
						 tvNazivipesamaFriend.setText(nazivipesama_friend);
						 if (int_nazivipesama_my > Integer.parseInt(nazivipesama_friend)){
							 tvNazivipesamaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvNazivipesamaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_nazivipesama_my < Integer.parseInt(nazivipesama_friend)){
							 tvNazivipesamaMy.setTextColor(Color.parseColor("#E53935"));
							 tvNazivipesamaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvNovakDjokovicMy.setText(Integer.toString(int_novakdjokovic_my));
						 tvNovakDjokovicFriend.setText(novakdjokovic_friend);
						 if (int_novakdjokovic_my > Integer.parseInt(novakdjokovic_friend)){
							 tvNovakDjokovicMy.setTextColor(Color.parseColor("#0097A7"));
							 tvNovakDjokovicFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_novakdjokovic_my < Integer.parseInt(novakdjokovic_friend)){
							 tvNovakDjokovicMy.setTextColor(Color.parseColor("#E53935"));
							 tvNovakDjokovicFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvOdbojkaMy.setText(Integer.toString(int_odbojka_my));
						 tvOdbojkaFriend.setText(odbojka_friend);
						 if (int_odbojka_my > Integer.parseInt(odbojka_friend)){
							 tvOdbojkaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvOdbojkaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_odbojka_my < Integer.parseInt(odbojka_friend)){
							 tvOdbojkaMy.setTextColor(Color.parseColor("#E53935"));
							 tvOdbojkaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvOnlyfoolsandhorsesMy.setText(Integer.toString(int_onlyfoolsandhorses_my));
						 tvOnlyfoolsandhorsesFriend.setText(onlyfoolsandhorses_friend);
						 if (int_onlyfoolsandhorses_my > Integer.parseInt(onlyfoolsandhorses_friend)){
							 tvOnlyfoolsandhorsesMy.setTextColor(Color.parseColor("#0097A7"));
							 tvOnlyfoolsandhorsesFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_onlyfoolsandhorses_my < Integer.parseInt(onlyfoolsandhorses_friend)){
							 tvOnlyfoolsandhorsesMy.setTextColor(Color.parseColor("#E53935"));
							 tvOnlyfoolsandhorsesFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Same comparison for the partizan totals; its purchase flag only affects
						 // the chooser, not this display.
						 tvPartizanMy.setText(Integer.toString(int_partizan_my));
						 tvPartizanFriend.setText(partizan_friend);
						 if (int_partizan_my > Integer.parseInt(partizan_friend)){
							 tvPartizanMy.setTextColor(Color.parseColor("#0097A7"));
							 tvPartizanFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_partizan_my < Integer.parseInt(partizan_friend)){
							 tvPartizanMy.setTextColor(Color.parseColor("#E53935"));
							 tvPartizanFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvPisciMy.setText(Integer.toString(int_pisci_my));
						 tvPisciFriend.setText(pisci_friend);
						 if (int_pisci_my > Integer.parseInt(pisci_friend)){
							 tvPisciMy.setTextColor(Color.parseColor("#0097A7"));
							 tvPisciFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_pisci_my < Integer.parseInt(pisci_friend)){
							 tvPisciMy.setTextColor(Color.parseColor("#E53935"));
							 tvPisciFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvPrviiDrugisvetskiratMy.setText(Integer.toString(int_prviidrugisvetskirat_my));
						 tvPrviiDrugisvetskiratFriend.setText(prviidrugisvetskirat_friend);
						 if (int_prviidrugisvetskirat_my > Integer.parseInt(prviidrugisvetskirat_friend)){
							 tvPrviiDrugisvetskiratMy.setTextColor(Color.parseColor("#0097A7"));
							 tvPrviiDrugisvetskiratFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_prviidrugisvetskirat_my < Integer.parseInt(prviidrugisvetskirat_friend)){
							 tvPrviiDrugisvetskiratMy.setTextColor(Color.parseColor("#E53935"));
							 tvPrviiDrugisvetskiratFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvRockandrollMy.setText(Integer.toString(int_rockandroll_my));
						 tvRockandrollFriend.setText(rockandroll_friend);
						 if (int_rockandroll_my > Integer.parseInt(rockandroll_friend)){
							 tvRockandrollMy.setTextColor(Color.parseColor("#0097A7"));
							 tvRockandrollFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_rockandroll_my < Integer.parseInt(rockandroll_friend)){
							 tvRockandrollMy.setTextColor(Color.parseColor("#E53935"));
							 tvRockandrollFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvRukometMy.setText(Integer.toString(int_rukomet_my));
						 tvRukometFriend.setText(rukomet_friend);
						 if (int_rukomet_my > Integer.parseInt(rukomet_friend)){
							 tvRukometMy.setTextColor(Color.parseColor("#0097A7"));
							 tvRukometFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_rukomet_my < Integer.parseInt(rukomet_friend)){
							 tvRukometMy.setTextColor(Color.parseColor("#E53935"));
							 tvRukometFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvRuskiklasiciMy.setText(Integer.toString(int_ruskiklasici_my));
						 tvRuskiklasiciFriend.setText(ruskiklasici_friend);
						 if (int_ruskiklasici_my > Integer.parseInt(ruskiklasici_friend)){
							 tvRuskiklasiciMy.setTextColor(Color.parseColor("#0097A7"));
							 tvRuskiklasiciFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_ruskiklasici_my < Integer.parseInt(ruskiklasici_friend)){
							 tvRuskiklasiciMy.setTextColor(Color.parseColor("#E53935"));
							 tvRuskiklasiciFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Same comparison for the scifi totals.
						 tvSciFiMy.setText(Integer.toString(int_scifi_my));
						 tvSciFiFriend.setText(scifi_friend);
						 if (int_scifi_my > Integer.parseInt(scifi_friend)){
							 tvSciFiMy.setTextColor(Color.parseColor("#0097A7"));
							 tvSciFiFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_scifi_my < Integer.parseInt(scifi_friend)){
							 tvSciFiMy.setTextColor(Color.parseColor("#E53935"));
							 tvSciFiFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvSexandtheCityMy.setText(Integer.toString(int_sexandthecity_my));
						 tvSexandtheCityFriend.setText(sexandthecity_friend);
						 if (int_sexandthecity_my > Integer.parseInt(sexandthecity_friend)){
							 tvSexandtheCityMy.setTextColor(Color.parseColor("#0097A7"));
							 tvSexandtheCityFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_sexandthecity_my < Integer.parseInt(sexandthecity_friend)){
							 tvSexandtheCityMy.setTextColor(Color.parseColor("#E53935"));
							 tvSexandtheCityFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvSportOpsteMy.setText(Integer.toString(int_sportopste_my));
						 tvSportOpsteFriend.setText(sportopste_friend);
						 if (int_sportopste_my > Integer.parseInt(sportopste_friend)){
							 tvSportOpsteMy.setTextColor(Color.parseColor("#0097A7"));
							 tvSportOpsteFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_sportopste_my < Integer.parseInt(sportopste_friend)){
							 tvSportOpsteMy.setTextColor(Color.parseColor("#E53935"));
							 tvSportOpsteFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvSrbijaMy.setText(Integer.toString(int_srbija_my));
						 tvSrbijaFriend.setText(srbija_friend);
						 if (int_srbija_my > Integer.parseInt(srbija_friend)){
							 tvSrbijaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvSrbijaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_srbija_my < Integer.parseInt(srbija_friend)){
							 tvSrbijaMy.setTextColor(Color.parseColor("#E53935"));
							 tvSrbijaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvStranipopMy.setText(Integer.toString(int_stranipop_my));
						 tvStranipopFriend.setText(stranipop_friend);
						 if (int_stranipop_my > Integer.parseInt(stranipop_friend)){
							 tvStranipopMy.setTextColor(Color.parseColor("#0097A7"));
							 tvStranipopFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_stranipop_my < Integer.parseInt(stranipop_friend)){
							 tvStranipopMy.setTextColor(Color.parseColor("#E53935"));
							 tvStranipopFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvSuperherojiMy.setText(Integer.toString(int_superheroji_my));
						 tvSuperherojiFriend.setText(superheroji_friend);
						 if (int_superheroji_my > Integer.parseInt(superheroji_friend)){
							 tvSuperherojiMy.setTextColor(Color.parseColor("#0097A7"));
							 tvSuperherojiFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_superheroji_my < Integer.parseInt(superheroji_friend)){
							 tvSuperherojiMy.setTextColor(Color.parseColor("#E53935"));
							 tvSuperherojiFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Same comparison for the tenis totals.
						 tvTenisMy.setText(Integer.toString(int_tenis_my));
						 tvTenisFriend.setText(tenis_friend);
						 if (int_tenis_my > Integer.parseInt(tenis_friend)){
							 tvTenisMy.setTextColor(Color.parseColor("#0097A7"));
							 tvTenisFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_tenis_my < Integer.parseInt(tenis_friend)){
							 tvTenisMy.setTextColor(Color.parseColor("#E53935"));
							 tvTenisFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvTheBigBangTheoryMy.setText(Integer.toString(int_thebigbangtheory_my));
						 tvTheBigBangTheoryFriend.setText(thebigbangtheory_friend);
						 if (int_thebigbangtheory_my > Integer.parseInt(thebigbangtheory_friend)){
							 tvTheBigBangTheoryMy.setTextColor(Color.parseColor("#0097A7"));
							 tvTheBigBangTheoryFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_thebigbangtheory_my < Integer.parseInt(thebigbangtheory_friend)){
							 tvTheBigBangTheoryMy.setTextColor(Color.parseColor("#E53935"));
							 tvTheBigBangTheoryFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvTheSimpsonsMy.setText(Integer.toString(int_thesimpsons_my));
						 tvTheSimpsonsFriend.setText(thesimpsons_friend);
						 if (int_thesimpsons_my > Integer.parseInt(thesimpsons_friend)){
							 tvTheSimpsonsMy.setTextColor(Color.parseColor("#0097A7"));
							 tvTheSimpsonsFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_thesimpsons_my < Integer.parseInt(thesimpsons_friend)){
							 tvTheSimpsonsMy.setTextColor(Color.parseColor("#E53935"));
							 tvTheSimpsonsFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // The twoandahalfmen values go into the Twoandahalfman view pair.
						 tvTwoandahalfmanMy.setText(Integer.toString(int_twoandahalfmen_my));
						 tvTwoandahalfmanFriend.setText(twoandahalfmen_friend);
						 if (int_twoandahalfmen_my > Integer.parseInt(twoandahalfmen_friend)){
							 tvTwoandahalfmanMy.setTextColor(Color.parseColor("#0097A7"));
							 tvTwoandahalfmanFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_twoandahalfmen_my < Integer.parseInt(twoandahalfmen_friend)){
							 tvTwoandahalfmanMy.setTextColor(Color.parseColor("#E53935"));
							 tvTwoandahalfmanFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 tvVaterpoloMy.setText(Integer.toString(int_vaterpolo_my));
						 tvVaterpoloFriend.setText(vaterpolo_friend);
						 if (int_vaterpolo_my > Integer.parseInt(vaterpolo_friend)){
							 tvVaterpoloMy.setTextColor(Color.parseColor("#0097A7"));
							 tvVaterpoloFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_vaterpolo_my < Integer.parseInt(vaterpolo_friend)){
							 tvVaterpoloMy.setTextColor(Color.parseColor("#E53935"));
							 tvVaterpoloFriend.setTextColor(Color.parseColor("#0097A7"));
						 }
						 
						 // Last comparison block; its friend value is the same field the sentinel
						 // check tested, so it is non-null here.
						 tvVodesvetaMy.setText(Integer.toString(int_vodesveta_my));
						 tvVodesvetaFriend.setText(vodesveta_friend);
						 if (int_vodesveta_my > Integer.parseInt(vodesveta_friend)){
							 tvVodesvetaMy.setTextColor(Color.parseColor("#0097A7"));
							 tvVodesvetaFriend.setTextColor(Color.parseColor("#E53935"));
						 } else if (int_vodesveta_my < Integer.parseInt(vodesveta_friend)){
							 tvVodesvetaMy.setTextColor(Color.parseColor("#E53935"));
							 tvVodesvetaFriend.setTextColor(Color.parseColor("#0097A7"));
						 }

			 		}
			 	});	 	
	     }
	}
	 /**
	  * Fetches every challenge category from the server, filters it into listTitles, then shows
	  * the chooser; confirming spends one challenge and starts QuestionsChallenge for this friend.
	  */
	 class GetSubcategoriesPlayable extends AsyncTask<String, String, String> {
	 		
	         /**
	          * Before starting background thread
	          * Show loading animation
	          * */
	         @Override
	         protected void onPreExecute() {
	             // Runs on the UI thread before the fetch begins.
	             super.onPreExecute();
	             // Re-enabled in onPostExecute; until then further taps on the play button are
	             // ignored.
	             btn_play.setEnabled(false); // one list at a time
	             loadingBar.setVisibility(View.VISIBLE);
	             // Same three-layout pulse as in GetFriendScore, reloading the shared Animation
	             // fields.
	             animationLoading = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
		         animationLoading2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
		         animationLoading3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_load);
		         loadingBarWhite.setAnimation(animationLoading);
		     	 loadingBarWhite.animate();
		         animationLoading.start();
		         
		         // Second pulse 300 ms after the first, on the UI thread where this Handler was
		         // created.
		         new Handler().postDelayed(new Runnable(){
		  	        public void run() {
		  	        	loadingBarWhite2.setAnimation(animationLoading2);
		  	     		loadingBarWhite2.animate();
		  	             animationLoading2.start();
		  	        }
		  	    }, 300);
		   	 
		       // Third pulse 600 ms after the first.
		       new Handler().postDelayed(new Runnable(){
		         @Override
		        public void run() {
		    	   loadingBarWhite3.setAnimation(animationLoading3);
		    	   loadingBarWhite3.animate();
		          animationLoading3.start();
		    	  
		         }
		      }, 600);
	 	         
	             
	         }
	 	 
	        /**
	         * Runs off the UI thread; it may only fill listTitles and data, never touch views.
	         */
	        @Override
	         protected String doInBackground(String... args) {
	         	
	             // Building Parameters
	         	List<NameValuePair> params = new ArrayList<NameValuePair>();
	     		// Getting JSON from URL
	     		String url_subcategories_challenge = "http://quizhost.example/apps/quiz/categories_challenge.php";
	     		// The request sends no parameters, so the server returns the same category list
	     		// for every friend.
	     		JSONObject json = jParser.makeHttpRequest(
	     				url_subcategories_challenge, "GET", params);
	     		// Check your log cat for JSON reponse
	     		Log.d("Daftar Rumah Sakit: ", json.toString());
	     		// A JSONException ends the loop and keeps the titles gathered so far, which the
	     		// dialog then shows.
	     		try {
	     			// Checking for SUCCESS TAG
	     			int success = json.getInt(TAG_SUCCESS);
	     			// A status other than 1 closes this Activity instead of showing the chooser.
	     			if (success == 1) {
	     				// Getting Array of categories
	     				data = json.getJSONArray(TAG_DATA_SUB_CHA);

	     				// looping through all categories
	     				for (int i = 0; i < data.length(); i++) {
	     					
	     					// Each element must carry an id key: getString throws when it is
	     					// absent, even though the value is not kept.
	     					JSONObject c = data.getJSONObject(i);
	     					c.getString(TAG_ID_SUB_CHA);
	     					String subcategories = c.getString(TAG_CATEGORY_NAME_SUB_CHA);
	     					// Only the exact string "yes" counts as unlocked; any other value, or
	     					// a different case, skips the category.
	     					String unlock = c.getString(TAG_UNLOCK_SUB_CHA);
	     				
	     					// Da li je oblast otkljucana
	     					if(unlock.equals("yes")){
	     						// Proverava naziv i da li je kupljeno ili ne		
	     			        	if(subcategories.equals("Game of Thrones")){
	     			        		// The boxed flag is compared with an autoboxed true; it is
	     			        		// non-null because LoadPreferences always assigns it.
	     			        		if(kupljenaKategorijaGOT.equals(true)){
	     			        			listTitles.add(subcategories);		
	     			        		}
	     			        	} else if(subcategories.equals("Crvena zvezda")){
	     			        		// Same gate for the crvenazvezda purchase flag.
	     			        		if(kupljenaKategorijaCrvenaZvezda.equals(true)){
	     			        			listTitles.add(subcategories);		
	     			        		}
	     			        	} else if(subcategories.equals("Partizan")){
	     			        		// Same gate for the partizan purchase flag.
	     			        		if(kupljenaKategorijaPartizan.equals(true)){
	     			        			listTitles.add(subcategories);		
	     			        		}
	     			        	} else if(subcategories.equals("Domaci film")){
	     			        		// Same gate for the domacifilm purchase flag.
	     			        		if(kupljenaKategorijaDomaciFilm.equals(true)){
	     			        			listTitles.add(subcategories);		
	     			        		}
	     			        	} else if(subcategories.equals("Only fools and horses")){
	     			        		// Same gate for the onlyfoolsandhorses purchase flag.
	     			        		if(kupljenaKategorijaOFAH.equals(true)){
	     			        			listTitles.add(subcategories);		
	     			        		}
	     			        	} else if(subcategories.equals("Evropa")){
	     			        		// Example: "Evropa" with unlock "yes" but "evropabuy" false is
	     			        		// left out of the list.
	     			        		if(kupljenaKategorijaEvropa.equals(true)){
	     			        			listTitles.add(subcategories);		
	     			        		}
	     			        	} else {
	     			        			// Any unlocked category whose name matches none of the six
	     			        			// gated names is offered as is; the name must match the
	     			        			// server's spelling exactly.
	     			        			listTitles.add(subcategories);
	     			        	}
	     			        }
	     			    }
	     			} else {
	     				// no categories found
	     				finish();
	     			}
	     		} catch (JSONException e) {
	     			// The exception is only logged; onPostExecute still runs with the titles
	     			// gathered so far.
	     			e.printStackTrace();
	     		}
	     		// The result is not used; the titles travel through listTitles.
	     		return null;
	         		
	         }
	         
	         /**
	          * Back on the UI thread: stops the overlay, re-enables the button and shows the
	          * chooser.
	          */
	         @Override
	         protected void onPostExecute(String result) {
	        	 
	        	// Cancels the three pulses started in onPreExecute.
	        	animationLoading.cancel();
	      	    animationLoading2.cancel();
	      	    animationLoading3.cancel();
	      	    
	      		loadingBar.setVisibility(View.INVISIBLE);
	      		// Restores the button disabled in onPreExecute, so another fetch can start.
	      		btn_play.setEnabled(true);
	         	
	        	runOnUiThread(new Runnable() {
	       	    	 
	       	    	 public void run() {
	        			// Snapshots the titles into an array for the dialog; for three titles the
	        			// items are indices 0 to 2.
	        			CharSequence[] cs = listTitles.toArray(new CharSequence[listTitles.size()]);
	        	        // Built with this Activity as context, because an AlertDialog needs an
	        	        // Activity window.
	        	        new AlertDialog.Builder(FriendsSingle.this)
	        	        .setTitle("Izaberite kategoriju")
	        	        .setSingleChoiceItems(cs, 0, null)
	        	        .setPositiveButton("Izazovi", new DialogInterface.OnClickListener()  {
	        	            // The positive button starts the challenge with the checked title; the
	        	            // dialog closes after this handler returns.
	        	            public void onClick(DialogInterface dialog, int id) {
	        	                // The single-choice list sits in the AlertDialog's ListView; item
	        	                // 0 is preselected by setSingleChoiceItems.
	        	                ListView lw = ((AlertDialog)dialog).getListView();
	        	                // With an empty title list there is no item at position 0, so the
	        	                // handler returns before reading a selection and nothing is spent.
	        	                if (lw.getAdapter().getCount() == 0) {
	        	                	return; // no category to pick
	        	                }
	        	                // getCheckedItemPosition is 0 unless the user picked another row;
	        	                // toString on the item gives the category title.
	        	                Object checkedItem = lw.getAdapter().getItem(lw.getCheckedItemPosition());
	        	                
	        	             // Starting new intent
								Intent in = new Intent(getApplicationContext(),
										QuestionsChallenge.class);
				                // QuestionsChallenge receives the friend's three values under the
				                // same keys this Activity read them from.
				                in.putExtra("namefriend", nameFriend);
				                in.putExtra("emailfriend", emailFriend);
				                in.putExtra("avatarfriend", avatarFriend);
				                // The chosen title is sent under "subcategory", the same key used
				                // for category names in the server reply.
				                in.putExtra(TAG_CATEGORY_NAME_SUB_CHA, checkedItem.toString());
				             
				                // Spends izazoviDnevni first. Example: izazoviDnevni 1 and
				                // izazoviKupljeni 4 become 0 and 4; the next confirm lowers
				                // izazoviKupljeni to 3.
				                if(izazoviDnevni > 0){
				                	izazoviDnevni = izazoviDnevni - 1;
				                	// Saved at once so the new count survives leaving this screen;
				                	// the next LoadPreferences reads it.
				                	SavePreferencesInt("brojDnevnihIzazova", izazoviDnevni);
				                } else {
				                	// Reached only when izazoviDnevni is 0 or below; the play
				                	// listener allowed the fetch, so izazoviKupljeni was positive
				                	// when the button was tapped.
				                	izazoviKupljeni = izazoviKupljeni - 1;
				                	SavePreferencesInt("brojKupljenihIzazova", izazoviKupljeni);
				                }
				                
				                // The counter is saved before QuestionsChallenge opens, so the
				                // challenge counts as spent even if that screen is left at once.
				                startActivity(in);
	        	                
	        	            }
	        	        })
	        	        .setNegativeButton("Odustani", new DialogInterface.OnClickListener() {
	        	            // Closes the chooser without spending a challenge.
	        	            public void onClick(DialogInterface dialog, int id) {
	        	                dialog.dismiss();
	        	            }
	        	        })
	        	        .show();
	        			 
	       	    	 }
	       	    	 
	        	});	 	
	        }	 
	 }
}
