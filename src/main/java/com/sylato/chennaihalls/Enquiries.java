/*
 * Collects an enquiry for one hall and posts it on the UI thread. onCreate fills the hall name,
 * the function spinner and the email and mobile fields from the launching intent. The Send button
 * calls send, which checks the function, then the email, then the mobile, asks isOnline, and posts
 * five fields. A reply whose first JSON object carries a message is shown as a toast and closes
 * the screen. Any other outcome leaves the form open with the user's input.
 */
package com.sylato.chennaihalls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * The enquiry form for one hall: sends the hall, the function and the user's email and mobile to
 * the venue server.
 */
public class Enquiries extends Activity {

	/**
	 * Position 0 is a prompt, not a function, and send refuses to post while it is selected.
	 */
	private String[] function = { "Select the Function", "Marriage", "Wedding Reception", "Engagement", "Birthday Party", "Seemantham", "Ayushhomam", "Upanayanam", "Social Gathering", "Meeting" };
	String name_tv, propertycode_tv;
	Spinner function_sp;
	EditText email_et, mobile_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The enquiry is posted on the main thread, and the screen waits for its answer.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enquiries);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Intent eqform = getIntent();
		name_tv = eqform.getStringExtra("name_tv");
		propertycode_tv = eqform.getStringExtra("propertycode_tv");
		((TextView) findViewById(R.id.enq_hallname)).setText(name_tv);
		function_sp = (Spinner) findViewById(R.id.enq_function);
		function_sp.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, function));
		// indexOf gives -1 when the functionname extra is missing or not in the list, and Math.max
		// turns that into the prompt at 0. For example, Birthday Party selects position 4.
		function_sp.setSelection(Math.max(0, Arrays.asList(function).indexOf(eqform.getStringExtra("functionname"))));
		email_et = (EditText) findViewById(R.id.enq_email);
		email_et.setText(eqform.getStringExtra("email"));
		mobile_et = (EditText) findViewById(R.id.enq_mobile);
		mobile_et.setText(eqform.getStringExtra("mobile"));

		findViewById(R.id.enq_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	void send() {
		// Trimming makes a field that holds only blanks count as empty, so a single space is
		// refused.
		String email = email_et.getText().toString().trim();
		String mobile = mobile_et.getText().toString().trim();
		// Only the first failing check shows its toast. A form with neither a function nor an
		// email reports only the missing function.
		if (function_sp.getSelectedItemPosition() == 0) {
			Toast.makeText(this, "Please select the Function", Toast.LENGTH_SHORT).show();
		} else if (email.isEmpty()) {
			Toast.makeText(this, "Please enter your Email", Toast.LENGTH_SHORT).show();
		} else if (mobile.isEmpty()) {
			Toast.makeText(this, "Please enter your Mobile", Toast.LENGTH_SHORT).show();
		} else if (isOnline()) {
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("propertycode1", propertycode_tv));
			postParameters.add(new BasicNameValuePair("hallname1", name_tv));
			postParameters.add(new BasicNameValuePair("function1", function_sp.getSelectedItem().toString()));
			postParameters.add(new BasicNameValuePair("email1", email));
			postParameters.add(new BasicNameValuePair("mobile1", mobile));
			try {
				// Any exception from the post, the JSON parse, an empty array or a missing message
				// key lands in the catch below.
				JSONArray answer = new JSONArray(CustomHttpClient.executeHttpPost(
						"https://www.venues.example/mobile/v2.1/newenquiry.php", postParameters));
				Toast.makeText(this, answer.getJSONObject(0).getString("message"), Toast.LENGTH_LONG).show();
				// This is reached only after the server's message has been shown, so a failed send
				// never closes the form.
				finish();
			} catch (Exception e) {
				Log.e("log_tag", "Error sending enquiry " + e.toString());
				Toast.makeText(this, "The enquiry could not be sent", Toast.LENGTH_LONG).show();
			}
		}
	}

	/** Shows the No Internet Connection dialog, as the other screens do, when offline. */
	public boolean isOnline() {
		NetworkInfo netInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that case counts as
		// offline.
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
			return true;
		}
		new AlertDialog.Builder(this).setTitle("No Internet Connection").setMessage("Click OK to Enable Internet")
				.setIcon(R.drawable.fail).setNegativeButton("Cancel", null)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Settings.ACTION_SETTINGS));
					}
				}).show();
		return false;
	}

	@Override
	public boolean onNavigateUp() {
		// Finishing returns to whichever screen started the form, rather than to a declared parent
		// activity.
		finish();
		return true;
	}
}
