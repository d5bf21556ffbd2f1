package com.cyrarix.remote.login.model;

import com.cyrarix.knowledge.wrap.person.Person;
import com.cyrarix.model.TLObject;

/**
 * Base interface for interface {@link com.cyrarix.remote.login.model.TicketLogin} including
 * the generated interface methods for the generated attributes of
 * {@link com.cyrarix.remote.login.model.TicketLogin}.
 */
public interface TicketLoginBase extends TicketAll {

	/** Technical identifier of the element type {@link com.cyrarix.remote.login.model.TicketLogin}. */
	String TICKET_LOGIN_TYPE = "Ticket.Login";

	/** Technical identifier for generic attribute {@link #getIpAddress()}. */
	String IP_ADDRESS_ATTR = "ipAddress";

	/** Technical identifier for generic attribute {@link #getPerson()}. */
	String PERSON_ATTR = "person";

	/** Technical identifier for generic attribute {@link #getWrapper()}. */
	String WRAPPER_ATTR = "wrapper";

	/**
	 * The attribute <code>ipAddress</code> stores the ip address that is especially
	 * allowed to reuse this ticket.
	 */
	default String getIpAddress() {
		// The servlet compares this value verbatim with the request's remote host; a null value
		// never matches.
		return (String) getValue(IP_ADDRESS_ATTR);
	}

	/**
	 * The attribute <code>ipAddress</code> stores the ip address that is especially
	 * allowed to reuse this ticket.
	 */
	default void setIpAddress(String newValue) {
		setValue(IP_ADDRESS_ATTR, newValue);
	}

	/**
	 * The {@link Person} that has to be set as current person.
	 */
	default Person getPerson() {
		// The servlet logs in this person's user, and only when the request has no session yet.
		return (Person) getValue(PERSON_ATTR);
	}

	/**
	 * The {@link Person} that has to be set as current person.
	 */
	default void setPerson(Person newValue) {
		setValue(PERSON_ATTR, newValue);
	}

	/**
	 * The object to which to login.
	 */
	default TLObject getWrapper() {
		// The servlet casts this to Wrapper and uses it as the bookmark target appended to the
		// start page URL.
		return (TLObject) getValue(WRAPPER_ATTR);
	}

	/**
	 * The object to which to login.
	 */
	default void setWrapper(TLObject newValue) {
		setValue(WRAPPER_ATTR, newValue);
	}

}
