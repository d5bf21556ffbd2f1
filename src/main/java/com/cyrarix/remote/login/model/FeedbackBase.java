package com.cyrarix.remote.login.model;

/**
 * Base interface for interface {@link com.cyrarix.remote.login.model.Feedback} including
 * the generated interface methods for the generated attributes of
 * {@link com.cyrarix.remote.login.model.Feedback}.
 */
public interface FeedbackBase extends TicketFeedback {

	/** Technical identifier of the element type {@link com.cyrarix.remote.login.model.Feedback}. */
	String FEEDBACK_TYPE = "Feedback";

}
