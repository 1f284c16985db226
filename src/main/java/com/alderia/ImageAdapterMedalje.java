package com.alderia;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterMedalje extends BaseAdapter {
    private Context mContext;
    ImageView imageView;
   
    Boolean medaljaPrvaIgra;
    Boolean medaljaOsvojena;
    String nazivMedalje;
    
    public static final String PREFS_NAME = "MyAccount";
    
    public ImageAdapterMedalje(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
       
        
        if (convertView == null) {  // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 200));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(2, 2, 2, 2);
        } else {
            imageView = (ImageView) convertView;
        }
        nazivMedalje = stringMedalja[position]; 
        LoadMedalje();
        if (position==0){
        	if (medaljaPrvaIgra.equals(false)){
        imageView.setImageResource(R.drawable.medalja_lock);
        imageView.setEnabled(false);
        imageView.setOnClickListener(null);}else{
        	 imageView.setImageResource(mThumbIds[position]);
        	 imageView.setEnabled(true);
        	 imageView.setClickable(false);
        }
        }else{
        	if (medaljaOsvojena.equals(false)){
                imageView.setImageResource(R.drawable.medalja_lock);
                imageView.setEnabled(false);
                imageView.setOnClickListener(null);}else{
                	 imageView.setImageResource(mThumbIds[position]);
                	 imageView.setEnabled(true);
                	 imageView.setClickable(false);
                }
        }
        
        
        return imageView;
    }

    // references to our images
    private Integer[] mThumbIds = {
    	//medalja za prvu igru
    	    R.drawable.medaljaprvaigra,
    		//medalje za The Simpsons
    		R.drawable.medaljaprvathesimpsons, R.drawable.medaljadrugathesimpsons,
    		//medalje za Sport opste
    		R.drawable.medaljaprvasportopste, R.drawable.medaljadrugasportopste,
    		//medalje za IMDb
    		R.drawable.medaljaprvaimdb, R.drawable.medaljadrugaimdb,
    		//medalje za Friends
    		R.drawable.medaljaprvafriends, R.drawable.medaljadrugafriends,
    		//medalje za Strani Pop
    		R.drawable.medaljaprvastranipop, R.drawable.medaljadrugastranipop,
    		//medalje za Ivu Andrica
    		R.drawable.medaljaprvaivoandric, R.drawable.medaljadrugaivoandric,
    		//medalje za Gradovi
    		R.drawable.medaljaprvagradovi, R.drawable.medaljadrugagradovi, R.drawable.medaljatrecagradovi,
    		//medalje za Superheroji
    		R.drawable.medaljaprvasuperheroji, R.drawable.medaljadrugasuperheroji,
    		//medalje za Game of Thrones
    		R.drawable.medaljaprvagameofthrones, R.drawable.medaljadrugagameofthrones,
    		//medalje za Fudbal
    		R.drawable.medaljaprvafudbal, R.drawable.medaljadrugafudbal,
    		//medalje za Bajke
    		R.drawable.medaljaprvabajke, R.drawable.medaljadrugabajke,
    		//medalje za Crtani film
    		R.drawable.medaljaprvacrtanifilm, R.drawable.medaljadrugacrtanifilm,
    		//medalje za Crvena zvezda
    		R.drawable.medaljaprvacrvenazvezda, R.drawable.medaljadrugacrvenazvezda,
    		//medalje za Domaci film
    		R.drawable.medaljaprvadomacifilm, R.drawable.medaljadrugadomacifilm,
    		//medalje za Evropa
    		R.drawable.medaljaprvaevropa, R.drawable.medaljadrugaevropa, R.drawable.medaljatrecaevropa,
    		//medalje za Knjizevni likovi
    		R.drawable.medaljaprvaknjizevnilikovi, R.drawable.medaljadrugaknjizevnilikovi, 
    		//medalje  za Koja je serija
    		R.drawable.medaljaprvakojajeserija, R.drawable.medaljadrugakojajeserija, R.drawable.medaljatrecakojajeserija,
    		//medalje za Koje godine
    		R.drawable.medaljaprvakojegodine, R.drawable.medaljadrugakojegodine 
    		, 
    		//medalje za Kosarka
    		R.drawable.medaljaprvakosarka, R.drawable.medaljadrugakosarka,
    		//medalje za Moderna istorija
    		R.drawable.medaljaprvamodernaistorija, R.drawable.medaljadrugamodernaistorija,
    		//medalje za Nazivi pesama
    		R.drawable.medaljaprvanazivipesama, R.drawable.medaljadruganazivipesama,
    		//medalje za Partizan
    		R.drawable.medaljaprvapartizan, R.drawable.medaljadrugapartizan,
    		//medalje za Pisci
    		R.drawable.medaljaprvapisci, R.drawable.medaljadrugapisci,
    		//medalje za Prvi i Drugi svetski rat
    		R.drawable.medaljaprvaprviidrugisvetskirat, R.drawable.medaljadrugaprviidrugisvetskirat,
    		//medalje za Rock and roll
    		R.drawable.medaljaprvarockandroll, R.drawable.medaljadrugarockandroll,
    		//medalje za Srbija
    		R.drawable.medaljaprvasrbija, R.drawable.medaljadrugasrbija, R.drawable.medaljatrecasrbija,
    		//medalje za Two and a Half Men
    		R.drawable.medaljaprvatwoandahalfmen,R.drawable.medaljadrugatwoandahalfmen,
    		//medalje za Vode sveta
    		R.drawable.medaljaprvavodesveta, R.drawable.medaljadrugavodesveta
    		
     
    };
    private String[] stringMedalja = {"medaljaprvaigra","medaljaprvathesimpsons", "medaljadrugathesimpsons",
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
    
    private void LoadMedalje() {
		SharedPreferences settings = mContext.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
	
		medaljaPrvaIgra = settings.getBoolean("medaljaprvaigra", false);
		medaljaOsvojena = settings.getBoolean(nazivMedalje, false);
		  
  			
  		}
}
