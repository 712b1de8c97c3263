/*
 * Robolectric tests of the hall details screen and of the gallery, pager and video screens it
 * opens. Each test reaches a hall by tapping a row of the banquet hall list through banquetHall.
 * Row 0 has every part, row 1 lacks a video and row 2 lacks a photo. Conditions are passed to
 * waitFor wherever a screen fills itself from a server reply after it opens.
 */
package com.sylato.chennaihalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class DetailsTest extends VenueTestBase {

	/** Taps the hall at that row of the banquet hall list and returns its loaded details screen. */
	static SingleHall banquetHall(int position) {
		BanquetHall halls = fromHome(R.id.banquethalls, BanquetHall.class);
		ListView list = loaded(halls, R.id.lvbh);
		// The row view, the position and the id are all taken from the same row index.
		list.performItemClick(row(list, position), position, position);
		SingleHall hall = follow(halls, SingleHall.class);
		// The name appears only once the details have arrived, so an empty name means the screen
		// is still loading.
		waitFor(() -> !text(hall, R.id.head_name).isEmpty());
		return hall;
	}

	@Test
	public void aTappedHallShowsItsDetails() {
		SingleHall hall = banquetHall(0);
		assertEquals("Grand Royal Banquet", text(hall, R.id.head_name));
		assertEquals("12 Second Avenue, Anna Nagar", text(hall, R.id.tv_address));
		assertEquals("air-conditioned banquet hall with stage and lawn", text(hall, R.id.tv_description));
		assertEquals("Marriage, Wedding Reception, Engagement, Meeting", text(hall, R.id.tv_allowedfunction_value));
		assertEquals("120", text(hall, R.id.tv_likevalue));
		assertEquals("4", text(hall, R.id.tv_dislikevalue));
		assertEquals("200", text(hall, R.id.tv_seatingvalue));
		assertEquals("450", text(hall, R.id.tv_menuvalue));
		assertEquals("/Head", text(hall, R.id.tv_priceperhead));
		assertEquals("25000", text(hall, R.id.tv_rentvalue));
		ImageView photo = (ImageView) hall.findViewById(R.id.indhall_img);
		// A drawable that was not created from a resource id reports -1, so this waits until the
		// stub is replaced by the downloaded photo.
		waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() == -1);
	}

	@Test
	public void partsAHallLacksAreHidden() {
		SingleHall noPhoto = banquetHall(2);
		// Without a photo, the image is disabled and the gallery button is hidden but still takes
		// its space. Rent and both outdoor parking values are removed from the layout, and the
		// video button stays.
		assertFalse(noPhoto.findViewById(R.id.indhall_img).isEnabled());
		assertEquals(View.INVISIBLE, noPhoto.findViewById(R.id.gallery_btn).getVisibility());
		assertEquals(View.GONE, noPhoto.findViewById(R.id.tv_rentvalue).getVisibility());
		assertEquals(View.GONE, noPhoto.findViewById(R.id.tv_outdoorcarparkingvalue).getVisibility());
		assertEquals(View.GONE, noPhoto.findViewById(R.id.tv_outdoorbikeparking).getVisibility());
		assertEquals(View.VISIBLE, noPhoto.findViewById(R.id.videogallery_btn).getVisibility());

		SingleHall noVideo = banquetHall(1);
		assertEquals(View.INVISIBLE, noVideo.findViewById(R.id.videogallery_btn).getVisibility());
		View gallery = noVideo.findViewById(R.id.gallery_btn);
		assertEquals(View.VISIBLE, gallery.getVisibility());
		// With the video button hidden, the gallery button is centred horizontally under the
		// allowed functions line. A nonzero rule marks the centring, and BELOW holds the anchor's
		// id.
		int[] rules = ((RelativeLayout.LayoutParams) gallery.getLayoutParams()).getRules();
		assertNotEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(R.id.tv_allowedfunction_value, rules[RelativeLayout.BELOW]);
	}

	@Test
	public void theNthPhotoOfTheGalleryOpensThePagerOnIt() {
		SingleHall hall = banquetHall(0);
		hall.findViewById(R.id.gallery_btn).performClick();
		Galleryview gallery = follow(hall, Galleryview.class);
		assertEquals("Grand Royal Banquet", text(gallery, R.id.gallery_hallname));
		GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
		waitFor(() -> grid.getCount() > 0);
		assertEquals(3, grid.getCount());
		// A null view is enough here, because the gallery's listener reads only the position.
		grid.performItemClick(null, 1, 1);

		FullscreenView photos = follow(gallery, FullscreenView.class);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// The pages are built after the adapter is set, so the test also waits for their buttons
		// to appear.
		waitFor(() -> pager.findViewById(R.id.next) != null);
		// Starting from item 1, next reaches 2, and two taps of previous then reach 0.
		pager.findViewById(R.id.next).performClick();
		assertEquals(2, pager.getCurrentItem());
		pager.findViewById(R.id.previous).performClick();
		pager.findViewById(R.id.previous).performClick();
		assertEquals(0, pager.getCurrentItem());
		pager.findViewById(R.id.btnClose).performClick();
		assertTrue(photos.isFinishing());
	}

	@Test
	public void theVideoScreenPlaysTheHallsVideo() {
		SingleHall hall = banquetHall(0);
		hall.findViewById(R.id.videogallery_btn).performClick();
		Videoview video = follow(hall, Videoview.class);
		assertEquals("Grand Royal Banquet", text(video, R.id.video_hallname));
		VideoView player = (VideoView) video.findViewById(R.id.video_player);
		waitFor(() -> shadowOf(player).getVideoURIString() != null);
		// The video path in the reply carries the test server's port, so playback points at that
		// server.
		assertEquals("http://127.0.0.1:" + venue.port() + "/media/walkthrough.mp4", shadowOf(player).getVideoURIString());
		// START shows that start was called after the URI was set.
		assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
	}
}
