package com.cyrarix.model;

/**
 * An object of the application model, typed by a {@link TLClass}.
 */
public interface TLObject {

	/** The type of this object. */
	TLClass tType();

}
