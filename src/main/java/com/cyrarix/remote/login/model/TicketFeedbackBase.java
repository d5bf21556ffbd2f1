package com.cyrarix.remote.login.model;

/**
 * Base interface for interface {@link com.cyrarix.remote.login.model.TicketFeedback} including
 * the generated interface methods for the generated attributes of
 * {@link com.cyrarix.remote.login.model.TicketFeedback}.
 */
public interface TicketFeedbackBase extends TicketAll {

	/** Technical identifier of the element type {@link com.cyrarix.remote.login.model.TicketFeedback}. */
	String TICKET_FEEDBACK_TYPE = "Ticket.Feedback";

}
