/*
 * Robolectric tests of the hall filters: the areas of a type and the halls in one area, the
 * function, capacity and price lists, and an area with no halls. They also cover searches after
 * failed loads, and check that the screens which load as they open do not wait on a server that
 * never answers. search is given a screen's search box, its list and a text, and its result is
 * compared with the expected number of rows.
 */
package com.sylato.chennaihalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class FilterTest extends VenueTestBase {

	@Test
	public void areaListsTheAreasOfTheTypeThenThatAreasHalls() {
		BanquetHall halls = fromHome(R.id.banquethalls, BanquetHall.class);
		halls.findViewById(R.id.bqareafilter).performClick();
		AreaFilterList areas = follow(halls, AreaFilterList.class);
		ListView list = loaded(areas, R.id.lvarealist);
		// The banquet type spans three areas. The text q matches none of them, and the text a
		// matches two.
		assertEquals(3, list.getCount());
		assertEquals(0, search(areas, R.id.et_searchareafilterlist, list, "q"));
		assertEquals(2, search(areas, R.id.et_searchareafilterlist, list, "a"));
		assertEquals("Anna Nagar", text(row(list, 0), R.id.locationname_txt));
		// Opening the first area, Anna Nagar, lists its two banquet halls in the order checked
		// below.
		list.performItemClick(row(list, 0), 0, 0);

		BanquetAreaWise area = follow(areas, BanquetAreaWise.class);
		ListView inArea = loaded(area, R.id.lvbhareawise);
		assertEquals(2, inArea.getCount());
		assertEquals("Grand Royal Banquet", text(row(inArea, 0), R.id.name_txt));
		assertEquals("Royal Orchid Banquet", text(row(inArea, 1), R.id.name_txt));
		assertEquals("Anna Nagar", text(area, R.id.areavalue));
		assertEquals("Banquet", text(area, R.id.halltypeb));
		// The no-hall message stays empty when halls are found.
		assertEquals("", text(area, R.id.tv_nohall));
		assertEquals(0, search(area, R.id.et_searchareawise, inArea, "zz"));
	}

	@Test
	public void anAreaWithoutHallsOfTheTypeSaysSo() {
		// This screen is started directly with extras for the party type and an area that has
		// none. The message names that type, taken from the extras rather than from the banquet
		// screen's class.
		Intent mylapore = new Intent().putExtra("areawisehallparam", "PH").putExtra("locationid_tv", "5").putExtra("locationname_tv", "Mylapore");
		BanquetAreaWise area = Robolectric.buildActivity(BanquetAreaWise.class, mylapore).setup().get();
		assertEquals(0, loaded(area, R.id.lvbhareawise).getCount());
		assertEquals("No Party Halls Found in this Area", text(area, R.id.tv_nohall));
	}

	@Test
	public void afterAFailedLoadAnAreaOrFunctionSearchListsNothing() {
		BanquetHall halls = fromHome(R.id.banquethalls, BanquetHall.class);
		failRequests(true);
		halls.findViewById(R.id.bqareafilter).performClick();
		AreaFilterList areas = follow(halls, AreaFilterList.class);
		// This waits until the failed area request has been logged before searching its empty
		// list.
		waitFor(() -> ShadowLog.getLogsForTag("log_tag").stream().anyMatch(log -> log.msg.startsWith("Error in http connection")));
		assertEquals(0, search(areas, R.id.et_searchareafilterlist, (ListView) areas.findViewById(R.id.lvarealist), "a"));
		FunctionWise birthday = pick(halls, R.id.bqfunction_selector, 4, FunctionWise.class);
		// The function screen, opened while requests are still failing, also lists nothing after a
		// search.
		assertEquals(0, search(birthday, R.id.et_searchfunctionwise, loaded(birthday, R.id.lvbhfunctionwise), "a"));
	}

	@Test
	public void aStalledServerHoldsUpNoScreenThatLoadsAsItOpens() throws Exception {
		// Port 0 picks a free loopback port. The socket queues connections in its backlog of 5 but
		// never answers, so any request to it waits until the socket is closed.
		ServerSocket stalled = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		// From here on, every CustomHttpClient request goes to the stalled socket.
		System.setProperty("chennaihalls.server", "http://127.0.0.1:" + stalled.getLocalPort());
		// A screen that waits for the server opens only once this drops the requests.
		ScheduledFuture<?> drop = Executors.newSingleThreadScheduledExecutor().schedule(() -> {
			stalled.close();
			return null;
		}, 20, TimeUnit.SECONDS);
		// These extras serve all five screens below: the hall type, an image path of null, and
		// zero rent, price and parking values.
		Intent banquet = new Intent().putExtra("areahallparam", "BQ").putExtra("suitablehallparam", "BQ").putExtra("imgpath_tv", "null")
				.putExtra("outcar_tv", "0").putExtra("outbike_tv", "0").putExtra("flag", "1").putExtra("rent_tv", "0").putExtra("price_tv", "0");
		for (Class<? extends Activity> screen : Arrays.asList(AreaFilterList.class, SingleHall.class, Galleryview.class, FullscreenView.class, Videoview.class)) {
			// setup runs each screen's start-up on this thread. A screen that waited for its reply
			// would therefore hold the loop until the socket is dropped.
			Robolectric.buildActivity(screen, banquet).setup();
		}
		// If drop is still pending, all five screens opened before the 20 seconds ran out.
		assertFalse(drop.isDone());
		drop.cancel(false);
		// Closing the socket here ends the pending requests now, rather than after the timer.
		stalled.close();
	}

	@Test
	public void functionListsTheHallsThatAllowIt() {
		FunctionWise birthday = pick(fromHome(R.id.banquethalls, BanquetHall.class), R.id.bqfunction_selector, 4, FunctionWise.class);
		ListView list = loaded(birthday, R.id.lvbhfunctionwise);
		assertEquals(2, list.getCount());
		// Golden Palace Hall and Sea Shell Banquet are the two banquet halls that allow a birthday
		// party.
		assertEquals("Golden Palace Hall", text(row(list, 0), R.id.name_txt));
		assertEquals("Sea Shell Banquet", text(row(list, 1), R.id.name_txt));
		assertEquals("Birthday Party", text(birthday, R.id.functionvalue));
		assertEquals("Banquet", text(birthday, R.id.halltypef));
		assertEquals(0, search(birthday, R.id.et_searchfunctionwise, list, "zz"));
	}

	@Test
	public void capacityListsTheHallsInABoundedOrAnOpenRange() {
		PartyHall halls = fromHome(R.id.partyhalls, PartyHall.class);
		// Selector item 2 is the bounded 50-100 range. Item 4 is the open range above 200, which
		// holds a single hall.
		CapacityWise upTo100 = pick(halls, R.id.phcapacity_selector, 2, CapacityWise.class);
		ListView list = loaded(upTo100, R.id.lvbhcapacitywise);
		assertEquals(2, list.getCount());
		assertEquals("50-100", text(upTo100, R.id.capacityvalue));
		assertEquals(0, search(upTo100, R.id.et_searchcapacitywise, list, "zz"));

		CapacityWise above200 = pick(halls, R.id.phcapacity_selector, 4, CapacityWise.class);
		ListView open = loaded(above200, R.id.lvbhcapacitywise);
		assertEquals(1, open.getCount());
		assertEquals("Celebration Hub", text(row(open, 0), R.id.name_txt));
	}

	@Test
	public void priceListsTheHallsInTheRange() {
		// Item 1 of the price selector is Below 250, and one banquet hall matches it.
		PriceWise below250 = pick(fromHome(R.id.banquethalls, BanquetHall.class), R.id.bqprice_selector, 1, PriceWise.class);
		ListView list = loaded(below250, R.id.lvbhpricewise);
		assertEquals(1, list.getCount());
		assertEquals("Sea Shell Banquet", text(row(list, 0), R.id.name_txt));
		assertEquals("Below 250", text(below250, R.id.pricevalue));
		assertEquals(0, search(below250, R.id.et_searchpricewise, list, "zz"));
	}
}
