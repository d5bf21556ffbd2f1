/*
 * Checks the ticket model types of TicketFactory. Login carries the inherited uid part, while
 * Feedback lacks the ip address part. A new ExternalReference keeps its name and reports the
 * factory's external reference type.
 */
package com.cyrarix.remote.login.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Test of the model types of the {@link TicketFactory}.
 */
class TicketFactoryTest {

	@Test
	void typesHaveOwnAndInheritedParts() {
		TicketFactory theFactory = TicketFactory.getInstance();

		assertEquals(Login.LOGIN_TYPE, theFactory.getLoginType().getName());
		assertNotNull(theFactory.getIpAddressTicketLoginAttr());
		assertNotNull(theFactory.getSystemExternalReferenceAttr());
		assertNotNull(theFactory.getLoginType().getPart(TicketAll.UID_ATTR));
		// Asking a type for a part it lacks gives null rather than an exception.
		assertNull(theFactory.getFeedbackType().getPart(TicketLogin.IP_ADDRESS_ATTR));

		// The factory's new objects report the factory's type objects through tType.
		ExternalReference theReference = theFactory.newExternalReference();
		theReference.setName("Document");
		assertEquals("Document", theReference.getName());
		assertEquals(theFactory.getExternalReferenceType(), theReference.tType());
	}

}
