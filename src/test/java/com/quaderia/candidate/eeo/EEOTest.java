/*
 * Checks the text form of an EEO: a tagged block with id and name lines, and each SubEEO on its
 * own tagged line placed before the closing tag.
 */
package com.quaderia.candidate.eeo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EEOTest {

	@Test
	public void toStringNestsSubEEOsInsideTheBlock() {
		EEO eeo = new EEO(7, "Race");
		assertEquals("\n<EEO>\nid=7\nname=Race\n</EEO>", eeo.toString());
		eeo.sub_eeos = new SubEEO[] { new SubEEO(1, "A"), new SubEEO(2, "B") };
		assertEquals("\n<EEO>\nid=7\nname=Race"
				+ "\n<SubEEO>id=1, name=A</SubEEO>"
				+ "\n<SubEEO>id=2, name=B</SubEEO>"
				+ "\n</EEO>", eeo.toString());
	}
}
