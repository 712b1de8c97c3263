/*
 * Lists party halls fetched from a server, narrows the list to names starting with text typed in a
 * search box, and opens other screens for area, function, capacity and price filters, hall details
 * and enquiries. onCreate reads the hall type, email and mobile from the starting Intent, wires
 * the views and listeners, and finally runs Getparty. Getparty posts the hall type, turns each
 * JSON object into a map keyed by the *_tv strings and fills oslist. When it finishes,
 * CustomAdapter is bound to oslist and only then is the search watcher attached, which rebuilds
 * osfilterlist from oslist on each change. Every screen launch first calls isOnline, which shows a
 * dialog pointing to Settings instead when no network is connected.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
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
public class PartyHall extends Activity {
	/**
	 * Receives the number of loaded halls in onPostExecute; it stays null until onCreate looks it
	 * up, so the task must not finish before that lookup.
	 */
	private Flipmeter flipMeter = null;
    ListView lv_ph;
    CustomAdapter adapter;
    EditText phsearch_et;
    String returnString;
    /**
     * Intent extra keys shared with the screens this activity starts; the receiving activities
     * must read the same strings, so changing a value here breaks that handoff.
     */
    private static final String AREAHALL_TYPE = "areahallparam";
    private static final String PHALL_TYPE = "phallparam";
    private static final String FUNCTION_TYPE="functiontype";
    private static final String CAPACITY_LOWER="capacitylower";
    private static final String CAPACITY_HIGHER="capacityhigher";
    private static final String LOWER_PRICE="lowerprice";
    private static final String HIGHER_PRICE="higherprice";
    private static final String AREAWISEHALL_TYPE="areawisehallparam";
    private static final String SUITABLE_HALL="suitablehallparam";
    private static final String FUNCTION_NAME="functionname";
    private static final String CAPACITY_NAME="capacityname";
    private static final String PRICE_NAME="pricename";
    /**
     * The *_tv values equal the literal keys used in map.put in doInBackground and are read back
     * in getView, so both sides must keep the same spelling.
     */
    private static final String priceperheadflag = "flag";
    private static final String place_name = "name_tv";
    private static final String path = "imgpath_tv";
    private static final String hall_capacity_seating = "seating_tv";
    private static final String hall_capacity_floating= "floating_tv";
    private static final String hall_capacity_dining= "dining_tv";
    private static final String car_parking_indoor = "incar_tv";
    private static final String car_parking_outdoor = "outcar_tv";
    private static final String bike_parking_indoor= "inbike_tv";
    private static final String bike_parking_outdoor = "outbike_tv";
    private static final String propertyCode = "propertycode_tv";
    private static final String location_name = "locationname_tv";
    private static final String price = "price_tv";
    private static final String rent = "rent_tv";
    private static final String EMAIL_ID="email";
    private static final String MOBILE_NO="mobile";
    /**
     * Hall count set after loading and passed to the Flipmeter; being static, it is shared by
     * every instance of this activity.
     */
    private static int value;
    /**
     * Scratch fields overwritten for each JSON object in doInBackground; only the copies placed
     * into each map outlive the loop.
     */
    String nameresult,imageresult,seatingresult,floatingresult,diningresult,incarresult,outcarresult,inbikeresult,outbikeresult,propertycoderesult,locationresult,priceresult,rentresult;
    /**
     * Rows shown while searching: replaced by a copy of oslist after loading, then cleared and
     * refilled on every text change.
     */
    ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
    Button phareafilter_btn;
    Spinner phfunctionselector, phcapacityselector,phpriceselector;
    /**
     * Index 0 of each spinner array is a header that matches no switch case, so selecting it
     * launches nothing; the other labels must equal the case labels character for character.
     */
    private String[] function = { "Function","Marriage","Wedding Reception", "Engagement","Birthday Party","Seemantham","Ayushhomam","Upanayanam", "Social Gathering","Meeting"};
    private String[] capacity = { "Capacity", "0-50", "50-100", "100-200","Above 200"};
    /**
     * Labels keep their exact punctuation, such as the comma in "Below 25,000", because the price
     * listener switches on this text.
     */
    private String[] hallprice = { "Price (₹)", "Below 25,000", "25000-50000", "50000-100000","Above 1 Lakh"};
    String phallparam,areahallparam,functiontype,lowerprice,higherprice,functionname,capacityname,pricename;
	String email,mobile;
    /**
     * Length of the current search text, used to cut each hall name down to a prefix of the same
     * length before comparing.
     */
    int textlength=0;


	/**
	 * Full list of halls as loaded; the search never modifies it, so emptying the search box
	 * brings every row back.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the most recently parsed server response as a field.
	 */
	JSONArray jArray = null;

		
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {
		//StrictMode to allow network on the main thread (forced)
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_party_hall);
	    // getActionBar returns null when the theme provides no action bar, which would make the
	    // next call throw.
	    ActionBar action = getActionBar();
	    action.setDisplayHomeAsUpEnabled(true);
	    action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
	   //for internet check
	    isOnline();
	    
	    
	    
	    //List with search start
		
		Intent party = getIntent();
		// The hall type is the only value Getparty posts to the server, so it must be read before
		// the task starts at the end of onCreate; a missing extra leaves it null.
		phallparam = party.getStringExtra(PHALL_TYPE);
		// Email and mobile are not used here except to be forwarded unchanged to every screen this
		// activity opens.
		email=party.getStringExtra(EMAIL_ID);
		mobile=party.getStringExtra(MOBILE_NO);
		// Stores the application context in a static field read by getAppContext; until some
		// instance has run this line, getAppContext returns null.
		PartyHall.context = getApplicationContext();
		       
		flipMeter = (Flipmeter)findViewById(R.id.Flipmeter_control);	
		
		
        
		lv_ph = (ListView)findViewById(R.id.lvph);
		
		// search start
		phsearch_et=(EditText)findViewById(R.id.et_searchph);

		    // The box becomes focusable on its first touch; returning false lets the EditText
		    // handle the same touch itself, so the cursor and keyboard behave normally.
		    phsearch_et.setOnTouchListener(new View.OnTouchListener() {
		    	 
		        @Override
		        public boolean onTouch(View v, MotionEvent event) {

		            v.setFocusable(true);
		            v.setFocusableInTouchMode(true);
		            return false;
		        }
		    });
		
	    
	    //search end
	    
	    // ListView Item Click Listener
	    lv_ph.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	 
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position,
	                    long id) {
	                // Details are read back from the row's TextViews that getView filled, not from
	                // the map, so the name here is already title-cased and every id read must
	                // exist in list_row.
	                String name = ((TextView) view.findViewById(R.id.name_txt)).getText().toString();
	                
	                String seatingcap = ((TextView) view.findViewById(R.id.seating_txt)).getText().toString();
	                String floatingcap = ((TextView) view.findViewById(R.id.floating_txt)).getText().toString();
	                String diningcap = ((TextView) view.findViewById(R.id.dining_txt)).getText().toString();
	                String incar = ((TextView) view.findViewById(R.id.incar_txt)).getText().toString();
	                String outcar = ((TextView) view.findViewById(R.id.outcar_txt)).getText().toString();
	                String inbike = ((TextView) view.findViewById(R.id.inbike_txt)).getText().toString();
	                String outbike = ((TextView) view.findViewById(R.id.outbike_txt)).getText().toString();
	                String img = ((TextView) view.findViewById(R.id.imgpath_txt)).getText().toString();
	                String pcode = ((TextView) view.findViewById(R.id.propertycode_txt)).getText().toString();
	                String priceph = ((TextView) view.findViewById(R.id.price_txt)).getText().toString();
	                String rentper = ((TextView) view.findViewById(R.id.rent_txt)).getText().toString();
	                // When offline, isOnline shows its dialog and no detail screen opens.
	                if(isOnline()){
	                // Starting single hall activity
	                Intent in = new Intent(getApplicationContext(), SingleHall.class);
	                in.putExtra(place_name, name);
	                in.putExtra(hall_capacity_seating, seatingcap);
	                in.putExtra(hall_capacity_floating, floatingcap);
	                in.putExtra(hall_capacity_dining, diningcap);
	                in.putExtra(car_parking_indoor, incar);
	                in.putExtra(car_parking_outdoor, outcar);
	                in.putExtra(bike_parking_indoor, inbike);
	                in.putExtra(bike_parking_outdoor, outbike);
	                in.putExtra(path, img);
	                in.putExtra(price, priceph);
	                in.putExtra(rent, rentper);
	                // The detail screen gets fixed values: the label "Select the Function", "PH"
	                // under both hall-type keys and "0" under the flag key.
	                in.putExtra(FUNCTION_NAME, "Select the Function");
	                in.putExtra(propertyCode, pcode);
	                in.putExtra(AREAWISEHALL_TYPE, "PH");
	                in.putExtra(SUITABLE_HALL, "PH");
	                in.putExtra(priceperheadflag, "0");
	                in.putExtra(EMAIL_ID, email);
	                in.putExtra(MOBILE_NO, mobile);
	                
	                startActivity(in);
	                }
	                
	            }
	        });
	   
	    //List with search end
	    
	    
	    //Spinner Starts   
		//AREA    
	    
	    phareafilter_btn=(Button)findViewById(R.id.phareafilter);
	    
		phareafilter_btn.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(isOnline()){
				// The area filter screen receives "PH" as the hall type together with the user's
				// email and mobile.
				areahallparam="PH";
				Intent intent = new Intent(getApplicationContext(), AreaFilterList.class);
				intent.putExtra(AREAHALL_TYPE,areahallparam);
				intent.putExtra(EMAIL_ID, email);
				intent.putExtra(MOBILE_NO, mobile);
				startActivity(intent);
				}
			}
			});//Area button end
		
		// Function Filter Spinner
		
					
		        phfunctionselector = (Spinner) findViewById(R.id.phfunction_selector);

		        ArrayAdapter<String> phfunctionselectorad = new ArrayAdapter<String>(this, R.layout.spinner_item, function);

		        phfunctionselector.setAdapter(phfunctionselectorad);

		        phfunctionselector.setPrompt("Function Wise");
		        
		        phfunctionselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long row_id) {
						// Switches on the label rather than the position, so the cases must match
						// the function array; each code sent equals the label's index there, for
						// example Engagement at index 3 sends FUNCTION_TYPE "3".
						functionname=phfunctionselector.getSelectedItem().toString();
						switch(functionname){
						case"Marriage":
							 if(isOnline()){
				    			areahallparam="PH";
				    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
				    			functionwise.putExtra(FUNCTION_TYPE, "1");
				    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
								functionwise.putExtra(EMAIL_ID, email);
								functionwise.putExtra(MOBILE_NO, mobile);
								functionwise.putExtra(FUNCTION_NAME, functionname);
				    			startActivity(functionwise);
							 }
							break;
						case"Wedding Reception":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "2");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }							
							break;
						case"Engagement":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "3");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						case"Birthday Party":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "4");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						case"Seemantham":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "5");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						case"Ayushhomam":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "6");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						case"Upanayanam":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "7");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						case"Social Gathering":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "8");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						case"Meeting":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent functionwise=new Intent(PartyHall.this, FunctionWise.class);
					    			functionwise.putExtra(FUNCTION_TYPE, "9");
					    			functionwise.putExtra(AREAHALL_TYPE, areahallparam);
									functionwise.putExtra(EMAIL_ID, email);
									functionwise.putExtra(MOBILE_NO, mobile);
									functionwise.putExtra(FUNCTION_NAME, functionname);
					    			startActivity(functionwise);
								 }	
							break;
						}
						// Resetting to the header lets the same function be chosen again, since a
						// Spinner does not report reselecting its current item; the reset itself
						// selects "Function", which matches no case.
						phfunctionselector.setSelection(0);
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {						
					}
				}); //phfunction selector item change listener end
				
				// Capacity filter spinner
				
					
		        phcapacityselector = (Spinner) findViewById(R.id.phcapacity_selector);

		        ArrayAdapter<String> phcapacityselectorad = new ArrayAdapter<String>(this, R.layout.spinner_item, capacity);

		        phcapacityselector.setAdapter(phcapacityselectorad);

		        
		        phcapacityselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long row_id) {
						// Each band becomes a lower and upper bound sent as strings, for example
						// "50-100" sends "50" and "100"; the top band sends "200" with the word
						// "ABOVE" as its upper bound, so the receiver must accept a non-numeric
						// upper value.
						capacityname=phcapacityselector.getSelectedItem().toString();
						switch(capacityname){
						case"0-50":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent capacitywise=new Intent(PartyHall.this, CapacityWise.class);
					    			capacitywise.putExtra(CAPACITY_LOWER, "0");
					    			capacitywise.putExtra(CAPACITY_HIGHER, "50");
					    			capacitywise.putExtra(CAPACITY_NAME, capacityname);
					    			capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
									capacitywise.putExtra(EMAIL_ID, email);
									capacitywise.putExtra(MOBILE_NO, mobile);
					    			startActivity(capacitywise);
								 }							
							break;
						case"50-100":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent capacitywise=new Intent(PartyHall.this, CapacityWise.class);
					    			capacitywise.putExtra(CAPACITY_LOWER, "50");
					    			capacitywise.putExtra(CAPACITY_HIGHER, "100");
					    			capacitywise.putExtra(CAPACITY_NAME, capacityname);
					    			capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
									capacitywise.putExtra(EMAIL_ID, email);
									capacitywise.putExtra(MOBILE_NO, mobile);
					    			startActivity(capacitywise);
								 }
							break;
						case"100-200":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent capacitywise=new Intent(PartyHall.this, CapacityWise.class);
					    			capacitywise.putExtra(CAPACITY_LOWER, "100");
					    			capacitywise.putExtra(CAPACITY_HIGHER, "200");
					    			capacitywise.putExtra(CAPACITY_NAME, capacityname);
					    			capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
									capacitywise.putExtra(EMAIL_ID, email);
									capacitywise.putExtra(MOBILE_NO, mobile);
					    			startActivity(capacitywise);
								 }	
							break;
						case"Above 200":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent capacitywise=new Intent(PartyHall.this, CapacityWise.class);
					    			capacitywise.putExtra(CAPACITY_LOWER, "200");
					    			capacitywise.putExtra(CAPACITY_HIGHER, "ABOVE");
					    			capacitywise.putExtra(CAPACITY_NAME, capacityname);
					    			capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
									capacitywise.putExtra(EMAIL_ID, email);
									capacitywise.putExtra(MOBILE_NO, mobile);
					    			startActivity(capacitywise);
								 }							
							break;
						}
						// Back to the "Capacity" header so the same band can be picked again; the
						// header matches no case and starts nothing.
						phcapacityselector.setSelection(0);
						}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {						
					}
				}); //phcapacity selector item change listener end
								
				//(Price) Spinner
				
				
		        phpriceselector = (Spinner) findViewById(R.id.phprice_selector);

		        ArrayAdapter<String> phpriceselectorad = new ArrayAdapter<String>(this, R.layout.spinner_item, hallprice);

		        phpriceselector.setAdapter(phpriceselectorad);

		        
		        phpriceselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long row_id) {
						// Price bands map to string bounds, for example "Below 25,000" sends "0"
						// and "25000", while "Above 1 Lakh" sends "100000" with the word "Above"
						// as its upper bound.
						pricename=phpriceselector.getSelectedItem().toString();
						switch(pricename){
						case"Below 25,000":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent pricewise=new Intent(PartyHall.this, PriceWise.class);
					    			pricewise.putExtra(LOWER_PRICE, "0");
					    			pricewise.putExtra(HIGHER_PRICE, "25000");
					    			pricewise.putExtra(PRICE_NAME, pricename);
					    			pricewise.putExtra(AREAHALL_TYPE, areahallparam);
									pricewise.putExtra(EMAIL_ID, email);
									pricewise.putExtra(MOBILE_NO, mobile);
					    			startActivity(pricewise);
								 }							
							break;
						case"25000-50000":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent pricewise=new Intent(PartyHall.this, PriceWise.class);
					    			pricewise.putExtra(LOWER_PRICE, "25000");
					    			pricewise.putExtra(HIGHER_PRICE, "50000");
					    			pricewise.putExtra(PRICE_NAME, pricename);
					    			pricewise.putExtra(AREAHALL_TYPE, areahallparam);
									pricewise.putExtra(EMAIL_ID, email);
									pricewise.putExtra(MOBILE_NO, mobile);
					    			startActivity(pricewise);
								 }
							break;
						case"50000-100000":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent pricewise=new Intent(PartyHall.this, PriceWise.class);
					    			pricewise.putExtra(LOWER_PRICE, "50000");
					    			pricewise.putExtra(HIGHER_PRICE, "100000");
					    			pricewise.putExtra(PRICE_NAME, pricename);
					    			pricewise.putExtra(AREAHALL_TYPE, areahallparam);
									pricewise.putExtra(EMAIL_ID, email);
									pricewise.putExtra(MOBILE_NO, mobile);
					    			startActivity(pricewise);
								 }	
							break;
						case"Above 1 Lakh":
							 if(isOnline()){
					    			areahallparam="PH";
					    			Intent pricewise=new Intent(PartyHall.this, PriceWise.class);
					    			pricewise.putExtra(LOWER_PRICE, "100000");
					    			pricewise.putExtra(HIGHER_PRICE, "Above");
					    			pricewise.putExtra(PRICE_NAME, pricename);
					    			pricewise.putExtra(AREAHALL_TYPE, areahallparam);
									pricewise.putExtra(EMAIL_ID, email);
									pricewise.putExtra(MOBILE_NO, mobile);
					    			startActivity(pricewise);
								 }						
							break;
						}
						// Back to the "Price (₹)" header so the same band can be picked again
						// without launching anything on the reset.
						phpriceselector.setSelection(0);
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {						
					}
				}); //phprice selector item change listener end
				//Price Spinner ends
		
		//Spinner Ends
		
				//To load hall data for the list
		
				Getparty task= new Getparty();
		 		// Runs once per onCreate; each run appends to oslist and adds another search
		 		// watcher, so it must not be executed twice on the same instance.
		 		task.execute();
		 		
	}

	/**
	 * Loads the halls off the UI thread: onPreExecute shows a progress dialog, doInBackground
	 * fills oslist, and onPostExecute, back on the UI thread, dismisses the dialog, binds the list
	 * and installs the search watcher.
	 */
	private class Getparty extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
		private ProgressDialog pDialog;
	
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PartyHall.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo_dance));
			// Not cancelable, so the user cannot dismiss it early; only onPostExecute closes it,
			// once loading ends, whether it succeeded or failed.
			pDialog.setCancelable(false);
			pDialog.show();}
		
		protected ArrayList<HashMap<String, String>> doInBackground(String... params){
			//http post
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The request carries one form field, halltype1, set to the hall type received from
            // the starting Intent.
            nameValuePairs.add(new BasicNameValuePair("halltype1",phallparam));
            try {
            	//url where the data is posted
                        String result = CustomHttpClient.executeHttpPost("https://api.venue-listings.example/mobile/v2.1/newhalldata.php", nameValuePairs).toString();
						try {
							jArray = new JSONArray(result);
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject json_data = jArray.getJSONObject(i);
								String data = jArray.getString(i);
                                Log.d(result, data);
	                         // getString throws JSONException when a key is missing, which ends
	                         // the loop: halls before the bad object are kept, and that one and
	                         // all later ones are dropped.
	                         nameresult=json_data.getString("place_name");
	                         imageresult=json_data.getString("path");
	                         seatingresult=json_data.getString("hall_capacity_seating");
	                         floatingresult=json_data.getString("hall_capacity_floating");
	                         diningresult=json_data.getString("hall_capacity_dining");
	                         incarresult=json_data.getString("car_parking_indoor");
	                         outcarresult=json_data.getString("car_parking_outdoor");
	                         inbikeresult=json_data.getString("bike_parking_indoor");
	                         outbikeresult=json_data.getString("bike_parking_outdoor");
	                         propertycoderesult=json_data.getString("propertyCode");
	                         locationresult=json_data.getString("location_name");
	                         priceresult=json_data.getString("price");
	                         rentresult=json_data.getString("rent");
	                         // A new map per hall, so rows never share state; its keys must match
	                         // the strings getView reads.
	                         HashMap<String, String> map = new HashMap<String, String>();

	                         map.put("name_tv", nameresult);
	                         map.put("imgpath_tv", imageresult);
	                         map.put("seating_tv", seatingresult);
	                         map.put("floating_tv", floatingresult);
	                         map.put("dining_tv", diningresult);
	                         map.put("incar_tv", incarresult);
	                         map.put("outcar_tv", outcarresult);
	                         map.put("inbike_tv", inbikeresult);
	                         map.put("outbike_tv", outbikeresult);
	                         map.put("propertycode_tv", propertycoderesult);
	                         map.put("locationname_tv", locationresult);
	                         map.put("price_tv", priceresult);
	                         map.put("rent_tv", rentresult);
	                         
	                         // adding HashList to ArrayList
	                         oslist.add(map);
							}
							
							
							// Makes osfilterlist a separate copy of the loaded rows so that later
							// clearing it leaves oslist intact; it is skipped when parsing fails,
							// leaving the earlier empty list.
							osfilterlist = new ArrayList<HashMap<String, String>>(oslist);
						} catch (JSONException e1) {
							Log.e("log_tag", "Error parsing data "+e1.toString());} 
                
                
                } catch (Exception e) {
                Log.e("log_tag", "Error in http connection!!" +e.toString());}           
         // Returns the field itself, so the result passed to onPostExecute and oslist are the same
         // object.
         return oslist;}
		
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			
			// The empty from and to arrays give SimpleAdapter nothing to bind;
			// CustomAdapter.getView fills every view of the row itself.
			adapter = new CustomAdapter(PartyHall.this, oslist, R.layout.list_row,
                    new String[] { }, new int[] { });
    lv_ph.setAdapter(adapter);
    // The Flipmeter shows the loaded count, for example 12 for 12 halls, or 0 when the request or
    // parsing failed before any row was added.
    value = oslist.size();
    flipMeter.setValue(value, true);

    //search listener start

    phsearch_et.addTextChangedListener(new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			
		}
			
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				// Keeps halls whose name starts with the typed text, ignoring case: "ra" keeps
				// "Raj Hall" because its first 2 characters "Ra" match, names shorter than the
				// text are skipped before substring could throw, and empty text (length 0) keeps
				// every hall.
				String searchstring = phsearch_et.getText().toString();
				textlength = searchstring.length();
				// Clearing is only harmless because osfilterlist is a copy; oslist stays the
				// unchanged source for every rebuild.
				osfilterlist.clear();
				for (int i = 0; i < oslist.size(); i++) {
					String namesearch = oslist.get(i).get("name_tv").toString();
					if (textlength <= namesearch.length()) {
						if(searchstring.equalsIgnoreCase(namesearch.substring(0, textlength))) {
							osfilterlist.add(oslist.get(i));}}}
				// A fresh adapter, with its own ImageLoader, is built on each keystroke and
				// attached to the list in place of the previous one.
				adapter=new CustomAdapter(PartyHall.this, osfilterlist,
						R.layout.list_row,
						new String[] { }, new int[] { });
				lv_ph.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				}
	});//search end
     //searchlistener end
		}//end of onPostExecute
	}	
	
