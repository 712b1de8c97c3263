package com.sylato.chennaihalls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The launcher: takes the user's email and mobile and opens one of the four hall lists with them.
 */
public class Home extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}

	/** Called by the four hall buttons of activity_home. */
	public void openHalls(View button) {
		Intent halls;
		switch (button.getId()) {
		case R.id.partyhalls:
			halls = new Intent(this, PartyHall.class).putExtra("phallparam", "PH");
			break;
		case R.id.marriagehalls:
			halls = new Intent(this, MarriageHall.class).putExtra("khallparam", "KM");
			break;
		case R.id.minihalls:
			halls = new Intent(this, MiniHall.class).putExtra("mihhallparam", "MH");
			break;
		default:
			halls = new Intent(this, BanquetHall.class).putExtra("bhallparam", "BQ");
			break;
		}
		halls.putExtra("email", ((EditText) findViewById(R.id.home_email)).getText().toString());
		halls.putExtra("mobile", ((EditText) findViewById(R.id.home_mobile)).getText().toString());
		startActivity(halls);
	}
}
