/*
 * An Android screen that lists halls for one function and hall type. It reads the choice and the
 * user's contact details from the launching Intent, POSTs the hall type and function type to a web
 * service in a background task, and turns each JSON object into a string map kept in oslist. It
 * shows those maps with a custom adapter, sets a Flipmeter to the hall count, then adds a
 * name-prefix search that rebuilds osfilterlist. A tapped row or its enquiry button reads values
 * back from the row's views and starts SingleHall or Enquiries, but only when a network connection
 * is present.
 */
package com.sylato.chennaihalls;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FunctionWise extends Activity {
	
	private Flipmeter flipMeter = null;
	ListView lv_bhfunctionwise;
	EditText functionwisesearch_et;
	String returnString;
	/**
	 * Set in onCreate and returned by getAppContext, so it stays null until this activity has been
	 * created once.
	 */
	private static Context context;
	CustomAdapter adapter;  
	TextView functionname_tv,halltype_tv;
	/**
	 * Total number of halls loaded, shown on the Flipmeter; search does not change it.
	 */
	private static int value;  
    String email;
    String mobile;
    String nameresult,imageresult;
    String seatingresult,floatingresult,diningresult;
    String incarresult,outcarresult,inbikeresult,outbikeresult;
    String functionname,functiontype;
    String halltype_txt,flag,dislikeresult,likeresult,propertycoderesult,suitablehallparam,areahallparam,locationresult,priceresult,rentresult;
    private static final String AREAHALL_TYPE = "areahallparam";
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String FUNCTION_TYPE = "functiontype";
	private static final String FUNCTION_NAME = "functionname";
	private static final String EMAIL_ID = "email";
	private static final String MOBILE_NO = "mobile";
	/**
	 * These keys name both the fields of each row map and the Intent extras sent to SingleHall and
	 * Enquiries, so a renamed key changes what the next screen receives.
	 */
	private static final String place_name = "name_tv";
	private static final String hall_capacity_seating = "seating_tv";
	private static final String hall_capacity_floating = "floating_tv";
	private static final String hall_capacity_dining = "dining_tv";
	private static final String car_parking_indoor = "incar_tv";
	private static final String car_parking_outdoor = "outcar_tv";
	private static final String bike_parking_indoor = "inbike_tv";
	private static final String bike_parking_outdoor = "outbike_tv";
	private static final String path = "imgpath_tv";
	private static final String propertyCode = "propertycode_tv";
	private static final String location_name = "locationname_tv";
	/**
	 * Extra key for flag, which onCreate sets to "1" for banquet halls and "0" for the other three
	 * hall codes.
	 */
	private static final String priceperheadflag = "flag";
	private static final String price = "price_tv";
	private static final String rent = "rent_tv";
	/**
	 * Every hall parsed from the server response, in response order; filtering never removes
	 * entries from it.
	 */
	ArrayList<HashMap<String,String>> oslist = new ArrayList<HashMap<String,String>>();
	JSONArray jArray = null;
    /**
     * Rows that match the current search text; rebuilt from oslist on every text change.
     */
    ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
    static String namestring;
    int textlength = 0;
    ImageView image_iv;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {                        
		
		// Allow blocking calls on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_wise);

		ActionBar action = getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		Drawable colorDrawable = new ColorDrawable(Color.parseColor("#060c22"));
		action.setBackgroundDrawable(colorDrawable);
		
		// The result is not used here; the call only raises the settings alert when offline, and
		// onCreate still goes on to start loading.
		isOnline();

		Intent functionwise = getIntent();
		areahallparam = functionwise.getStringExtra(AREAHALL_TYPE);
		suitablehallparam = functionwise.getStringExtra(AREAHALL_TYPE);
		functiontype=functionwise.getStringExtra(FUNCTION_TYPE);
		functionname=functionwise.getStringExtra(FUNCTION_NAME);
		email = functionwise.getStringExtra(EMAIL_ID);
		mobile = functionwise.getStringExtra(MOBILE_NO);
		
		// The four checks map a hall code to the price flag and the label shown at the top. An
		// unknown code leaves flag and halltype_txt null, and a missing extra throws
		// NullPointerException on equals.
		if (suitablehallparam.equals("BQ")){
			flag="1";
			halltype_txt="Banquet";
			}
		
			if (suitablehallparam.equals("KM")){
			flag="0";
			halltype_txt="Marriage";
			}
			
			if (suitablehallparam.equals("MH")){
			flag="0";
			halltype_txt="Mini";
			}
			
			if (suitablehallparam.equals("PH")){
			flag="0";
			halltype_txt="Party";
			}

		// The counter view that onPostExecute later sets to the number of halls.
		flipMeter = (Flipmeter)findViewById(R.id.Flipmeter_control);
		context = getApplicationContext();
		lv_bhfunctionwise = (ListView) this.findViewById(R.id.lvbhfunctionwise);
		functionwisesearch_et = (EditText)this.findViewById(R.id.et_searchfunctionwise);
		// Returning false lets the EditText still handle the touch normally; the listener only
		// makes it focusable once it is touched.
		functionwisesearch_et.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent arg1) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		functionname_tv = (TextView)this.findViewById(R.id.functionvalue);
		halltype_tv = (TextView)this.findViewById(R.id.halltypef);
		halltype_tv.setText(halltype_txt);
		functionname_tv.setText(functionname);
		
		lv_bhfunctionwise.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			    // Values come from the row's TextViews rather than from oslist. This keeps them
			    // right when the filtered adapter is showing, because position then indexes
			    // osfilterlist. getView also writes hidden fields such as image path and property
			    // code into the row so they can be read here.
			    TextView namestv = (TextView)view.findViewById(R.id.name_txt);
				String name_tv = namestv.getText().toString();
				TextView seatingtv = (TextView)view.findViewById(R.id.seating_txt);
				String seating_tv = seatingtv.getText().toString();
				TextView floatingtv = (TextView)view.findViewById(R.id.floating_txt);
				String floating_tv = floatingtv.getText().toString();
				TextView diningtv = (TextView)view.findViewById(R.id.dining_txt);
				String dining_tv = diningtv.getText().toString();
				TextView incartv = (TextView)view.findViewById(R.id.incar_txt);
				String incar_tv = incartv.getText().toString();
				TextView outcartv = (TextView)view.findViewById(R.id.outcar_txt);
				String outcar_tv = outcartv.getText().toString();
				TextView inbiketv = (TextView)view.findViewById(R.id.inbike_txt);
				String inbike_tv = inbiketv.getText().toString();
				TextView outbiketv = (TextView)view.findViewById(R.id.outbike_txt);
				String outbike_tv = outbiketv.getText().toString();
				TextView imgpathtv = (TextView)view.findViewById(R.id.imgpath_txt);
				String imgpath_tv = imgpathtv.getText().toString();
				TextView propertycodetv = (TextView)view.findViewById(R.id.propertycode_txt);
				String propertycode_tv = propertycodetv.getText().toString();
				TextView pricetv = (TextView)view.findViewById(R.id.price_txt);
				String price_tv = pricetv.getText().toString();
				TextView renttv = (TextView)view.findViewById(R.id.rent_txt);
				String rent_tv = renttv.getText().toString();
				
				// When offline, isOnline shows the settings alert and nothing is started.
				if (isOnline())
				{
					Intent next = new Intent(getApplicationContext(),
							SingleHall.class);
					// The name sent here is the title-cased text that getView put on screen, not
					// the raw server value.
					next.putExtra(place_name, name_tv);
					next.putExtra(hall_capacity_seating, seating_tv);
					next.putExtra(hall_capacity_floating, floating_tv);
					next.putExtra(hall_capacity_dining, dining_tv);
					next.putExtra(car_parking_indoor, incar_tv);
					next.putExtra(car_parking_outdoor, outcar_tv);
					next.putExtra(bike_parking_indoor, inbike_tv);
					next.putExtra(bike_parking_outdoor, outbike_tv);
					next.putExtra(path, imgpath_tv);
					next.putExtra(price, price_tv);
					next.putExtra(rent, rent_tv);
					next.putExtra(FUNCTION_NAME, functionname);
					next.putExtra(priceperheadflag, flag);
					next.putExtra(propertyCode, propertycode_tv);
					next.putExtra(SUITABLE_HALL, suitablehallparam);
					next.putExtra(EMAIL_ID, email);
					next.putExtra(MOBILE_NO, mobile);
					startActivity(next);
				}
			}
		});
		
		// Loading starts only after every view and listener is in place, because onPostExecute
		// uses them.
		Getfunctionwise gAH = new Getfunctionwise();
		gAH.execute();
	}
	
	/**
	 * Runs the hall request off the UI thread. onPreExecute shows a dialog that cannot be
	 * cancelled, doInBackground fetches and parses into oslist, and onPostExecute closes the
	 * dialog and binds the list. It takes no parameters and is executed with none.
	 */
	private class Getfunctionwise extends AsyncTask<String,Integer, ArrayList<HashMap<String,String>>> {
		
		private ProgressDialog pDialog;
        
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(FunctionWise.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo_dance));
	        pDialog.setCancelable(false);
	        pDialog.show();
	    }

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			
					// The hall code goes as halltype1 and the function type as functiontype1.
					ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	    			postParameters.add(new BasicNameValuePair("halltype1",areahallparam));
	    			postParameters.add(new BasicNameValuePair("functiontype1",functiontype));
	    			
	    			String response = null;
	                try {
	                	  // The text returned by CustomHttpClient is parsed below as a JSON array
	                	  // with one object per hall.
	                	  response = CustomHttpClient.executeHttpPost("https://www.venues.example/mobile/v2.1/newfunctionwisehall.php", postParameters).toString();
		                  try {
		                	jArray = new JSONArray(response);
		                  
		                  // Each array element becomes one map. If a key is missing, getString
		                  // throws JSONException, which is caught below. That ends the loop, keeps
		                  // the rows already added, and skips the osfilterlist copy.
		                  for(int i=0;i<jArray.length();i++){
								JSONObject json_data = jArray.getJSONObject(i);
								// A local that shadows the field; it is used only as the log
								// message, with the whole response as the tag.
								String returnString = jArray.getString(i);
								Log.d(response, returnString);
								nameresult = json_data.getString("place_name");
								imageresult = json_data.getString("path");
								seatingresult = json_data.getString("hall_capacity_seating");
								floatingresult = json_data.getString("hall_capacity_floating");
								diningresult = json_data.getString("hall_capacity_dining");
								incarresult = json_data.getString("car_parking_indoor");
								outcarresult = json_data.getString("car_parking_outdoor");
								inbikeresult = json_data.getString("bike_parking_indoor");
								outbikeresult = json_data.getString("bike_parking_outdoor");
								propertycoderesult = json_data.getString("propertyCode");
								locationresult = json_data.getString("location_name");							
								priceresult = json_data.getString("price");							
								rentresult = json_data.getString("rent");							
								
								HashMap<String, String> map = new HashMap<String, String>();
								map.put(place_name, nameresult);
								map.put(path, imageresult);
								map.put(hall_capacity_seating, seatingresult);
								map.put(hall_capacity_floating, floatingresult);
								map.put(hall_capacity_dining, diningresult);
								map.put(car_parking_indoor, incarresult);
								map.put(car_parking_outdoor, outcarresult);
								map.put(bike_parking_indoor,inbikeresult);
								map.put(bike_parking_outdoor,outbikeresult);
								map.put(propertyCode, propertycoderesult);
								map.put(location_name, locationresult);
								map.put(price, priceresult);
								map.put(rent, rentresult);
								oslist.add(map);
		                  }
		                  // A separate copy, so clearing osfilterlist during search never empties
		                  // oslist.
		                  osfilterlist = new ArrayList<HashMap<String,String>>(oslist);
			            }
		                  catch(JSONException e){
			  					Log.e("log_tag", "Error parsing data "+e.toString());
		                  }
		              }
	                catch(Exception e){
	  			    	// Any other failure, such as a network error, is only logged. oslist may
	  			    	// then be empty, the list shows no rows, and the counter shows 0.
	  			    	Log.e("log_tag", "Error in http connection!!"+e.toString());
	  			    }
			
			// Returns the shared field; onPostExecute reads oslist directly rather than this
			// result.
			return oslist;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();
            // The from and to arrays are empty because CustomAdapter.getView binds every view
            // itself.
            adapter = new CustomAdapter(FunctionWise.this,oslist,R.layout.list_row,new String[] {},new int[] {});
			lv_bhfunctionwise.setAdapter(adapter);
			value = oslist.size();
			// Example: a response with 12 objects sets value to 12, and the counter keeps that
			// value however the search narrows the list.
			flipMeter.setValue(value,true);
            // The watcher is added only after loading, so search always runs over a complete
            // oslist.
            functionwisesearch_et.addTextChangedListener(new TextWatcher() {		
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					String searchstring = functionwisesearch_et.getText().toString();
					textlength = searchstring.length();
					// Case-insensitive prefix match on the raw stored name. With text "ro" (length
					// 2), "royal hall" gives substring "ro" and is kept, while "r" is skipped
					// because it is shorter than the text. Empty text has length 0 and matches
					// every row.
					osfilterlist.clear();
					for (int i = 0; i < oslist.size(); i++)    	
					{   
						String namesearch = oslist.get(i).get(place_name).toString(); 						
						if (textlength <= namesearch.length())
						{
							if (searchstring.equalsIgnoreCase(namesearch.substring(0, textlength))) {
								osfilterlist.add(oslist.get(i));
							}							
						}
					}
					// A new adapter is built for each keystroke, and with it a new ImageLoader.
					adapter = new CustomAdapter(FunctionWise.this, osfilterlist, 
							R.layout.list_row, new String[] {}, new int[] {});
					lv_bhfunctionwise.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		
	}
	
	/**
	 * Upper-cases the first character after each space character and leaves the others as they
	 * are. For example, "royal hall" becomes "Royal Hall" and "rOYAL" becomes "ROYAL". Tabs do not
	 * count as spaces. A null input throws NullPointerException, and the result is also stored in
	 * the static namestring.
	 */
	public static String toTitleCase(String input) {
		boolean flags =true;
	
		StringBuilder titleCase = new StringBuilder();
		 	

		// flags starts true so the first character is capitalised as well.
		for (char c : input.toCharArray()) {
		    if (Character.isSpaceChar(c)) {
		        flags= true;
		    } else if (flags) {
		        c = Character.toTitleCase(c);
		        flags = false;
		    } 
		    titleCase.append(c);
		}
		namestring = titleCase.toString();
		return namestring;
		
	}
	
	/**
	 * Online means an active network exists and reports itself both connected and available.
	 * getActiveNetworkInfo returns null when there is none, and that case falls through to the
	 * alert and false.
	 */
	public boolean isOnline() 
     {
	    ConnectivityManager conMgr =  (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
	    return true;
	    }
	    
      showAlert(FunctionWise.this, "No Internet Connection", "Click OK to Enable Internet", false);
     return false;
	    
  } 
	
	/**
	 * con must be an Activity context to show a dialog, and every caller passes FunctionWise.this.
	 * OK opens the system Settings screen; Cancel only closes the dialog.
	 */
	public void showAlert(final Context con, String title, String message,Boolean status) {
		   
     AlertDialog alert = new AlertDialog.Builder(con).create();
     alert.setTitle(title);
     alert.setMessage(message);
     alert.setIcon(R.drawable.fail);
     alert.setButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
       
            Intent i=new Intent(android.provider.Settings.ACTION_SETTINGS);
      			startActivity(i);
        
        }
  }); 
     
     alert.setButton2("Cancel", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
       
       
        }
  });
  alert.show();
	}  
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.function_wise, menu);
		return true;
	
				
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval;

		switch (item.getItemId()) {
    	
    	// The action-bar up arrow enabled in onCreate closes this screen and returns to the
    	// previous one.
    	case android.R.id.home:
    		
    		finish();
    		
		    retval = true;
		    
		    break;
		    
		default:
		    retval = super.onOptionsItemSelected(item);
		    break;
		}
    
		return retval;
	}

	/**
	 * A SimpleAdapter whose getView binds every field of list_row by hand, loads the hall image,
	 * and wires the enquiry button of each row.
	 */
	public class CustomAdapter extends SimpleAdapter   
    { 
	public LayoutInflater inflater=null;
	private Context mContext;
	public ImageLoader imageLoader; 

	public CustomAdapter(Context context, List<? extends Map<String, ?>> data, 
            int resource, String[] from, int[] to) 
    { 
        super(context, data, resource, from, to); 
    	   
    	mContext = context;
    	inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     	// Each adapter instance gets its own ImageLoader, built on the application context.
     	imageLoader=new ImageLoader(mContext.getApplicationContext());
    	
    } 

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // Recycled row views are reused, so every field and the button listener are set again on
        // each call to replace the previous row's values.
        View vi = convertView;
        if(convertView == null)
            vi = inflater.inflate(R.layout.list_row, parent, false);   
        
        // The list holds HashMap<String,String> rows, so reading the values as String below works.
        HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);
        
        TextView nametxt = (TextView)vi.findViewById(R.id.name_txt);
        // Only the displayed name is title-cased; the map keeps the raw name, which the search
        // compares ignoring case.
        namestring = (String) data.get(place_name);
        namestring = toTitleCase(namestring);
        nametxt.setText(namestring);
        
        TextView seatingtxt = (TextView)vi.findViewById(R.id.seating_txt);
        String seatingstring = (String) data.get(hall_capacity_seating);
        seatingtxt.setText(seatingstring);
        
        TextView floatingtxt = (TextView)vi.findViewById(R.id.floating_txt);
        String floatingstring = (String) data.get(hall_capacity_floating);
        floatingtxt.setText(floatingstring);
        
        TextView diningtxt = (TextView)vi.findViewById(R.id.dining_txt);
        String diningstring = (String) data.get(hall_capacity_dining);
        diningtxt.setText(diningstring);
        
        TextView incartxt = (TextView)vi.findViewById(R.id.incar_txt);
        String incarstring = (String) data.get(car_parking_indoor);
        incartxt.setText(incarstring);
        
        TextView outcartxt = (TextView)vi.findViewById(R.id.outcar_txt);
        String outcarstring = (String) data.get(car_parking_outdoor);
        outcartxt.setText(outcarstring);
        
        TextView inbiketxt = (TextView)vi.findViewById(R.id.inbike_txt);
        String inbikestring = (String) data.get(bike_parking_indoor);
        inbiketxt.setText(inbikestring);
        
        TextView outbiketxt = (TextView)vi.findViewById(R.id.outbike_txt);
        String outbikestring = (String) data.get(bike_parking_outdoor);
        outbiketxt.setText(outbikestring);
        
        // Image path and property code are written into row views so that the click handlers can
        // read them back.
        TextView imgpathtxt = (TextView)vi.findViewById(R.id.imgpath_txt);
        String imgpathstring = (String) data.get(path);
        imgpathtxt.setText(imgpathstring);
        
        TextView propertycodetxt = (TextView)vi.findViewById(R.id.propertycode_txt);
        String propertycodestring = (String) data.get(propertyCode);
        propertycodetxt.setText(propertycodestring);
       
        TextView locationtxt = (TextView)vi.findViewById(R.id.location_txt);
        String locationstring = (String) data.get(location_name);
        locationtxt.setText(locationstring);
        
        TextView pricetxt = (TextView)vi.findViewById(R.id.price_txt);
        String pricestring = (String) data.get(price);
        pricetxt.setText(pricestring);
        
        TextView renttxt = (TextView)vi.findViewById(R.id.rent_txt);
        String rentstring = (String) data.get(rent);
        renttxt.setText(rentstring);
 
        Button enqnow_btn = (Button)vi.findViewById(R.id.btn_enqnow);      
        enqnow_btn.setOnClickListener(new View.OnClickListener() {
	
        @Override
		public void onClick(View v) {
        	if (isOnline()) {
        	// Relies on the button being a direct child of a RelativeLayout in list_row that also
        	// holds name_txt and propertycode_txt, so the values belong to the tapped row.
        	RelativeLayout rl = (RelativeLayout)v.getParent(); 
		TextView hallnametv = (TextView)rl.findViewById(R.id.name_txt);  
		String hallname = hallnametv.getText().toString();
		TextView hallcodetv = (TextView)rl.findViewById(R.id.propertycode_txt);
		String hallcode = hallcodetv.getText().toString();
		// Enquiries receives the hall name and code for this row, along with the user's email,
		// mobile and function name from onCreate.
		Intent eqform = new Intent(FunctionWise.this, Enquiries.class);
		eqform.putExtra(EMAIL_ID, email);
		eqform.putExtra(MOBILE_NO, mobile);
		eqform.putExtra(place_name, hallname);
		eqform.putExtra(propertyCode, hallcode);
		eqform.putExtra(FUNCTION_NAME, functionname);
		startActivity(eqform);
		}
		}    	
    	});
        
        String imageresult = (String) data.get(path);
        ImageView image = (ImageView)vi.findViewById(R.id.hall_img);
        // mContext is cast to Activity, which holds because the adapter is always built with
        // FunctionWise.this.
        imageLoader.DisplayImage(imageresult, (Activity) mContext , image);
       
        return vi;
    } 
	
}
	
	 public static Context getAppContext() {
	        return FunctionWise.context;
	    }
}
