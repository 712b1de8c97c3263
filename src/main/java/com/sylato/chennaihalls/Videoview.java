/*
 * Plays one hall's video. onCreate posts the hall type and the property code on a background
 * thread and takes video_path from the first object of the JSON reply. Back on the UI thread, it
 * attaches a MediaController, sets the URI and starts playback. A failed request, an empty reply
 * or a missing key is only logged, and the player is left without a video.
 */
package com.sylato.chennaihalls;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Plays a hall's video, whose URL newsuitablehall gives, under the hall's name.
 */
public class Videoview extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Intent video = getIntent();
		((TextView) findViewById(R.id.video_hallname)).setText(video.getStringExtra("name_tv"));

		final ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("halltype1", video.getStringExtra("suitablehallparam")));
		postParameters.add(new BasicNameValuePair("propertycode1", video.getStringExtra("propertycode_tv")));
		// The video_path request runs on a background thread, as in SingleHall.
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONArray jArray = new JSONArray(CustomHttpClient.executeHttpPost(
							"https://www.venuelistings.example/mobile/v2.1/newsuitablehall.php", postParameters));
					// Only the first object of the reply is read, and any further objects are
					// ignored.
					final Uri path = Uri.parse(jArray.getJSONObject(0).getString("video_path"));
					runOnUiThread(new Runnable() {
						public void run() {
							// The player is looked up and driven only from the UI thread, after
							// the reply has arrived.
							VideoView player = (VideoView) findViewById(R.id.video_player);
							player.setMediaController(new MediaController(Videoview.this));
							player.setVideoURI(path);
							player.start();
						}
					});
				} catch (Exception e) {
					Log.e("log_tag", "Error loading video " + e.toString());
				}
			}
		}).start();
	}

	@Override
	public boolean onNavigateUp() {
		finish();
		return true;
	}
}
