/*
 * Shows a searchable list of areas for one hall type and starts BanquetAreaWise for the area the
 * user taps. onCreate reads the hall type, email and mobile from the launching intent and posts
 * the hall type from a worker thread. On the UI thread it turns the JSON reply into maps in oslist
 * and shows them through CustomAdapter. Each change to the search box rebuilds osfilterlist from
 * oslist by case-insensitive prefix match on the area name. Connectivity is checked through
 * isOnline, which raises a dialog leading to the system settings when offline.
 */
package com.sylato.chennaihalls;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The area request runs on a background thread, and StrictMode's main-thread checks are relaxed
 * before it is made.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)

public class AreaFilterList extends Activity {
    
    /**
     * Static, so it is shared across instances; toTitleCase writes its result here, and
     * CustomAdapter.getView reads it back to set the row text.
     */
    static String locationnamestring;  
    /**
     * Scratch values for the JSON element being parsed; they are overwritten on each loop pass.
     */
    String locationnameresult; 
    String locationidresult;
    String returnString;
    
    /**
     * Keys of each row map, also reused as the intent extra names for the area id and name sent to
     * BanquetAreaWise.
     */
    private static final String location_name = "locationname_tv";
    private static final String location_id = "locationid_tv";
    
    ListView lv_arealist;
    CustomAdapter adapter;
    EditText areafilterlistsearch_et;
    int textlength = 0;
    /**
     * Filtered rows shown while searching; it is rebuilt from oslist on every text change.
     */
    ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
    
    /**
     * Full area list, filled once by the UI-thread parse and read by the search filter.
     */
    ArrayList<HashMap<String,String>> oslist = new ArrayList<HashMap<String,String>>();
    JSONArray jArray = null;
    
    Intent areawise;
    
    /**
     * areahallparam comes from the intent and picks the switch case on tap; areawiseparam repeats
     * that code to the next screen.
     */
    String areahallparam, areawiseparam;
    String email, mobile;
    
    /**
     * Intent extra names shared with the launching activity and BanquetAreaWise.
     */
    private static final String AREAHALL_TYPE = "areahallparam"; 
    private static final String AREAWISEHALL_TYPE = "areawisehallparam";  
    private static final String EMAIL_ID = "email";
    private static final String MOBILE_NO = "mobile";
    
    
    /**
     * Application context stored in onCreate and returned by getAppContext; it stays null until an
     * instance has been created.
     */
    private static Context context;
    
    /** Fetches a JSON array of area ids and area names and
     * displays the areas for banquet halls, party halls, marriage halls and kalyana mandapams in a list view.
     * On selecting any one area - passing the area name and area id along with their type.
     * @param    savedInstanceState       Default bundle for Activity class.
    
     */	

