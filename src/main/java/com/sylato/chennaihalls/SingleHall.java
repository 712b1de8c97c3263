/*
 * Shows the details of one hall picked on an earlier screen. Most values arrive as intent extras.
 * Allowed functions, address, description, likes, dislikes and the video path are fetched by a
 * POST request keyed on hall type and property code, which runs on a background thread; the views
 * are then filled on the UI thread. The image, the two gallery buttons and the enquiry button each
 * call isOnline first and only start their activity when it returns true; isOnline offers the
 * system settings through a dialog when there is no network. The static context and address fields
 * are shared across instances.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SingleHall extends Activity {

	/**
	 * Set from the application context in onCreate and returned by getAppContext, so it is null
	 * until some SingleHall has been created.
	 */
	private static Context context;

	ImageButton enquire;

	private static final String place_name = "name_tv";
	private static final String hall_capacity_seating = "seating_tv";
	private static final String hall_capacity_floating = "floating_tv";
	private static final String hall_capacity_dining = "dining_tv";
	private static final String car_parking_indoor = "incar_tv";
	private static final String car_parking_outdoor = "outcar_tv";
	private static final String bike_parking_indoor = "inbike_tv";
	private static final String bike_parking_outdoor = "outbike_tv";
	private static final String path = "imgpath_tv";
	private static final String AREAWISEHALL_TYPE = "areawisehallparam";
	private static final String propertyCode = "propertycode_tv";
	private static final String price = "price_tv";
	private static final String rent = "rent_tv";
	private static final String EMAIL_ID = "email";
	private static final String MOBILE_NO = "mobile";
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String priceperheadflag = "flag";
	private static final String FUNCTION_NAME = "functionname";
	ImageView image;
	Button btn_gallery, btn_videogallery;
	/**
	 * Extras kept as fields because the click listeners and the UI-thread runnable read them after
	 * onCreate has returned.
	 */
	String name_tv, areawisehallparam, propertycode_tv, mobile, price_tv,
			rent_tv, suitablehallparam, flag, functionname;
	/**
	 * The fields ending in result, plus videoresult, are written by the background thread and read
	 * by the UI runnable; they stay null if the request or the parsing fails.
	 */
	String allowedfunctionresult, outcar_tv, outbike_tv, addressresult,
			descriptionresult, likeresult, dislikeresult, imgpath_tv, email;
	/**
	 * Static and written twice per load: once at the assignment from addressresult and again
	 * inside toTitleCase.
	 */
	static String address;
	String videoresult;

	JSONArray jArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar action = SingleHall.this.getActionBar();
		// Enabling the up affordance makes the home icon arrive as android.R.id.home in
		// onOptionsItemSelected, which finishes the activity.
		action.setDisplayHomeAsUpEnabled(true);

		action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
		// The return value is ignored here; the call only raises the offline dialog, and loading
		// carries on either way.
		isOnline();
		setContentView(R.layout.activity_single_hall);

		enquire = (ImageButton) findViewById(R.id.ib_bookbtn);

		image = (ImageView) findViewById(R.id.indhall_img);
		btn_gallery = (Button) findViewById(R.id.gallery_btn);
		btn_videogallery = (Button) findViewById(R.id.videogallery_btn);

		SingleHall.context = getApplicationContext();

		Intent next = getIntent();

		this.name_tv = next.getStringExtra("name_tv");
		String seating_tv = next.getStringExtra("seating_tv");
		String floating_tv = next.getStringExtra("floating_tv");
		String dining_tv = next.getStringExtra("dining_tv");
		String incar_tv = next.getStringExtra("incar_tv");
		this.outcar_tv = next.getStringExtra("outcar_tv");

		String inbike_tv = next.getStringExtra("inbike_tv");
		this.outbike_tv = next.getStringExtra("outbike_tv");
		this.imgpath_tv = next.getStringExtra("imgpath_tv");
		this.areawisehallparam = next.getStringExtra("areawisehallparam");
		this.propertycode_tv = next.getStringExtra("propertycode_tv");
		this.email = next.getStringExtra(EMAIL_ID);
		this.mobile = next.getStringExtra("mobile");
		this.price_tv = next.getStringExtra("price_tv");
		this.rent_tv = next.getStringExtra("rent_tv");
		this.suitablehallparam = next.getStringExtra("suitablehallparam");
		this.flag = next.getStringExtra("flag");// price per head
		this.functionname = next.getStringExtra("functionname");

		System.out.println(imgpath_tv);

		TextView txt_name = (TextView) findViewById(R.id.head_name);
		TextView txt_address = (TextView) findViewById(R.id.tv_address);
		TextView txt_description = (TextView) findViewById(R.id.tv_description);
		TextView txt_hall_capacity_seating = (TextView) findViewById(R.id.tv_seatingvalue);
		TextView txt_hall_capacity_floating = (TextView) findViewById(R.id.tv_floatingvalue);
		TextView txt_hall_capacity_dining = (TextView) findViewById(R.id.tv_diningvalue);
		TextView txt_car_parking_indoor = (TextView) findViewById(R.id.tv_indoorcarparkingvalue);
		TextView txt_car_parking_outdoor = (TextView) findViewById(R.id.tv_outdoorcarparkingvalue);
		TextView txt_bike_parking_indoor = (TextView) findViewById(R.id.tv_indoorbikeparkingvalue);
		TextView txt_bike_parking_outdoor = (TextView) findViewById(R.id.tv_outdoorbikeparkingvalue);
		TextView txt_allowedfunction = (TextView) findViewById(R.id.tv_allowedfunction_value);
		TextView txt_like = (TextView) findViewById(R.id.tv_likevalue);
		TextView txt_dislike = (TextView) findViewById(R.id.tv_dislikevalue);
		TextView txt_menulbl = (TextView) findViewById(R.id.tv_menuprice_lbl);
		TextView txt_pricerupee = (TextView) findViewById(R.id.rupees);
		TextView txt_menu = (TextView) findViewById(R.id.tv_menuvalue);
		TextView txt_priceperhead = (TextView) findViewById(R.id.tv_priceperhead);
		TextView txt_rentlbl = (TextView) findViewById(R.id.tv_rent_lbl);
		TextView txt_rentrupee = (TextView) findViewById(R.id.rentrupees);
		TextView txt_rent = (TextView) findViewById(R.id.tv_rentvalue);
		TextView tv_outcar = (TextView) findViewById(R.id.tv_outdoorcarparking);
		TextView tv_outbike = (TextView) findViewById(R.id.tv_outdoorbikeparking);

		// equals is called on the extra itself, so the launching intent must supply imgpath_tv; an
		// absent image is sent as the literal text "null".
		if (imgpath_tv.equals("null")) {
			image.setEnabled(false);

			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			btn_gallery.setVisibility(View.INVISIBLE);
		} else {

			SingleImageLoader imgLoader = new SingleImageLoader(
					getApplicationContext());
			imgLoader.DisplayImage(imgpath_tv, R.drawable.ic_launcher, image);
		}

		// The image and the gallery button start the same Galleryview with the same three extras:
		// property code, hall type and name.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View in) {

				if (isOnline()) {

					Intent gallery = new Intent(getApplicationContext(),
							Galleryview.class);

					gallery.putExtra("propertycode_tv", propertycode_tv);
					gallery.putExtra("suitablehallparam", suitablehallparam);
					gallery.putExtra("name_tv", name_tv);

					startActivity(gallery);
				}
			}
		});

		btn_gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (isOnline()) {

					Intent gallery = new Intent(getApplicationContext(),
							Galleryview.class);

					gallery.putExtra("propertycode_tv", propertycode_tv);
					gallery.putExtra("suitablehallparam", suitablehallparam);
					gallery.putExtra("name_tv", name_tv);

					startActivity(gallery);
				}
			}
		});

		// Passes the same extras as the picture gallery, but opens Videoview.
		btn_videogallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isOnline()) {

					Intent gallery = new Intent(getApplicationContext(),
							Videoview.class);

					gallery.putExtra("propertycode_tv", propertycode_tv);
					gallery.putExtra("suitablehallparam", suitablehallparam);
					gallery.putExtra("name_tv", name_tv);

					startActivity(gallery);

				}
			}

		});

		enquire.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isOnline()) {

					// Enquiries also receives the contact email, mobile and function name, which
					// the gallery screens do not get.
					Intent eqform = new Intent(SingleHall.this,
							Enquiries.class);

					eqform.putExtra("email", email);
					eqform.putExtra("mobile", mobile);
					eqform.putExtra("name_tv", name_tv);
					eqform.putExtra("propertycode_tv", propertycode_tv);
					eqform.putExtra("functionname", functionname);

					startActivity(eqform);

				}

			}

		});

		// Built before the thread starts and only read inside it; the server keys are halltype1
		// and propertycode1.
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("halltype1",
				suitablehallparam));
		postParameters.add(new BasicNameValuePair("propertycode1",
				propertycode_tv));

		// The request runs on a background thread, and the views are filled on the UI thread once
		// it has finished.
		new Thread(new Runnable() {
			public void run() {
		JSONObject json_data = null;

		try {

			String result = CustomHttpClient
					.executeHttpPost(
							"https://www.venuelistings.example/mobile/v2.1/newsuitablehall.php",
							postParameters).toString();

			try {

				// Each element overwrites the same result fields, so the last object wins; with
				// two objects, the second one's address is shown. An empty array leaves them all
				// null.
				jArray = new JSONArray(result);

				for (int i = 0; i < jArray.length(); i++) {

					json_data = jArray.getJSONObject(i);
					String returnString = jArray.getString(i);

					Log.d(result, returnString);

					allowedfunctionresult = json_data
							.getString("allowedfunction");
					addressresult = json_data.getString("address");
					descriptionresult = json_data.getString("description");
					likeresult = json_data.getString("likes");
					dislikeresult = json_data.getString("unlike");
					videoresult = json_data.getString("video_path");

				}

			} catch (JSONException e1) {
				// Parse errors are only logged, and the UI runnable below still runs with whatever
				// fields were already set.
				Log.e("log_tag", "Error parsing data " + e1.toString());
			}

		} catch (Exception e) {
			// A failed request skips parsing but still falls through to runOnUiThread, so the
			// views are filled from the intent extras and nulls.
			Log.e("log_tag", "Error in http connection!!" + e.toString());
		}

		// Views may only be touched on the UI thread, so every setText and visibility change waits
		// here until the request has finished.
		runOnUiThread(new Runnable() {
			public void run() {
		// Without a video, hide its button and center the gallery button
		if ("novideo".equals(videoresult)) {
			// If the request failed, videoresult is null, which does not equal "novideo", so the
			// video button stays visible.
			btn_videogallery.setVisibility(View.INVISIBLE);

			ViewGroup.LayoutParams vg_lp = btn_gallery.getLayoutParams();

			if (vg_lp instanceof RelativeLayout.LayoutParams) {
				// The constructor taking ViewGroup.LayoutParams keeps the button's width and
				// height; the two rules added next then place it centered under the
				// allowed-function text.
				final RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(
						vg_lp);
				rl_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				rl_lp.addRule(RelativeLayout.BELOW,
						txt_allowedfunction.getId());
				btn_gallery.setLayoutParams(rl_lp);

			}
		}

		address = addressresult;

		// A zero outdoor count hides both the label and the value, and GONE lets the rows below
		// move up.
		if (outcar_tv.equals("0")) {
			tv_outcar.setVisibility(View.GONE);
			txt_car_parking_outdoor.setVisibility(View.GONE);
		}

		if (outbike_tv.equals("0")) {
			tv_outbike.setVisibility(View.GONE);
			txt_bike_parking_outdoor.setVisibility(View.GONE);
		}

		// A flag of "1" marks the price as per head, so the suffix is added next to the price.
		if (flag.equals("1")) {
			txt_priceperhead.setText("/Head");
		}
		// For hall types "KM" and "MH" the menu label is cleared while the price itself stays
		// visible.
		if (suitablehallparam.equals("KM")) {
			txt_menulbl.setText("");
		}
		if (suitablehallparam.equals("MH")) {
			txt_menulbl.setText("");
		}

		// A zero rent hides its label, currency sign and value, and GONE frees their space.
		if (rent_tv.equals("0")) {
			txt_rent.setVisibility(View.GONE);
			txt_rentrupee.setVisibility(View.GONE);
			txt_rentlbl.setVisibility(View.GONE);
		}

		// A zero price uses INVISIBLE instead, so the space stays and neighbouring views do not
		// shift.
		if (price_tv.equals("0")) {
			txt_menulbl.setVisibility(View.INVISIBLE);
			txt_pricerupee.setVisibility(View.INVISIBLE);
			txt_menu.setVisibility(View.INVISIBLE);
		}

		txt_name.setText(name_tv);
		// The null check matters when the request failed, because toTitleCase iterates over its
		// argument's characters; toTitleCase also writes its result back into address.
		String finaladdress = address == null ? null : toTitleCase(address);
		txt_address.setText(finaladdress);

		txt_description.setText(descriptionresult);
		txt_menu.setText(price_tv);
		txt_hall_capacity_seating.setText(seating_tv);
		txt_hall_capacity_floating.setText(floating_tv);
		txt_hall_capacity_dining.setText(dining_tv);
		txt_car_parking_indoor.setText(incar_tv);
		txt_car_parking_outdoor.setText(outcar_tv);
		txt_bike_parking_indoor.setText(inbike_tv);
		txt_bike_parking_outdoor.setText(outbike_tv);
		txt_allowedfunction.setText(allowedfunctionresult);
		txt_like.setText(likeresult);
		txt_dislike.setText(dislikeresult);
		txt_rent.setText(rent_tv);
			}
		});
			}
		}).start();

	}

	// Capitalizes each word; the result is also stored in address
	public static String toTitleCase(String givenString) {
		// Works one character at a time: only a character that follows a space, or starts the
		// string, is title-cased, and the others are copied unchanged. For example, "anna nagar
		// WEST" becomes "Anna Nagar WEST".
		StringBuilder titleCase = new StringBuilder();
		boolean nextTitleCase = true;

		for (char c : givenString.toCharArray()) {
			// Only Unicode space characters start a new word, so a hyphen or a comma does not.
			if (Character.isSpaceChar(c)) {
				nextTitleCase = true;
			} else if (nextTitleCase) {
				c = Character.toTitleCase(c);
				nextTitleCase = false;
			}

			titleCase.append(c);
		}

		SingleHall.address = titleCase.toString();

		return SingleHall.address;
	}

	/**
	 * Returns true only when an active network exists and is both connected and available;
	 * otherwise it shows the settings dialog and returns false.
	 */
	public boolean isOnline() {
		boolean status = false;
		ConnectivityManager conMgr;

		conMgr = (ConnectivityManager) this.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the check on the next
		// line tests for that before anything else.
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
			status = true;
		} else {

			this.showAlert(SingleHall.this, "No Internet Connection",
					"Click OK to Enable Internet", false);

		}
		return status;
	}

	public void showAlert(Context con, String title, String message,
			Boolean status) {

		// The status argument is not read; the dialog always has an OK button that opens the
		// settings and a Cancel button that only closes it.
		AlertDialog alert = new AlertDialog.Builder(con).create();

		alert.setTitle(title);

		alert.setMessage(message);

		alert.setIcon(R.drawable.fail);
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Opens the general system settings screen rather than a network-specific page.
				Intent internet = new Intent(android.provider.Settings.ACTION_SETTINGS);
				startActivity(internet);

			}
		});

		// The empty handler means Cancel just dismisses the dialog and leaves the current screen
		// as it is.
		alert.setButton2("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.single_hall, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		// The up arrow enabled in onCreate ends this activity and returns to the previous one.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	/**
	 * Gives the application context that the last onCreate stored, or null if none has run yet.
	 */
	public static Context getAppContext() {
		return SingleHall.context;
	}

}
