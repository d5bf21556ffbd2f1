package com.cyrarix.remote.service.soap;

/**
 * A selection constraint, an argument of {@link TlRemote_PortType#query}.
 * <p>
 * Queries are not supported: the bean has no properties.
 * </p>
 */
public class ElementAttribute {
	// Empty bean.
}