//Method to make title case
	
	static String namestring;
	  /**
	   * Uppercases the first character after each space and leaves the others untouched, so "sri
	   * ram HALL" becomes "Sri Ram HALL" and "" stays "". The result is returned and also stored
	   * in the static namestring, which getView reads after the call; a null input throws on
	   * toCharArray.
	   */
	  public static  String toTitleCase(String input) {
	    StringBuilder titleCase = new StringBuilder();
	    boolean nextTitleCase = true;

	    for (char c : input.toCharArray()) {
	      // isSpaceChar matches Unicode space separators but not tabs or line breaks, so a word
	      // following a tab keeps its lowercase first letter.
	      if (Character.isSpaceChar(c)) {
	        nextTitleCase = true;
	      } else if (nextTitleCase) {
	        c = Character.toTitleCase(c);
	        nextTitleCase = false;
	      }

	      titleCase.append(c);
	    }
	    

	namestring=titleCase.toString();
	    return namestring;
	  }
	
	//Method to check Internet Connection

		public boolean isOnline(){
			// Returns true only when an active network exists and is both connected and available;
			// otherwise it shows the dialog and returns false, so callers simply skip their
			// action.
			ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null 
				&&netInfo.isConnected()&& netInfo.isAvailable()) {
				return true;    	
		} else{
				showAlert(this,"No Internet Connection","Click OK to Enable Internet", false);
		}
			return false;}
			/**
			 * A new dialog is built on each call; OK opens the system Settings screen, while
			 * Cancel's empty handler just lets the button close the dialog.
			 */
			public void showAlert(Context con, String title, String message,Boolean status) {
			AlertDialog alert = new AlertDialog.Builder(con).create();

			alert.setTitle(title);
			alert.setMessage(message);
			alert.setIcon(R.drawable.fail);
			alert.setButton("OK", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			           // ACTION_SETTINGS opens the main Settings screen, from which the user has
			           // to find the network options.
			           Intent internet = new Intent(android.provider.Settings.ACTION_SETTINGS); 
			           startActivity(internet);	}
			});
			
			alert.setButton2("Cancel", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int which) {
		        	   }
			});
			alert.show();
			}
			
			//Method to check Internet Connection ends


	   @Override
		public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.party_hall, menu);
		// Returning true makes the inflated menu appear.
		return true;}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// The home item is the up arrow enabled in onCreate; finishing returns to whatever screen
		// is beneath rather than starting a new parent activity.
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; close this screen
			finish();
			
		return true;
		default:
			return super.onOptionsItemSelected(item);	}
	}
	//Custom Adapter (ListView with class "CustomAdapter extends SimpleAdapter") starts
	
	private static Context context;
	
	/**
	 * Returns the application context saved in onCreate, or null if no PartyHall has been created
	 * yet.
	 */
	public static Context getAppContext() {
		return PartyHall.context;
	    }
	

	    /**
	     * Binds each hall map to a list_row view itself. As an inner class it can call isOnline
	     * and startActivity and read email and mobile from the enclosing activity.
	     */
	    public class CustomAdapter extends SimpleAdapter {
	        private Context mContext;
	        /**
	         * Obtained from the context passed to the constructor and used by getView to create
	         * rows that are not recycled.
	         */
	        public LayoutInflater inflater=null;
	        public ImageLoader imageLoader; 
	        public CustomAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
	                int[] to) {
	            super(context, data, resource, from, to);
	            mContext = context;
	            inflater = (LayoutInflater)mContext.
	            		getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // One ImageLoader per adapter instance, created on the application context.
	            imageLoader=new ImageLoader(mContext.getApplicationContext());
	        }

	        public View getView(int position, View convertView, ViewGroup parent) {
	            View vi = convertView;
	            // A recycled row is reused; every text, the image and the button listener are set
	            // again below, so nothing from the hall it showed before remains.
	            if (convertView == null)
	                vi = inflater.inflate(R.layout.list_row, parent, false);
	            
	        	 
	                
	        	// getItem returns the map at this position in the list given to the constructor,
	        	// which is oslist or osfilterlist depending on which adapter is bound.
	        	HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);
	        	 
	        	//Set Name Text Start
	        	
						TextView nametxt = (TextView) vi.findViewById(R.id.name_txt); // name
	              
					// toTitleCase overwrites the static namestring, so the setText below shows the
					// title-cased name even though the returned value is not assigned.
					namestring = (String)data.get(place_name);
					//titlecasing name
					toTitleCase(namestring);
					
					//End
					nametxt.setText(namestring);
	                
					//Set Name Text End
	                
	                //Set Seating Capacity
	                
	                TextView seatingtxt = (TextView) vi.findViewById(R.id.seating_txt);
					// The remaining fields are displayed exactly as received from the server; only
					// the name is re-cased.
					String seatingstring = (String) data.get(hall_capacity_seating);
					
					seatingtxt.setText(seatingstring);
					//End Set Seating
					
	                //Set Floating Capacity    
	                TextView floatingtxt = (TextView) vi.findViewById(R.id.floating_txt);
	  					String floatingstring = (String) data.get(hall_capacity_floating);
	  					
	  					floatingtxt.setText(floatingstring);
					//End Set Floating
					
	                //Set Dining Capacity 
					TextView diningtxt = (TextView) vi.findViewById(R.id.dining_txt);
  					String diningstring = (String) data.get(hall_capacity_dining);
  					
  					diningtxt.setText(diningstring);
				   //End  Dining Capacity
				   
	               //Set In Car

                    TextView incartxt = (TextView) vi.findViewById(R.id.incar_txt);
  					String incarstring = (String) data.get(car_parking_indoor);
  					
  					incartxt.setText(incarstring);
				  //End In Car
				  
	               
                   //Set Out Car
                   
                   TextView outcartxt = (TextView) vi.findViewById(R.id.outcar_txt);
 					String outcarstring = (String) data.get(car_parking_outdoor);
 					
 					outcartxt.setText(outcarstring);
					//End outcar
					
					
                   //Set Inbike
                   
                   TextView inbiketxt = (TextView) vi.findViewById(R.id.inbike_txt);
 					String inbikestring = (String) data.get(bike_parking_indoor);
 					
 					inbiketxt.setText(inbikestring);
					//End Inbike
					

                   //Set Outbike
                   
                   TextView outbiketxt = (TextView) vi.findViewById(R.id.outbike_txt);
 					String outbikestring = (String) data.get(bike_parking_outdoor);
 					
 					outbiketxt.setText(outbikestring);
					//End Outbike
					
				    //Set Image Path

                   TextView imgpathtxt = (TextView) vi.findViewById(R.id.imgpath_txt);
 					// The image path is also written into a TextView so the row click listener can
 					// read it back and send it to the detail screen.
 					String imgpathstring = (String) data.get(path);
 					
 					imgpathtxt.setText(imgpathstring);
				  //End Image Path
				  
				    //Set PropertyCode

                   TextView propertycodetxt = (TextView) vi.findViewById(R.id.propertycode_txt);
 					String propertycodestring = (String) data.get(propertyCode);
 					
 					propertycodetxt.setText(propertycodestring);
				  //End PropertyCode
				  
				    //Set Location
                   
                   TextView locationtxt = (TextView) vi.findViewById(R.id.location_txt);
 					String locationstring = (String) data.get(location_name);
 					
 					locationtxt.setText(locationstring);
				  //End Location
	               
                   //Set Price Per Head
                   
                   TextView pricetxt = (TextView) vi.findViewById(R.id.price_txt);
 					String pricestring = (String) data.get(price);
 					
 					pricetxt.setText(pricestring);
				  //End Price Per Head
				  
                   //Set Rent Per Day
                   
                   TextView renttxt = (TextView) vi.findViewById(R.id.rent_txt);
 					String rentstring = (String) data.get(rent);
 					
 					renttxt.setText(rentstring);
				  //End Rent Per Day
				  
					
					
					//Set Enquiry Button Listenr
					Button enqnow_btn = (Button)vi.findViewById(R.id.btn_enqnow);
				    // A new listener is set on every bind, replacing the old one, so a recycled
				    // row's button always refers to the hall it currently shows.
				    enqnow_btn.setOnClickListener(new View.OnClickListener() {
					@Override
						public void onClick(View v) {
							if(isOnline()){
								// Reads sibling views through the button's parent, so the button
								// must sit directly in a RelativeLayout that also holds name_txt
								// and propertycode_txt; the name read is the title-cased one on
								// screen.
								RelativeLayout rl=(RelativeLayout)v.getParent();
								TextView hallnametv=(TextView)rl.findViewById(R.id.name_txt); //name
								String hallname=hallnametv.getText().toString();
								
								TextView hallcodetv=(TextView)rl.findViewById(R.id.propertycode_txt);
								String hallcode=hallcodetv.getText().toString();
					
				        Intent eqform = new Intent(PartyHall.this,Enquiries.class);
				        eqform.putExtra(EMAIL_ID, email);
						eqform.putExtra(MOBILE_NO, mobile);
						eqform.putExtra(place_name, hallname);
						eqform.putExtra(propertyCode, hallcode);
						eqform.putExtra(FUNCTION_NAME, "Select the Function");
						startActivity(eqform);}		
					}
				});
                 //End Enquiry Button Listener
	                
					//Set Image Start
					
					String imageresult = (String) data.get(path);
					ImageView image=(ImageView) vi.findViewById(R.id.hall_img);
					// Casts mContext to Activity, so the adapter must be built with an Activity
					// context, as both places that create it pass PartyHall.this.
					imageLoader.DisplayImage(imageresult, (Activity) mContext, image);
					
					//Set Image End
	                
	                return vi;}}
	
	//Custom Adapter (ListView with class "CustomAdapter extends SimpleAdapter") ends
	}
