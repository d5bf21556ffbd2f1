package com.cyrarix.remote.login.model;

/**
 * Ticket for logging in a user.
 * 
 */
public interface TicketLogin extends TicketLoginBase {

	// Add additional methods or redefined generated methods here.

}
