package com.cyrarix.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A module of the application model holding types.
 */
public class TLModule {

	private final String _name;

	private final String _factory;

	/**
	 * Types of all nesting levels share this one map by name.
	 */
	private final Map<String, TLClass> _types = new HashMap<>();

	/** Creates a module with the given name and the name of its factory class (may be <code>null</code>). */
	public TLModule(String aName, String aFactory) {
		_name = aName;
		_factory = aFactory;
	}

	/** The name of this module. */
	public String getName() {
		return _name;
	}

	/** The name of the factory class of this module, <code>null</code> if it has none. */
	public String getFactory() {
		return _factory;
	}

	/** The type with the given name, <code>null</code> if there is none. */
	public TLClass getType(String aName) {
		return _types.get(aName);
	}

	/** Adds the given type to this module. */
	public void addType(TLClass aType) {
		// A type whose name already exists replaces the earlier one.
		_types.put(aType.getName(), aType);
	}

}
