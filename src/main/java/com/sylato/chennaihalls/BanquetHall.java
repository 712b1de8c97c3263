/*
 * Shows a searchable list of halls fetched from a server and sends the user from it to other
 * screens. onCreate wires the views and starts the Get task, which posts the hall type from the
 * launching Intent, parses the JSON array reply into one HashMap per hall in oslist, then on the
 * main thread hands that list to CustomAdapter and shows the hall count on the flip meter. Only
 * after that load does a text watcher filter oslist into osfilterlist by name prefix and rebind
 * the list. Row taps, the enquiry button, the area button and three spinners each start another
 * activity only when isOnline passes, and each launch forwards the email and mobile extras; the
 * spinners return to their placeholder after each pick.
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


public class BanquetHall extends Activity {

	/**
	 * Application context stored by onCreate and returned by getAppContext; null until the first
	 * onCreate runs.
	 */
	private static Context context;
	/**
	 * Each of these key strings serves twice: as the key of one field in a row's HashMap and as
	 * the Intent extra name under which that field is forwarded to SingleHall or Enquiries.
	 */
	private static final String place_name = "name_tv";
	private static final String path = "imgpath_tv";
	private static final String hall_capacity_seating = "seating_tv";
	private static final String hall_capacity_floating = "floating_tv";
	private static final String hall_capacity_dining = "dining_tv";
	private static final String car_parking_indoor = "incar_tv";
	private static final String car_parking_outdoor = "outcar_tv";
	private static final String bike_parking_indoor = "inbike_tv";
	private static final String bike_parking_outdoor = "outbike_tv";
	private static final String location_name = "location_tv";
	private static final String price = "price_tv";
	private static final String rent = "rent_tv";
	private static final String propertyCode = "propertycode_tv";
	private Flipmeter flipMeter = null;
	/**
	 * Row count last written by Get.onPostExecute; static, so it is shared by every instance of
	 * this activity.
	 */
	private static int value;
	/**
	 * Extra names for values sent to the detail, function, capacity, price and area screens; every
	 * launch except the enquiry form sends the literal "BQ" under one or two of the hall-type
	 * keys.
	 */
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String FUNCTION_TYPE = "functiontype";
	private static final String FUNCTION_NAME = "functionname";
	private static final String CAPACITY_NAME = "capacityname";
	private static final String CAPACITY_LOWER = "capacitylower";
	private static final String CAPACITY_HIGHER = "capacityhigher";
	private static final String LOWER_PRICE = "lowerprice";
	private static final String HIGHER_PRICE = "higherprice";
	private static final String PRICE_NAME = "pricename";
	private static final String AREAHALL_TYPE = "areahallparam";
	private static final String AREAWISEHALL_TYPE = "areawisehallparam";
	private static final String BHALL_TYPE = "bhallparam";
	private static final String priceperheadflag ="flag";
	/**
	 * Extra names for the user's email and mobile, read from the launching Intent and passed on
	 * unchanged to every screen started here.
	 */
	private static final String EMAIL_ID = "email";
	private static final String MOBILE_NO = "mobile";
	/**
	 * Static result slot of toTitleCase; getView reads the title-cased name back from here after
	 * calling it.
	 */
	static String namestring;
	
	
	
	
	
	
	
	/**
	 * Index 0 of each spinner array is a placeholder label that no switch case matches. Function
	 * entries at indices 1 to 9 are sent as FUNCTION_TYPE "1" to "9" in the same order, e.g.
	 * "Engagement" at index 3 sends "3".
	 */
	private String[] function = { "Function", "Marriage", "Wedding Reception", "Engagement", "Birthday Party", "Seemantham", "Ayushhomam", "Upanayanam", "Social Gathering", "Meeting" };
    /**
     * Each range label maps to a lower and a higher bound sent as strings; "Above 1000" sends
     * "1000" and "ABOVE".
     */
    private String[] capacity = {"Capacity", "0-250","250-500","500-750","750-1000","Above 1000"};
    /**
     * "Below 250" sends the bounds 0 and 250, and the other labels send the numbers written in
     * them.
     */
    private String[] hallprice = {"Price (\u20B9)","Below 250","251-500","501-750","751-1000","Above 1000"};
   
    
    /**
     * Length of the current search text, rewritten by the search watcher on each change.
     */
    int textlength = 0;
    
    /**
     * Full list of halls, one map per JSON object, filled by Get on a background thread and later
     * read on the main thread by the adapter and the search watcher; nothing here clears it, so it
     * keeps every loaded row while searches run.
     */
    ArrayList<HashMap<String, String> > oslist = new ArrayList<HashMap<String, String>>();
	/**
	 * Parsed reply, kept in a field by Get.doInBackground.
	 */
	JSONArray jArray = null;
	String returnString;
	ListView lv_bh;
	/**
	 * Scratch fields the parse loop overwrites for each JSON object on the background thread
	 * before copying them into that object's map; afterwards they hold the last hall's values.
	 */
	String nameresult, imageresult, seatingresult, floatingresult, diningresult, incarresult, outcarresult, inbikeresult, outbikeresult;
	String locationresult, priceresult, rentresult, propertycoderesult, functionname, capacityname,	pricename, capacitylower, capacityhigher, lowerprice, higherprice;
	String bhallparam, functiontype,email,mobile , areahallparam;
	Button bqareafilter_btn;
	/**
	 * The three spinners act as menus: picking an entry opens another screen and the spinner then
	 * goes back to its placeholder.
	 */
	Spinner bqfunctionselector, bqcapacityselector, bqpriceselector;
	CustomAdapter adapter;
	/**
	 * Rows currently matching the search text; cleared and refilled on every change of the search
	 * field, so it has to stay a different list object from oslist.
	 */
	ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
	EditText bqsearch_et;
	TextView userid_tv;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Network requests are allowed on the main thread
		StrictMode.ThreadPolicy policy = 
		    new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banquet_hall);
		
		

		
		
		
		// The home-as-up arrow enabled here is handled in onOptionsItemSelected, which finishes
		// this activity.
		ActionBar action = getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		
		action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
		
		
		// The result is ignored; the call only makes the no-connection alert appear at once when
		// the device is offline.
		isOnline();
		
		
		Intent banquet = getIntent();	
		
		// bhallparam becomes the halltype1 POST parameter in Get; email and mobile are only
		// forwarded to the next screens.
		bhallparam = banquet.getStringExtra(BHALL_TYPE);
		email     = banquet.getStringExtra(EMAIL_ID);
		mobile     = banquet.getStringExtra(MOBILE_NO);
		
		// Stored before any getAppContext caller can read it; being the application context, it
		// does not hold this activity.
		BanquetHall.context = getApplicationContext();
		flipMeter = (Flipmeter) findViewById(R.id.Flipmeter_control);

		bqsearch_et = (EditText)findViewById(R.id.et_searchbq);
		
		// Returning false leaves the touch to the EditText itself, so it still places the cursor
		// and takes the keyboard once made focusable.
		bqsearch_et.setOnTouchListener( new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	           v.setFocusable(true);
	           v.setFocusableInTouchMode(true);
	           return false;
	        }
	    });
		
		
		
		
		lv_bh = (ListView) findViewById(R.id.lvbh);
		lv_bh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Values are read back from the tapped row's views rather than from oslist, so the
				// name sent is the title-cased form shown on screen and only fields held in the
				// row layout can be passed; location is not sent.
				String name_tv = ((TextView) view.findViewById(R.id.name_txt)).getText().toString();
				String seating_tv = ((TextView) view.findViewById(R.id.seating_txt)).getText().toString();
				String floating_tv = ((TextView) view.findViewById(R.id.floating_txt)).getText().toString();
				String dining_tv = ((TextView) view.findViewById(R.id.dining_txt)).getText().toString();
				String incar_tv = ((TextView) view.findViewById(R.id.incar_txt)).getText().toString();
				String outcar_tv = ((TextView) view.findViewById(R.id.outcar_txt)).getText().toString();
				String inbike_tv = ((TextView) view.findViewById(R.id.inbike_txt)).getText().toString();
				String outbike_tv = ((TextView) view.findViewById(R.id.outbike_txt)).getText().toString();
				String imgpath_tv = ((TextView) view.findViewById(R.id.imgpath_txt)).getText().toString();
				String propertycode_tv = ((TextView) view.findViewById(R.id.propertycode_txt)).getText().toString();
				String price_tv = ((TextView) view.findViewById(R.id.price_txt)).getText().toString();
				String rent_tv = ((TextView) view.findViewById(R.id.rent_txt)).getText().toString();
				
				// Offline, nothing opens and isOnline shows the settings alert instead.
				if(isOnline()){
					
					Intent next = new Intent(getApplicationContext(), SingleHall.class);

					next.putExtra(place_name, name_tv);
					next.putExtra(hall_capacity_seating, seating_tv);
					next.putExtra(hall_capacity_floating, floating_tv);
					next.putExtra(hall_capacity_dining, dining_tv);
					next.putExtra(car_parking_indoor, incar_tv);
					next.putExtra(car_parking_outdoor, outcar_tv);
					next.putExtra(bike_parking_indoor,inbike_tv);
					next.putExtra(bike_parking_outdoor, outbike_tv);
					next.putExtra(path, imgpath_tv);
					next.putExtra(price, price_tv);
					next.putExtra(rent, rent_tv);
					// Fixed values for the detail screen: the function prompt text, "BQ" under two
					// hall-type keys and a price-per-head flag of "1".
					next.putExtra(FUNCTION_NAME, "Select the Function");
					next.putExtra(propertyCode, propertycode_tv);
					next.putExtra(SUITABLE_HALL, "BQ");
					next.putExtra(AREAWISEHALL_TYPE, "BQ");
					next.putExtra(priceperheadflag, "1");
					next.putExtra(EMAIL_ID,email);
					next.putExtra(MOBILE_NO,mobile);
					
					startActivity(next);
				}
				
			}
		});
		
		
		// onPreExecute runs at once on this thread and shows the dialog, while doInBackground runs
		// elsewhere as the rest of onCreate wires the button and spinners.
		new Get().execute();		
		
		
		bqareafilter_btn = (Button) findViewById(R.id.bqareafilter);
		bqareafilter_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(isOnline()){
					// The area list is asked for halls of type "BQ".
					areahallparam = "BQ";
					Intent Arealist = new Intent(getApplicationContext(), AreaFilterList.class);
					Arealist.putExtra(AREAHALL_TYPE, areahallparam);
					Arealist.putExtra(EMAIL_ID,email);
					Arealist.putExtra(MOBILE_NO,mobile);
					startActivity(Arealist);
				}
				
			}		 
		});
		    
		
		
		//Dropdown 1
		bqfunctionselector = (Spinner) findViewById(R.id.bqfunction_selector);
   ArrayAdapter<String> bqfunctionselectorad = new ArrayAdapter<String>(BanquetHall.this,
                R.layout.spinner_item, function);
        bqfunctionselector.setAdapter(bqfunctionselectorad);
        
        bqfunctionselector.setPrompt("Function Wise");
        bqfunctionselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View v, int position, long row_id) {
                // Matching is on the label text, so renaming an entry in function without renaming
                // its case makes that entry open nothing.
                functionname = bqfunctionselector.getSelectedItem().toString();
               
                switch (functionname){
                case "Marriage" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					// FUNCTION_TYPE is the entry's index in function as a string, while
					// FUNCTION_NAME carries the label itself.
					functionwise.putExtra(FUNCTION_TYPE, "1");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					functionwise.putExtra(MOBILE_NO,mobile);
					startActivity(functionwise);
               }
                	
                	break;
                case "Wedding Reception" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "2");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                	break;

                case "Engagement" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "3");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                case "Birthday Party" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "4");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                case "Seemantham" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "5");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                
                case "Ayushhomam" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "6");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                case "Upanayanam" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "7");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                case "Social Gathering" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "8");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                case "Meeting" :
                	if(isOnline())
                	{
                		areahallparam = "BQ";
					Intent functionwise = new Intent(BanquetHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "9");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
               }
                	
                break;
                }
                // Resets to the placeholder so the same entry can be chosen again, since picking
                // the already selected item raises no onItemSelected. The placeholder matches no
                // case, so this reset and the spinner's first selection open nothing.
                bqfunctionselector.setSelection(0);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
		
        //Dropdown 2
        bqcapacityselector = (Spinner) findViewById(R.id.bqcapacity_selector);
        ArrayAdapter<String> bqcapacityselectorad = new ArrayAdapter<String>(BanquetHall.this,
                     R.layout.spinner_item, capacity);
             bqcapacityselector.setAdapter(bqcapacityselectorad);
             
             
             bqcapacityselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                 public void onItemSelected(AdapterView<?> parent, View v, int position, long row_id) {
                     // Bounds are sent as strings, and neighbouring ranges share an endpoint:
                     // "0-250" sends 0 and 250, "250-500" sends 250 and 500.
                     capacityname = bqcapacityselector.getSelectedItem().toString();
                     
                     switch (capacityname){
                     case "0-250" :
                     	if(isOnline())
                     	{
                     		areahallparam = "BQ";
						Intent capacitywise = new Intent(BanquetHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "0");
						capacitywise.putExtra(CAPACITY_HIGHER, "250");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID,email);
						capacitywise.putExtra(MOBILE_NO,mobile);
						startActivity(capacitywise);
                    }
                     	
                     	break;
                     case "250-500" :
                     	if(isOnline())
                     	{
                     		areahallparam = "BQ";
						Intent capacitywise = new Intent(BanquetHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "250");
						capacitywise.putExtra(CAPACITY_HIGHER, "500");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID,email);
						capacitywise.putExtra(MOBILE_NO,mobile);
						startActivity(capacitywise);
                    }
                     	
                     	break;

                     case "500-750" :
                     	if(isOnline())
                     	{
                     		areahallparam = "BQ";
						Intent capacitywise = new Intent(BanquetHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "500");
						capacitywise.putExtra(CAPACITY_HIGHER, "750");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID,email);
						capacitywise.putExtra(MOBILE_NO,mobile);
						startActivity(capacitywise);
                    }
                     	
                     break;
                     case "750-1000" :
                     	if(isOnline())
                     	{
                     		areahallparam = "BQ";
						Intent capacitywise = new Intent(BanquetHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "750");
						capacitywise.putExtra(CAPACITY_HIGHER, "1000");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID,email);
						capacitywise.putExtra(MOBILE_NO,mobile);
						startActivity(capacitywise);
                    }
                     	
                     break;
                     case "Above 1000" :
                     	if(isOnline())
                     	{
                     		areahallparam = "BQ";
						Intent capacitywise = new Intent(BanquetHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "1000");
						// "ABOVE" stands in the upper-bound slot for the open-ended range.
						capacitywise.putExtra(CAPACITY_HIGHER, "ABOVE");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID,email);
						capacitywise.putExtra(MOBILE_NO,mobile);
						startActivity(capacitywise);
                    }
                     	
                     	break;
                     
                     }	
                     // Same reset to the placeholder as the function spinner.
                     bqcapacityselector.setSelection(0);
                 }

                 public void onNothingSelected(AdapterView<?> parent) {

                 }
             });
		
             
             //Dropdown 3
             bqpriceselector = (Spinner) findViewById(R.id.bqprice_selector);
             ArrayAdapter<String> bqpriceselectorad = new ArrayAdapter<String>(BanquetHall.this,
                          R.layout.spinner_item, hallprice);
                  bqpriceselector.setAdapter(bqpriceselectorad);                  
                  
                  bqpriceselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                      public void onItemSelected(AdapterView<?> parent, View v, int position, long row_id) {
                          // Price bounds are strings too: "Below 250" sends 0 and 250, "251-500"
                          // sends 251 and 500.
                          pricename = bqpriceselector.getSelectedItem().toString();
                          
                          switch (pricename){
                          
                          case "Below 250" :
                          	if(isOnline())
                          	{
                          		areahallparam = "BQ";
						Intent pricewise = new Intent(BanquetHall.this, PriceWise.class);						
						pricewise.putExtra(LOWER_PRICE, "0");
						pricewise.putExtra(HIGHER_PRICE, "250");
						pricewise.putExtra(PRICE_NAME, pricename);
						pricewise.putExtra(AREAHALL_TYPE, areahallparam);
						pricewise.putExtra(EMAIL_ID,email);
						pricewise.putExtra(MOBILE_NO,mobile);
						startActivity(pricewise);
                     }
                          	
                          	break;
                          	
                          case "251-500" :
                          	if(isOnline())
                          	{
                          		areahallparam = "BQ";
						Intent pricewise = new Intent(BanquetHall.this, PriceWise.class);
						pricewise.putExtra(LOWER_PRICE, "251");
						pricewise.putExtra(HIGHER_PRICE, "500");
						pricewise.putExtra(PRICE_NAME, pricename);
						pricewise.putExtra(AREAHALL_TYPE, areahallparam);
						pricewise.putExtra(EMAIL_ID,email);
						pricewise.putExtra(MOBILE_NO,mobile);
						startActivity(pricewise);
                     }
                          	
                          	break;
                          	
                          case "501-750" :
                          	if(isOnline())
                          	{
                          		areahallparam = "BQ";
						Intent pricewise = new Intent(BanquetHall.this, PriceWise.class);
						pricewise.putExtra(LOWER_PRICE, "501");
						pricewise.putExtra(HIGHER_PRICE, "750");
						pricewise.putExtra(PRICE_NAME, pricename);
						pricewise.putExtra(AREAHALL_TYPE, areahallparam);
						pricewise.putExtra(EMAIL_ID,email);
						pricewise.putExtra(MOBILE_NO,mobile);
						startActivity(pricewise);
                     }
                          	
                          	break;
                          	
                          case "751-1000" :
                          	if(isOnline())
                          	{
                          		areahallparam = "BQ";
						Intent pricewise = new Intent(BanquetHall.this, PriceWise.class);
						pricewise.putExtra(LOWER_PRICE, "751");
						pricewise.putExtra(HIGHER_PRICE, "1000");
						pricewise.putExtra(PRICE_NAME, pricename);
						pricewise.putExtra(AREAHALL_TYPE, areahallparam);
						pricewise.putExtra(EMAIL_ID,email);
						pricewise.putExtra(MOBILE_NO,mobile);
						startActivity(pricewise);
                     }
                          	
                          	break;
                          	
                          case "Above 1000" :
                          	if(isOnline())
                          	{
                          		areahallparam = "BQ";
						Intent pricewise = new Intent(BanquetHall.this, PriceWise.class);
						pricewise.putExtra(LOWER_PRICE, "1000");
						// Same "ABOVE" marker as the capacity spinner for the open upper bound.
						pricewise.putExtra(HIGHER_PRICE, "ABOVE");
						pricewise.putExtra(PRICE_NAME, pricename);
						pricewise.putExtra(AREAHALL_TYPE, areahallparam);
						pricewise.putExtra(EMAIL_ID,email);
						pricewise.putExtra(MOBILE_NO,mobile);
						startActivity(pricewise);
                     }
                          	
                          	break;
                          
                          }	
                          // Same reset to the placeholder as the other two spinners.
                          bqpriceselector.setSelection(0);
                      }

                      public void onNothingSelected(AdapterView<?> parent) {

                      }
                  });
                  
    }
	
	/**
	 * Capitalises the first character and every character that follows a space character, leaving
	 * the rest untouched: "grand PALACE hall" becomes "Grand PALACE Hall". Consecutive spaces are
	 * copied and the flag stays set until a non-space arrives. The result is both returned and
	 * stored in the static namestring; a null input throws from toCharArray.
	 */
	public static String toTitleCase(String input) 
	{
	    StringBuilder titleCase = new StringBuilder();
	    boolean nextTitleCase = true;
	    
	    for (char c : input.toCharArray()) 
	    {
	        if (Character.isSpaceChar(c)) 
	        {
	            nextTitleCase = true;
	        } 
	        else if (nextTitleCase) 
	        {
	            c = Character.toTitleCase(c);
	            nextTitleCase = false;
	        }
	        titleCase.append(c);
	    }
	    
	    namestring = titleCase.toString();
	    return namestring;
	}
	
	/**
	 * True only when an active network exists that is both connected and available; in every other
	 * case, including no active network, it shows the alert and returns false, so each caller
	 * skips its action while the user is told why.
	 */
	public boolean isOnline() 
	{
		@SuppressWarnings("deprecation")
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
			return true;
		} else {
			showAlert(this, "No Internet Connection",
					"Click OK to Enable Internet", false);
		}
		return false;

	}

	/**
	 * Builds and shows a two-button dialog on con: OK opens the system Settings screen, Cancel
	 * does nothing more, and either button closes the dialog.
	 */
	public void showAlert(final Context con, String title, String message, Boolean status) {

		AlertDialog alert = new AlertDialog.Builder(con).create();

		alert.setTitle(title);

		alert.setMessage(message);

		alert.setIcon(R.drawable.fail);

		alert.setButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent internet = new Intent(Settings.ACTION_SETTINGS);
				startActivity(internet);
			}

		});

		alert.setButton2("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				return;

			}

		});

		alert.show();

	}
	
	

	/**
	 * Returning true makes the action bar show the banquet_hall menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.banquet_hall, menu);
		return true;
	}
	
	/**
	 * Only the home arrow is handled here, by closing this screen; any other item goes to the
	 * superclass, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retValue = true;
	    switch(item.getItemId()) {
	    	case android.R.id.home:
	    		finish();
	        break;	  
	        
	        default:
	        retValue = super.onOptionsItemSelected(item);
	        break;
	    }

	    return retValue;
	}	
	
	
	/**
	 * Returns the application context saved by the latest onCreate, or null if none has run.
	 */
	public static Context getAppContext() {

		return BanquetHall.context;

	}
	
	
	/**
	 * SimpleAdapter subclass that binds rows itself in getView; it is built with empty from and to
	 * arrays, so SimpleAdapter's own binding sets nothing. As an inner class it uses the
	 * activity's isOnline, email, mobile and startActivity.
	 */
	class CustomAdapter extends SimpleAdapter {
		public LayoutInflater inflater = null;
		private Context mContext;
		public ImageLoader imageLoader;

		public CustomAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
			mContext=context;
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Built once per adapter. The search watcher creates a new adapter, and so a new
			// loader, on every change of the search text.
			imageLoader = new ImageLoader(mContext.getApplicationContext());

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles convertView when given; every text and the image below are set again, so no
			// value from the row's previous hall is left showing.
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.list_row, parent, false);
			}
			
			@SuppressWarnings("unchecked")
			HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);

			TextView nametxt = (TextView) vi.findViewById(R.id.name_txt);
			namestring = (String) data.get(place_name);
			// toTitleCase writes the converted name into the static namestring, so the next line
			// shows the title-cased form.
			toTitleCase(namestring);
			nametxt.setText(namestring);
			
			TextView seatingtxt = (TextView) vi.findViewById(R.id.seating_txt);
			String seatingstring = (String) data.get(hall_capacity_seating);
			seatingtxt.setText(seatingstring);

			TextView floatingtxt = (TextView) vi.findViewById(R.id.floating_txt);
			String floatingstring = (String) data.get(hall_capacity_floating);
			floatingtxt.setText(floatingstring);

			TextView diningtxt = (TextView) vi.findViewById(R.id.dining_txt);
			String diningstring = (String) data.get(hall_capacity_dining);
			diningtxt.setText(diningstring);
			
			TextView incartxt = (TextView) vi.findViewById(R.id.incar_txt);
			String incarstring = (String) data.get(car_parking_indoor);
			incartxt.setText(incarstring);

			TextView outcartxt = (TextView) vi.findViewById(R.id.outcar_txt);
			String outcarstring = (String) data.get(car_parking_outdoor);
			outcartxt.setText(outcarstring);
			
			TextView inbiketxt = (TextView) vi.findViewById(R.id.inbike_txt);
			String inbikestring = (String) data.get(bike_parking_indoor);
			inbiketxt.setText(inbikestring);

			TextView outbiketxt = (TextView) vi.findViewById(R.id.outbike_txt);
			String outbikestring = (String) data.get(bike_parking_outdoor);
			outbiketxt.setText(outbikestring);
			
			// The image path and property code are written into row views so that onItemClick and
			// the enquiry button can read them back.
			TextView imgpathtxt = (TextView) vi.findViewById(R.id.imgpath_txt);
			String imgpathstring = (String) data.get(path);
			imgpathtxt.setText(imgpathstring);
			
			TextView propertycodetxt = (TextView) vi.findViewById(R.id.propertycode_txt);
			String propertycodestring = (String) data.get(propertyCode);
			propertycodetxt.setText(propertycodestring);
			
			TextView locationtxt = (TextView) vi.findViewById(R.id.location_txt);
			String locationstring = (String) data.get(location_name);
			locationtxt.setText(locationstring);
			
			TextView pricetxt = (TextView) vi.findViewById(R.id.price_txt);
			String pricestring = (String) data.get(price);
			pricetxt.setText(pricestring);
			
			TextView renttxt = (TextView) vi.findViewById(R.id.rent_txt);
			String rentstring = (String) data.get(rent);
			renttxt.setText(rentstring);
			
			Button enqnow_btn = (Button) vi.findViewById(R.id.btn_enqnow);
			// A fresh listener is set on every bind, and it reads the name and code from the row
			// views at click time, so a recycled row always enquires about the hall it currently
			// shows.
			enqnow_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(isOnline())
					{	
						
				     // Needs the button's direct parent to be the RelativeLayout holding name_txt
				     // and propertycode_txt; the name read is the title-cased one.
				     RelativeLayout rl = (RelativeLayout) v.getParent();	  
				   	 TextView hallnametv = (TextView) rl.findViewById(R.id.name_txt);
				     String hallname = hallnametv.getText().toString();
				   	 TextView hallcodetv = (TextView) rl.findViewById(R.id.propertycode_txt);
				     String hallcode = hallcodetv.getText().toString();
				     
				     
				     Intent eqform = new Intent(BanquetHall.this, Enquiries.class);
				     eqform.putExtra(EMAIL_ID,email);
					 eqform.putExtra(MOBILE_NO,mobile);
					 eqform.putExtra(place_name,hallname);
					 eqform.putExtra(propertyCode,hallcode);
					 eqform.putExtra(FUNCTION_NAME,"Select the Function");
					 startActivity(eqform);
					
					}
			    }
			});

			// A null path gives the launcher icon. mContext is cast to Activity, so the adapter
			// has to be built with an Activity, as both construction sites do with
			// BanquetHall.this.
			String imageresult = (String) data.get(path);
			ImageView image = (ImageView) vi.findViewById(R.id.hall_img);
			if (imageresult != null) {
				imageLoader.DisplayImage(imageresult, (Activity) mContext, image);
			} else {
				image.setImageResource(R.drawable.ic_launcher);
			}

			return vi;
		}
	}
	
	
	
