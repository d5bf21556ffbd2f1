/*
 * Keeps an object's attribute values in an insertion-ordered map keyed by attribute name, beside
 * the fixed type it was created with. Reads, writes and the name listing all synchronize on the
 * object, and a null value removes the entry, so only attributes holding a value are listed.
 */
package com.cyrarix.dob.data;

import com.cyrarix.dob.DataObject;
import com.cyrarix.dob.meta.MetaObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link DataObject} holding its values in a map.
 */
public class DefaultDataObject implements DataObject {

	private final MetaObject _table;

	/**
	 * Setting an existing name again keeps its place; a name removed by null and set again moves
	 * to the end.
	 */
	private final Map<String, Object> _values = new LinkedHashMap<>();

	/** Creates an empty {@link DefaultDataObject} of the given type. */
	public DefaultDataObject(MetaObject aTable) {
		_table = aTable;
	}

	@Override
	public MetaObject tTable() {
		return _table;
	}

	@Override
	public synchronized Object getAttributeValue(String anAttribute) {
		return _values.get(anAttribute);
	}

	@Override
	public synchronized void setAttributeValue(String anAttribute, Object aValue) {
		if (aValue == null) {
			_values.remove(anAttribute);
		} else {
			_values.put(anAttribute, aValue);
		}
	}

	@Override
	public synchronized List<String> getAttributeNames() {
		return new ArrayList<>(_values.keySet());
	}

}
