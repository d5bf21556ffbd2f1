package com.cyrarix.remote.login.model;

/**
 * Base interface for interface {@link com.cyrarix.remote.login.model.Login} including
 * the generated interface methods for the generated attributes of
 * {@link com.cyrarix.remote.login.model.Login}.
 */
public interface LoginBase extends TicketLogin {

	/** Technical identifier of the element type {@link com.cyrarix.remote.login.model.Login}. */
	String LOGIN_TYPE = "Login";

}
