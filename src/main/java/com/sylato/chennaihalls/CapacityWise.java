/*
 * Lists halls found by a hall-type and capacity search, and lets the user filter them by name,
 * open one or send an enquiry. onCreate reads the search values from the launching intent, picks
 * the hall-type label and price-per-head flag, wires up the list and search box, then starts
 * Getcapacitywise. That task posts the type and capacity bounds to the server and turns each JSON
 * record into a string map in oslist. When it finishes, it binds oslist through CustomAdapter and
 * installs the name filter. Row taps open SingleHall and the row button opens Enquiries; both
 * first call isOnline, which shows a settings prompt when no network is up.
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
import android.view.MenuInflater;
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
public class CapacityWise extends Activity {

	/**
	 * Extra names read from the launching intent; SUITABLE_HALL, EMAIL_ID and MOBILE_NO are also
	 * used as extra names when forwarding to SingleHall and Enquiries.
	 */
	private static final String AREAHALL_TYPE = "areahallparam";
	private static final String CAPACITY_LOWER = "capacitylower";
	private static final String CAPACITY_HIGHER = "capacityhigher";
	private static final String CAPACITY_NAME = "capacityname";
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String EMAIL_ID = "email";
	private static final String MOBILE_NO = "mobile";


	/**
	 * Each key serves twice: as the key for a hall's value in the oslist maps and as the extra
	 * name sent to SingleHall or Enquiries. The server's JSON field names differ and are mapped
	 * onto these keys in doInBackground.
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
	private static final String propertyCode = "propertycode_tv";
	private static final String location_name = "locationname_tv";
	private static final String price = "price_tv";
	private static final String rent = "rent_tv";
	private static final String FUNCTION_NAME = "functionname";
	private static final String priceperheadflag = "flag";

	/**
	 * Scratch holders for the record being parsed; each loop pass overwrites them before copying
	 * them into a fresh map, so they only hold the last record afterwards.
	 */
	String imageresult,nameresult,seatingresult,floatingresult,diningresult,incarresult,outcarresult,inbikeresult;
	String outbikeresult,propertycoderesult,locationresult,priceresult,rentresult,likeresult,dislikeresult;	
	
	TextView capacityname_tv;
	TextView halltype_tv;
	EditText capacitywisesearch_et;
	CustomAdapter adapter;
	
		
	String areahallparam,suitablehallparam,capacitylower,capacityhigher,capacityname,email,mobile;
	String flag,halltype_txt;
	

	ImageView image_iv;
	/**
	 * Static so toTitleCase can leave its result here; getView reads it back straight after the
	 * call.
	 */
	static String namestring;

	/**
	 * Number of halls loaded, passed to the flip meter once the task finishes.
	 */
	static private int value;
	private Flipmeter flipMeter=null;
	int textlength=0;
	/**
	 * Set to the application context in onCreate and returned by getAppContext; it is null until
	 * the first onCreate runs.
	 */
	private static Context context;
	
	/**
	 * oslist holds every hall from the server; osfilterlist holds the subset matching the search
	 * text and is rebuilt from oslist on each edit.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
	ListView lv_bhcapacitywise;
	
	JSONArray jArray = null;
	String returnString;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Permits all operations on this thread, so StrictMode raises no thread-policy violations
		// for it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capacity_wise);
		
		ActionBar action =getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		ColorDrawable colour = new ColorDrawable(Color.parseColor("#060c22"));
		action.setBackgroundDrawable(colour);
		
		// The result is ignored here; the call only raises the settings prompt when offline, and
		// the load below is started either way.
		isOnline();
		
		Intent capacitywise = getIntent();
		areahallparam = capacitywise.getStringExtra(AREAHALL_TYPE);
		suitablehallparam = capacitywise.getStringExtra(AREAHALL_TYPE);
		capacitylower = capacitywise.getStringExtra(CAPACITY_LOWER);
		capacityhigher = capacitywise.getStringExtra(CAPACITY_HIGHER);
		capacityname = capacitywise.getStringExtra(CAPACITY_NAME);
		email = capacitywise.getStringExtra(EMAIL_ID);
		mobile = capacitywise.getStringExtra(MOBILE_NO);
		
		// The codes are checked independently. BQ sets flag "1" and the other three set "0", and
		// the flag is forwarded to SingleHall as the price-per-head flag. Any other code leaves
		// flag and halltype_txt null. If the hall-type extra is missing, equals throws a
		// NullPointerException.
		if (suitablehallparam.equals("BQ")) 
		{
			flag="1";
			halltype_txt="Banquet";
		}
		if (suitablehallparam.equals("KM"))
		{
			flag="0";
			halltype_txt="Marriage";
		}
		if (suitablehallparam.equals("MH"))
		{
			flag="0";
			halltype_txt="Mini";
		}
		if (suitablehallparam.equals("PH")) 
		{
			flag="0";
			halltype_txt="Party";
		}
		
		flipMeter = (Flipmeter) findViewById(R.id.Flipmeter_control);
		
		context=getApplicationContext();
		
		lv_bhcapacitywise = (ListView) findViewById(R.id.lvbhcapacitywise);
		capacitywisesearch_et = (EditText) findViewById(R.id.et_searchcapacitywise);
		// Turns focusability on at the first touch; returning false lets the EditText still handle
		// the touch normally.
		capacitywisesearch_et.setOnTouchListener(new View.OnTouchListener() 
		{
			 
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				 
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
 
			}
		});
				
		capacityname_tv = (TextView) findViewById(R.id.capacityvalue);
		halltype_tv = (TextView) findViewById(R.id.halltypec);
		
		halltype_tv.setText(halltype_txt);
		capacityname_tv.setText(capacityname);
		
		

		// Reads the hall fields back from the tapped row's TextViews, so list_row must contain
		// every id read here. The name passed on is the title-cased text shown in the row, not the
		// raw server value. Offline taps only produce the settings prompt.
		lv_bhcapacitywise.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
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
				
				if(isOnline()) 
				{
						Intent in = new Intent(getApplicationContext(), SingleHall.class);
						in.putExtra(place_name,  name_tv);
						in.putExtra(hall_capacity_seating,seating_tv);
						in.putExtra(hall_capacity_floating,floating_tv);
						in.putExtra(hall_capacity_dining,dining_tv);
						in.putExtra(car_parking_indoor,incar_tv);
						in.putExtra(car_parking_outdoor,outcar_tv);
						in.putExtra(bike_parking_indoor,inbike_tv);
						in.putExtra(bike_parking_outdoor,outbike_tv);
						in.putExtra(path,imgpath_tv);
						in.putExtra(price,price_tv);
						in.putExtra(rent,rent_tv);
						// A fixed prompt text is sent as the function name; no function has been
						// chosen on this screen.
						in.putExtra(FUNCTION_NAME,"Select the Function");
						in.putExtra(propertyCode,propertycode_tv);
						in.putExtra(priceperheadflag, flag);
						in.putExtra(SUITABLE_HALL, suitablehallparam);
						in.putExtra(EMAIL_ID,email);
						in.putExtra(MOBILE_NO,mobile);
						startActivity(in);
					
				} 	
			}
		});
		
		// Started last, so the list and search box references are already set when onPostExecute
		// uses them.
		new Getcapacitywise().execute();
		
	}
	
	/**
	 * Title-cases the first non-space character at the start and after each space, leaving the
	 * rest untouched. For example, "grand hALL" becomes "Grand HALL". The result is also stored in
	 * the static namestring, and a null input throws a NullPointerException from toCharArray.
	 */
	public static String toTitleCase(final String input) {
	    final StringBuilder titleCase = new StringBuilder();
	    boolean nextTitleCase = true;

	    for (char c : input.toCharArray()) {
	        if (Character.isSpaceChar(c)) {
	            nextTitleCase = true;
	        } else if (nextTitleCase) {
	            c = Character.toTitleCase(c);
	            nextTitleCase = false;
	        }

	        titleCase.append(c);
	    }
	    namestring= titleCase.toString();
	    return  namestring;
	}
	
	/**
	 * Returns true only when an active network exists and reports itself both connected and
	 * available. Otherwise it shows the settings prompt and returns false, so callers check and
	 * prompt with one call.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) 
				getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
			return true;
		showAlert(CapacityWise.this, "No Internet Connection","Click OK to Enable Internet",false);
		return false;
	} 
    /**
     * OK opens the system Settings screen, and Cancel just closes the dialog.
     */
    public void showAlert(Context con,String title, String message, Boolean status)
    {
        AlertDialog alert=new AlertDialog.Builder(con).create();               
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setIcon(R.drawable.fail);
        alert.setButton("OK", new DialogInterface.OnClickListener()
        {

			@Override
            public void onClick(DialogInterface dialog, int which) 
            {
                Intent internet = new Intent(Settings.ACTION_SETTINGS);   
                startActivity(internet);
            }
        });
        alert.setButton2("Cancel", new DialogInterface.OnClickListener() 
        {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        alert.show();
    }
	
    
	/**
	 * Binds each hall map to list_row by hand in getView instead of through SimpleAdapter's
	 * from/to mapping. That is why callers pass empty arrays.
	 */
	public class CustomAdapter extends SimpleAdapter{
		
		private Context context;
		public LayoutInflater inflater = null;
		public ImageLoader imageLoader;
		
		public CustomAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
			
			this.context = context;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The image loader is built on the application context, but DisplayImage below still
			// needs the Activity passed to this adapter.
			imageLoader= new ImageLoader(context.getApplicationContext());
			
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// Inflates only when no recycled row is given. Because rows are reused, every text
			// field and the button listener are set again on each call.
			View vi = convertView;
			
			if(convertView==null) {
				vi = inflater.inflate(R.layout.list_row, parent, false);
			}
			// The unchecked cast relies on the list holding HashMap entries, as oslist and
			// osfilterlist do.
			HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);
			
			TextView nametxt = (TextView)vi.findViewById(R.id.name_txt);
			namestring=(String)data.get(place_name);
			// The return value is not used; toTitleCase writes the title-cased name into
			// namestring, which the next line displays.
			toTitleCase(namestring);
			nametxt.setText(namestring);
			
			TextView seatingtxt = (TextView)vi.findViewById(R.id.seating_txt);
			String seatingstring=(String)data.get(hall_capacity_seating);
			seatingtxt.setText(seatingstring);
			
			TextView floatingtxt = (TextView)vi.findViewById(R.id.floating_txt);
			String floatingstring=(String)data.get(hall_capacity_floating);
			floatingtxt.setText(floatingstring);
			
			TextView diningtxt = (TextView)vi.findViewById(R.id.dining_txt);
			String diningstring=(String)data.get(hall_capacity_dining);
			diningtxt.setText(diningstring);
			
			TextView incartxt = (TextView)vi.findViewById(R.id.incar_txt);
			String incarstring=(String)data.get(car_parking_indoor);
			incartxt.setText(incarstring);
			
			TextView outcartxt = (TextView)vi.findViewById(R.id.outcar_txt);
			String outcarstring=(String)data.get(car_parking_outdoor);
			outcartxt.setText(outcarstring);
			
			TextView inbiketxt = (TextView)vi.findViewById(R.id.inbike_txt);
			String inbikestring=(String)data.get(bike_parking_indoor);
			inbiketxt.setText(inbikestring);
			
			TextView outbiketxt = (TextView)vi.findViewById(R.id.outbike_txt);
			String outbikestring=(String)data.get(bike_parking_outdoor);
			outbiketxt.setText(outbikestring);

			
			TextView imgpathtxt = (TextView)vi.findViewById(R.id.imgpath_txt);
			String imgpathstring=(String)data.get(path);
			imgpathtxt.setText(imgpathstring);
			
			TextView propertycodetxt = (TextView)vi.findViewById(R.id.propertycode_txt);
			String propertycodestring=(String)data.get(propertyCode);
			propertycodetxt.setText(propertycodestring);
			
			TextView locationtxt = (TextView)vi.findViewById(R.id.location_txt);
			String locationstring=(String)(data.get(location_name));
			locationtxt.setText(locationstring);
			
			TextView pricetxt = (TextView)vi.findViewById(R.id.price_txt);
			String pricestring=(String)(data.get(price));
			pricetxt.setText(pricestring);
			
			TextView renttxt = (TextView)vi.findViewById(R.id.rent_txt);
			String rentstring=(String)(data.get(rent));
			renttxt.setText(rentstring);
			
			// The listener finds the name and code in sibling views of the button's parent. The
			// button must therefore stay a direct child of the RelativeLayout holding name_txt and
			// propertycode_txt, or the cast or lookups fail.
			final Button enqnow_btn=(Button) vi.findViewById(R.id.btn_enqnow);
			enqnow_btn.setOnClickListener(new View.OnClickListener() 
			{
							
				@Override
				public void onClick(View v) 
				{
					 if(isOnline()) 
				     {
						RelativeLayout rl =(RelativeLayout) v.getParent();
						TextView hallnametv=(TextView) rl.findViewById(R.id.name_txt);
						String hallname=hallnametv.getText().toString();
						TextView hallcodetv=(TextView) rl.findViewById(R.id.propertycode_txt);
						String hallcode =hallcodetv.getText().toString();
						
						Intent eqform = new Intent(CapacityWise.this, Enquiries.class);
						eqform.putExtra(EMAIL_ID,email);
						eqform.putExtra(MOBILE_NO,mobile);
						eqform.putExtra(place_name, hallname);
						eqform.putExtra(propertyCode,hallcode);
						eqform.putExtra(FUNCTION_NAME, "Select the Function");
						startActivity(eqform);

				     }
				}
			});	
			
			String imageresult = ((String) data.get(path));
			ImageView image = (ImageView) vi.findViewById(R.id.hall_img);
			// The cast requires this adapter to be built with an Activity context, as
			// onPostExecute does by passing CapacityWise.this.
			imageLoader.DisplayImage(imageresult, (Activity) this.context, image);
			
			return vi;
			
		}
		
		
	}
	
	/**
	 * Loads the halls off the UI thread into the shared oslist field; the progress dialog blocks
	 * the screen until onPostExecute runs.
	 */
	private class Getcapacitywise extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>>
	{
		
		private ProgressDialog pDialog;
		
		@Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(CapacityWise.this);
            pDialog.setMessage("Loading Data ...");
            pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo_dance));
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }  
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			// The POST body carries the hall-type code and the lower and upper capacity bounds
			// taken from the intent.
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			
			postParameters.add(new BasicNameValuePair("halltype1", areahallparam));
			postParameters.add(new BasicNameValuePair("capacitylower1",capacitylower));
			postParameters.add(new BasicNameValuePair("capacityhigher1",capacityhigher));

			try {
				// Any failure in the request or in reading the response is caught by the outer
				// handler and logged, leaving oslist empty.
				String result = CustomHttpClient.executeHttpPost("https://www.venue-listings.example/mobile/v2.1/newcapacitywisehall.php", postParameters).toString();

				try {
					// Expects a top-level JSON array of hall objects. A JSONException, including a
					// missing field in getString, stops the loop, keeps the halls already added
					// and skips the copy into osfilterlist.
					jArray = new JSONArray(result);

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);
						// Logs each raw record, using the whole response as the log tag.
						String returnString = jArray.getString(i);
						Log.d(result, returnString);
		
						// The JSON field names happen to match the key constants' own names, but
						// the map keys stored are the "_tv" strings those constants hold.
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


						HashMap<String, String> map = new HashMap<String, String>();
						map.put(place_name, nameresult);
						map.put(path, imageresult);
						map.put(hall_capacity_seating,seatingresult);
						map.put(hall_capacity_floating, floatingresult);
						map.put(hall_capacity_dining,diningresult);
						map.put(car_parking_indoor, incarresult);
						map.put(car_parking_outdoor, outcarresult);
						map.put(bike_parking_indoor,inbikeresult);
						map.put(bike_parking_outdoor,outbikeresult);
						map.put(propertyCode,propertycoderesult);
						map.put(location_name,locationresult);
						map.put(price,priceresult);
						map.put(rent,rentresult);
						oslist.add(map);
					}
					// Copied into a separate list so that the filter's clear() empties only the
					// filtered list and never oslist.
					osfilterlist = new ArrayList<HashMap<String, String>>(oslist);
					
				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data " + e.toString());
				}

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection!!" + e.toString());
			}
			// Returns oslist whether loading succeeded, failed or was partial; it may be empty.
			return oslist;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			
			// Binds oslist itself, the same object as result, so later filtering can always
			// rebuild from the full list.
			adapter = new CustomAdapter(CapacityWise.this, oslist, R.layout.list_row, 
										new String[] {}, new int[] {});
			lv_bhcapacitywise.setAdapter(adapter);

			value=oslist.size();
			
			flipMeter.setValue(value, true);
			// The watcher is added only after loading, so typing before the data arrives does not
			// filter anything.
			capacitywisesearch_et.addTextChangedListener(new TextWatcher() {
				
				// Keeps the halls whose name starts with the typed text, ignoring case
				public void onTextChanged(CharSequence cs, int start, int before, int count) {
					// For example, typing "ra" keeps "Raja Hall" because its first 2 characters
					// "Ra" match, ignoring case. Names shorter than the text are skipped, and
					// empty text (length 0) keeps every hall. The names compared are the raw
					// server values, not the title-cased ones.
					String searchstring=capacitywisesearch_et.getText().toString();
					textlength=searchstring.length();
					osfilterlist.clear();
					for(int i=0;i<oslist.size();i++)
					{
						String namesearch=oslist.get(i).get(place_name).toString();
						if(textlength<=namesearch.length())
						{
							if(searchstring.equalsIgnoreCase(namesearch.substring(0,textlength)))
							{
								osfilterlist.add(oslist.get(i));
							}
						}
					}
					// A fresh adapter over osfilterlist is set on every keystroke, replacing the
					// previous one.
					adapter = new CustomAdapter(CapacityWise.this, osfilterlist, R.layout.list_row, 
							new String[] {}, new int[] {});
					lv_bhcapacitywise.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
		}	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates the function_wise menu, shared with another screen by name.
		inflater.inflate(R.menu.function_wise, menu); // Menu resource
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up button just finishes this activity, returning to whatever screen
		// launched it.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Returns the static context saved by the most recent onCreate, or null if none has run.
	 */
	public static Context getAppContext() {
        return CapacityWise.context;
 }

}