/**
 * Runs the one load: onPreExecute shows a dialog on the main thread, doInBackground posts and
 * parses, and onPostExecute binds the list and starts search filtering.
 */
private class Get extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {

		

		private ProgressDialog pDialog;
		
		protected void onPreExecute() {
			super.onPreExecute();
			
			
			pDialog = new ProgressDialog(BanquetHall.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo_dance));
			// Not cancelable, so the user waits until onPostExecute dismisses it, which also
			// happens after a failed request.
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {	
						
			
			
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			// The only POST parameter, taken from the bhallparam extra of the launching Intent.
			postParameters.add(new BasicNameValuePair("halltype1", bhallparam));

			try {
				
				// Any exception from the request or from toString lands in the outer catch,
				// skipping the parse entirely.
				final String result = CustomHttpClient.executeHttpPost("https://www.venues.example/mobile/v2.1/newhalldata.php", postParameters).toString();
					
					try {
						// The reply must be a JSON array of objects; getString throws when a key
						// is missing, ending the loop with the rows added so far left in oslist.
						jArray = new JSONArray(result);
						
						for(int i = 0; i < jArray.length() ; i++){
													
						JSONObject json_data = jArray.getJSONObject(i);
						// Each element is logged with the whole reply as the log tag.
						String returnString = jArray.getString(i);
						Log.d(result,returnString);
						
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
						
						// Adding value HashMap key => value
						HashMap<String, String> map = new HashMap<String, String>();
						
						// Map keys are the row-key constants, not the JSON names: the JSON
						// "place_name" is stored under "name_tv".
						map.put(place_name, nameresult);
						map.put(path, imageresult);
						map.put(hall_capacity_seating, seatingresult);
						map.put(hall_capacity_floating, floatingresult);
						map.put(hall_capacity_dining, diningresult);
						map.put(car_parking_indoor, incarresult);
						map.put(car_parking_outdoor, outcarresult);
						map.put(bike_parking_indoor,inbikeresult);
						map.put(bike_parking_outdoor, outbikeresult);
						map.put(propertyCode, propertycoderesult);
						map.put(location_name, locationresult);
						map.put(price, priceresult);
						map.put(rent, rentresult);
						
						oslist.add(map);
						}
						
						// osfilterlist is copied only after the whole array parses. Until then it
						// stays empty.
						osfilterlist = new ArrayList<HashMap<String, String>>(oslist);
						
					} catch (JSONException e) {
						
						// After a parse error the rows parsed before it stay in oslist and are
						// still shown, while osfilterlist stays the empty list it started as.
						Log.e("log_tag", "Error parsing data " + e.toString());
						
					}

			} catch (Exception e) {
				// After a request failure oslist is unchanged, empty on the first load, so the
				// list shows no rows and the meter shows 0.
				Log.e("log_tag", "Error in http connection!!" + e.toString());
			}

			// Returns the shared oslist itself; onPostExecute reads the field directly, which is
			// the same object as its argument.
			return oslist;

		}

		
		@SuppressLint({ "NewApi", "NewApi", "NewApi" })
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			
			
