/*
 * Checks that a Login ticket given a uid from TicketUtil.newUid can be found by
 * TicketUtil.getTicket under that uid and stays open until closeTicket. It also checks that an
 * unknown uid gives null.
 */
package com.cyrarix.remote.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrarix.remote.login.model.Login;
import com.cyrarix.remote.login.model.TicketAll;
import com.cyrarix.remote.login.model.TicketFactory;

import org.junit.jupiter.api.Test;

/**
 * Test of {@link TicketUtil} with tickets of the {@link TicketFactory}.
 */
class TicketUtilTest {

	@Test
	void loginTicketIsFoundByUidAndOpenUntilClosed() {
		Login theLogin = TicketFactory.getInstance().newLogin();
		String theUid = TicketUtil.newUid();
		theLogin.setUid(theUid);

		// The same 32 lowercase hex characters appear in the ticket servlet's id parameter.
		assertTrue(theUid.matches("[0-9a-f]{32}"));
		TicketAll theTicket = TicketUtil.getTicket(theUid);
		assertEquals(theLogin, theTicket);
		assertTrue(theTicket.isOpen());
		theTicket.closeTicket();
		// The closed ticket is still found by its uid; closing changes its state without removing
		// it.
		assertFalse(TicketUtil.getTicket(theUid).isOpen());
		assertNull(TicketUtil.getTicket("unknown"));
	}

}
