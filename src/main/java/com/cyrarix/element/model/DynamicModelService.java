package com.cyrarix.element.model;

import com.cyrarix.element.meta.kbbased.AbstractElementFactory;
import com.cyrarix.util.model.ModelService;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides the factories of the modules of the application model.
 */
public class DynamicModelService {

	private static final Map<String, AbstractElementFactory> FACTORIES = new HashMap<>();

	/** The factory of the given module, one instance; <code>null</code> if it has none. */
	public static synchronized AbstractElementFactory getFactoryFor(String aModule) {
		String theClass = ModelService.getApplicationModel().getModule(aModule).getFactory();
		// A module without a factory gives null, and nothing is cached.
		if (theClass == null) {
			return null;
		}
		// Cached by class name, so modules sharing a factory class share one instance; the lock
		// makes each instance be created once.
		AbstractElementFactory theFactory = FACTORIES.get(theClass);
		if (theFactory == null) {
			try {
				theFactory = (AbstractElementFactory) Class.forName(theClass).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException ex) {
				// A failure is not cached, so the next call tries again.
				throw new IllegalStateException("Unable to create factory " + theClass, ex);
			}
			FACTORIES.put(theClass, theFactory);
		}
		return theFactory;
	}

}
