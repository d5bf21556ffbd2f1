package com.cyrarix.base.accesscontrol;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Service managing the sessions of logged in users.
 */
public class SessionService {

	/** The session attribute holding the logged in user. */
	public static final String ATTRIBUTE_USER = "user";

	private static final SessionService INSTANCE = new SessionService();

	/** The single instance. */
	public static SessionService getInstance() {
		return INSTANCE;
	}

	/** Logs the given user in: a new session holding the user. */
	public void loginUser(HttpServletRequest aRequest, HttpServletResponse aResponse, String aUser) {
		// getSession(true) returns the request's existing session if there is one and creates one
		// only otherwise; the user replaces any earlier value.
		aRequest.getSession(true).setAttribute(ATTRIBUTE_USER, aUser);
	}

}
