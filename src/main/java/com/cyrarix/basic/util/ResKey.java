package com.cyrarix.basic.util;

/**
 * Key of a message in a resource bundle.
 */
public class ResKey {

	/**
	 * Immutable; the key is fixed at construction.
	 */
	private final String _key;

	/** Creates a {@link ResKey} for the given key. */
	public ResKey(String aKey) {
		_key = aKey;
	}

	/** The key of the message. */
	public String getKey() {
		return _key;
	}

}
