/*
 * Shows the halls that fall inside a price range and lets the user search them, open one hall's
 * details, or send an enquiry. onCreate reads the hall type, price bounds and user contact details
 * from the launching Intent, wires up the views, and starts Getpricewise. Getpricewise posts the
 * range to the server, turns each JSON object into a string map in oslist, then binds
 * CustomAdapter and a prefix filter that rebuilds osfilterlist as the search text changes. Each
 * row copies its values into TextViews, and the click handlers read them back from those views to
 * fill the extras for SingleHall or Enquiries.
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
public class PriceWise extends Activity {

	ListView lv_bhpricewise;
	EditText pricewisesearch_et;
	TextView halltype_tv, pricename_tv;

	/**
	 * Set from the layout in onCreate; after loading it is given the number of halls, with
	 * animation turned on.
	 */
	private Flipmeter flipMeter = null; // animation object

	/**
	 * Length of the current search text, updated on every text change before filtering.
	 */
	int textlength = 0;
	/**
	 * Every hall returned by the server, one map per hall keyed by the view-name constants below;
	 * it is never filtered in place.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	/**
	 * Halls whose name starts with the search text; cleared and refilled on each keystroke.
	 */
	ArrayList<HashMap<String, String>> osfilterlist = new ArrayList<HashMap<String, String>>();
	String nameresult, imageresult, seatingresult, floatingresult,
			diningresult, incarresult, outcarresult, inbikeresult,
			outbikeresult, propertycoderesult, locationresult, priceresult,
			rentresult;
	/**
	 * Shared with toTitleCase, which writes its result here; getView reads it back right after the
	 * call.
	 */
	static String namestring;

	/**
	 * Application context saved in onCreate and returned by getAppContext; null until an instance
	 * has been created.
	 */
	static private Context context;

	String returnString, email, mobile, pricename;
	CustomAdapter adapter;
	JSONArray jArray = null;
	private static final String EMAIL_ID = "email";
	private static final String MOBILE_NO = "mobile";
	private static final String FUNCTION_NAME = "functionname";
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String AREAHALL_TYPE = "areahallparam";
	private static final String PRICE_NAME = "pricename";
	/**
	 * These keys name both the entries of each hall map and the extras sent to SingleHall and
	 * Enquiries.
	 */
	private static final String place_name = "name_tv";
	private static final String location_name = "locationname_tv";
	private static final String car_parking_indoor = "incar_tv";
	private static final String car_parking_outdoor = "outcar_tv";
	private static final String bike_parking_indoor = "inbike_tv";
	private static final String bike_parking_outdoor = "outbike_tv";
	private static final String hall_capacity_seating = "seating_tv";
	private static final String hall_capacity_dining = "dining_tv";
	private static final String hall_capacity_floating = "floating_tv";
	private static final String propertyCode = "propertycode_tv";
	private static final String path = "imgpath_tv";
	private static final String price = "price_tv";
	private static final String rent = "rent_tv";
	private static final String priceperheadflag = "flag";

	/**
	 * Count of halls loaded, passed to the flip meter.
	 */
	private static int value;
	String areahallparam, suitablehallparam, lowerprice, higherprice, flag,
			halltype_txt;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@SuppressWarnings("null")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// permitAll lifts every StrictMode thread check for the main thread, so work such as
		// network access there is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_wise);
		ActionBar action = getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		action.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#060c22")));
		// Shows the no-connection alert before loading starts when there is no network; its result
		// is not used here.
		isOnline();
		Intent pricewise = getIntent();
		areahallparam = pricewise.getStringExtra(AREAHALL_TYPE);
		suitablehallparam = pricewise.getStringExtra(AREAHALL_TYPE);
		lowerprice = pricewise.getStringExtra("lowerprice");
		higherprice = pricewise.getStringExtra("higherprice");
		pricename = pricewise.getStringExtra(PRICE_NAME);
		email = pricewise.getStringExtra(EMAIL_ID);
		mobile = pricewise.getStringExtra(MOBILE_NO);

		// The extra must be present, or equals throws. Only "BQ" sets flag to "1" and the other
		// three codes set "0"; flag is later passed to SingleHall. Any other code leaves flag and
		// halltype_txt null.
		if (suitablehallparam.equals("BQ")) {
			flag = "1";
			halltype_txt = "Banquet";
		}
		if (suitablehallparam.equals("KM")) {
			flag = "0";
			halltype_txt = "Marriage";
		}
		if (suitablehallparam.equals("MH")) {
			flag = "0";
			halltype_txt = "Mini";
		}
		if (suitablehallparam.equals("PH")) {
			flag = "0";
			halltype_txt = "Party";
		}

		flipMeter = (Flipmeter) findViewById(R.id.Flipmeter_control);
		context = getApplicationContext();
		lv_bhpricewise = (ListView) findViewById(R.id.lvbhpricewise);
		pricewisesearch_et = (EditText) findViewById(R.id.et_searchpricewise);
		// Makes the search field focusable only once it is touched. Returning false lets the
		// normal touch handling, such as placing the cursor, still run.
		pricewisesearch_et.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent me) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		halltype_tv = (TextView) findViewById(R.id.halltypep);
		halltype_tv.setText(halltype_txt);

		pricename_tv = (TextView) findViewById(R.id.pricevalue);
		pricename_tv.setText(pricename);
		lv_bhpricewise
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// The row views hold every hall value, including hidden ones such as the image
					// path and property code, so the details are read back from the tapped row and
					// not from the list data.
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// getting values from selected ListItem
						TextView name_tv = (TextView) view
								.findViewById(R.id.name_txt);
						TextView seating_tv = (TextView) view
								.findViewById(R.id.seating_txt);
						TextView floating_tv = (TextView) view
								.findViewById(R.id.floating_txt);
						TextView dining_tv = (TextView) view
								.findViewById(R.id.dining_txt);
						TextView incar_tv = (TextView) view
								.findViewById(R.id.incar_txt);
						TextView outcar_tv = (TextView) view
								.findViewById(R.id.outcar_txt);
						TextView inbike_tv = (TextView) view
								.findViewById(R.id.inbike_txt);
						TextView outbike_tv = (TextView) view
								.findViewById(R.id.outbike_txt);
						TextView imgpath_tv = (TextView) view
								.findViewById(R.id.imgpath_txt);
						TextView propertycode_tv = (TextView) view
								.findViewById(R.id.propertycode_txt);
						TextView price_tv = (TextView) view
								.findViewById(R.id.price_txt);

						TextView rent_tv = (TextView) view
								.findViewById(R.id.rent_txt);

						String imgpath = imgpath_tv.getText().toString();
						// This is the title-cased name shown in the row, not the raw server value.
						String name = name_tv.getText().toString();
						String seating = seating_tv.getText().toString();
						String floating = floating_tv.getText().toString();
						String dining = dining_tv.getText().toString();
						String incar = incar_tv.getText().toString();
						String outcar = outcar_tv.getText().toString();
						String inbike = inbike_tv.getText().toString();
						String outbike = outbike_tv.getText().toString();
						String propertycode = propertycode_tv.getText()
								.toString();
						String pricevalue = price_tv.getText().toString();
						String rentvalue = rent_tv.getText().toString();
						
						// The details screen opens only when online; otherwise isOnline shows the
						// alert and the tap does nothing else.
						if(isOnline()){
							Intent next = new Intent(getApplicationContext(),
									SingleHall.class);
							next.putExtra(place_name, name);
							next.putExtra(hall_capacity_seating, seating);
							next.putExtra(hall_capacity_floating, floating);
							next.putExtra(hall_capacity_dining, dining);
							next.putExtra(car_parking_indoor, incar);
							next.putExtra(car_parking_outdoor, outcar);
							next.putExtra(bike_parking_indoor, inbike);
							next.putExtra(bike_parking_outdoor, outbike);
							next.putExtra(path, imgpath);
							next.putExtra(price, pricevalue);
							next.putExtra(rent, rentvalue);
							next.putExtra(FUNCTION_NAME, "Select the Function");
							next.putExtra(propertyCode, propertycode);
							next.putExtra(priceperheadflag, flag);
							next.putExtra(SUITABLE_HALL, suitablehallparam);
							next.putExtra(EMAIL_ID, email);
							next.putExtra(MOBILE_NO, mobile);
							startActivity(next);
						}

					}
				});

		// Runs the load off the main thread; the adapter and search listener are attached only
		// when it finishes.
		new Getpricewise().execute();
	}

	/**
	 * Upper-cases the first character of the input and each character that follows a space
	 * character, and leaves the rest as they are. For example, "sri ram hall" becomes "Sri Ram
	 * Hall" and "ABC hall" becomes "ABC Hall".
	 */
	public static String toTitleCase(String input) {
		StringBuilder titleCase = new StringBuilder();
		boolean nextTitleCase = true;

		for (char c : input.toCharArray()) {
			// Character.isSpaceChar matches Unicode space separators, so a tab does not start a
			// new word.
			if (Character.isSpaceChar(c)) {
				nextTitleCase = true;
			} else if (nextTitleCase) {
				c = Character.toTitleCase(c);
				nextTitleCase = false;
			}

			titleCase.append(c);
		}

		// The result is stored in the static field as well as returned, and getView relies on that
		// field.
		namestring = titleCase.toString();
		return namestring;
	}

	/**
	 * Returns true only when there is an active network that is both connected and available. In
	 * every other case it shows the settings alert and returns false.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@SuppressWarnings("null")
	public boolean isOnline() {
		boolean isAvailable = false;
		ConnectivityManager conMgr;
		conMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
			isAvailable = true;
		else
			showAlert(this, "No Internet Connection",
					"Click OK to Enable Internet", false);

		return isAvailable;
	}

	/**
	 * The OK button opens the system settings screen so the user can turn on a connection, and
	 * Cancel only closes the dialog.
	 */
	public void showAlert(Context con, String title, String message,
			Boolean status) {

		AlertDialog alert;
		alert = new AlertDialog.Builder(con).create();
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setIcon(R.drawable.fail);

		alert.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent internet = new Intent("android.settings.SETTINGS");
				startActivity(internet);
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
		getMenuInflater().inflate(R.menu.price_wise, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag;
		// Handle item selection
		switch (item.getItemId()) {
		// The action bar's up arrow closes this screen and returns to the one below it.
		case android.R.id.home:
			finish();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	/**
	 * Gives other classes the application context saved by onCreate.
	 */
	public static Context getAppContext() {
		return PriceWise.context;
	}

	/**
	 * Binds each hall map to a list_row view itself, so the from/to arrays given to SimpleAdapter
	 * are empty and SimpleAdapter's own binding does nothing.
	 */
	public class CustomAdapter extends SimpleAdapter {
		public LayoutInflater inflater = null;
		private Context mContext;
		public ImageLoader imageLoader;

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public CustomAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
			mContext = context;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Uses the application context for the image loader, while mContext keeps the Activity
			// that DisplayImage needs.
			imageLoader = new ImageLoader(mContext.getApplicationContext());

		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			// Recycled rows are reused, and every field and the button listener are set again
			// below, so no stale value from another hall remains.
			if (convertView == null)
				vi = inflater.inflate(R.layout.list_row, parent, false);
			// The list holds HashMap<String,String> entries, and every value is read back as a
			// String.
			HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);

			TextView nametxt = (TextView) vi.findViewById(R.id.name_txt);
			namestring = (String) data.get(place_name);
			// toTitleCase stores its result in namestring
			toTitleCase(namestring);
			nametxt.setText(namestring);
			TextView seatingtxt = (TextView) vi.findViewById(R.id.seating_txt);
			String seatingstring = (String) data.get(hall_capacity_seating);
			seatingtxt.setText(seatingstring);

			TextView floatingtxt = (TextView) vi
					.findViewById(R.id.floating_txt);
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

			TextView propertycodetxt = (TextView) vi
					.findViewById(R.id.propertycode_txt);
			String propertycodestring = (String) data.get(propertyCode);
			propertycodetxt.setText(propertycodestring);

			TextView locationtxt = (TextView) vi
					.findViewById(R.id.location_txt);
			String locationstring = (String) data.get(location_name);
			locationtxt.setText(locationstring);

			TextView pricetxt = (TextView) vi
					.findViewById(R.id.price_txt);
			String pricestring = (String) data.get(price);
			pricetxt.setText(pricestring);

			TextView renttxt = (TextView) vi
					.findViewById(R.id.rent_txt);
			String rentstring = (String) data.get(rent);
			renttxt.setText(rentstring);

			// A new listener is set on each bind, so a recycled row's button acts for the hall it
			// now shows.
			Button enqnow_btn = (Button) vi.findViewById(R.id.btn_enqnow);

			enqnow_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (isOnline()) {
						// Reads the hall name and code from views that share the button's parent.
						// This requires that parent to be a RelativeLayout that holds name_txt and
						// propertycode_txt.
						RelativeLayout rl = (RelativeLayout) v.getParent();
						TextView hallnametv = (TextView) rl.findViewById(R.id.name_txt);
						String hallname = hallnametv.getText().toString();

						TextView hallcodetv = (TextView) rl.findViewById(R.id.propertycode_txt);
						String hallcode = hallcodetv.getText().toString();

						Intent eqform = new Intent(PriceWise.this,
								Enquiries.class);
						eqform.putExtra(EMAIL_ID, email);
						eqform.putExtra(MOBILE_NO, mobile);
						eqform.putExtra(place_name, hallname);
						eqform.putExtra(propertyCode, hallcode);
						eqform.putExtra(FUNCTION_NAME, "Select the Function");
						startActivity(eqform);
					}
				}
			});
			// The image path from the map is given to the loader together with the row's
			// ImageView. mContext must be an Activity; both adapters here are built with
			// PriceWise.this.
			String imageresult = ((String) data.get(path));
			ImageView image = (ImageView) vi.findViewById(R.id.hall_img);
			imageLoader.DisplayImage(imageresult, (Activity) mContext, image);

			return vi;
		}
	}

	// ASYNC TASK
	private class Getpricewise extends
			AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {

		/**
		 * Modal, non-cancelable progress dialog shown for the whole load and dismissed in
		 * onPostExecute.
		 */
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PriceWise.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.logo_dance));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			// Sends the hall-type code and the two price bounds as form fields to the price-wise
			// endpoint.
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("halltype1",
					areahallparam));
			postParameters.add(new BasicNameValuePair("lowerprice1",
					lowerprice));
			postParameters.add(new BasicNameValuePair("higherprice1",
					higherprice));

			String response = null;

			try {
				response = CustomHttpClient.executeHttpPost(
						"https://www.hallfinder.example/mobile/v2.1/pricewisehall.php",
						postParameters).toString();

				try {

					// The response must be a JSON array of objects. A missing field in any object
					// throws JSONException, which ends the loop. Halls added before it stay in
					// oslist, but osfilterlist is not refreshed.
					jArray = new JSONArray(response);
					JSONObject json_data = null;
					for (int i = 0; i < jArray.length(); i++) {
						json_data = jArray.getJSONObject(i);
						// Logs each element's raw text, using the whole response as the log tag.
						String returnString = jArray.getString(i);
						Log.d(response, returnString);

						nameresult = json_data.getString("place_name");
						imageresult = json_data.getString("path");
						seatingresult = json_data
								.getString("hall_capacity_seating");
						floatingresult = json_data
								.getString("hall_capacity_floating");
						diningresult = json_data
								.getString("hall_capacity_dining");
						incarresult = json_data.getString("car_parking_indoor");
						outcarresult = json_data.getString("car_parking_outdoor");
						inbikeresult = json_data
								.getString("bike_parking_indoor");
						outbikeresult = json_data
								.getString("bike_parking_outdoor");
						propertycoderesult = json_data.getString("propertyCode");
						locationresult = json_data.getString("location_name");
						priceresult = json_data.getString("price");
						rentresult = json_data.getString("rent");

						// Copies each server field under the matching view-name key so that
						// getView and the click handlers can look it up.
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

						oslist.add(map);

					}
					// A separate copy, so that clearing osfilterlist during a search never empties
					// oslist.
					osfilterlist = new ArrayList<HashMap<String, String>>(
							oslist);

				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data " + e.toString());
				}

			} catch (Exception e) {
				// Connection or other failures are only logged, and the task returns whatever
				// oslist holds, possibly empty.
				Log.e("log_tag", "Error in http connection!!" + e.toString());
			}
			return oslist;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// Binds oslist directly, which is the same list returned as result.
			adapter = new CustomAdapter(PriceWise.this, oslist,
					R.layout.list_row, new String[] {}, new int[] {});
			lv_bhpricewise.setAdapter(adapter);
			// For example, 12 halls loaded makes the meter animate to 12, and an empty or failed
			// load shows 0.
			value = oslist.size();
			flipMeter.setValue(value, true);
			// filter the list by hall name prefix as the search text changes

			pricewisesearch_et.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,
						int arg3) {
					String searchstring = pricewisesearch_et.getText()
							.toString();
					textlength = searchstring.length();
					// Rebuilt from oslist on every change. An empty search has textlength 0, and
					// substring(0, 0) is "", which matches every name, so all halls return.
					osfilterlist.clear();

					for (int i = 0; i < oslist.size(); i++) {
						String namesearch = oslist.get(i).get(place_name)
								.toString();

						// Names shorter than the search text are skipped, which keeps substring in
						// range. For example, "ka" keeps "Kalyan Mahal" because "Ka" matches
						// ignoring case, but skips "K".
						if (textlength <= namesearch.length()) {
							if (searchstring.equalsIgnoreCase(namesearch
									.substring(0, textlength))) {
								osfilterlist.add(oslist.get(i));
							}
						}

					}
					// A new adapter over the filtered list replaces the old one for each
					// keystroke.
					adapter = new CustomAdapter(PriceWise.this,
							osfilterlist, R.layout.list_row,
							new String[] {}, new int[] {});
					lv_bhpricewise.setAdapter(adapter);
					// AFTER RUNNING THE FOR LOOP NOTIFY THE ADAPTER
					adapter.notifyDataSetChanged();
				}
			});

		}
	}
}
