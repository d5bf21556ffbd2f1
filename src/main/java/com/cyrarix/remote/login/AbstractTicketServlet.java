package com.cyrarix.remote.login;

import com.cyrarix.base.accesscontrol.ApplicationPages;
import com.cyrarix.base.accesscontrol.SessionService;
import com.cyrarix.basic.Logger;
import com.cyrarix.basic.StringServices;
import com.cyrarix.basic.thread.InContext;
import com.cyrarix.knowledge.service.Transaction;
import com.cyrarix.knowledge.wrap.Wrapper;
import com.cyrarix.knowledge.wrap.person.Person;
import com.cyrarix.remote.login.model.TicketAll;
import com.cyrarix.remote.login.model.TicketFactory;
import com.cyrarix.remote.login.model.TicketLogin;
import com.cyrarix.tool.boundsec.commandhandlers.BookmarkFactory;
import com.cyrarix.util.TLContextManager;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that processes {@link TicketAll tickets} constraints:
 * <ul>
 * <li>A ticket cannot be used twice (except of processing of
 * {@link com.cyrarix.remote.login.model.Feedback}s, here the ticket behaves like a read only
 * document).</li>
 * <li>An active user is required for this operation (behaves just like any other servlet
 * call.</li>
 * </ul>
 * 
 */
public abstract class AbstractTicketServlet extends HttpServlet {

	/** Request parameter, that contains the {@link TicketLogin#getUid() ticket ID}. */
	public static final String PARAMETER_TICKET_ID = "id";

	/** Request parameter, that contains the command to execute. */
	public static final String PARAMETER_COMMAND = "command";
	
	/** Request command, that causes the servlet to process the ticket. */
	public static final String COMMAND_PROCESS = "process";

    /** The name used to store the ticket into the request. */
    public static final String ATTRIBUTE_TICKET = "_ticket";
	
	private static final String SERVLET_NAME = "/servlet/ticket";

	@Override
	protected void doGet(final HttpServletRequest aReq, final HttpServletResponse aResp) throws ServletException, IOException {
		// Runs the dispatch inside a system interaction; every exception is caught and logged
		// inside, so doGet never passes a failure on to the container.
		TLContextManager.inSystemInteraction(AbstractTicketServlet.class, new InContext() {
	
			@Override
			public void inContext() {
				try {
					TicketAll theTicket = getTicket(aReq);
					String thePage;
					if (theTicket != null) {
                        // The ticket is stored under ATTRIBUTE_TICKET before any forward, so the
                        // target page can read it from the request.
                        aReq.setAttribute(ATTRIBUTE_TICKET, theTicket);
                        if (theTicket instanceof TicketLogin) {
							// A null page means doLogin has already sent a redirect, so forwarding
							// is skipped.
							thePage = doLogin(aReq, aResp, (TicketLogin) theTicket);
                            // login processed and done
                            if (thePage == null) {
                                return;
                            }
						} else {
							thePage = getTicketPage(theTicket);
						}
					} else {
						// One error key covers a missing or empty id, a missing factory, an
						// unknown uid and an expired ticket alike.
						thePage = getErrorPage("ticket.servlet.lookup.failed");
					}
					forwardPage(thePage, aReq, aResp);
				} catch (Exception ex) {
					Logger.warn("Dispatch ticket request in doGet failed.", ex, AbstractTicketServlet.class);
				}
			}
			
		});
	}
	
	/** Performs a login out of the given {@link TicketLogin}. */
	protected String doLogin(HttpServletRequest aReq, HttpServletResponse aResp, TicketLogin aTicket) throws IOException {
		// loginUser fails for a closed ticket or for a client host other than the one stored on
		// the ticket.
		if (!loginUser(aTicket, aReq, aResp)) {
		    Logger.warn("Handling login failed.", AbstractTicketServlet.class);
			return getErrorPage("ticket.servlet.login.failed");
		}
		try {
			Wrapper theWrapper = (Wrapper) aTicket.getWrapper();
			// The ticket is closed only after a successful login, and in its own transaction, so a
			// ticket that opened a session is closed for later use.
			Transaction tx = aTicket.getKnowledgeBase().beginTransaction();
			try {
				if (!closeTicket(aTicket)) {
					Logger.warn("Closing ticket did not succeed.", AbstractTicketServlet.class);
					return getErrorPage("ticket.servlet.close.failed");
				}
				// Commit comes before the redirect; the rollback in finally then only acts if this
				// line was not reached.
				tx.commit();
				
				/* Redirect to the start page in a second servlet call. */
				String startPage = aReq.getContextPath() + getMainLayoutPage(theWrapper);
				aResp.sendRedirect(startPage);
				// Null tells both callers that the response is already sent.
				return null;
			} finally {
			    // Either rollback the running transaction or do nothing, if the
			    // transaction already finished.
			    tx.rollback();
			}
		} catch (Throwable ex) {
			// Any failure, including a failed commit, uses its exception message as the error key;
			// an empty message falls back to the generic login failure key.
			String theMessage = ex.getMessage();
			if (StringServices.isEmpty(theMessage)) {
				theMessage = "ticket.servlet.login.failed";
			}
			return getErrorPage(theMessage);
		}
	}

	@Override
	protected void doPost(final HttpServletRequest aReq, final HttpServletResponse aResp) throws ServletException, IOException {
		// Only command=process runs the processing callback; every other POST is handled exactly
		// like a GET.
		String theCommand = aReq.getParameter(PARAMETER_COMMAND);
		if (COMMAND_PROCESS.equals(theCommand)) {
			processTicket(aReq, aResp);
		} else {
			doGet(aReq, aResp);
		}
	}

	/** Performs the processing of the given ticket with the given request. */
	protected void processTicket(final HttpServletRequest aReq, final HttpServletResponse aResp) {
		TLContextManager.inSystemInteraction(AbstractTicketServlet.class, new InContext() {
		
			@Override
			public void inContext() {
				try {
					TicketAll theTicket = getTicket(aReq);
					if (theTicket != null) {
						// Anything not committed below is rolled back in finally, also on the
						// early return for login tickets.
						Transaction tx = theTicket.getKnowledgeBase().beginTransaction();
		                try {
    		                aReq.setAttribute(ATTRIBUTE_TICKET, theTicket);
    						if (theTicket instanceof TicketLogin) {
    							// doLogin opens and commits its own transaction; the outer one is
    							// only rolled back after the return.
    							String thePage = doLogin(aReq, aResp, (TicketLogin) theTicket);
    							if (thePage != null) {
    								forwardPage(thePage, aReq, aResp);
    							}
    							return;
    						}
    		            	else if (processTicket(theTicket, aReq)) {
    							if (!closeTicket(theTicket)) {
    								Logger.warn("Closing ticket did not succeed.", AbstractTicketServlet.class);
    							} else {
    							    forwardPage(getFinishPage(theTicket, "ticket.servlet.process.finish.ok"), aReq, aResp);
    							}
    						} else {
    		            		forwardPage(getTicketPage(theTicket), aReq, aResp);
    		            	}
                            tx.commit();
		                } finally {
		                    tx.rollback();
		                }
					} else {
						Logger.warn("No ticket information found in request.", AbstractTicketServlet.class);
					}
				} catch (Exception ex) {
					Logger.error("Unable to process ticket out of the given request.", ex, AbstractTicketServlet.class);
				}
			}
			
		});
	}

    /**
	 * Calculates the main layout page, that has to be displayed to the user.
	 * 
	 * @param targetObject
	 *        Object, for which the page is opened. May be <code>null</code>.
	 * @return Never <code>null</code>.
	 */
	protected String getMainLayoutPage(Wrapper targetObject) {
		StringBuilder url = new StringBuilder();
		// The URL-encoded bookmark arguments for targetObject are appended to the start page.
		url.append(ApplicationPages.getInstance().getStartPage());
		BookmarkFactory.appendURLEncodedBookmarkArguments(url, targetObject, null);
		return url.toString();
	}

	/**
	 * Do the login of the user represented by given pending login.
	 * 
	 * @param aTicket
	 *        The pending login specifying the user to login.
	 * @param aReq
	 *        The HttpServletRequest of the redirect (This request contains a suitable dispatch for
	 *        the servlet container for authenticating the user).
	 * @param response
	 *        The current response.
     * @return Whether the user was able to login. If the login fails, the ticket has to be closed
     *         from the calling application.
     */
	private boolean loginUser(TicketLogin aTicket, HttpServletRequest aReq, HttpServletResponse response) {
		// A closed ticket is rejected, so each login ticket leads to at most one login.
		if (aTicket.isOpen()) {
			Person thePerson = aTicket.getPerson();
			String ticketAddress = aTicket.getIpAddress();
			String clientAddress = aReq.getRemoteHost();
			// The remote host must equal the stored address exactly; a null stored address never
			// matches.
			if (clientAddress.equals(ticketAddress)) {
			    // An existing session is kept as it is; only a request without a session logs in
			    // the ticket's person.
			    if (aReq.getSession(false) == null) {
			        SessionService.getInstance().loginUser(aReq, response, thePerson.getUser());
			    }
				return true;
			} else {
        		Logger.error("Login performed from a different server, expected: '" + ticketAddress + "', found: '" + clientAddress + "' (ticket: " + aTicket +  ")!", AbstractTicketServlet.class);
			}
		} else {
    		Logger.error("Attempt to use a login ticket another time (ticket: " + aTicket +  ")!", AbstractTicketServlet.class);
		}
		return false;
	}

	/**
	 * Looks up the ticket to process, that is associated with the parameter {@link #PARAMETER_TICKET_ID}.
	 */
	protected TicketAll getTicket(HttpServletRequest aReq) {
		// A null or empty id skips the lookup entirely.
		String theID = aReq.getParameter(PARAMETER_TICKET_ID);
		if (!StringServices.isEmpty(theID)) {
			TicketFactory theFactory = TicketFactory.getInstance();
			if (theFactory != null) {
				TicketAll theTicket = TicketUtil.getTicket(theID);
				// Expired tickets are reported to callers as null, just like unknown ones.
				if (theTicket != null && isExpired(theTicket)) {
					Logger.warn("Attempt to use an expired ticket (ticket: " + theTicket + ")!", AbstractTicketServlet.class);
					return null;
				}
				return theTicket;
			}
		}
		return null;
	}

	private static boolean isExpired(TicketAll aTicket) {
		Date theExpires = aTicket.getExpires();
		// A ticket without an expiry date never expires; since before() is strict, a ticket
		// expiring at this very millisecond is still valid.
		return theExpires != null && theExpires.before(new Date());
	}

	/**
	 * Set the ticket to close after processing of the ticket.
	 * 
	 * @param aTicket
	 *        The ticket to set.
	 * @return Whether process has succeeded.
	 */
	protected boolean closeTicket(TicketAll aTicket) {
		// Always reports success here; an override returning false makes the servlet show the
		// close error or log a warning instead of finishing.
		aTicket.closeTicket();
		return true;
	}

	/**
	 * Forwards to the given JSP to render.
	 *
	 * @param aPage
	 *        The name of the JSP page to dispatch to.
	 * @param aRequest
	 *        The current request.
	 * @param aResponse
	 *        The current response to create.
	 */
    protected void forwardPage(String aPage, HttpServletRequest aRequest, HttpServletResponse aResponse)
            throws ServletException, IOException {
		getServletContext().getRequestDispatcher(aPage).forward(aRequest, aResponse);
	}
	
	/** The page to display in case of an error. */
	protected abstract String getErrorPage(String aString);

	/** The page to display after successful processing of the ticket. */
	protected abstract String getFinishPage(TicketAll aTicket, String aMessage);
	
	/** The page to display for processing the given ticket. */
	protected abstract String getTicketPage(TicketAll aTicket);
	
	/** Callback to process the given ticket. */
	protected abstract boolean processTicket(TicketAll aTicket, HttpServletRequest aReq);

	/**
	 * Returns the URL of the servlet for processing the ticket with the given ID.
	 * 
	 * @param aTicket
	 *        The ticket for which the URL is requested.
	 * @return Never <code>null</code>.
	 */
    public static String getTicketURL(TicketAll aTicket) {
	    // A null ticket yields an empty id; a uid "abc" gives "/servlet/ticket?id=abc".
	    String theID = aTicket == null ? "" : aTicket.getUid();
		return SERVLET_NAME + '?' + PARAMETER_TICKET_ID + '=' + theID;
	}

}
