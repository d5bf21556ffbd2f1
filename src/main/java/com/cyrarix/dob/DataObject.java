package com.cyrarix.dob;

import com.cyrarix.dob.meta.MetaObject;

import java.util.List;

/**
 * An object of a {@link MetaObject type} holding attribute values by name.
 */
public interface DataObject {

	/** The type of this object. */
	MetaObject tTable();

	/** The value of the given attribute, <code>null</code> if it has none. */
	Object getAttributeValue(String anAttribute);

	/** Sets the value of the given attribute; <code>null</code> removes it. */
	void setAttributeValue(String anAttribute, Object aValue);

	/** The names of the attributes holding a value, in the order they were first set. */
	List<String> getAttributeNames();

}
