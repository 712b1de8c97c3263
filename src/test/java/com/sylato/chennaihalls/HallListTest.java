package com.sylato.chennaihalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class HallListTest extends VenueTestBase {

	@Test
	public void partyHallsListTheirHallsWithTheirCount() {
		PartyHall screen = fromHome(R.id.partyhalls, PartyHall.class);
		ListView list = loaded(screen, R.id.lvph);
		assertEquals(3, list.getCount());
		assertEquals("Party Point", text(row(list, 0), R.id.name_txt));
		assertEquals("adyar", text(row(list, 0), R.id.location_txt));
		Flipmeter count = (Flipmeter) screen.findViewById(R.id.Flipmeter_control);
		// waitFor pumps the main looper in 50 ms steps, up to 200 times, until the counter reads
		// 3, and fails with "timed out" otherwise.
		waitFor(() -> count.getText().toString().equals("3"));
		assertEquals(0, search(screen, R.id.et_searchph, list, "zz"));
		MarriageHall marriage = fromHome(R.id.marriagehalls, MarriageHall.class);
		assertEquals(0, search(marriage, R.id.et_searchkm, loaded(marriage, R.id.lvkm), "zz"));
	}

	@Test
	public void rowsShowTheirPhotoOrThePlaceholder() {
		ListView list = loaded(fromHome(R.id.banquethalls, BanquetHall.class), R.id.lvbh);
		ImageView withPhoto = (ImageView) row(list, 0).findViewById(R.id.hall_img);
		ImageView withoutPhoto = (ImageView) row(list, 2).findViewById(R.id.hall_img);
		// Under Robolectric, a drawable that was not built from a resource reports -1 here. So the
		// first row holds a downloaded photo, while the third row falls back to ic_launcher.
		waitFor(() -> shadowOf(withPhoto.getDrawable()).getCreatedFromResId() == -1);
		assertEquals(R.drawable.ic_launcher, shadowOf(withoutPhoto.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void searchKeepsHallsWhoseNameStartsWithTheText() {
		BanquetHall screen = fromHome(R.id.banquethalls, BanquetHall.class);
		ListView list = loaded(screen, R.id.lvbh);
		EditText search = (EditText) screen.findViewById(R.id.et_searchbq);
		search.setText("xyz");
		assertEquals(0, list.getCount());
		// "GR" keeps "Grand Royal Banquet", so the prefix match ignores case. Clearing the box
		// brings back all four halls.
		search.setText("GR");
		assertEquals(1, list.getCount());
		assertEquals("Grand Royal Banquet", text(row(list, 0), R.id.name_txt));
		search.setText("");
		assertEquals(4, list.getCount());
	}

	@Test
	public void afterAFailedLoadASearchListsNothing() {
		// The server address gains a /down prefix that matches no server context, so requests
		// fail. loaded returns only if each screen still sets an adapter after the failure.
		failRequests(true);
		BanquetHall banquet = fromHome(R.id.banquethalls, BanquetHall.class);
		assertEquals(0, search(banquet, R.id.et_searchbq, loaded(banquet, R.id.lvbh), "a"));
		PartyHall party = fromHome(R.id.partyhalls, PartyHall.class);
		assertEquals(0, search(party, R.id.et_searchph, loaded(party, R.id.lvph), "a"));
		MarriageHall marriage = fromHome(R.id.marriagehalls, MarriageHall.class);
		assertEquals(0, search(marriage, R.id.et_searchkm, loaded(marriage, R.id.lvkm), "a"));
	}

	@Test
	public void offlineShowsTheDialogAndUpClosesTheScreen() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MiniHall shows its offline dialog by the time setup finishes.
		shadowOf(network).setActiveNetworkInfo(null);
		MiniHall screen = fromHome(R.id.minihalls, MiniHall.class);
		AlertDialog offline = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("No Internet Connection", shadowOf(offline).getTitle());
		offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

		// Called again while still offline, isOnline shows a new dialog. Its negative button
		// dismisses it without finishing the screen; the Up item then finishes it.
		screen.isOnline();
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !again.isShowing());
		assertFalse(screen.isFinishing());
		screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(screen.isFinishing());
	}
}
