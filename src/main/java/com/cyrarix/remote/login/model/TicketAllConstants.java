package com.cyrarix.remote.login.model;

/**
 * Extension of <code>TicketAll</code> to allow applications to define constants.
 * <p>
 * Typically, this interface contains constants for
 * <ul>
 * <li>Enumeration values.</li>
 * <li>Property names.</li>
 * <li>...</li>
 * </ul>
 * </p>
 * <p>
 * <b>Must be implemented by kbase proxy implementations, generators, etc.</b>
 * </p>
 */
@Deprecated
public interface TicketAllConstants extends TicketAll {

	// Define constants for e.g. enum teaching here.
	
}
