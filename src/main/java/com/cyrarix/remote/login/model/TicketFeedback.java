package com.cyrarix.remote.login.model;

/**
 * Ticket for feedback.
 * 
 */
public interface TicketFeedback extends TicketFeedbackBase {

	// Add additional methods or redefined generated methods here.

}
