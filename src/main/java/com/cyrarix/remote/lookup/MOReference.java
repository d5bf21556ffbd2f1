package com.cyrarix.remote.lookup;

import com.cyrarix.dob.meta.MetaObject;

/**
 * The type of the data objects referencing stored objects.
 * 
 * @see TopLogicSOAPServer#getReference(com.cyrarix.knowledge.wrap.Wrapper, String)
 */
public class MOReference extends MetaObject {

	/** The single instance. */
	public static final MOReference INSTANCE = new MOReference();

	private MOReference() {
		// Receivers see Reference as the type name of these data objects.
		super("Reference");
	}

}
