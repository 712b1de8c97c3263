package com.sylato.chennaihalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.VenueServer;

/** Starts the stand-in venue server once and points each test's requests at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class VenueTestBase {

	static VenueServer venue;

	@Before
	public void startVenue() throws IOException {
		if (venue == null) {
			venue = new VenueServer(0);
		}
		failRequests(false);
	}

	/** Makes the stand-in server answer every request with 404, or answer it again. */
	static void failRequests(boolean fail) {
		System.setProperty("chennaihalls.server", "http://127.0.0.1:" + venue.port() + (fail ? "/down" : ""));
	}

	/** Runs the main looper, and lets background work go on, until done holds. */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Waits for the hall list to load and returns it. */
	static ListView loaded(Activity screen, int listId) {
		final ListView list = (ListView) screen.findViewById(listId);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types into a screen's search box and returns how many rows stay listed. */
	static int search(Activity screen, int searchId, ListView list, String typed) {
		((TextView) screen.findViewById(searchId)).setText(typed);
		return list.getCount();
	}

	/** Picks a spinner entry, as a user does, and returns the screen that it opens. */
	static <T extends Activity> T pick(Activity screen, int spinnerId, int position, Class<T> opened) {
		((Spinner) screen.findViewById(spinnerId)).setSelection(position);
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return follow(screen, opened);
	}

	/** Opens the list of the given Home button with an email and mobile typed. */
	static <T extends Activity> T fromHome(int button, Class<T> screen) {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		((TextView) home.findViewById(R.id.home_email)).setText("priya@example.com");
		((TextView) home.findViewById(R.id.home_mobile)).setText("9876543210");
		home.findViewById(button).performClick();
		return follow(home, screen);
	}
}
