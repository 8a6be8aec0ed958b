/*
 * Checks three things about candidate records: the text label built from name and place, the order
 * that sorting gives, and that CandidateData, CandidateHR and EEO keep their values after a Java
 * serialization round trip. Each record is built from plain field assignments, so each test
 * controls exactly which fields are set.
 */
package com.quaderia.candidate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.quaderia.candidate.eeo.EEO;
import com.quaderia.candidate.eeo.SubEEO;
import com.quaderia.category.CandidateCategories;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CandidateDataTest {

	/**
	 * Sets only the id and the four fields the label is made from, leaving everything else at its
	 * default.
	 */
	private static CandidateData candidate(long id, String first, String last, String city, String state) {
		CandidateData c = new CandidateData(id);
		c.first_name = first;
		c.last_name = last;
		c.city = city;
		c.state = state;
		return c;
	}

	/**
	 * Writes o to a byte array and reads it back, so the result is a new object graph and passing
	 * assertions show the fields survived serialization rather than being shared with the
	 * original.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void displayNameLeavesOutBlankPlacesAndMarksEmployees() {
		assertEquals("Ann Lee -- Austin, TX", candidate(1, "Ann", "Lee", "Austin", "TX").getDisplayName());
		assertEquals("Ann Lee -- Austin", candidate(1, "Ann", "Lee", "Austin", null).getDisplayName());
		// A city of one space counts as blank, so the place shrinks to the state alone and no
		// comma appears.
		assertEquals("Ann Lee -- TX", candidate(1, "Ann", "Lee", " ", "TX").getDisplayName());
		// With both parts of the place blank, the " -- " separator is dropped as well.
		assertEquals("Ann Lee", candidate(1, "Ann", "Lee", "  ", "").getDisplayName());
		CandidateData employee = candidate(1, "Ann", "Lee", "Austin", "TX");
		// Employee status 1 appends " *" after the place.
		employee.employee_status = 1;
		assertEquals("Ann Lee -- Austin, TX *", employee.getDisplayName());
	}

	@Test
	public void sortsByLabelThenById() {
		CandidateData bob = candidate(1, "Bob", "Ray", "Boston", "MA");
		CandidateData annLater = candidate(9, "Ann", "Lee", "Austin", "TX");
		// This record has the same label as annLater, so only the id (4 against 9) decides their
		// order.
		CandidateData annEarlier = candidate(4, "Ann", "Lee", "Austin", "TX");
		CandidateData annElsewhere = candidate(2, "Ann", "Lee", "Dallas", "TX");
		List list = new ArrayList(Arrays.asList(bob, annLater, annElsewhere, annEarlier));
		Collections.sort(list);
		// Labels compare as text: the two "Ann Lee -- Austin, TX" records come first, in id order
		// 4 then 9, then "Ann Lee -- Dallas, TX", then "Bob Ray -- Boston, MA".
		assertEquals(Arrays.asList(annEarlier, annLater, annElsewhere, bob), list);
	}

	@Test
	public void recordsSurviveSerialization() throws Exception {
		CandidateData c = candidate(42, "Ann", "Lee", "Austin", "TX");
		// Arrays of differing lengths (1, 2, 1) show that each element count is kept.
		c.education = new Education[] { new Education() };
		c.categories = new CandidateCategories[] { new CandidateCategories(), new CandidateCategories() };
		c.candidate_addresses = new CandidateAddress[] { new CandidateAddress() };
		c.resume = new DocumentObjectResume();
		CandidateData c2 = roundTrip(c);
		assertEquals(42, c2.getID());
		assertEquals(c.getDisplayName(), c2.getDisplayName());
		assertEquals(1, c2.education.length);
		assertEquals(2, c2.categories.length);
		assertEquals(1, c2.candidate_addresses.length);
		// The exact runtime class must come back, not just some document object.
		assertEquals(DocumentObjectResume.class, c2.resume.getClass());

		CandidateHR hr = new CandidateHR();
		hr.candidateid = 42;
		hr.legal_lastname = "Lee";
		hr.cand_maritalsRequest = new int[] { 1, 3 };
		hr.cand_depositamount1 = 12.5f;
		CandidateHR hr2 = roundTrip(hr);
		assertEquals(42, hr2.candidateid);
		assertEquals("Lee", hr2.legal_lastname);
		assertArrayEquals(new int[] { 1, 3 }, hr2.cand_maritalsRequest);
		// A delta of 0 means the float must come back exactly equal.
		assertEquals(12.5f, hr2.cand_depositamount1, 0f);

		EEO eeo = new EEO(7, "Race");
		// The three-argument constructor sets flag, which is checked on the second element after
		// the round trip.
		eeo.sub_eeos = new SubEEO[] { new SubEEO(1, "A"), new SubEEO(2, "B", 1) };
		EEO eeo2 = roundTrip(eeo);
		// The text form includes id, name and every nested SubEEO, so equal strings show the
		// nested array came back whole.
		assertEquals(eeo.toString(), eeo2.toString());
		assertEquals(1, eeo2.sub_eeos[1].flag);
	}
}
