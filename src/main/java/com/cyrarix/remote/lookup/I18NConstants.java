package com.cyrarix.remote.lookup;

import com.cyrarix.basic.util.ResKey;

/**
 * Message keys of this package; their texts are in <code>messages.properties</code>.
 */
public class I18NConstants {

	/** Getting the reference of a wrapper failed; the wrapper. */
	public static final ResKey REFERENCE_GET_FAILS__WRAPPER = new ResKey("reference.get.fails");

	/** Login refused since the maintenance mode starts soon; the user ID. */
	public static final ResKey MAINTENANCE_MODE_SOON__USERID = new ResKey("maintenance.mode.soon");

	/** Login refused in the active maintenance mode; the user ID. */
	public static final ResKey MAINTENANCE_MODE_ACTIVE__USERID = new ResKey("maintenance.mode.active");

	/** Unknown person; the user ID. */
	public static final ResKey PERSON_GET_UNKNOWN__USERID = new ResKey("person.get.unknown");

	/** Committing a ticket failed; the user ID. */
	public static final ResKey TICKET_COMMIT_FAILS__USERID = new ResKey("ticket.commit.fails");

}
