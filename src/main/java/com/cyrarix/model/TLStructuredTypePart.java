package com.cyrarix.model;

/**
 * A part (attribute) of a {@link TLClass}.
 */
public class TLStructuredTypePart {

	private final TLClass _owner;

	private final String _name;

	/** Creates a part with the given name of the given type. */
	public TLStructuredTypePart(TLClass anOwner, String aName) {
		_owner = anOwner;
		_name = aName;
	}

	@Override
	public String toString() {
		// Example: the part name of the type Person gives Person#name.
		return _owner.getName() + '#' + _name;
	}

}
