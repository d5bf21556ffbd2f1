package com.cyrarix.remote.login.model;

import com.cyrarix.knowledge.wrap.Wrapper;

import java.util.Date;

/**
 * Base interface for interface {@link com.cyrarix.remote.login.model.TicketAll} including
 * the generated interface methods for the generated attributes of
 * {@link com.cyrarix.remote.login.model.TicketAll}.
 */
public interface TicketAllBase extends Wrapper {

	/** Technical identifier of the element type {@link com.cyrarix.remote.login.model.TicketAll}. */
	String TICKET_ALL_TYPE = "Ticket.all";

	/** Technical identifier for generic attribute {@link #getClosed()}. */
	String CLOSED_ATTR = "closed";

	/** Technical identifier for generic attribute {@link #getExpires()}. */
	String EXPIRES_ATTR = "expires";

	/** Technical identifier for generic attribute {@link #getOwner()}. */
	String OWNER_ATTR = "owner";

	/** Technical identifier for generic attribute {@link #getUid()}. */
	String UID_ATTR = "uid";

	/**
	 * The attribute {@link #getClosed()} stores the timestamp when the
	 * ticket has been closed.
	 */
	default Date getClosed() {
		// Null means the ticket is still open; TicketAll.isOpen depends on that.
		return (Date) getValue(CLOSED_ATTR);
	}

	/**
	 * The attribute {@link #getClosed()} stores the timestamp when the
	 * ticket has been closed.
	 */
	default void setClosed(Date newValue) {
		// Storing null makes the ticket count as open again.
		setValue(CLOSED_ATTR, newValue);
	}

	/**
	 * Attribute, that contains the timestamp after which a ticket is never
	 * longer valid.
	 */
	default Date getExpires() {
		// Null means the ticket never expires in the servlet's expiry check.
		return (Date) getValue(EXPIRES_ATTR);
	}

	/**
	 * Attribute, that contains the timestamp after which a ticket is never
	 * longer valid.
	 */
	default void setExpires(Date newValue) {
		setValue(EXPIRES_ATTR, newValue);
	}

	/**
	 * Optional owner of this ticket. The entry may be <code>null</code>.
	 * 
	 * If set, the owner is allowed to login. A common use case would be the
	 * external browser login, that has to be processed by the owner associated
	 * with the ticket.
	 */
	default String getOwner() {
		// The cast throws ClassCastException if the stored value is not a String.
		return (String) getValue(OWNER_ATTR);
	}

	/**
	 * Optional owner of this ticket. The entry may be <code>null</code>.
	 * 
	 * If set, the owner is allowed to login. A common use case would be the
	 * external browser login, that has to be processed by the owner associated
	 * with the ticket.
	 */
	default void setOwner(String newValue) {
		setValue(OWNER_ATTR, newValue);
	}

	/**
	 * The attribute {@link #getUid()} stores the identifier of ticket.
	 */
	default String getUid() {
		// This is the value matched by the servlet's id parameter and by the lookups in
		// TicketUtil.
		return (String) getValue(UID_ATTR);
	}

	/**
	 * The attribute {@link #getUid()} stores the identifier of ticket.
	 */
	default void setUid(String newValue) {
		// Must stay unique among tickets, since a lookup by uid yields a single object;
		// TicketUtil.newUid draws unused values.
		setValue(UID_ATTR, newValue);
	}

}
