/*
 * Checks that Home's banquet button starts BanquetHall with bhallparam set to BQ and passes on the
 * email and mobile that fromHome types.
 */
package com.sylato.chennaihalls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HomeTest extends VenueTestBase {

	@Test
	public void banquetButtonOpensBanquetHallsWithTheUsersDetails() {
		BanquetHall halls = fromHome(R.id.banquethalls, BanquetHall.class);
		assertEquals("BQ", halls.getIntent().getStringExtra("bhallparam"));
		assertEquals("priya@example.com", halls.getIntent().getStringExtra("email"));
		assertEquals("9876543210", halls.getIntent().getStringExtra("mobile"));
	}
}
