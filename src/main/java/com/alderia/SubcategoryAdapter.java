/*
 * Turns each DaftarRS map into a subcategory row, reading the "MyAccount" shared preferences per
 * row for earned points and the bought flag. getView derives two preference keys from the lowered,
 * space-stripped subcategory name and stores them in fields, which LoadPreferences then reads, so
 * the keys must be set before that call. Points map to a displayed level, some server names are
 * replaced by accented display names, and rows with a nonzero price and no bought flag show a
 * price badge instead of the lock icon.
 */
package com.alderia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SubcategoryAdapter extends BaseAdapter
{
	Context context;
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
    int kolikoNovcicaZaOtkljucavanje;
    String nazivPromenljive;
    int ostvarenihPoenaDoSada;
    Boolean kupljenaKategorija;
    String string_placena_kat;
    public static final String PREFS_NAME = "MyAccount";
   
    /**
     * Sets only the context; data and inflater stay null, so getCount and getView need the
     * two-argument constructor.
     */
    public SubcategoryAdapter(Context context)
    {   	
    	this.context = context;
    }
    
    public SubcategoryAdapter(Activity a, ArrayList<HashMap<String, String>> d) 
    {
        activity = a;
        data = d;
        context = a;
        // The inflater comes from the activity, and getView uses it for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
    @Override
    public int getCount() 
    {
        return data.size();
    }

    @Override
    public Object getItem(int position) 
    {
        // Returns the position itself rather than the row map.
        return position;
    }

    @Override
    public long getItemId(int position) 
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated every time; recycled views are not reused
        View vi = inflater.inflate(R.layout.item_list_subcat, null);
 
        final TextView nama_rs = (TextView) vi.findViewById(R.id.tvCategory);
        final RelativeLayout rl_lock = (RelativeLayout) vi.findViewById(R.id.rlLock);
        final TextView tv_nova_pitanja = (TextView) vi.findViewById(R.id.tvUpdated);
        final TextView tv_nivo = (TextView) vi.findViewById(R.id.tvTrenutniNivoPodkategorije);
        final LinearLayout ll_how_much_coins = (LinearLayout) vi.findViewById(R.id.llHowMuchToBuy);
        final TextView tv_how_much_coins = (TextView) vi.findViewById(R.id.tvHowMuchToBuy);
        final ImageView iv_locker = (ImageView) vi.findViewById(R.id.ivLockSubcategory);
        
        
        
        HashMap<String, String> daftar_rs = new HashMap<String, String>();
        // The row map for this position, shared with Subcategory's DaftarRS.
        daftar_rs = data.get(position);
        
        //Check how much pts reached this subcategory
	    nazivPromenljive = "ukupanXP" + daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).toLowerCase().replace(" ","");
	    string_placena_kat = daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).toLowerCase().replace(" ","") + Subcategory.TAG_BUY_FOR_COINS;
	    LoadPreferences();
	    
	    //Buy for coins
	    kolikoNovcicaZaOtkljucavanje = Integer.parseInt(daftar_rs.get(Subcategory.TAG_BUY_FOR_COINS));
	    
	    //If not started to play current category don't show current level
	    
	    if(ostvarenihPoenaDoSada == 0)
        {
        	// Zero points means the subcategory was never played, so the level is hidden.
        	tv_nivo.setVisibility(View.GONE);
        }
        else
        {						        	
        	// The thresholds are exclusive upper bounds: 1500 points fails the tests for 400 and
        	// 1200 and passes 2800, so level 3 is shown; 27400 or more shows 7.
        	if(ostvarenihPoenaDoSada < 400)
        	{
        		tv_nivo.setText("1");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        	else if(ostvarenihPoenaDoSada < 1200)
        	{
        		tv_nivo.setText("2");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        	else if(ostvarenihPoenaDoSada < 2800)
        	{
        		tv_nivo.setText("3");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        	else if(ostvarenihPoenaDoSada < 6200)
        	{
        		tv_nivo.setText("4");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        	else if(ostvarenihPoenaDoSada < 13200)
        	{
        		tv_nivo.setText("5");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        	else if(ostvarenihPoenaDoSada < 27400)
        	{
        		tv_nivo.setText("6");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		tv_nivo.setText("7");
        		tv_nivo.setVisibility(View.VISIBLE);
        	}
        }
	    
		
        // Exact matches on server names get a display name; any other name is shown unchanged.
        if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Ivo Andric"))
        	 nama_rs.setText("Ivo Andrić");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Sport Opste"))
        	 nama_rs.setText("Opšte");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Kosarka"))
       	 	 nama_rs.setText("Košarka");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Novak Djokovic"))
        	 nama_rs.setText("Novak Đoković");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("IMDB"))
        	 nama_rs.setText("IMDB TOP 250");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Anticka Grcka"))
        	 nama_rs.setText("Antička Grčka");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Anticki Rim"))
        	 nama_rs.setText("Antički Rim");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Koje godine"))
	       	 nama_rs.setText("Koje godine?");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Domaci film"))
	       	 nama_rs.setText("Domaći film");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Knjizevni likovi"))
	       	 nama_rs.setText("Književni likovi");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Sci Fi"))
	       	 nama_rs.setText("Sci-fi");
        else if(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME).equals("Koja je serija"))
	       	 nama_rs.setText("Koja je serija?");
        else
       	 	 nama_rs.setText(daftar_rs.get(Subcategory.TAG_SUBCATEGORY_NAME));
        
        // Only "yes" shows the new-questions label; any other value leaves the layout's default
        // visibility.
        if(daftar_rs.get(Subcategory.TAG_NEWQ).equals("yes"))
        {
        	tv_nova_pitanja.setVisibility(View.VISIBLE);
        }
        // An unlock value of "no" shows the lock overlay and disables the row view.
        if(daftar_rs.get(Subcategory.TAG_UNLOCKED).equals("no"))
        {
        	rl_lock.setVisibility(View.VISIBLE);
        	vi.setEnabled(false);
        	vi.setOnClickListener(null);              	
        }

        
        //If category is not bought
        if(kolikoNovcicaZaOtkljucavanje != 0 && kupljenaKategorija.equals(false))
    	{
        	// Same test as Subcategory's click handler: a nonzero price with no stored flag shows
        	// the price and hides the lock icon.
        	ll_how_much_coins.setVisibility(View.VISIBLE);
        	iv_locker.setVisibility(View.GONE);
        	tv_how_much_coins.setText(Integer.toString(kolikoNovcicaZaOtkljucavanje));
    	}      
        return vi;
    }
    
    //Load preferences
  	private void LoadPreferences()
  	{
  		// Missing keys give 0 points and not bought.
  		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  		ostvarenihPoenaDoSada = settings.getInt(nazivPromenljive, 0);
  		kupljenaKategorija = settings.getBoolean(string_placena_kat,false);

  	}
    
    
}
