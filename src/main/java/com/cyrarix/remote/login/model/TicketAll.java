package com.cyrarix.remote.login.model;

import java.util.Date;

/**
 * Ticket, that can be opened and closed.
 * 
 */
public interface TicketAll extends TicketAllBase {

	// Add additional methods or redefined generated methods here.

	/** Returns true if and only if the ticket is not closed. */
	default boolean isOpen() {
		// A ticket counts as open exactly as long as no closing date is stored.
		return getClosed() == null;
	}

	/** Closes this ticket. */
	default void closeTicket() {
		if (isOpen()) {
			// Only the first call sets the date; later calls keep the original closing time.
			setClosed(new Date());
		}
	}

}
