/*
 * Robolectric tests of the enquiry form. One test makes a full send that the test server records
 * field by field. Another covers the refusals for a missing function, mobile or email. The last
 * checks the function preset when the form is opened from a hall found by function.
 */
package com.sylato.chennaihalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EnquiryTest extends VenueTestBase {

	/** Taps Enquire on the first row of the banquet hall list and returns the form. */
	static Enquiries enquireFromList() {
		BanquetHall halls = fromHome(R.id.banquethalls, BanquetHall.class);
		ListView list = loaded(halls, R.id.lvbh);
		row(list, 0).findViewById(R.id.btn_enqnow).performClick();
		return follow(halls, Enquiries.class);
	}

	@Test
	public void anEnquiryFromAHallRowReachesTheServer() {
		Enquiries form = enquireFromList();
		assertEquals("Grand Royal Banquet", text(form, R.id.enq_hallname));
		// The email typed on the home screen is carried through the hall list into the form.
		assertEquals("priya@example.com", text(form, R.id.enq_email));
		((Spinner) form.findViewById(R.id.enq_function)).setSelection(2);
		// Counting from the current size keeps the check independent of any enquiries recorded
		// earlier.
		int before = venue.enquiries.size();
		form.findViewById(R.id.enq_send).performClick();

		assertEquals(before + 1, venue.enquiries.size());
		Map<String, String> sent = venue.enquiries.get(before);
		assertEquals("BQ101", sent.get("propertycode1"));
		assertEquals("Grand Royal Banquet", sent.get("hallname1"));
		assertEquals("Wedding Reception", sent.get("function1"));
		assertEquals("priya@example.com", sent.get("email1"));
		assertEquals("9876543210", sent.get("mobile1"));
		assertEquals("Thank you! Your enquiry for Grand Royal Banquet has been sent.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void anEnquiryLackingAFieldIsRefusedAndNotSent() {
		Enquiries form = enquireFromList();
		int before = venue.enquiries.size();
		// Email and mobile are filled, but the prompt is still selected, so the function message
		// comes first.
		form.findViewById(R.id.enq_send).performClick();
		assertEquals("Please select the Function", ShadowToast.getTextOfLatestToast());

		((Spinner) form.findViewById(R.id.enq_function)).setSelection(1);
		((TextView) form.findViewById(R.id.enq_mobile)).setText(" ");
		form.findViewById(R.id.enq_send).performClick();
		assertEquals("Please enter your Mobile", ShadowToast.getTextOfLatestToast());

		((TextView) form.findViewById(R.id.enq_email)).setText("");
		form.findViewById(R.id.enq_send).performClick();
		assertEquals("Please enter your Email", ShadowToast.getTextOfLatestToast());
		// None of the three refused sends reached the server, and the form is still open.
		assertEquals(before, venue.enquiries.size());
		assertFalse(form.isFinishing());
	}

	@Test
	public void theBookButtonOfAHallFoundByFunctionPresetsThatFunction() {
		FunctionWise birthday = pick(fromHome(R.id.banquethalls, BanquetHall.class), R.id.bqfunction_selector, 4, FunctionWise.class);
		ListView list = loaded(birthday, R.id.lvbhfunctionwise);
		list.performItemClick(row(list, 0), 0, 0);
		SingleHall hall = follow(birthday, SingleHall.class);
		hall.findViewById(R.id.ib_bookbtn).performClick();
		Enquiries form = follow(hall, Enquiries.class);
		assertEquals("Golden Palace Hall", text(form, R.id.enq_hallname));
		// The selection comes from the function the hall was found by, matched against the form's
		// list of functions.
		assertEquals("Birthday Party", ((Spinner) form.findViewById(R.id.enq_function)).getSelectedItem());
	}
}
