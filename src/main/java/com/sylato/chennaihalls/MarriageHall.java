/*
 * Shows a searchable list of halls fetched from a web service and routes the user to detail,
 * enquiry, area, function, capacity and price screens. onCreate reads the hall type, email and
 * mobile from the launching Intent, wires the views and the three spinners, then starts
 * Getmarriage. Getmarriage posts the hall type, turns the JSON array it gets back into one string
 * map per hall in oslist, then hands that list to CustomAdapter and attaches the name search.
 * CustomAdapter fills each row's text views from its map, and the row click and the enquiry button
 * read those text views back to build their Intents. Every navigation first calls isOnline, which
 * shows a settings prompt when there is no connection.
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
public class MarriageHall extends Activity {
	/**
	 * Counter view that receives the number of loaded halls once the list arrives.
	 */
	private Flipmeter flipMeter = null;
	/**
	 * Hall count from the last load, passed to the Flipmeter in onPostExecute.
	 */
	private static int value;
	CustomAdapter adapter;
	String pricename;
	String capacityname;
	/**
	 * Shared with toTitleCase, which stores its result here; getView reads the title-cased name
	 * from this field right after calling it.
	 */
	static String namestring;
	String functionname;
	ListView lv_km;
	EditText kmsearch_et;
	Button kmareafilter_btn;
	String email,mobile, khallparam, areahallparam,lowerprice,higherprice;
	String functiontype;
	String returnString, imageresult, nameresult,seatingresult, 
			floatingresult,diningresult,incarresult,outcarresult,inbikeresult,outbikeresult,
			propertycoderesult,locationresult,priceresult,rentresult;
	/**
	 * Parsed server reply, replaced on each run of Getmarriage.
	 */
	JSONArray jArray = null;
    /**
     * Application context saved in onCreate, so getAppContext returns null until the first
     * instance has been created.
     */
    private static Context context;

	Spinner kmfunctionselector, kmcapacityselector, kmpriceselector;
	/**
	 * Length of the current search text, updated on every change of the search box.
	 */
	int textlength = 0;
	/**
	 * Every hall from the server, one map per hall keyed by the *_tv names; filled only by
	 * Getmarriage and never filtered in place.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	/**
	 * Halls whose names match the search text; rebuilt from oslist on each keystroke and shown in
	 * place of the full list while searching.
	 */
	ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();

	/**
	 * Position in this array matches the function code sent to FunctionWise: Marriage at index 1
	 * sends "1" and Meeting at index 9 sends "9". Entry 0 is a placeholder that launches nothing.
	 */
	private String[] function = { "Function", "Marriage", "Wedding Reception",
			"Engagement", "Birthday Party", "Seemantham", "Ayushhomam",
			"Upanayanam", "Social Gathering", "Meeting" };
	/**
	 * Entry 0 is a placeholder; each range label is split into the lower and upper bounds sent to
	 * CapacityWise.
	 */
	private String[] capacity = { "Capacity", "0-250", "250-500", "500-750",
			"750-1000", "Above 1000" };
	/**
	 * Entry 0 is a placeholder; each label is converted to rupee bounds at 100000 per lakh before
	 * being sent to PriceWise.
	 */
	private String[] hallprice = { "Price (₹)", "Below 1 Lakh",
			"1 Lakh-2 Lakhs", "2 Lakhs-3 Lakhs", "3 Lakhs-4 Lakhs",
			"4 Lakhs-5 Lakhs", "Above 5 Lakhs" };
	
	/**
	 * Keys for Intent extras used when launching the other screens.
	 */
	private static final String EMAIL_ID = "email";
	private static final String MOBILE_NO = "mobile";
	private static final String AREAHALL_TYPE = "areahallparam";
	private static final String KHALL_TYPE = "khallparam";
	private static final String AREAWISEHALL_TYPE = "areawisehallparam";
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String FUNCTION_TYPE = "functiontype";
	private static final String FUNCTION_NAME = "functionname";
	private static final String CAPACITY_LOWER = "capacitylower";
	private static final String CAPACITY_HIGHER = "capacityhigher";
	private static final String CAPACITY_NAME = "capacityname";
	private static final String LOWER_PRICE = "lowerprice";
	private static final String HIGHER_PRICE = "higherprice";
	private static final String PRICE_NAME = "pricename";
	/**
	 * The keys from here down equal the map keys built in Getmarriage, for example place_name is
	 * "name_tv", so a row's values go out under the same names the row maps use.
	 */
	private static final String priceperheadflag="flag";
	private static final String place_name="name_tv";
	private static final String hall_capacity_seating="seating_tv";
	private static final String hall_capacity_floating="floating_tv";
	private static final String hall_capacity_dining="dining_tv";
	private static final String car_parking_indoor="incar_tv";
	private static final String car_parking_outdoor="outcar_tv";
	private static final String bike_parking_indoor="inbike_tv";
	private static final String bike_parking_outdoor="outbike_tv";
	private static final String propertyCode="propertycode_tv";
	private static final String location_name="locationname_tv";
	private static final String price="price_tv";
	private static final String rent="rent_tv";
	private static final String path="imgpath_tv";
	
    /**
     * Gives code outside an Activity the application context saved by onCreate; it is null before
     * then.
     */
    public static Context getAppContext() { 	
        return MarriageHall.context;
    }
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        // Allow network calls on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
		// The thread policy is set first, so the permissive policy is already active when the
		// layout is built and the rest of onCreate runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marriage_hall);
		
		// getActionBar needs a window with an action bar; the class-level Honeycomb target covers
		// that API.
		ActionBar action = getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
						
		// Called only for its side effect: with no connection it shows the settings prompt at
		// startup, and the boolean result is ignored.
		isOnline();

		Intent marriage = getIntent();
		// khallparam becomes the halltype1 value of the list request; email and mobile are only
		// passed on to later screens.
		khallparam = marriage.getStringExtra(KHALL_TYPE);
		email = marriage.getStringExtra(EMAIL_ID);
		mobile = marriage.getStringExtra(MOBILE_NO);
		context = getApplicationContext();
		flipMeter = (Flipmeter) findViewById(R.id.Flipmeter_control);

		lv_km = (ListView) findViewById(R.id.lvkm);
		kmsearch_et = (EditText) findViewById(R.id.et_searchkm);
		// Makes the search box focusable on touch. Returning false lets the EditText still handle
		// the same touch itself, so one tap enables focus and places the cursor.
		kmsearch_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		// Builds the detail Intent from the row's own TextViews, which getView filled from the
		// hall's map. The name sent is therefore the title-cased text shown on screen.
		lv_km.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String name_tv = ((TextView) view.findViewById(R.id.name_txt))
						.getText().toString();
				String seating_tv = ((TextView) view
						.findViewById(R.id.seating_txt)).getText().toString();
				String floating_tv = ((TextView) view
						.findViewById(R.id.floating_txt)).getText().toString();
				String dining_tv = ((TextView) view.findViewById(R.id.dining_txt))
						.getText().toString();
				String incar_tv = ((TextView) view.findViewById(R.id.incar_txt))
						.getText().toString();
				String outcar_tv = ((TextView) view.findViewById(R.id.outcar_txt))
						.getText().toString();
				String inbike_tv = ((TextView) view.findViewById(R.id.inbike_txt))
						.getText().toString();
				String outbike_tv = ((TextView) view
						.findViewById(R.id.outbike_txt)).getText().toString();
				String imgpath_tv = ((TextView) view
						.findViewById(R.id.imgpath_txt)).getText().toString();
				String propertycode_tv = ((TextView) view
						.findViewById(R.id.propertycode_txt)).getText().toString();
				String price_tv = ((TextView) view.findViewById(R.id.price_txt))
						.getText().toString();
				String rent_tv = ((TextView) view.findViewById(R.id.rent_txt))
						.getText().toString();
				// When offline, isOnline has already shown its prompt and the tap does nothing
				// more.
				if (isOnline()) {
					Intent next = new Intent(getApplicationContext(),
							SingleHall.class);
					
					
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
					
					// The fixed values below tell the detail screen that no function has been
					// chosen, that the area and suitable-hall types are "KM", and that the
					// price-per-head flag is "0".
					next.putExtra(FUNCTION_NAME, "Select the Function");
					next.putExtra(propertyCode, propertycode_tv);
					next.putExtra(AREAWISEHALL_TYPE, "KM");
					next.putExtra(SUITABLE_HALL, "KM");
					next.putExtra(priceperheadflag,"0");
					next.putExtra(EMAIL_ID, email);
					next.putExtra(MOBILE_NO, mobile);
					startActivity(next);

				}

			}
		});
		// Opens the area filter with the area type fixed to "KM".
		kmareafilter_btn = (Button) findViewById(R.id.kmareafilter);
		kmareafilter_btn.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				if (isOnline()) {
					areahallparam = "KM";
					Intent Arealist = new Intent(getApplicationContext(),
							AreaFilterList.class);
					Arealist.putExtra(AREAHALL_TYPE, areahallparam);
					Arealist.putExtra(EMAIL_ID, email);
					Arealist.putExtra(MOBILE_NO, mobile);
					startActivity(Arealist);
				}
			}

		});
		kmfunctionselector = (Spinner) findViewById(R.id.kmfunction_selector);
		ArrayAdapter<String> kmfunctionselectorad = new ArrayAdapter<String>(
				this, R.layout.spinner_item, function);
		kmfunctionselector.setAdapter(kmfunctionselectorad);
		kmfunctionselector.setPrompt("Function Wise");

		// Each named function starts FunctionWise with its numeric code and label. The placeholder
		// entry matches no case, including the call a Spinner makes for its first selection when
		// laid out.
		kmfunctionselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {

				functionname = kmfunctionselector.getSelectedItem().toString();

				// A switch on String compares with equals, so the labels here must match the
				// function array exactly or that choice launches nothing.
				switch(functionname){
				
				case "Meeting":
					if (isOnline()) {
						areahallparam = "KM";
						Intent functionwise = new Intent(MarriageHall.this,
								FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "9");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						startActivity(functionwise);
					}
					break;
					
				case "Social Gathering":
					if (isOnline()) {
						areahallparam = "KM";
						Intent functionwise = new Intent(MarriageHall.this,
								FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "8");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						startActivity(functionwise);
					}
					break;				
				case "Upanayanam":
					if (isOnline()) {
						areahallparam = "KM";
						Intent functionwise = new Intent(MarriageHall.this,
								FunctionWise.class);
						functionwise.putExtra(FUNCTION_TYPE, "7");
						functionwise.putExtra(AREAHALL_TYPE, areahallparam);
						functionwise.putExtra(EMAIL_ID, email);
						functionwise.putExtra(MOBILE_NO, mobile);
						functionwise.putExtra(FUNCTION_NAME, functionname);
						startActivity(functionwise);
					}
					break;
				case "Ayushhomam":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent functionwise = new Intent(MarriageHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "6");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
					}
					break;
				case "Seemantham":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent functionwise = new Intent(MarriageHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "5");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
					}
					break;
				case "Birthday Party":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent functionwise = new Intent(MarriageHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "4");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
					}
					break;
				case "Engagement":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent functionwise = new Intent(MarriageHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "3");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
					}
					break;
				case "Wedding Reception":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent functionwise = new Intent(MarriageHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "2");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(MOBILE_NO,mobile);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					startActivity(functionwise);
					}
					break;
				case "Marriage":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent functionwise = new Intent(MarriageHall.this, FunctionWise.class);
					functionwise.putExtra(FUNCTION_TYPE, "1");
					functionwise.putExtra(AREAHALL_TYPE, areahallparam);
					functionwise.putExtra(EMAIL_ID,email);
					functionwise.putExtra(FUNCTION_NAME, functionname);
					functionwise.putExtra(MOBILE_NO,mobile);
					startActivity(functionwise);
					}
					break;
				}
				// Resets to the placeholder so the same function can be picked again after
				// returning, since the Spinner reports only changes of selection.
				kmfunctionselector.setSelection(0);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		kmcapacityselector = (Spinner) findViewById(R.id.kmcapacity_selector);
		ArrayAdapter<String> kmcapacityselectorad = new ArrayAdapter<String>(
				this, R.layout.spinner_item, capacity);
		kmcapacityselector.setAdapter(kmcapacityselectorad);
		// Turns the chosen range into text bounds, for example "250-500" sends lower "250" and
		// upper "500", while "Above 1000" sends upper "ABOVE" in place of a number.
		kmcapacityselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {

				capacityname = kmcapacityselector.getSelectedItem().toString();
				switch(capacityname){
				
				case "750-1000":
					if (isOnline()) {
					areahallparam = "KM";
					Intent capacitywise = new Intent(MarriageHall.this, CapacityWise.class);
					capacitywise.putExtra(CAPACITY_LOWER, "750");
					capacitywise.putExtra(CAPACITY_HIGHER, "1000");
					capacitywise.putExtra(CAPACITY_NAME,capacityname);
					capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
					capacitywise.putExtra(EMAIL_ID,email);
					capacitywise.putExtra(MOBILE_NO,mobile);
					startActivity(capacitywise);
					}
					break;
				case "500-750":
					if (isOnline()) {
					areahallparam = "KM";
					Intent capacitywise = new Intent(MarriageHall.this, CapacityWise.class);
					capacitywise.putExtra(CAPACITY_LOWER, "500");
					capacitywise.putExtra(CAPACITY_HIGHER, "750");
					capacitywise.putExtra(CAPACITY_NAME,capacityname);
					capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
					capacitywise.putExtra(EMAIL_ID,email);
					capacitywise.putExtra(MOBILE_NO,mobile);
					startActivity(capacitywise);
					}
					break;
				case "0-250":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent capacitywise = new Intent(MarriageHall.this, CapacityWise.class);
					capacitywise.putExtra(CAPACITY_LOWER, "0");
					capacitywise.putExtra(CAPACITY_HIGHER, "250");
					capacitywise.putExtra(CAPACITY_NAME,capacityname);
					capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
					capacitywise.putExtra(EMAIL_ID,email);
					capacitywise.putExtra(MOBILE_NO,mobile);
					startActivity(capacitywise);
					}
					break;
				case "Above 1000":
					if (isOnline()) {
					areahallparam = "KM";
					Intent capacitywise = new Intent(MarriageHall.this, CapacityWise.class);
					capacitywise.putExtra(CAPACITY_LOWER, "1000");
					capacitywise.putExtra(CAPACITY_HIGHER, "ABOVE");
					capacitywise.putExtra(CAPACITY_NAME,capacityname);
					capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
					capacitywise.putExtra(EMAIL_ID,email);
					capacitywise.putExtra(MOBILE_NO,mobile);
					startActivity(capacitywise);
					}
					break;
				case "250-500":
					if (isOnline()) {
					areahallparam = "KM";
					Intent capacitywise = new Intent(MarriageHall.this, CapacityWise.class);
					capacitywise.putExtra(CAPACITY_LOWER, "250");
					capacitywise.putExtra(CAPACITY_HIGHER, "500");
					capacitywise.putExtra(CAPACITY_NAME,capacityname);
					capacitywise.putExtra(AREAHALL_TYPE, areahallparam);
					capacitywise.putExtra(EMAIL_ID,email);
					capacitywise.putExtra(MOBILE_NO,mobile);
					startActivity(capacitywise);
					}
					break;
				}
				// Back to the placeholder so the same range can be chosen again.
				kmcapacityselector.setSelection(0);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		kmpriceselector = (Spinner) findViewById(R.id.kmprice_selector);
		ArrayAdapter<String> kmpriceselectorad = new ArrayAdapter<String>(this,
				R.layout.spinner_item, hallprice);
		kmpriceselector.setAdapter(kmpriceselectorad);
		// Converts the chosen band to rupees at 100000 per lakh, for example "3 Lakhs-4 Lakhs"
		// sends 300000 and 400000, while "Above 5 Lakhs" sends upper "Above" in place of a number.
		kmpriceselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {

				pricename = kmpriceselector.getSelectedItem().toString();
				switch(pricename){
				
				case "3 Lakhs-4 Lakhs":
					if (isOnline()) {
					areahallparam = "KM";
					Intent intent = new Intent(MarriageHall.this, PriceWise.class);
					intent.putExtra(LOWER_PRICE, "300000");
					intent.putExtra(HIGHER_PRICE, "400000");
					intent.putExtra(PRICE_NAME, pricename);
					intent.putExtra(AREAHALL_TYPE, areahallparam);
					intent.putExtra(EMAIL_ID,email);
					intent.putExtra(MOBILE_NO,mobile);
					startActivity(intent);

					}
					break;
				case "4 Lakhs-5 Lakhs":
					if (isOnline()) {
					areahallparam = "KM";
					Intent intent = new Intent(MarriageHall.this, PriceWise.class);
					intent.putExtra(LOWER_PRICE, "400000");
					intent.putExtra(HIGHER_PRICE, "500000");
					intent.putExtra(PRICE_NAME, pricename);
					intent.putExtra(AREAHALL_TYPE, areahallparam);
					intent.putExtra(EMAIL_ID,email);
					intent.putExtra(MOBILE_NO,mobile);
					startActivity(intent);
					}
					break;
				case "Above 5 Lakhs":
					if (isOnline()) {
					areahallparam = "KM";	
					Intent intent = new Intent(MarriageHall.this, PriceWise.class);
					intent.putExtra(LOWER_PRICE, "500000");
					intent.putExtra(HIGHER_PRICE, "Above");
					intent.putExtra(PRICE_NAME, pricename);
					intent.putExtra(AREAHALL_TYPE, areahallparam);
					intent.putExtra(EMAIL_ID,email);
					intent.putExtra(MOBILE_NO,mobile);
					startActivity(intent);
					}
					break;
				case "2 Lakhs-3 Lakhs":
					if (isOnline()) {
					areahallparam = "KM";
					Intent intent = new Intent(MarriageHall.this, PriceWise.class);
					intent.putExtra(LOWER_PRICE, "200000");
					intent.putExtra(HIGHER_PRICE, "300000");
					intent.putExtra(PRICE_NAME, pricename);
					intent.putExtra(AREAHALL_TYPE, areahallparam);
					intent.putExtra(EMAIL_ID,email);
					intent.putExtra(MOBILE_NO,mobile);
					startActivity(intent);
					}
					break;
				case "1 Lakh-2 Lakhs":
					if (isOnline()) {
					areahallparam = "KM";
					Intent intent = new Intent(MarriageHall.this, PriceWise.class);
					intent.putExtra(LOWER_PRICE, "100000");
					intent.putExtra(HIGHER_PRICE, "200000");
					intent.putExtra(PRICE_NAME, pricename);
					intent.putExtra(AREAHALL_TYPE, areahallparam);
					intent.putExtra(EMAIL_ID,email);
					intent.putExtra(MOBILE_NO,mobile);
					startActivity(intent);
					}
					break;
				case "Below 1 Lakh":
					if (isOnline()) {
					areahallparam = "KM";
					Intent intent = new Intent(MarriageHall.this,PriceWise.class);
					intent.putExtra(LOWER_PRICE, "0");
					intent.putExtra(HIGHER_PRICE, "100000");
					intent.putExtra(PRICE_NAME, pricename);
					intent.putExtra(AREAHALL_TYPE, areahallparam);
					intent.putExtra(EMAIL_ID,email);
					intent.putExtra(MOBILE_NO,mobile);
					startActivity(intent);
					}
					break;
				}
				// Back to the placeholder so the same band can be chosen again.
				kmpriceselector.setSelection(0);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// The list loads asynchronously; the search watcher is attached only when loading
		// finishes.
		new Getmarriage().execute();
	}

	/**
	 * Loads the hall list off the UI thread. onPreExecute and onPostExecute run on the UI thread,
	 * around doInBackground.
	 */
	private class Getmarriage extends
	AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user waits on this dialog until onPostExecute dismisses it.
			pDialog = new ProgressDialog(MarriageHall.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo_dance));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			// The single form field sent: the hall type from the launching Intent.
			postParameters.add(new BasicNameValuePair("halltype1",khallparam));

			try {
				String result = CustomHttpClient.executeHttpPost("https://api.venues.example/mobile/v2.1/newhalldata.php",postParameters).toString();	

				try {
					// Expects a JSON array of hall objects; any other reply throws JSONException,
					// which is logged, and the list stays as it was.
					jArray = new JSONArray(result);

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);

						// Each element is also read as a string only to log it.
						String returnString = jArray.getString(i);
						Log.d(result, returnString);

						// getString throws when a key is absent, which ends the loop; halls added
						// before that stay in oslist.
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
						// A new map per hall, because the adapter keeps references to every map in
						// the list.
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

						oslist.add(map);
					}
					// The filtered list starts as a full copy. It is made only when parsing
					// completes; otherwise it keeps its previous contents.
					osfilterlist = new ArrayList<HashMap<String, String>>(oslist);

				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data " + e.toString());
				}

			} catch (Exception e) {
				// Network and other failures are logged only, so the list can still be empty when
				// shown.
				Log.e("log_tag", "Error in http connection!!" + e.toString());
			}
			// Returns the shared field; on failure this is an empty or partly filled list rather
			// than null.
			return oslist;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			// Empty from and to arrays mean SimpleAdapter binds nothing itself;
			// CustomAdapter.getView fills every view.
			adapter = new MarriageHall.CustomAdapter(MarriageHall.this, oslist, R.layout.list_row,	new String[] {}, new int[] {});
			lv_km.setAdapter(adapter);
			// Size of the full list, so the Flipmeter shows all halls loaded and ignores search
			// results.
			value = oslist.size();
			flipMeter.setValue(value, true);

			// Re-filters on every change of the search box, rebuilding osfilterlist from the full
			// oslist.
			kmsearch_et.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String searchstring = kmsearch_et.getText().toString();
					textlength = searchstring.length();
					osfilterlist.clear();
					// Keep the halls whose name starts with the typed text
					for (int i = 0; i < oslist.size(); i++) {
						String namesearch = oslist.get(i).get("name_tv")
								.toString();

						// Names shorter than the typed text are skipped, which also keeps
						// substring in range. An empty search keeps every hall, because every name
						// starts with "".
						if (textlength <= namesearch.length()) {
							// Case-insensitive prefix match: typing "ro" keeps "Royal Hall" and
							// "ROSE Mahal" but not "Grand Rose".
							if (searchstring.equalsIgnoreCase(namesearch
									.substring(0, textlength))) {
								osfilterlist.add(oslist.get(i));
							}

						}

					}
					// A new adapter is set on each keystroke, so the list shows only the filtered
					// halls.
					adapter = new CustomAdapter(MarriageHall.this,	osfilterlist, R.layout.list_row, new String[] {}, new int[] {});
					lv_km.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void afterTextChanged(Editable s) {

				}
			});
		}

	}

	/**
	 * Binds one hall map per row by hand, and adds the row's image and enquiry button.
	 */
	public class CustomAdapter extends SimpleAdapter {
		private Context mContext;
		public LayoutInflater inflater = null;
		public ImageLoader imageLoader;

		public CustomAdapter(Context context,List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
			mContext = context;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// One loader per adapter, and a new adapter is made per keystroke, so each filter pass
			// gets its own loader.
			imageLoader = new ImageLoader(mContext.getApplicationContext());
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// Reuses a recycled row when the ListView passes one in, and inflates list_row only
			// when it does not.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.list_row, parent, false);
			}
			// getItem returns the map at this position in the list given to the constructor,
			// oslist or osfilterlist.
			HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);

			TextView nametxt = (TextView) vi.findViewById(R.id.name_txt);
			// toTitleCase writes its result into namestring, so the name set here has each word
			// capitalised, for example "royal hall" is shown as "Royal Hall".
			namestring = (String) data.get("name_tv");
			MarriageHall.toTitleCase(namestring);
			nametxt.setText(namestring);
			
			TextView seatingtxt = (TextView) vi.findViewById(R.id.seating_txt);
			String seatingstring = (String) data.get("seating_tv");
			seatingtxt.setText(seatingstring);
			
			TextView floatingtxt = (TextView) vi.findViewById(R.id.floating_txt);
			String floatingstring = (String) data.get("floating_tv");
			floatingtxt.setText(floatingstring);
			
			TextView diningtxt = (TextView) vi.findViewById(R.id.dining_txt);
			String diningstring = (String) data.get("dining_tv");
			diningtxt.setText(diningstring);
			
			TextView incartxt = (TextView) vi.findViewById(R.id.incar_txt);
			String incarstring = (String) data.get("incar_tv");
			incartxt.setText(incarstring);
			
			TextView outcartxt = (TextView) vi.findViewById(R.id.outcar_txt);
			String outcarstring = (String) data.get("outcar_tv");
			outcartxt.setText(outcarstring);
			
			TextView inbiketxt = (TextView) vi.findViewById(R.id.inbike_txt);
			String inbikestring = (String) data.get("inbike_tv");
			inbiketxt.setText(inbikestring);
			
			TextView outbiketxt = (TextView) vi.findViewById(R.id.outbike_txt);
			String outbikestring = (String) data.get("outbike_tv");
			outbiketxt.setText(outbikestring);
						
			// Image path, property code, price and rent are also written into the row so the row
			// click handler can read them back from the views.
			TextView imgpathtxt = (TextView) vi.findViewById(R.id.imgpath_txt);
			String imgpathstring = (String) data.get("imgpath_tv");
			imgpathtxt.setText(imgpathstring);
			
			TextView propertycodetxt = (TextView) vi.findViewById(R.id.propertycode_txt);
			String propertycodestring = (String) data.get("propertycode_tv");
			propertycodetxt.setText(propertycodestring);
			
			
			TextView locationtxt = (TextView) vi.findViewById(R.id.location_txt);
			String locationstring = (String) data.get("locationname_tv");
			locationtxt.setText(locationstring);
			
			TextView pricetxt = (TextView) vi.findViewById(R.id.price_txt);
			String pricestring = (String) data.get("price_tv");
			pricetxt.setText(pricestring);
			
			TextView renttxt = (TextView) vi.findViewById(R.id.rent_txt);
			String rentstring = (String) data.get("rent_tv");
			renttxt.setText(rentstring);
			
			
			Button enqnow_btn = (Button) vi.findViewById(R.id.btn_enqnow);

			// A new listener is set on each bind, so a recycled row always acts for the hall it
			// currently shows.
			enqnow_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isOnline()) {
						// The button's direct parent must be the RelativeLayout that holds
						// name_txt and propertycode_txt, or these lookups fail.
						RelativeLayout rl = (RelativeLayout) v.getParent();
						TextView hallnametv = (TextView) rl.findViewById(R.id.name_txt);
						String hallname = hallnametv.getText().toString();

						TextView hallcodetv = (TextView) rl.findViewById(R.id.propertycode_txt);
						String hallcode = hallcodetv.getText().toString();

						// Opens the enquiry screen with the hall's name and code, the user's email
						// and mobile, and no function chosen yet.
						Intent eqform = new Intent(MarriageHall.this, Enquiries.class);
						eqform.putExtra(EMAIL_ID, email);
						eqform.putExtra(MOBILE_NO, mobile);
						eqform.putExtra(place_name, hallname);
						eqform.putExtra(propertyCode, hallcode);
						eqform.putExtra(FUNCTION_NAME, "Select the Function");
						startActivity(eqform);
					}
				}

			});
			String imageresult = (String) data.get("imgpath_tv");
			ImageView image = (ImageView) vi.findViewById(R.id.hall_img);
			// A null path shows the launcher icon instead of loading an image.
			if (imageresult != null) {
				// Casts mContext to Activity, so the adapter must be created with an Activity, as
				// both call sites here do.
				imageLoader.DisplayImage(imageresult, (Activity) mContext, image);
			} else {
				image.setImageResource(R.drawable.ic_launcher);

			}
			return vi;

		}
	}
	/**
	 * Capitalises the first non-space character after each space, and at the start, leaving other
	 * characters unchanged: "grand  royal hall" becomes "Grand  Royal Hall", with the double space
	 * kept. A null input throws, and the result is also stored in namestring.
	 */
	public static String toTitleCase(String input) {
		StringBuilder titleCase = new StringBuilder();
		boolean nextTitleCase = true;
		for (char c : input.toCharArray()) {
			// isSpaceChar tests Unicode space separators, so a tab or newline does not start a new
			// word.
			if (Character.isSpaceChar(c)) {
				nextTitleCase = true;
			} else if (nextTitleCase) {
				c = Character.toTitleCase(c);
				nextTitleCase = false;
			}
			titleCase.append(c);
		}
		namestring = titleCase.toString();
		return namestring;
	}

	/**
	 * True only when an active network exists and is both connected and available. Otherwise it
	 * shows the settings prompt and returns false, so callers only need to test the result.
	 */
	public boolean isOnline() {
		boolean result = false;
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
			result = true;
		} else {
			showAlert(MarriageHall.this,"No Internet Connection","Click OK to Enable Internet", false);
		}
		return result;
	}

	/**
	 * OK opens the system settings screen, and Cancel closes the dialog with no further action.
	 */
	public void showAlert(Context ctx, String title, String message,Boolean status) {
		final AlertDialog alert = new AlertDialog.Builder(ctx).create();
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
			}
		});
		alert.show();
	}

	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.marriage_hall, menu);
		return true;
	}

	/**
	 * The action bar home button closes this screen and returns to the one below it; every other
	 * item goes to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retVal = super.onOptionsItemSelected(item);

			break;
		}
		return retVal;
	}
}
