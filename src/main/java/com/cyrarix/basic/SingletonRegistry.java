package com.cyrarix.basic;

import com.cyrarix.basic.config.ApplicationConfig;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of one instance for each configured class.
 * <p>
 * The class of an entry is configured in the setting
 * <code>&lt;simple name of the registry class&gt;.&lt;configuration name of the key&gt;</code>.
 * </p>
 */
public abstract class SingletonRegistry<T> {

	/**
	 * Keyed by class name; only touched inside the synchronized lookupEntry.
	 */
	private final Map<String, T> _instances = new HashMap<>();

	/** The entry used when no class is configured for a key or its default keys. */
	protected abstract T getGlobalDefault();

	/** The entry for the given instance of a configured class. */
	protected abstract T wrap(Object anInstance);

	/** The entry of the class configured for the given key. */
	protected synchronized T lookupEntry(TypeKeyProvider.Key aKey) {
		// Follows the chain of default keys, and the first key with a configured class wins; with
		// none configured along the chain, getGlobalDefault is used.
		for (TypeKeyProvider.Key theKey = aKey; theKey != null; theKey = theKey.getDefaultKey()) {
			String theClass = ApplicationConfig.getInstance().getValue(getClass().getSimpleName() + '.' + theKey.getConfigurationName());
			if (!StringServices.isEmpty(theClass)) {
				// Cached by class name, so keys configured with the same class share one entry.
				T theEntry = _instances.get(theClass);
				if (theEntry == null) {
					// If instantiation fails, nothing is cached and the next lookup tries again.
					theEntry = wrap(newInstance(theClass));
					_instances.put(theClass, theEntry);
				}
				return theEntry;
			}
		}
		return getGlobalDefault();
	}

	private static Object newInstance(String aClass) {
		try {
			Constructor<?> theConstructor = Class.forName(aClass).getDeclaredConstructor();
			// Allows classes whose no-argument constructor is not public.
			theConstructor.setAccessible(true);
			return theConstructor.newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("Unable to create an instance of '" + aClass + "'.", ex);
		}
	}

}
