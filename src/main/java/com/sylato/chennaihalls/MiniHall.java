/*
 * Lists the halls of one type, named by the "mihhallparam" intent extra, and opens filter, detail
 * and enquiry screens from that list. onCreate reads the caller's extras and wires the list and
 * three spinners, then starts Getmini. Getmini posts the hall type to the server, turns each JSON
 * object into a HashMap in oslist, and on the UI thread binds oslist through CustomAdapter and
 * attaches the name search. Every navigation handler first checks isOnline, which also raises the
 * settings alert when offline. Every screen launched from here gets the email and mobile extras
 * that this one received.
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
public class MiniHall extends Activity 
{
	/**
	 * Static copy of the application context, set in onCreate and returned by getAppContext; it
	 * stays null until the first onCreate of this activity has run.
	 */
	private static Context context;

	/**
	 * Counter view from the layout; it receives the number of loaded halls in onPostExecute.
	 */
	private Flipmeter flipMeter = null;
	
	/**
	 * Number of halls last loaded, written in onPostExecute just before it is passed to flipMeter.
	 */
	private static int value;
	
	String returnString;
	 
	/**
	 * Shows either the full oslist or the filtered osfilterlist, depending on the search text; a
	 * new CustomAdapter is set on each change.
	 */
	ListView lv_mih;
	CustomAdapter adapter;
	
	/**
	 * Hall type received from the caller and sent to the server as the "halltype1" POST value;
	 * null if the extra is absent.
	 */
	String mihhallparam;
    String email;
	String mobile;
	/**
	 * Reassigned to "MH" in every handler before it is put into an outgoing intent, so its earlier
	 * value never reaches another screen.
	 */
	String areahallparam;
	
	/**
	 * Rows whose name starts with the search text; it is replaced by a copy of oslist after
	 * parsing, then cleared and refilled on every keystroke.
	 */
	ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
	
	//Filter Fields
	
	EditText mihsearch_et;

	Button mihareafilter_btn;
	
	Spinner mihfunctionselector;
	Spinner mihcapacityselector;
	Spinner mihpriceselector;
	
	String functionname;
	String capacityname;
	String pricename;
	
	/**
	 * Spinner labels; index 0 is a heading that matches no switch case, and each other label must
	 * equal its case label in the listener exactly, or picking it does nothing.
	 */
	private String[] function = {"Function", "Marriage", "Wedding Reception", "Engagement","Birthday Party", "Seemantham", "Ayushhomam", "Upanayanam", "Social Gathering", "Meeting"};
    /**
     * Capacity labels whose text the capacity listener maps to lower and upper bounds, e.g.
     * "50-100" becomes "50" and "100".
     */
    private String[] capacity = {"Capacity", "0-50", "50-100", "100-200", "Above 200"};
    /**
     * Price labels; the price listener matches these exact strings, so the comma in "Below 25,000"
     * must stay the same in both places.
     */
    private String[] hallprice = {"Price (₹)", "Below 25,000", "25000-50000", "50000-100000", "Above 1 Lakh"};
    
    
/**
 * Length of the current search text, used as the prefix length in the name filter.
 */
