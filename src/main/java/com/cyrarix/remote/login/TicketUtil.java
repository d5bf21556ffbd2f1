/*
 * Finds tickets in the knowledge base by their "uid" attribute and creates new uids, checking each
 * random candidate with that same lookup and rejecting any already in use.
 */
package com.cyrarix.remote.login;

import com.cyrarix.basic.StringServices;
import com.cyrarix.basic.encryption.SecureRandomService;
import com.cyrarix.knowledge.service.PersistencyLayer;
import com.cyrarix.knowledge.wrap.WrapperFactory;
import com.cyrarix.remote.login.model.TicketAll;
import com.cyrarix.remote.login.model.TicketFactory;

import java.security.SecureRandom;

/**
 * Utility class for getting ticket.
 * 
 */
public class TicketUtil {

	/** Returns the ticket with the given id. */
	public static TicketAll getTicket(String theID) {
		return (TicketAll) WrapperFactory.getWrapper(
			PersistencyLayer.getKnowledgeBase().getObjectByAttribute(TicketFactory.TICKET_STRUCTURE, "uid", theID)
		);
	}
	
	/** Creates a new ID. */
	public static String newUid() {
		SecureRandom random = SecureRandomService.getInstance().getRandom();
		// 32/2 gives 16 random bytes per candidate.
		byte[] theBytes = new byte[32/2];
		// Repeats until a candidate matches no stored ticket; each round refills the same array
		// with fresh bytes.
		while(true) {
			random.nextBytes(theBytes);
			String theID = StringServices.toHexString(theBytes);
			if (PersistencyLayer.getKnowledgeBase().getObjectByAttribute(TicketFactory.TICKET_STRUCTURE, "uid", theID) == null) {
				return theID;
			}
		}
	}

}
