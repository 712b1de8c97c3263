/*
 * An Android activity that shows one hall's images full screen in a swipeable pager. It reads the
 * hall type, property code, display name and starting index from the launching intent. It posts
 * the hall type and property code to a remote endpoint on a background thread, then parses the
 * reply as a JSON array of objects with a "path" field. It builds a list of URL entries from that
 * array and attaches a pager adapter on the UI thread at the starting index. Each page shows one
 * image with close, previous and next buttons, and the previous and next buttons call the
 * activity's paging methods.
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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FullscreenView extends Activity {

	static int position;
	/**
	 * Overwritten with the adapter's list size on every getCount call.
	 */
	static int urlsize;
	/**
	 * Set to the application context in onCreate. getAppContext returns null until the first
	 * onCreate.
	 */
	private static Context context;
	private static String positionvalue = "position";
	String suitablehallparam, name_tv, propertycode_tv, imageresult;
	TextView hallname_tv;
	JSONArray jArray;
	/**
	 * Replaced by a new list on each successful response. The adapter keeps a reference to this
	 * same list.
	 */
	private List<Urllist> imageList = null;
	FullScreenImageAdapter adapter;
	ViewPager viewpager;
	int current;
	Urllist imageurl;

	// Hall Search Parameters
	private static final String SUITABLE_HALL = "suitablehallparam";
	/**
	 * Keys of the string extras read from the launching intent in onCreate.
	 */
	private static final String propertyCode = "propertycode_tv";
	private static final String place_name="name_tv";

	@Override
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {

		// Lifts the main thread's StrictMode checks
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		ActionBar action = getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		action.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#060c22")));
		
		 // When offline, this only shows the settings dialog. Its result is ignored, so the
		 // request below runs either way.
		 isOnline();
         context = getApplicationContext();

		setContentView(R.layout.activity_fullscreen_view);
		
		hallname_tv=(TextView)findViewById(R.id.hallnamevaluef);
				
		viewpager = (ViewPager) findViewById(R.id.pager);

		Intent gallery = getIntent();
		
		suitablehallparam = gallery.getStringExtra(SUITABLE_HALL);
		propertycode_tv = gallery.getStringExtra(propertyCode);
		name_tv=gallery.getStringExtra(place_name);
		position = gallery.getIntExtra(positionvalue, position);
		hallname_tv.setText(name_tv);
				
		viewpager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Read before any adapter is attached, so this holds 0.
		current = viewpager.getCurrentItem();

		// Posted as the form fields "halltype1" and "propertycode1". The Runnable below reads this
		// list, so it must not be reassigned.
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

		postParameters.add(new BasicNameValuePair("halltype1",
				suitablehallparam));
		postParameters
				.add(new BasicNameValuePair("propertycode1", propertycode_tv));
		
	
		// The request and parsing run on a background thread, and the pager is filled on the UI
		// thread. Any failure is only logged, leaving the pager without pages.
		new Thread(new Runnable() {
			public void run() {
		try {
			String result = CustomHttpClient
					.executeHttpPost(
							"https://www.venue-portal.example/mobile/v2.1/newfullscreenimagefilter.php",
							postParameters).toString();
			try {
				// The reply must be an array of objects, each with a "path" key. For example,
				// [{"path":"a.jpg"},{"path":"b.jpg"}] yields two pages at indexes 0 and 1.
				jArray = new JSONArray(result);
				imageList = new ArrayList<Urllist>();

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					String returnString = jArray.getString(i);
					// Uses the whole response text as the log tag for each element.
					Log.d(result, returnString);

					imageresult = json_data.getString("path");
					imageurl = new Urllist();
					imageurl.seturl(imageresult);
					imageList.add(imageurl);
					// Each pass replaces the adapter. The one attached is built on the last pass,
					// after every entry is in the list, and it shares that list. An empty array
					// builds none.
					adapter = new FullScreenImageAdapter(FullscreenView.this,
							imageList,position);

				}
				// The ViewPager may only be changed on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
				viewpager.setAdapter(adapter);
				// Runs after setAdapter so the intent's index applies to the loaded pages.
				// ViewPager clamps an out-of-range index to the first or last page.
				viewpager.setCurrentItem(position);
					}
				});

			} catch (JSONException e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
			}
		} catch (Exception e) {
			// Also catches runtime errors raised while parsing or building the adapter, not just
			// HTTP failures.
			Log.e("log_tag", "Error in http connection!!" + e.toString());
		}
			}
		}).start();
	}
	
	 public void MoveNext(View view) {
		 
		    // Paging does not wrap. On the last of three pages (index 2), asking for 3 leaves the
		    // pager at 2.
		    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
		   
		  }
		 
		 public void MovePrevious(View view) {
		 
		    // On the first page, asking for -1 leaves the pager at 0.
		    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
		   
		  }
	 public boolean isOnline() {
	 		ConnectivityManager conMgr =  (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

	      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	   
	 		// Returns true only when there is an active network that reports both connected and
	 		// available.
	 		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
	        	return true;
	      else
	    	  showAlert(FullscreenView.this, "No Internet Connection", "Click OK to Enable Internet", false);
	      return false;
	 		
	   }
	   /**
	    * Builds a two-button dialog. OK opens the system settings screen, and Cancel only
	    * dismisses the dialog.
	    */
	   public void showAlert(Context con, String title,  String message, Boolean status) {
	 		AlertDialog alert = new AlertDialog.Builder(con).create();
	 		alert.setTitle(title);
	 		alert.setMessage(message);
	 		alert.setIcon(R.drawable.fail);
	 		alert.setButton("OK",  new DialogInterface.OnClickListener(){
	 	         @Override
	 	         public void onClick(DialogInterface dialog,int which) {
	 	 			Intent internet = new Intent(Settings.ACTION_SETTINGS);
	 				startActivity(internet);
	 	         }
	 		   });
	 		
	 		alert.setButton2("Cancel",  new DialogInterface.OnClickListener(){
	 	         @Override
	 	         public void onClick(DialogInterface dialog,int which) {
	 	         }
	 		   });	
	 		alert.show();
	 	}

	        
	// ViewPageAdapter Class
	class FullScreenImageAdapter extends PagerAdapter {
		Activity activity;
		LayoutInflater inflater;
		/**
		 * Copy of the list taken at construction. Paging and image loading use imageList instead.
		 */
		private ArrayList<Urllist> urlarraylist;
		/**
		 * The same list object the activity fills, so its size decides the page count.
		 */
		private List<Urllist> imageList = null;
		ImageLoader imageLoader;

		public FullScreenImageAdapter(Activity activity,List<Urllist> imageList, int positionval) {
			this.activity = activity;
			this.imageList = imageList;
			inflater = LayoutInflater.from(activity);
			this.urlarraylist = new ArrayList<Urllist>();
			this.urlarraylist.addAll(imageList);
			imageLoader=new ImageLoader(activity);
		}

		@Override
		public int getCount() {
			// Also publishes the count through the static urlsize.
			urlsize = imageList.size();
			return urlsize;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated root itself as the page key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int positionno) {

			// Replaces the inflater from the constructor with the system-service inflater on every
			// page.
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			View viewLayout = inflater.inflate(
					R.layout.layout_fullscreen_image, container, false);


			TouchImageView imgDisplay = (TouchImageView) viewLayout
					.findViewById(R.id.imgDisplay);
			Button btnClose = (Button) viewLayout.findViewById(R.id.btnClose);
			ImageButton previous_btn = (ImageButton) viewLayout.findViewById(R.id.previous);
			ImageButton next_btn = (ImageButton) viewLayout.findViewById(R.id.next);
			
			 // Loads the URL stored for this page index. The index comes from the pager and is
			 // within getCount.
			 imageLoader.DisplayImage(imageList.get(positionno).geturl(), null, imgDisplay);

			btnClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closing any page finishes the whole activity.
					activity.finish();
				}
			});
			
			previous_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the clicked button as the view. MovePrevious and MoveNext ignore it
					// and act on the activity's pager.
					MovePrevious(v);
				}
			});
			
			next_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MoveNext(v);
				}
			});

			container.addView(viewLayout);

			return viewLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the root view that instantiateItem added, since that root is the page
			// object.
			container.removeView((View) object);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fullscreen_view, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnval=false;
         switch (item.getItemId()) {
            // The action-bar Up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:
                finish();
                returnval = true;
              
                break;
         default:
                returnval = super.onOptionsItemSelected(item);
         }
         return returnval;
    }
	
	/**
	 * Gives static access to the context stored in onCreate.
	 */
	public static Context getAppContext() {
        return FullscreenView.context;
    }

}
