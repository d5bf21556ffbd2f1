package com.cyrarix.dob.meta;

/**
 * The named type (table) of {@link com.cyrarix.dob.DataObject}s.
 */
public class MetaObject {

	private final String _name;

	/** Creates a {@link MetaObject} with the given name. */
	public MetaObject(String aName) {
		// equals is not overridden, so two types with the same name are still distinct objects.
		_name = aName;
	}

	/** The name of this type. */
	public String getName() {
		return _name;
	}

}
