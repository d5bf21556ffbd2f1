package com.cyrarix.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application model: its modules by name.
 */
public class TLModel {

	/**
	 * Keeps modules in insertion order; a module whose name already exists replaces the earlier
	 * one.
	 */
	private final Map<String, TLModule> _modules = new LinkedHashMap<>();

	/** The module with the given name, <code>null</code> if there is none. */
	public TLModule getModule(String aName) {
		return _modules.get(aName);
	}

	/** All modules. */
	public Collection<TLModule> getModules() {
		return _modules.values();
	}

	/** Adds the given module. */
	public void addModule(TLModule aModule) {
		_modules.put(aModule.getName(), aModule);
	}

}