int textlength = 0;

    
    /**
     * Shared output of toTitleCase; getView reads it right after calling toTitleCase, so it always
     * holds the title-cased name of the row being bound.
     */
    static String namestring;
	/**
	 * Per-row scratch values that doInBackground overwrites for each JSON object before copying
	 * them into a new map.
	 */
	String imageresult,seatingresult,floatingresult,diningresult,incarresult,outcarresult,inbikeresult,outbikeresult,nameresult,propertycoderesult,locationresult,priceresult,rentresult;
	/**
	 * All halls parsed from the server response, in response order; it is the data behind the
	 * unfiltered list and the source for each search.
	 */
	ArrayList <HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();

	
	/**
	 * Intent extra keys shared with the launched screens; each key and its value must match what
	 * the receiving activity reads.
	 */
	private static final String FUNCTION_NAME = "functionname";
	
	private static final String FUNCTION_TYPE = "functiontype";
	private static final String MIHHALL_TYPE = "mihhallparam";
	private static final String AREAHALL_TYPE = "areahallparam";
	
	private static final String AREAWISEHALL_TYPE = "areawisehallparam";
	
	private static final String SUITABLE_HALL = "suitablehallparam";
	
	private static final String CAPACITY_LOWER = "capacitylower";
	private static final String CAPACITY_HIGHER = "capacityhigher";
	private static final String CAPACITY_NAME = "capacityname";
    
    private static final String LOWER_PRICE = "lowerprice";
    private static final String HIGHER_PRICE = "higherprice";
    private static final String PRICE_NAME = "pricename";
    
    /**
     * Keys for both the row HashMaps and the SingleHall extras, so each value is stored and passed
     * on under the same name.
     */
    private static final String place_name = "name_tv";
    private static final String path = "imgpath_tv";
    private static final String EMAIL_ID = "email";
    private static final String MOBILE_NO = "mobile";
    private static final String hall_capacity_seating = "seating_tv";
    private static final String hall_capacity_floating = "floating_tv";
    private static final String hall_capacity_dining = "dining_tv";
    private static final String car_parking_indoor = "incar_tv";
    private static final String car_parking_outdoor = "outcar_tv";
    private static final String bike_parking_indoor = "inbike_tv";
    private static final String bike_parking_outdoor = "outbike_tv";
    private static final String propertyCode = "propertycode_tv";
	private static final String location_name = "locationname_tv";
    private static final String rent = "rent_tv";
	private static final String price = "price_tv";
	/**
	 * Extra sent to SingleHall; this screen always sends "0".
	 */
	private static final String priceperheadflag = "flag";
    
    

	/**
	 * Parsed server response, kept on the activity after doInBackground finishes.
	 */
	JSONArray jArray = null;
	
	
	/**
	 * Builds the screen, reads the caller's extras, wires the list, filter button and spinners,
	 * then starts the background load as the last step.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		// Applies a thread policy that permits every operation on the main thread before any other
		// setup runs.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mini_hall);

    	// Turns on the Up affordance, which onOptionsItemSelected handles by finishing, and sets a
    	// dark navy action bar colour.
    	ActionBar action = getActionBar();
    	action.setDisplayHomeAsUpEnabled(true);
    	action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
		
		// Called only for its side effect: when there is no connection it shows the settings alert
		// as soon as the screen opens; the returned value is ignored.
		isOnline();
		
		


		// The email and mobile read here are forwarded unchanged to every screen this activity
		// starts.
		Intent mini = getIntent();
		mihhallparam = mini.getStringExtra(MIHHALL_TYPE);
		email = mini.getStringExtra(EMAIL_ID);
		mobile = mini.getStringExtra(MOBILE_NO);
		
		
		context = getApplicationContext();

		// The layout must contain these views with these ids, or the casts and later calls fail
		// with an exception.
		flipMeter = (Flipmeter) findViewById(R.id.Flipmeter_control);
		
		lv_mih = (ListView) findViewById(R.id.lvmih);
		mihsearch_et = (EditText) findViewById(R.id.et_searchmih);
		
		// Makes the search box focusable only once it is touched, so it does not take focus and
		// raise the keyboard when the screen opens.
		mihsearch_et.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				
				// Returning false lets the EditText handle the touch normally, so the cursor and
				// keyboard still work.
				return false;
			}
		});
		
	    // Opens SingleHall for the tapped hall, using the values shown in the row's text views
	    // rather than the backing map, so getView must fill every one of them.
	    lv_mih.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				     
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
				
				// Nothing happens while offline apart from the alert raised inside isOnline.
				if (isOnline() == true)
				{
					
					Intent next = new Intent(getApplicationContext(),SingleHall.class);
					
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
					
					// Fixed values that tell SingleHall no function has been chosen yet and that
					// the hall comes from the "MH" listing.
					next.putExtra(FUNCTION_NAME, "Select the Function");
					next.putExtra(propertyCode, propertycode_tv);
					next.putExtra(AREAWISEHALL_TYPE, "MH");
					next.putExtra(SUITABLE_HALL, "MH");
					next.putExtra(priceperheadflag, "0");

					next.putExtra(EMAIL_ID, email);
					next.putExtra(MOBILE_NO, mobile);
					
					startActivity(next);
				}
			}
			
		});
	    
	    mihareafilter_btn = (Button) findViewById(R.id.mihareafilter);
	    
		// Opens AreaFilterList for the "MH" hall type, only when a connection is available.
		mihareafilter_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isOnline() == true)
				{
					
					areahallparam = "MH";
					
					Intent Arealist = new Intent(getApplicationContext(), AreaFilterList.class);
					Arealist.putExtra(AREAHALL_TYPE, areahallparam);
					Arealist.putExtra(EMAIL_ID, email);
					Arealist.putExtra(MOBILE_NO, mobile);
					
					startActivity(Arealist);
					
				}
			}
		});
	    
	    
	    
	    //Function Wise Button

		mihfunctionselector = (Spinner) findViewById(R.id.mihfunction_selector);
		// Each label is shown with the spinner_item layout; the adapter wraps the function array
		// directly.
		ArrayAdapter<String> mihfunctionselectorad = new ArrayAdapter<String>(
		this, R.layout.spinner_item, function);

		mihfunctionselector.setAdapter(mihfunctionselectorad);
		mihfunctionselector.setPrompt("Function Wise");

		// Maps the chosen function label to a numeric code, e.g. "Engagement" at index 3 sends
		// FUNCTION_TYPE "3", and opens FunctionWise with that code, the label and the "MH" hall
		// type.
		mihfunctionselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position,long row_id) 
			{
				// Reads the label, not the position, so the switch depends on the exact strings in
				// the function array.
				functionname = mihfunctionselector.getSelectedItem().toString();
				// The heading "Function" matches no case, so selecting index 0, including the
				// selection the spinner reports when first laid out, launches nothing.
				switch (functionname) {
				case "Marriage":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "1");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Wedding Reception":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "2");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Engagement":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "3");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						

						startActivity(functionwise);
					}
					break;

				case "Birthday Party":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "4");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Seemantham":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "5");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Ayushhomam":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "6");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Upanayanam":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "7");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Social Gathering":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "8");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						
						startActivity(functionwise);
					}
					break;

				case "Meeting":
					if (isOnline() == true) 
					{
						
						areahallparam = "MH";
						
						Intent functionwise = new Intent(MiniHall.this, FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "9");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						startActivity(functionwise);
					}
					break;

				}
				// Resets to the heading after each pick so that choosing the same function again
				// fires onItemSelected once more; the reset lands on index 0, which the switch
				// ignores.
				mihfunctionselector.setSelection(0);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{

			}

		});
		
		
		//Capacity wise button
		
		mihcapacityselector = (Spinner) findViewById(R.id.mihcapacity_selector);
		// Capacity choices are turned into lower and upper bounds sent as strings to CapacityWise.
		final ArrayAdapter<String> mihcapacityselectorad = new ArrayAdapter<String>(
	    this, R.layout.spinner_item, capacity);

	    mihcapacityselector.setAdapter(mihcapacityselectorad);
	    // Same pattern as the function spinner: match the label, send bounds, then reset to the
	    // heading.
	    mihcapacityselector
		    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long row_id) 
			{
				capacityname = mihcapacityselector.getSelectedItem().toString();
				switch (capacityname) {
				case "0-50":
					if (isOnline() == true)
					{
						
						areahallparam = "MH";
						
						Intent capacitywise = new Intent(MiniHall.this, CapacityWise.class);
						// Bounds are sent as text; e.g. "0-50" sends lower "0" and higher "50".
						capacitywise.putExtra(CAPACITY_LOWER, "0");
						capacitywise.putExtra(CAPACITY_HIGHER, "50");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID, email);
						capacitywise.putExtra(MOBILE_NO, mobile);

						startActivity(capacitywise);
					}
					break;

				case "50-100":
					if (isOnline() == true) 
					{
						areahallparam = "MH";
					
						Intent capacitywise = new Intent(MiniHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "50");
						capacitywise.putExtra(CAPACITY_HIGHER, "100");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID, email);
						capacitywise.putExtra(MOBILE_NO, mobile);

						startActivity(capacitywise);
					}
					break;

				case "100-200":
					if (isOnline() == true) 
					{
					
						areahallparam = "MH";
						
						Intent capacitywise = new Intent(MiniHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "100");
						capacitywise.putExtra(CAPACITY_HIGHER, "200");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID, email);
						capacitywise.putExtra(MOBILE_NO, mobile);

						startActivity(capacitywise);
					}
					break;

				case "Above 200":
					if (isOnline() == true) 
					{
					
						areahallparam = "MH";
						
						Intent capacitywise = new Intent(MiniHall.this, CapacityWise.class);
						capacitywise.putExtra(CAPACITY_LOWER, "200");
						// The top bucket has no numeric upper bound, so the word "ABOVE" is sent
						// in its place.
						capacitywise.putExtra(CAPACITY_HIGHER, "ABOVE");
						capacitywise.putExtra(CAPACITY_NAME, capacityname);
						
						capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
						capacitywise.putExtra(EMAIL_ID, email);
						capacitywise.putExtra(MOBILE_NO, mobile);

						startActivity(capacitywise);
					}
					break;

				}
				// Resetting to "Capacity" lets the user pick the same range twice in a row.
				mihcapacityselector.setSelection(0);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{

			}

		});
		
		//Price wise button
		
		mihpriceselector = (Spinner) findViewById(R.id.mihprice_selector);
		// Price choices become lower and upper amounts for PriceWise, following the same pattern
		// as the capacity spinner.
		ArrayAdapter<String> mihpriceselectorad = new ArrayAdapter<String>(
				this, R.layout.spinner_item, hallprice);

				mihpriceselector.setAdapter(mihpriceselectorad);

				mihpriceselector
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
						{

							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View view, int position, long row_id)
							{
								pricename = mihpriceselector.getSelectedItem()
										.toString();
								switch (pricename)
								{
								// Case labels must equal the entries of hallprice, including the
								// comma in this one.
								case "Below 25,000":
									if (isOnline() == true)
									{
										
										areahallparam = "MH";
										
										Intent pricewise = new Intent(MiniHall.this, PriceWise.class);
										// "Below 25,000" is sent as lower "0" and higher "25000".
										pricewise.putExtra(LOWER_PRICE, "0");
										pricewise.putExtra(HIGHER_PRICE, "25000");
										pricewise.putExtra(PRICE_NAME, pricename);
										
										pricewise.putExtra(AREAHALL_TYPE, areahallparam);
										pricewise.putExtra(EMAIL_ID, email);
										pricewise.putExtra(MOBILE_NO, mobile);
										
										startActivity(pricewise);
									}
									break;

								case "25000-50000":
									if (isOnline() == true) 
									{
										
										areahallparam = "MH";
										
										Intent pricewise = new Intent(MiniHall.this, PriceWise.class);
										pricewise.putExtra(LOWER_PRICE, "25000");
										pricewise.putExtra(HIGHER_PRICE, "50000");
										pricewise.putExtra(PRICE_NAME, pricename);
										
										pricewise.putExtra(AREAHALL_TYPE, areahallparam);
										pricewise.putExtra(EMAIL_ID, email);
										pricewise.putExtra(MOBILE_NO, mobile);

										startActivity(pricewise);
									}
									break;

								case "50000-100000":
									if (isOnline() == true) 
									{
										
										areahallparam = "MH";
										
										Intent pricewise = new Intent(MiniHall.this, PriceWise.class);
										pricewise.putExtra(LOWER_PRICE, "50000");
										pricewise.putExtra(HIGHER_PRICE, "100000");
										pricewise.putExtra(PRICE_NAME, pricename);
										
										pricewise.putExtra(AREAHALL_TYPE, areahallparam);
										pricewise.putExtra(EMAIL_ID, email);
										pricewise.putExtra(MOBILE_NO, mobile);

										startActivity(pricewise);
									}
									break;

								case "Above 1 Lakh":
									if (isOnline() == true) 
									{
										
										areahallparam = "MH";
										
										Intent pricewise = new Intent(MiniHall.this, PriceWise.class);
										pricewise.putExtra(LOWER_PRICE, "100000");
										// Open-ended top bucket: lower "100000" with the word
										// "Above" as the upper value; note the capitalisation
										// differs from the "ABOVE" sent for capacity.
										pricewise.putExtra(HIGHER_PRICE, "Above");
										pricewise.putExtra(PRICE_NAME, pricename);
										
										pricewise.putExtra(AREAHALL_TYPE, areahallparam);
										pricewise.putExtra(EMAIL_ID, email);
										pricewise.putExtra(MOBILE_NO, mobile);

										startActivity(pricewise);
									}
									break;

								}
								// Back to "Price (₹)" so the same price range can be chosen again.
								mihpriceselector.setSelection(0);
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0)
							{

							}

						});
				
		
		// Started last so that every view used in onPostExecute is already assigned.
		Getmini loader = new Getmini();
		loader.execute();
		
	}
	
	/**
	 * Upper-cases the first character of each space-separated word and keeps the other characters
	 * as they are, e.g. "sri rama hall" becomes "Sri Rama Hall". Besides returning the result, it
	 * stores it in the static namestring, which getView relies on.
	 */
	public static String toTitleCase(String input) 
	{
		   
		    StringBuilder titleCase = new StringBuilder();
		    boolean nextTitleCase = true;

		    for (char c : input.toCharArray()) 
		    {
		        // Any space character ends the current word, so the next non-space character is
		        // converted.
		        if (Character.isSpaceChar(c)) 
		        {
		            nextTitleCase = true;
		        } 
		        else if (nextTitleCase) 
		        {
		            // Only the first letter of a word changes; "mADRAS" becomes "MADRAS", not
		            // "Madras".
		            c = Character.toTitleCase(c);
		            nextTitleCase = false;
		        }

		        titleCase.append(c);
		    }

		    namestring = titleCase.toString();
		    
			return namestring;
	}
	
	/**
	 * Loads the hall list off the UI thread and then binds it on the UI thread. Its input
	 * parameters are not used, and the list it returns is the activity's own oslist.
	 */
	private class Getmini extends AsyncTask< String, Integer, ArrayList<HashMap<String, String>>> {

		/**
		 * Modal loading dialog, shown in onPreExecute and dismissed in onPostExecute.
		 */
		private ProgressDialog pDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MiniHall.this);
			pDialog.setMessage("Loading Data ...");
			// Uses the logo_dance drawable as the spinning indicator; the dialog cannot be
			// cancelled, so the screen is blocked until onPostExecute dismisses it.
			Drawable myDrawable = getResources().getDrawable(R.drawable.logo_dance);
			pDialog.setIndeterminateDrawable(myDrawable);
			pDialog.setCancelable(false);
			pDialog.show();
		}


		/**
		 * Posts the hall type, parses the JSON array reply and appends one map per hall to oslist.
		 * On any error it logs and returns whatever has been added so far.
		 */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params)
		{

			// The only POST parameter is "halltype1", which carries mihhallparam.
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			String URL_connect = "https://www.venues.example/mobile/v2.1/newhalldata.php";
			// POST parameters
			postParameters.add(new BasicNameValuePair("halltype1", mihhallparam));
			
			// The outer catch handles failures of the request itself; the inner one handles a
			// reply that is not a JSON array or a hall object that lacks a key.
			try {
				// instantiates httpclient to make request
				String result = CustomHttpClient.executeHttpPost(URL_connect,
						postParameters).toString();

				// Parse String to JSONArray
				try {
					// The reply must be a top-level JSON array; any other shape goes straight to
					// the JSONException handler, and oslist stays empty.
					jArray = new JSONArray(result);

					// Each element is expected to be an object carrying all thirteen keys read
					// below; getString throws on a missing key, which ends the loop with the
					// earlier halls still in oslist.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);
						String returnString = jArray.getString(i);
						Log.d(result, returnString);

						

						// JSON field names on the left are the server's; the map keys used below
						// are the view-tag constants, so this is where the two naming schemes
						// meet.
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
					


						// A fresh map for each hall, so every row has its own entry even though
						// the scratch fields are reused.
						HashMap<String, String> map = new HashMap<String, String>();

						map.put(place_name, nameresult);
						map.put(path, imageresult);
						map.put(hall_capacity_seating, seatingresult);
						map.put(hall_capacity_floating, floatingresult);
						map.put(hall_capacity_dining, diningresult);
						map.put(car_parking_indoor, incarresult);
						map.put(car_parking_outdoor, outcarresult);
						map.put(bike_parking_indoor, inbikeresult);
						map.put(bike_parking_outdoor, outbikeresult);
						map.put(propertyCode, propertycoderesult);
						map.put(location_name, locationresult);
						map.put(price, priceresult);
						map.put(rent, rentresult);

						// Appended in server order, which is the order the list shows.
						oslist.add(map);
					}
					// The filter list starts as a copy of every hall; the copy is made only if the
					// whole array parsed without error.
					osfilterlist = new ArrayList<HashMap<String, String>>(oslist);
					
				      
				} 
				catch (JSONException e) 
				{
					// Parse errors are only logged; the user sees an empty or shortened list with
					// no message.
					Log.e("log_tag", "Error parsing data " + e.toString());
				}
				
				} catch (Exception e) 
				{
					// Network or server errors are also only logged, and the empty oslist is
					// returned.
					Log.e("log_tag", "Error in http connection!!" + e.toString());
				}

			// Returns the shared field itself; onPostExecute reads oslist directly rather than its
			// result parameter.
			return oslist;
			
		}
		
		/**
		 * Runs on the UI thread: closes the dialog, binds the list, shows the count and enables
		 * the search.
		 */
		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> result) 
		{
			
			super.onPostExecute(result);
			
			// Dismissed first, so the dialog closes even when the list is empty.
			pDialog.dismiss();
			
			// The from and to arrays are empty because getView fills each row by hand;
			// SimpleAdapter is used only for its data list.
			adapter = new CustomAdapter(MiniHall.this, oslist,
					R.layout.list_row, new String[] {  },
					new int[] {  });
			
			lv_mih.setAdapter(adapter);
			
			// Count of all loaded halls, e.g. 12 parsed objects give 12; the search filter does
			// not change it.
			value = oslist.size();
			
			flipMeter.setValue(value, true);
			
			// The search listener is attached only after loading, so typing earlier filters
			// nothing.
			mihsearch_et.addTextChangedListener(new TextWatcher()
			{

				@Override
				public void afterTextChanged(Editable arg0) {
					
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
					
				}

				// Rebuilds osfilterlist from oslist on every change, so deleting characters brings
				// rows back.
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3)
				{
				    
                    String searchstring = mihsearch_et.getText().toString();
					
			    	textlength = searchstring.length();
			    	// Cleared and refilled rather than replaced, so it is always derived from the
			    	// full oslist and never from an earlier filtered result.
			    	osfilterlist.clear();
			    	
			    	
			    	// Keep the halls whose name starts with the search text
			    	for(int i=0;i < oslist.size();i++)
			    	{
			    		// Names are compared as the server sent them, before the title-casing done
			    		// for display.
			    		String namesearch = oslist.get(i).get(place_name).toString();
			    		
			    		// Names shorter than the search text cannot match and are skipped; without
			    		// this check substring would throw.
			    		if(textlength <= namesearch.length())
			    		{
			    			// Case-insensitive prefix match: with "ra" the name "Rama Hall" is
			    			// kept because "Ra" equals "ra", but "Grand Rama" is dropped. Empty
			    			// text keeps every hall, because every name starts with an empty
			    			// prefix.
			    			if(searchstring.equalsIgnoreCase(namesearch.substring(0, textlength)))
			    			{
			    				osfilterlist.add(oslist.get(i));

			    			}
			    			
			    		}
			    		
			    	}
			    	// A new adapter is built for each keystroke over the filtered list.
			    	adapter = new CustomAdapter(MiniHall.this, osfilterlist,
							R.layout.list_row, new String[] {  },
							new int[] {  });
			    	lv_mih.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    
				}
				
		    });
		}
		
	}

	/**
	 * True only when there is an active network that is both connected and available. In every
	 * other case, including no active network, it shows the settings alert and returns false.
	 */
	public boolean isOnline() 
	{
		boolean result = false;
		
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// first.
		if (netInfo != null && netInfo.isConnected()&& netInfo.isAvailable())
		{
			result = true;
		} 
			else 
		{
				// Each offline check shows a new alert, so repeated taps while offline stack up
				// dialogs.
				showAlert(MiniHall.this, "No Internet Connection",
				"Click OK to Enable Internet", false);
			result = false;
		}
		return result;
	}

	/**
	 * Builds and shows a dialog with the given title and message; OK opens the system settings
	 * screen and Cancel only closes it. The status argument is not read.
	 */
	public void showAlert(Context con, String title, String message,
			Boolean status) 
	{
		AlertDialog alert = new AlertDialog.Builder(con).create();
		
		alert.setTitle(title);
		
		alert.setMessage(message);
		
		alert.setIcon(R.drawable.fail);
		
		alert.setButton("OK", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// Opens the general settings screen, not a specific network page, so the user must
				// find the network option there.
				Intent internet = new Intent(Settings.ACTION_SETTINGS);
				startActivity(internet);
			}
		});
		// The empty listener still has an effect, because the dialog closes itself when the button
		// is pressed.
		alert.setButton2("Cancel", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		alert.show();
	}
	
	
	/**
	 * Adds the mini_hall menu items to the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mini_hall, menu);
		return true;
	}
	
    /**
     * Handles the action bar Up button by closing this screen and passes any other item to the
     * framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        boolean result = false;

        switch (item.getItemId()) 
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Finishing returns to whichever screen started this one.
                finish();
                result = true;
                break;
            default:
            	result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
	

	/**
	 * Returns the static context, which is null until onCreate has run at least once.
	 */
	public static Context getAppContext(){
		return context;
	}
	
	
	/**
	 * Row adapter that binds every field of a hall map to list_row by hand, wires the enquiry
	 * button and loads the hall image.
	 */
	public class CustomAdapter extends SimpleAdapter {

        /**
         * Inflates list_row when no recycled view is available.
         */
        public LayoutInflater inflater = null;
    	private Context mContext;
    	public ImageLoader imageLoader; 
    	

                /**
                 * One ImageLoader per adapter instance, built from the application context.
                 */
                public CustomAdapter(Context context,
                                List<? extends Map<String, ?>> data, int resource,
                                String[] from, int[] to) {
                        super(context, data, resource, from, to);
                        mContext = context;
                        inflater = (LayoutInflater) mContext
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
                        imageLoader=new ImageLoader(mContext.getApplicationContext());
                
                }

                /**
                 * Reuses convertView when the list offers one. Every field is set again on each
                 * call, so a recycled row never shows old data.
                 */
                @SuppressWarnings("unchecked")
        		@Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                        View vi = convertView;
                        if (convertView == null) {
                                vi = inflater
                                                .inflate(R.layout.list_row, parent, false);
                        }
                        // The items are the HashMaps built in doInBackground, so each value read
                        // below is a String under one of the view-key constants.
                        HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);

                        TextView nametxt = (TextView) vi
                                        .findViewById(R.id.name_txt);
                        // toTitleCase writes its result back into namestring, so the next line
                        // shows the title-cased name even though the return value is not used.
                        namestring = (String) data.get(place_name);
                        // A null name, e.g. a JSON null parsed as a missing entry, would throw
                        // here in toCharArray.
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
                        
                        
                        //button onclick
                        
		
			           Button enqnow_btn = (Button) vi.findViewById(R.id.btn_enqnow);
			           
			           // Set again on each bind because rows are recycled; the listener takes the
			           // hall from the row's views at click time, not from position.
			           enqnow_btn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (isOnline() == true) {

									// Assumes the button's direct parent is the RelativeLayout
									// that also holds name_txt and propertycode_txt; another
									// layout would cause a ClassCastException or null lookups.
									RelativeLayout rl=(RelativeLayout) v.getParent();
									
									TextView hallnametv = (TextView) rl.findViewById(R.id.name_txt);
									String hallname =hallnametv.getText().toString();
									
									TextView hallcodetv = (TextView) rl.findViewById(R.id.propertycode_txt);
									String hallcode =hallcodetv.getText().toString();
									
									// Starts the enquiry screen with the visible hall name, its
									// property code and no function chosen.
									Intent eqform = new Intent(MiniHall.this, Enquiries.class);

									eqform.putExtra(EMAIL_ID, email);
									eqform.putExtra(MOBILE_NO, mobile);
									eqform.putExtra(place_name, hallname);
									eqform.putExtra(propertyCode, hallcode);
									eqform.putExtra(FUNCTION_NAME, "Select the Function");
									
									startActivity(eqform);
								}
								
							}
						});
			           
			           
                        
                        //end btn onclick code
                     
                        String imageresult = (String)data.get(path);
                        
                      //Load Image To ImageView
                        ImageView image=(ImageView)vi.findViewById(R.id.hall_img);
                        // Fetches and shows the hall picture from the row's path; it casts
                        // mContext to Activity, which holds because the adapter is always built
                        // with MiniHall.this.
                        imageLoader.DisplayImage(imageresult, (Activity) mContext, image);
                        
                        

                        // Returns the bound row, recycled or newly inflated.
                        return vi;

                }

        }
	
}
