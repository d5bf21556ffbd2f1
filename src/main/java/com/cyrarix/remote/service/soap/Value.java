package com.cyrarix.remote.service.soap;

/**
 * Base of all argument and result values of the remote service.
 */
public abstract class Value {
	// Bean: the subclasses hold the values.
}