    @Override
    @TargetApi( Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
    	
    	StrictMode.ThreadPolicy policy;
        
        // Lifts the main thread's StrictMode checks
           policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
           StrictMode.setThreadPolicy(policy);
    	
    	super.onCreate(savedInstanceState);
    	ActionBar action = getActionBar();    
        action.setDisplayHomeAsUpEnabled(true);         
        action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));    
        // Called only for its dialog; when offline the alert shows, but the request below is still
        // attempted.
        isOnline();
        Intent Arealist = getIntent();
        areahallparam = Arealist.getStringExtra(AREAHALL_TYPE);
        email = Arealist.getStringExtra(EMAIL_ID);
        mobile = Arealist.getStringExtra(MOBILE_NO);
        context = getApplicationContext();
        setContentView(R.layout.activity_area_filter_list);
       
        lv_arealist = (ListView)findViewById(R.id.lvarealist);
        areafilterlistsearch_et = (EditText)findViewById(R.id.et_searchareafilterlist);
        // Returning false lets the EditText still handle the touch itself after being made
        // focusable.
        areafilterlistsearch_et.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				 v.setFocusable(true);
				    v.setFocusableInTouchMode(true);
				    return false;
			}
		});
        
        ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        // The hall type is the only POST field, so the server returns areas for that type.
        postParameters.add(new BasicNameValuePair("halltype1", areahallparam));
        
		// The request runs on a background thread, and the list is filled on the UI thread.
		new Thread(new Runnable() {
			public void run() {
		try {
			// Any network or conversion failure here jumps to the outer catch, and the list stays
			// empty.
			final String response = CustomHttpClient.executeHttpPost("https://www.venue-listings.example/mobile/v2.1/newfilterarea.php", postParameters).toString();
		
			// Views may only be touched on the UI thread, so parsing and adapter setup are posted
			// there.
			runOnUiThread(new Runnable() {
				public void run() {
			try{
				
		jArray = new JSONArray(response);
		
		for(int i=0;i<jArray.length();i++){
	
				JSONObject json_data = jArray.getJSONObject(i);
				// The raw text of element i, logged with the whole response as the tag.
				returnString = jArray.getString(i);  
				Log.d(response, returnString);
			
				locationnameresult=json_data.getString("location_name");  
				locationidresult=json_data.getString("location_id");  
        	
        	
        	HashMap<String,String> map = new HashMap<String,String>();
            // adding each child node to HashMap key => value
			
			map.put(location_name, locationnameresult);
			map.put(location_id, locationidresult);
		
        	oslist.add(map);
        		// A new adapter is built on every pass, but each one wraps oslist itself, so the
        		// last one sees all rows; with an empty array, adapter keeps its old value.
        		adapter = new CustomAdapter(AreaFilterList.this, oslist, R.layout.list_filter,
                    new String[] {}, new int[] {});
	}
			
				// Copied so the search filter can clear and refill it without emptying oslist.
				osfilterlist = new ArrayList<HashMap<String, String>>(oslist);
				lv_arealist.setAdapter(adapter);
      
        // Attached only after a successful parse, so a JSON error leaves the list without click
        // handling.
        lv_arealist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				
				// The name read back is the title-cased text getView put in the row, not the raw
				// server value.
				String locationname_tv = ((TextView) view.findViewById(R.id.locationname_txt))
                        .getText().toString();
				String locationid_tv = ((TextView) view.findViewById(R.id.locationid_txt))
                        .getText().toString();
				
				
				
			    // Each case differs only in the code passed on; an unknown code does nothing, and
			    // when isOnline fails only its alert appears.
			    switch(areahallparam)
			    {
			    case "BQ":
			    	
			    	if(isOnline()){
			    	    
			    	areawiseparam = "BQ";
			    	areawise = new Intent (AreaFilterList.this, BanquetAreaWise.class);
			    	areawise.putExtra(location_id, locationid_tv);
			        areawise.putExtra(location_name ,locationname_tv);
			    	areawise.putExtra(AREAWISEHALL_TYPE, areawiseparam);
			    	areawise.putExtra(EMAIL_ID, email);
			    	areawise.putExtra(MOBILE_NO, mobile); 
					
					startActivity(areawise);
			    	}
				break;
			    
			    case "PH":
			    	
			    	if(isOnline()){
			    	    
			    	areawiseparam = "PH";
			    	areawise = new Intent (AreaFilterList.this, BanquetAreaWise.class);
			    	areawise.putExtra(location_id, locationid_tv);
			        areawise.putExtra(location_name ,locationname_tv);
			    	areawise.putExtra(AREAWISEHALL_TYPE, areawiseparam);
			    	areawise.putExtra(EMAIL_ID, email);
			    	areawise.putExtra(MOBILE_NO, mobile); 
					
					startActivity(areawise);
			    	}
				break;
				
			    case "MH":
			    	
			    	if(isOnline()){
			    	    
			    	areawiseparam = "MH";
			    	areawise = new Intent (AreaFilterList.this, BanquetAreaWise.class);
			    	areawise.putExtra(location_id, locationid_tv);
			        areawise.putExtra(location_name ,locationname_tv);
			    	areawise.putExtra(AREAWISEHALL_TYPE, areawiseparam);
			    	areawise.putExtra(EMAIL_ID, email);
			    	areawise.putExtra(MOBILE_NO, mobile); 
					
					startActivity(areawise);
			    	}
				break;
			    
			    case "KM":
			    	
			    	if(isOnline()){
			    	    
			    	areawiseparam = "KM";
			    	areawise = new Intent (AreaFilterList.this, BanquetAreaWise.class);
			    	areawise.putExtra(location_id, locationid_tv);
			        areawise.putExtra(location_name ,locationname_tv);
			    	areawise.putExtra(AREAWISEHALL_TYPE, areawiseparam);
			    	areawise.putExtra(EMAIL_ID, email);
			    	areawise.putExtra(MOBILE_NO, mobile); 
					
					startActivity(areawise);
			    	}
				break;
			    }
				
			}
		});
      
		   }
      
      catch(JSONException e)
		{
			// Parsing stops at the first bad element, and the adapter is never attached.
			Log.e("log_tag", "Error parsing data "+e.toString());
		}
				}
			});
			
	} catch (Exception e) {
		
		// Catches failures of the request itself; runtime errors inside the posted Runnable are
		// not caught here.
		Log.e("log_tag", "Error in http connection!!"+e.toString());
	}
			}
		}).start();
		
		areafilterlistsearch_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
							
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
							
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				// Example: with "ad" typed, "Adyar" passes the length check (2 ≤ 5) and its prefix
				// "Ad" matches ignoring case, so it is kept; "T. Nagar" is not.
				String searchstring = areafilterlistsearch_et.getText().toString(); 
				textlength = searchstring.length();
				// Before the data arrives oslist is empty, so typing yields an empty list.
				osfilterlist.clear();
				for(int i=0; i < oslist.size(); i++){
					
					String namesearch = oslist.get(i).get(location_name).toString();
					// Names shorter than the search text are skipped, which also keeps substring
					// within range.
					if(textlength <= namesearch.length()){
					if(searchstring.equalsIgnoreCase(namesearch.substring(0,textlength)))
					{
						osfilterlist.add(oslist.get(i));
					}
						
					}
					
				}
				// The layout id matters little because getView inflates list_filter itself, and
				// the empty from/to arrays leave all binding to getView.
				adapter = new CustomAdapter(AreaFilterList.this, osfilterlist, R.layout.list_row,
		                new String[] {}, new int[] {  });
	        lv_arealist.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
    }
        
        /**
         * Capitalises the first character of each space-separated word and leaves the rest
         * unchanged, so "anna nagar" becomes "Anna Nagar" while "ANNA" stays "ANNA"; an empty
         * input gives "". It also stores the result in locationnamestring, which getView relies
         * on.
         */
        public static String toTitleCase(String str) {

            StringBuilder sb = new StringBuilder();
            boolean nextTitleCase = true;

            // Capitalise the first character after each space
            for (char c : str.toCharArray()) {
                // isSpaceChar matches Unicode space separators only, so a letter after a tab is
                // not capitalised.
                if (Character.isSpaceChar(c)) {
                    nextTitleCase = true;
                } else if (nextTitleCase) {
                    c = Character.toTitleCase(c);
                    nextTitleCase = false;
                }
                sb.append(c);
            }          
            locationnamestring = sb.toString();
            return locationnamestring;
        }
     
    	/** Checking the internet and Alert the user to enable wifi or cellular network */
        
        public boolean isOnline() {
            ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
     	
     	// getActiveNetworkInfo gives null when no network is active, which the null check treats
     	// as offline.
     	NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
     	
     	if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
     	{
     		return true;
     	}
     	
     	else
     	{			
     		showAlert( this,"No Internet Connection",
     
     				"Click OK to Enable Internet", false);
     	
     		return false;
     	}

     
     }
     
     /** Redirect to the settings page to turn on Internet  */
     
     public void showAlert(Context con, String title, String message, Boolean status)
 	{
         // OK opens the system Settings screen, and Cancel just dismisses the dialog.
         AlertDialog alert = new AlertDialog.Builder(con).create();

         alert.setTitle(title);

         alert.setMessage(message);

         alert.setIcon(R.drawable.fail);
         
         alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
            
            	 Intent i = new Intent(Settings.ACTION_SETTINGS);
     			 startActivity(i);
     			 
     			 return;
                }
           });
         
         alert.setButton2("Cancel", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	        	 return;
	         }
	   });
         
         alert.show();
       
 	}
     
     /**
      * SimpleAdapter subclass whose getView does all row binding from the map keys, so the from/to
      * mapping passed in is unused.
      */
     public class CustomAdapter extends SimpleAdapter  {

   	    private Context mContext;

   	    public ImageLoader imageLoader;
   	    public LayoutInflater inflater=null;

   	    public CustomAdapter(Context context, List<? extends Map<String, ?>> data,
   			    int resource, String[] from, int[] to) {
   	    	    
   	        super(context, data, resource, from, to);
			    mContext = context;
			    inflater = (LayoutInflater)mContext.
			    		getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    imageLoader=new ImageLoader(mContext.getApplicationContext());
			    
   	    }

   	    @Override
   	    @SuppressWarnings("unchecked")
		public View getView(int position, View convertView, ViewGroup parent) {
			    
   	    	View vi=convertView;
			    
   	    	// A recycled row is reused as is; only new rows are inflated.
   	    	if(convertView==null)
   	    		vi = inflater.inflate(R.layout.list_filter, parent,false);
   	    	
   	    	// The item is the map at this position in the list the adapter was built with, oslist
   	    	// or osfilterlist.
   	    	HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);

   	    	TextView locationnametxt = (TextView)vi.findViewById(R.id.locationname_txt); 
			 locationnamestring = (String) data.get(AreaFilterList.location_name);
			 // The return value is ignored; the call updates locationnamestring, so for
			 // "velachery" the row shows "Velachery".
			 toTitleCase(locationnamestring);         
			 locationnametxt.setText(locationnamestring);
			 
			// The id is written into the row so the click handler can read it back from the view.
			TextView locationidtxt = (TextView)vi.findViewById(R.id.locationid_txt); 
			String locationidstring = (String) data.get(AreaFilterList.location_id);
			locationidtxt.setText(locationidstring);  
			 
			 return vi;
			    
   	    }
	}
     
 	@Override
 	public boolean onCreateOptionsMenu(Menu menu) {
 		// Inflate the menu; this adds items to the action bar if it is present.
 		getMenuInflater().inflate(R.menu.area_filter_list, menu);
 		return true;
 	}
 	
 	@Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 	
 		switch (item.getItemId()) {
 		    // The action bar's up arrow closes this screen and returns to the previous activity.
 		    case android.R.id.home:
 						      
                finish();
                return true;
 		}
 		
 		return super.onOptionsItemSelected(item);
 	}
        
         /**
          * Returns the application context saved in onCreate, or null before any instance has run
          * onCreate.
          */
         public static Context getAppContext() {
         	return AreaFilterList.context;
         }
}
