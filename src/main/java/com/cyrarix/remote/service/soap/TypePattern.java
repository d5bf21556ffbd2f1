package com.cyrarix.remote.service.soap;

/**
 * A pattern of types, an argument of {@link TlRemote_PortType#query}.
 * <p>
 * Queries are not supported: the bean has no properties.
 * </p>
 */
public class TypePattern {
	// Empty bean.
}
