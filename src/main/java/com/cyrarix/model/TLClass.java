package com.cyrarix.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A type of the application model with its parts; a concrete type names its Java interface and
 * the table of its objects.
 */
public class TLClass {

	private final TLModule _module;

	private final String _name;

	private final TLClass _generalization;

	private final String _interface;

	private final String _table;

	/**
	 * Own parts only; inherited ones are reached through the generalization.
	 */
	private final Map<String, TLStructuredTypePart> _parts = new HashMap<>();

	/**
	 * Creates a {@link TLClass}.
	 * 
	 * @param aModule
	 *        The module defining the type.
	 * @param aName
	 *        The name of the type.
	 * @param aGeneralization
	 *        The type whose parts are inherited, may be <code>null</code>.
	 * @param someParts
	 *        The names of the own parts.
	 * @param anInterface
	 *        The Java interface of the objects, <code>null</code> for an abstract type.
	 * @param aTable
	 *        The table of the objects, <code>null</code> for an abstract type.
	 */
	public TLClass(TLModule aModule, String aName, TLClass aGeneralization, String[] someParts, String anInterface, String aTable) {
		_module = aModule;
		_name = aName;
		_generalization = aGeneralization;
		_interface = anInterface;
		_table = aTable;
		// A repeated part name keeps only the part created last.
		for (String thePart : someParts) {
			_parts.put(thePart, new TLStructuredTypePart(this, thePart));
		}
	}

	/** The module defining this type. */
	public TLModule getModule() {
		return _module;
	}

	/** The name of this type. */
	public String getName() {
		return _name;
	}

	/** The name of the Java interface of the objects of this type. */
	public String getInterface() {
		return _interface;
	}

	/** The name of the table holding the objects of this type. */
	public String getTable() {
		return _table;
	}

	/** The part with the given name, also an inherited one; <code>null</code> if there is none. */
	public TLStructuredTypePart getPart(String aName) {
		TLStructuredTypePart thePart = _parts.get(aName);
		// An own part hides an equally named inherited one; the lookup climbs the generalizations
		// until one has the part or none is left.
		return thePart == null && _generalization != null ? _generalization.getPart(aName) : thePart;
	}

	@Override
	public String toString() {
		return _name;
	}

}
