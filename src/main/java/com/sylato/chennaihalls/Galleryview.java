/*
 * Shows the photos of one hall in a grid. onCreate posts the hall type and the property code on a
 * background thread and collects each path from the JSON reply. It then hands the paths to the UI
 * thread, which fills urls and refreshes the adapter, and the adapter draws every cell through one
 * ImageLoader. A tap starts FullscreenView with all of this screen's extras plus the tapped
 * position. If the request fails, the error is only logged and the grid stays empty.
 */
package com.sylato.chennaihalls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Shows a hall's photos in a grid; tapping one opens FullscreenView on it.
 */
public class Galleryview extends Activity {

	/**
	 * These are intent extra keys read from the launching screen. The property code and name keys
	 * match the ones Enquiries reads.
	 */
	private static final String SUITABLE_HALL = "suitablehallparam";
	private static final String propertyCode = "propertycode_tv";
	private static final String place_name = "name_tv";
	/**
	 * The adapter reads this list, and it is filled only inside runOnUiThread, so the grid never
	 * sees it change off the UI thread.
	 */
	final ArrayList<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_galleryview);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		final Intent gallery = getIntent();
		((TextView) findViewById(R.id.gallery_hallname)).setText(gallery.getStringExtra(place_name));

		final ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("halltype1", gallery.getStringExtra(SUITABLE_HALL)));
		postParameters.add(new BasicNameValuePair("propertycode1", gallery.getStringExtra(propertyCode)));
		final ImageLoader imageLoader = new ImageLoader(this);
		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		final BaseAdapter photos = new BaseAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public Object getItem(int position) {
				return urls.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView photo = (ImageView) convertView;
				// A new cell is made only when the grid has none to recycle. It is as wide as its
				// column, 240 pixels tall, and its image is cropped to fill it.
				if (photo == null) {
					photo = new ImageView(Galleryview.this);
					photo.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
					photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// This is called on every bind, including for a recycled cell. ImageLoader records
				// the latest URL for each view, so an older download finishing later does not
				// overwrite the photo.
				imageLoader.DisplayImage(urls.get(position), Galleryview.this, photo);
				return photo;
			}
		};
		grid.setAdapter(photos);
		// The photo list request runs on a background thread, as in FullscreenView.
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONArray jArray = new JSONArray(CustomHttpClient.executeHttpPost(
							"https://www.venue-portal.example/mobile/v2.1/newfullscreenimagefilter.php", postParameters));
					// The paths are gathered into a local list here and added to urls in one step
					// on the UI thread.
					final ArrayList<String> paths = new ArrayList<String>();
					for (int i = 0; i < jArray.length(); i++) {
						paths.add(jArray.getJSONObject(i).getString("path"));
					}
					runOnUiThread(new Runnable() {
						public void run() {
							urls.addAll(paths);
							photos.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					Log.e("log_tag", "Error loading photos " + e.toString());
				}
			}
		}).start();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent fullscreen = new Intent(Galleryview.this, FullscreenView.class);
				// This copies every extra the gallery received and then adds the index. The
				// listener uses only the position, so a click with a null view also works.
				fullscreen.putExtras(gallery);
				fullscreen.putExtra("position", position);
				startActivity(fullscreen);
			}
		});
	}

	@Override
	public boolean onNavigateUp() {
		finish();
		return true;
	}
}
