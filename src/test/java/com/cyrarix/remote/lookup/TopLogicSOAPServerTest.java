/*
 * Checks that a reference built by TopLogicSOAPServer for a person reads back as that same person.
 * It also checks that a dataobject with a table but no identifier reads back as null.
 */
package com.cyrarix.remote.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cyrarix.knowledge.wrap.person.Person;
import com.cyrarix.knowledge.wrap.person.PersonManager;
import com.cyrarix.remote.service.soap.Text;

import javax.xml.rpc.ServiceException;

import org.junit.jupiter.api.Test;

/**
 * Test of the references of {@link TopLogicSOAPServer}.
 */
class TopLogicSOAPServerTest {

	@Test
	void referenceOfPersonReadsBackAsThatPerson() throws ServiceException {
		Person theRoot = PersonManager.getManager().getPersonByName("root");

		Text theReference = TopLogicSOAPServer.getReference(theRoot, "ext-1");

		assertEquals(theRoot, TopLogicSOAPServer.getWrapper(theReference));
		// With no identifier attribute the reference cannot be resolved, and getWrapper gives null
		// rather than failing.
		assertNull(TopLogicSOAPServer.getWrapper(new Text("<dataobject table=\"Person\"/>")));
	}

}
