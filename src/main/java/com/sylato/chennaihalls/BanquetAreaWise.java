/*
 * Lists halls of one type in one area and lets the user filter them by name prefix, open one, or
 * start an enquiry. onCreate reads the hall type code, location and contact details from the
 * launching Intent, maps the code to a display label and flag, wires the views, then starts the
 * Getareawise task. That task posts the type and location id to a web endpoint and turns each JSON
 * object into a string map kept in oslist. On the UI thread it binds oslist through CustomAdapter,
 * shows the count on the Flipmeter and attaches the search watcher. Row clicks and the enquiry
 * button copy values back out of the row's text views into extras for SingleHall or Enquiries, and
 * send them only when isOnline reports a connection.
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
public class BanquetAreaWise extends Activity {
	/**
	 * Set to the application context in onCreate and handed out by getAppContext; it stays null
	 * until the first onCreate runs.
	 */
	private static Context context;
	/**
	 * These key strings serve three roles: map keys for each parsed hall, keys that getView reads
	 * back by their literal values (for example "name_tv"), and extra names on the Intents sent to
	 * SingleHall and Enquiries. Renaming one means changing all three uses together.
	 */
	private static final String path = "imgpath_tv";
	private static final String place_name = "name_tv";
	private static final String hall_capacity_seating = "seating_tv";
	private static final String hall_capacity_floating = "floating_tv";
	private static final String hall_capacity_dining = "dining_tv";
	private static final String car_parking_indoor = "incar_tv";
	private static final String car_parking_outdoor = "outcar_tv";
	private static final String bike_parking_indoor = "inbike_tv";
	private static final String bike_parking_outdoor = "outbike_tv";
	private static final String propertyCode = "propertycode_tv";
	private static final String location_name = "locationname_tv";
	private static final String location_id = "locationid_tv";
	private static final String price = "price_tv";
	private static final String rent = "rent_tv";
	private static final String priceperheadflag = "flag";
	private static final String MOBILE_NO="mobile";
	private static final String EMAIL_ID="email";
	private static final String FUNCTION_NAME="functionname";
	private Flipmeter flipMeter = null;
	/**
	 * Extra name that both areawisehallparam and suitablehallparam are read from in onCreate.
	 */
	private static final String AREAWISEHALL_TYPE="areawisehallparam";
	private static final String SUITABLE_HALL="suitablehallparam";
	/**
	 * suitablehallparam picks the label and flag, and it is forwarded to SingleHall.
	 * areawisehallparam is the halltype1 value posted to the server.
	 */
	String halltype_txt,areawisehallparam,suitablehallparam,locationid_tv,locationname_tv;
	String nameresult, imageresult, seatingresult, floatingresult,diningresult, incarresult,outcarresult,inbikeresult,outbikeresult;
    String locationresult,propertycoderesult,priceresult,rentresult,flag,mobile,email,likeresult,dislikeresult;
    static String namestring;
    String returnString;
    CustomAdapter adapter;
    /**
     * Holds the search results and starts as a copy of oslist. Because it is a separate list,
     * clearing it never empties oslist.
     */
    ArrayList<HashMap<String, String>> osfilterlist;
    /**
     * Length of the current search text, used as the prefix length in onTextChanged.
     */
    int textlength = 0;
	TextView locationname,halltype_tv,nohall_tv;
	EditText areawisesearch_et;
	ListView lv_bhareawise;
	ImageView image_iv;
	/**
	 * Every hall parsed from the server response. The task appends to it and never clears it, and
	 * it backs the unfiltered list view.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	JSONArray jArray = null;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lifts all StrictMode thread checks for the main thread, so blocking work started from it
		// is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banquet_area_wise);
		ActionBar action=getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
		// The result is ignored. When offline this only shows the alert, and loading still starts;
		// the failed request is logged and the list ends up empty.
		isOnline();
		Intent areawise=getIntent();
		areawisehallparam=areawise.getStringExtra(AREAWISEHALL_TYPE);
		suitablehallparam=areawise.getStringExtra(AREAWISEHALL_TYPE);
		locationid_tv=areawise.getStringExtra(location_id);
		locationname_tv=areawise.getStringExtra(location_name);
		email=areawise.getStringExtra(EMAIL_ID);
		mobile=areawise.getStringExtra(MOBILE_NO);
		context = getApplicationContext();
		// The code maps to a flag and a label: "BQ" gives flag "1" and "Banquet", while "KM", "MH"
		// and "PH" give flag "0". Any other code leaves flag and halltype_txt null.
		if(suitablehallparam.equals("BQ")){
			flag="1";
			halltype_txt="Banquet";
		}
		if(suitablehallparam.equals("KM")){
			flag="0";
			halltype_txt="Marriage";
		}
		if(suitablehallparam.equals("MH")){
			flag="0";
			halltype_txt="Mini";
		}
		if(suitablehallparam.equals("PH")){
			flag="0";
			halltype_txt="Party";
		}
		flipMeter = (Flipmeter) findViewById(R.id.Flipmeter_control);
		locationname=(TextView)findViewById(R.id.areavalue);
		locationname.setText(locationname_tv);
		lv_bhareawise=(ListView)findViewById(R.id.lvbhareawise);
		halltype_tv=(TextView)findViewById(R.id.halltypeb);
		halltype_tv.setText(halltype_txt);
		areawisesearch_et=(EditText)findViewById(R.id.et_searchareawise);
		// Makes the search field focusable when it is touched. Returning false lets the EditText
		// still handle the touch itself, placing the cursor and taking focus.
		areawisesearch_et.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		nohall_tv=(TextView)findViewById(R.id.tv_nohall);
		lv_bhareawise.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Values are read from the tapped row's text views rather than from oslist, so the
				// name forwarded is the title-cased text that getView displayed.
				String name_tv =((TextView)view.findViewById(R.id.name_txt)).getText().toString();
                String seating_tv =((TextView)view.findViewById(R.id.seating_txt)).getText().toString();
                String floating_tv=((TextView)view.findViewById(R.id.floating_txt)).getText().toString();
                String dining_tv=((TextView)view.findViewById(R.id.dining_txt)).getText().toString();
                String incar_tv=((TextView)view.findViewById(R.id.incar_txt)).getText().toString();
                String outcar_tv=((TextView)view.findViewById(R.id.outcar_txt)).getText().toString();
                String inbike_tv=((TextView)view.findViewById(R.id.inbike_txt)).getText().toString();
                String outbike_tv=((TextView)view.findViewById(R.id.outbike_txt)).getText().toString();
                String imgpath_tv=((TextView)view.findViewById(R.id.imgpath_txt)).getText().toString();
                String propertycode_tv=((TextView)view.findViewById(R.id.propertycode_txt)).getText().toString();
                String price_tv=((TextView)view.findViewById(R.id.price_txt)).getText().toString();
                String rent_tv=((TextView)view.findViewById(R.id.rent_txt)).getText().toString();
                // Opens SingleHall only when a connection exists. Otherwise isOnline has already
                // shown the settings alert.
                if(isOnline()){
                Intent next=new Intent(getApplicationContext(),SingleHall.class);
			    next.putExtra(place_name,name_tv);
	            next.putExtra(hall_capacity_seating,seating_tv);
	            next.putExtra(hall_capacity_floating,floating_tv);
	            next.putExtra(hall_capacity_dining,dining_tv);
	            next.putExtra(car_parking_indoor,incar_tv);
	            next.putExtra(car_parking_outdoor,outcar_tv);
	            next.putExtra(bike_parking_indoor,inbike_tv);
	            next.putExtra(bike_parking_outdoor,outbike_tv);
	            next.putExtra(path,imgpath_tv);
	            next.putExtra(price,price_tv);
	            next.putExtra(rent,rent_tv);
	            // The function field always starts at this placeholder text.
	            next.putExtra(FUNCTION_NAME, "Select the Function");
	            next.putExtra(propertyCode,propertycode_tv);
	            next.putExtra(SUITABLE_HALL,suitablehallparam);
	            next.putExtra(priceperheadflag,flag);
	            next.putExtra(EMAIL_ID, email);
	            next.putExtra(MOBILE_NO, mobile);
	    		startActivity(next);
                }
				
			}
			
		});
		
		   // Started once per onCreate. The list, counter and search watcher are set up only when
		   // it finishes.
		   Getareawise getareawise=new Getareawise();
		   getareawise.execute();
		}
	
	
	/**
	 * Upper-cases the first character of the string and each character that follows a Unicode
	 * space character; other characters are left as they are. For example, "grand  hall" becomes
	 * "Grand  Hall", with both spaces kept. The result is also stored in the static namestring,
	 * which getView relies on.
	 */
	public static String toTitleCase(String str) {

        StringBuilder sb = new StringBuilder();
        boolean nextTitleCase = true;

        for (char c : str.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }

            sb.append(c);
        }
        namestring = sb.toString();
        return namestring;
    }
		
		 /**
		  * Reports true only when an active network exists and is both connected and available.
		  * Otherwise it shows a new alert on every call and returns false.
		  */
		 public boolean isOnline() {
		        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService (Context.CONNECTIVITY_SERVICE);
		        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
		            return true;
		        }
		        else{
		            showAlert(BanquetAreaWise.this, "No Internet Connection", "Click OK to Enable Internet", false);
		           }
		        return false;
		    }       

		 /**
		  * OK opens the system Settings screen so the user can enable a connection. Cancel just
		  * lets the dialog close.
		  */
		 public void showAlert(Context con, String title, String message, Boolean status) {
		        AlertDialog alert = new AlertDialog.Builder(con).create();
		        alert.setTitle(title);
		        alert.setMessage(message);
		        alert.setIcon(R.drawable.fail);
		        alert.setButton("OK", new DialogInterface.OnClickListener() {
		 
		            public void onClick(DialogInterface dialog, int which) {
		            	Intent internet = new Intent(Settings.ACTION_SETTINGS);
			    		startActivity(internet);
		             
		            } });
		        alert.setButton2("Cancel", new DialogInterface.OnClickListener(){
		        	@Override
					public void onClick(DialogInterface dialog, int which) {
						
						
					}
		        });
		        alert.show();
		    }
		 @Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.banquet_area_wise, menu);
				return true;
			}

		 /**
		  * The action bar's up arrow, enabled in onCreate, closes this screen and returns to the
		  * caller.
		  */
		 public boolean onOptionsItemSelected(MenuItem item) {
				switch (item.getItemId()) {
				case android.R.id.home:
					finish();
					return true;
				default:
					return super.onOptionsItemSelected(item);
				}
			}
			
		 public static Context getAppContext()
		    {
		        return BanquetAreaWise.context;
		    }
		    
		/**
		 * Builds each row by hand from the hall's map. The from and to arrays passed in are empty,
		 * so SimpleAdapter's own binding plays no part.
		 */
		public class CustomAdapter extends SimpleAdapter {

			public LayoutInflater inflater = null;
			public ImageLoader imageLoader;
			private Context mContext;

			@SuppressWarnings("unchecked")
			public CustomAdapter(Context context, List<? extends Map<String, ?>> data,
					int resource, String[] from, int[] to) {
				super(context, data, resource, from, to);
				mContext = context;
				inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// One loader per adapter instance. Since onTextChanged creates a new adapter on
				// each keystroke, it also creates a new loader each time.
				imageLoader = new ImageLoader(mContext.getApplicationContext());

			}

			public View getView(final int position, View convertView,
					ViewGroup parent) {

				View vi = convertView;
				TextView nametxt,seatingtxt,floatingtxt,diningtxt,incartxt,outcartxt,inbiketxt,outbiketxt,imgpathtxt,propertycodetxt,locationtxt,pricetxt,renttxt;
				// Reuses a recycled row when the list offers one and inflates list_row only when
				// it does not.
				if (convertView == null)
					vi = inflater.inflate(R.layout.list_row, parent, false);

				
				@SuppressWarnings("unchecked")
				HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);
				nametxt = (TextView) vi.findViewById(R.id.name_txt);
				namestring = (String) data.get("name_tv");

				// The return value is dropped; the title-cased name reaches setText through the
				// static namestring that toTitleCase overwrites.
				toTitleCase(namestring);
				nametxt.setText(namestring);
				seatingtxt = (TextView) vi.findViewById(R.id.seating_txt);
				String seatingstring = (String) data.get("seating_tv");
				seatingtxt.setText(seatingstring);
				floatingtxt = (TextView) vi.findViewById(R.id.floating_txt);
				String floatingstring = (String) data.get("floating_tv");
				floatingtxt.setText(floatingstring);
				diningtxt = (TextView) vi.findViewById(R.id.dining_txt);
				String diningstring = (String) data.get("dining_tv");
				diningtxt.setText(diningstring);
				incartxt = (TextView) vi.findViewById(R.id.incar_txt);
				String incarstring = (String) data.get("incar_tv");
				incartxt.setText(incarstring);
				outcartxt = (TextView) vi.findViewById(R.id.outcar_txt);
				String outcarstring = (String) data.get("outcar_tv");
				outcartxt.setText(outcarstring);
				inbiketxt = (TextView) vi.findViewById(R.id.inbike_txt);
				String inbikestring = (String) data.get("inbike_tv");
				inbiketxt.setText(inbikestring);
				outbiketxt = (TextView) vi.findViewById(R.id.outbike_txt);
				String outbikestring = (String) data.get("outbike_tv");
				outbiketxt.setText(outbikestring);
				imgpathtxt = (TextView) vi.findViewById(R.id.imgpath_txt);
				String imgpathstring = (String) data.get("imgpath_tv");
				imgpathtxt.setText(imgpathstring);
				propertycodetxt = (TextView) vi.findViewById(R.id.propertycode_txt);
				String propertycodestring = (String) data.get("propertycode_tv");
				propertycodetxt.setText(propertycodestring);
				locationtxt=(TextView) vi.findViewById(R.id.location_txt);
				String locationstring =(String) data.get("locationname_tv");
				locationtxt.setText(locationstring);
				pricetxt = (TextView) vi.findViewById(R.id.price_txt);
				String pricestring =(String)data.get("price_tv");
				pricetxt.setText(pricestring);
				renttxt = (TextView) vi.findViewById(R.id.rent_txt);
				String rentstring =(String) data.get("rent_tv");
				renttxt.setText(rentstring);
				Button enqnow_btn=(Button) vi.findViewById(R.id.btn_enqnow);
				// A new listener is set each time a row is bound, so a recycled row always sends
				// its current hall.
				enqnow_btn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						  if(isOnline()){
						  // Reads name and code from the button's parent layout, which is the row
						  // being clicked. This depends on the button sitting directly inside the
						  // RelativeLayout that holds those text views.
						  RelativeLayout rl=(RelativeLayout)v.getParent();
				          TextView hallnametv=(TextView)rl.findViewById(R.id.name_txt);
				          String hallname=hallnametv.getText().toString();
				          TextView hallcodetv=(TextView)rl.findViewById(R.id.propertycode_txt);
				          String hallcode=hallcodetv.getText().toString();
						  Intent eqform=new Intent(BanquetAreaWise.this,Enquiries.class);
						  eqform.putExtra(EMAIL_ID, email);
						  eqform.putExtra(MOBILE_NO, mobile);
						  eqform.putExtra(place_name,hallname);
						  eqform.putExtra(propertyCode,hallcode);
						  eqform.putExtra(FUNCTION_NAME, "Select the Function");
						  startActivity(eqform);
						  }
					}
				});
				
								
				
				String imageresult = (String) data.get("imgpath_tv");
				ImageView image = (ImageView) vi.findViewById(R.id.hall_img);

				// mContext is cast to Activity, so the adapter must be built with an Activity;
				// both constructions in this class pass BanquetAreaWise.this.
				imageLoader.DisplayImage(imageresult, (Activity) mContext, image);
				return vi;
			}
		}
		
		
		private class Getareawise extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>>{
			private ProgressDialog pDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Not cancelable, so the user waits on it until onPostExecute dismisses it.
				pDialog = new ProgressDialog(BanquetAreaWise.this);
				pDialog.setMessage("Loading Data ...");
				pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo_dance));
				pDialog.setCancelable(false);
				pDialog.show();
			}
			
			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(
					String... params) {
				// The server receives the type code as halltype1 and the area id as locationid1.
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("halltype1",areawisehallparam));
				postParameters.add(new BasicNameValuePair("locationid1",locationid_tv));
				try {
					String result = CustomHttpClient
							.executeHttpPost("https://www.venues.example/mobile/v2.1/newareawisehall.php",
									postParameters).toString();
					try {
			        	
			        	jArray = new JSONArray(result);
			        	for (int i = 0; i < jArray.length(); i++) {

			        		JSONObject json_data = jArray.getJSONObject(i);
			        		// This is the object's JSON text, logged with the whole response as
			        		// the tag.
			        		String returnString = jArray.getString(i);
						    Log.d(result, returnString); // only for the logging purpose
						    // getString throws when a key is missing. Parsing then stops at that
						    // object, the halls before it stay in oslist, and osfilterlist is not
						    // created.
						    nameresult=json_data.getString("place_name");
	        	            imageresult=json_data.getString("path");
	        	            seatingresult =json_data.getString("hall_capacity_seating");
	        	            floatingresult =json_data.getString("hall_capacity_floating");
	        	            diningresult =json_data.getString("hall_capacity_dining");
	        	            incarresult=json_data.getString("car_parking_indoor");
	        	            outcarresult=json_data.getString("car_parking_outdoor");
	        	            inbikeresult=json_data.getString("bike_parking_indoor");
	        	            outbikeresult=json_data.getString("bike_parking_outdoor");
	        	            propertycoderesult=json_data.getString("propertyCode");
	        	            locationresult=json_data.getString("location_name");
	        	            priceresult=json_data.getString("price");
	        	            rentresult=json_data.getString("rent");
	        	            HashMap<String, String> map = new HashMap<String, String>();
							map.put(place_name,nameresult);
							map.put(path,imageresult);
							map.put(hall_capacity_seating,seatingresult);
							map.put(hall_capacity_floating,floatingresult);
							map.put(hall_capacity_dining,diningresult);
							map.put(car_parking_indoor,incarresult);
							map.put(car_parking_outdoor,outcarresult);
							map.put(bike_parking_indoor,inbikeresult);
							map.put(bike_parking_outdoor,outbikeresult);
							map.put(propertyCode, propertycoderesult);
							map.put(location_name,locationresult);
							map.put(price,priceresult);
							map.put(rent,rentresult);
							oslist.add(map);
						
			        	}
			        	// The copy is taken only after every object parsed. When parsing fails it
			        	// stays null until the first keystroke.
			        	osfilterlist = new ArrayList<HashMap<String, String>>(oslist);
		        }
		        catch(JSONException e){
		                Log.e("log_tag", "Error parsing data "+e.toString());
		        }
				
				} catch (Exception e) {
					Log.e("log_tag", "Error in http connection!!" + e.toString());
				}
				return  oslist;
			}
			
			@Override
	    	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
	    		super.onPostExecute(result);
	    		// Runs on the UI thread after doInBackground, so the views can be touched here.
	    		pDialog.dismiss();
	    		adapter=new CustomAdapter(BanquetAreaWise.this, oslist, R.layout.list_row,new String[] {}, new int[] {});
	    		lv_bhareawise.setAdapter(adapter);
	    		// value takes the final hall count, for example 7, and the meter shows it with
	    		// animation enabled.
	    		value = oslist.size();
	    	    flipMeter.setValue(value,true);
	    		// With no halls, the message uses the label from onCreate, for example "No Banquet
	    		// Halls Found in this Area".
	    		if(adapter.getCount()==0){
					nohall_tv.setText("No "+halltype_txt+" Halls Found in this Area");
				}
	    		// The watcher is attached only here, so text typed while loading does not filter
	    		// anything until the next change.
	    		areawisesearch_et.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
						
						// Matching is a case-insensitive prefix test on the raw place_name. For
						// example, "ra" matches "Raj Mahal" because its first two characters "Ra"
						// equal "ra" when case is ignored. A name shorter than the query never
						// matches. Empty text has length 0 and matches every hall, which restores
						// the full list.
						String searchstring=areawisesearch_et.getText().toString();
						textlength=searchstring.length();
						// the filter list is never built when loading failed
						if (osfilterlist == null) {
							osfilterlist = new ArrayList<HashMap<String, String>>();
						}
						osfilterlist.clear();
						for (int i = 0; i < oslist.size(); i++) {
							String namesearch = oslist.get(i).get(place_name).toString();
							if (textlength <= namesearch.length()) {
								if ((searchstring).equalsIgnoreCase((String) namesearch.subSequence(0, textlength))) {
									osfilterlist.add(oslist.get(i));
								}
							}
						}
						// The list shows osfilterlist, which is empty when no hall matched.
						adapter=new CustomAdapter(BanquetAreaWise.this,osfilterlist,R.layout.list_row,new String[] {}, new int[] {});
						lv_bhareawise.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
	    			
	    		});
	    		
			} 
		}
		/**
		 * Last hall count given to the Flipmeter. It is static, so it is shared by all instances
		 * of this screen.
		 */
		private static int value=0;
	}
