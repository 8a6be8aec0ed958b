/*
 * Pins an invoice's hash to the string hash of its class name, a colon and its id, and checks that
 * the hash follows setId.
 */
package com.quaderia.profit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmployeeInvoiceTest {

	@Test
	public void hashFollowsTheId() {
		EmployeeInvoice a = new EmployeeInvoice(42L);
		assertEquals(new EmployeeInvoice(42L).hashCode(), a.hashCode());
		assertEquals("com.quaderia.profit.EmployeeInvoice:42".hashCode(), a.hashCode());

		a.setId(43L);
		assertEquals("com.quaderia.profit.EmployeeInvoice:43".hashCode(), a.hashCode());

		// With no id set, the identity hash is used.
		EmployeeInvoice unsaved = new EmployeeInvoice();
		assertEquals(System.identityHashCode(unsaved), unsaved.hashCode());
	}
}
