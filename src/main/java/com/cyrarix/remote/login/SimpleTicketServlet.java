package com.cyrarix.remote.login;

import com.cyrarix.remote.login.model.TicketAll;

import javax.servlet.http.HttpServletRequest;

/**
 * Default implementation, that uses the request parameter <code>closed</code> to process the
 * ticket.
 * 
 */
public class SimpleTicketServlet extends AbstractTicketServlet {

	/** Request parameter, that defines the resource to show to the user. */
	public static final String PARAMETER_CODE = "code";
	
	@Override
	protected String getErrorPage(String aString) {
		// The message key is passed as the code parameter, e.g. "ticket.servlet.login.failed"
		// gives "/jsp/remote/login/error.jsp?code=ticket.servlet.login.failed".
		return "/jsp/remote/login/error.jsp?" + getMessage(aString);
	}

	@Override
	protected String getFinishPage(TicketAll aTicket, String aMessage) {
		return "/jsp/remote/login/finish.jsp?" + getMessage(aMessage);
	}

	@Override
	protected String getTicketPage(TicketAll aTicket) {
		return "/jsp/remote/login/edit.jsp?id=" + aTicket.getUid();
	}

	@Override
	protected boolean processTicket(TicketAll aTicket, HttpServletRequest aReq) {
		String theValue = aReq.getParameter("closed");
		// Only "true", in any letter case, finishes the ticket; a missing or other value keeps it
		// open.
		return Boolean.valueOf(theValue);
	}

	private String getMessage(String aString) {
		return PARAMETER_CODE + '=' + aString;
	}

}
