package com.cyrarix.basic;

/**
 * Provider of keys identifying the entries of a {@link SingletonRegistry}.
 */
public interface TypeKeyProvider {

	/**
	 * Key of a {@link SingletonRegistry} entry.
	 */
	interface Key {

		/** The name under which the entry is configured. */
		String getConfigurationName();

		/** The key to use when no entry is configured for this one, may be <code>null</code>. */
		Key getDefaultKey();

		/** Whether this key identifies a historic entry. */
		boolean isHistoric();
	}

}