			super.onPostExecute(result);
			// Dismissed first so the list and the meter become visible as soon as they are set.
			pDialog.dismiss();
											
			
			// The full list is shown first; each search change replaces this adapter.
			adapter = new CustomAdapter(BanquetHall.this, oslist, R.layout.list_row, new String[] {}, new int[] {});
			lv_bh.setAdapter(adapter);
			
			// The flip meter shows the total of loaded halls, e.g. 12 rows set it to 12, and
			// filtering does not change it.
			value = oslist.size();
			flipMeter.setValue(value, true);
			
			
			
			// Attached only after loading, so text typed before then filters nothing until the
			// next change.
			bqsearch_et.addTextChangedListener(new TextWatcher() {

		

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence cs, int start, int before, int count) {

					String searchstring = bqsearch_et.getText().toString();                        
			        // Case-insensitive prefix match on the raw name in oslist: "ma" keeps "Mahal
			        // Hall" because its first two characters are "Ma". Names shorter than the text
			        // are skipped before substring could throw, and empty text keeps every row
			        // because both sides compare as "".
			        textlength = searchstring.length(); 
			        // Clearing osfilterlist leaves oslist untouched because it is a separate list.
			        osfilterlist.clear();
			        for (int i = 0; i < oslist.size(); i++) 
			        {
			            String namesearch
			            = oslist.get(i).get(place_name).toString();

			            if (textlength <= namesearch.length())
			            {
			            	if(searchstring.equalsIgnoreCase(namesearch.substring(0, textlength)))					                            
			                {
			            		osfilterlist.add(oslist.get(i)); 
			                }
			            }					                
			        }
			        // The list shows osfilterlist, which is empty when no row matched.
			        adapter = new CustomAdapter(BanquetHall.this, osfilterlist,R.layout.list_row,new String[] {}, new int[] {});
			        // A new adapter, and with it a new ImageLoader, is built on every change;
			        // notifyDataSetChanged then refreshes the list from it.
			        lv_bh.setAdapter(adapter); 
			        adapter.notifyDataSetChanged();	


				}

				@Override
				public void afterTextChanged(Editable s) {
				}
		    });	
			
			
		}

	}

}
