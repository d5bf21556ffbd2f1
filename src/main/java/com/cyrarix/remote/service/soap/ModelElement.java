package com.cyrarix.remote.service.soap;

/**
 * An element of the model, a result of {@link TlRemote_PortType#query}.
 * <p>
 * Queries are not supported: the bean has no properties.
 * </p>
 */
public class ModelElement {
	// Empty bean.
}
