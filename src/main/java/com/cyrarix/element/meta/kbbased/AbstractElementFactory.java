package com.cyrarix.element.meta.kbbased;

import com.cyrarix.knowledge.service.PersistencyLayer;
import com.cyrarix.knowledge.wrap.Wrapper;
import com.cyrarix.knowledge.wrap.WrapperFactory;
import com.cyrarix.model.TLModule;
import com.cyrarix.util.model.ModelService;

/**
 * Base class of the factories of the modules of the application model.
 */
public abstract class AbstractElementFactory {

	/** Creates a new object of the given type of this factory's module in the knowledge base. */
	public Wrapper createNewWrapper(String aTypeName) {
		for (TLModule theModule : ModelService.getApplicationModel().getModules()) {
			// Matches the configured factory class name against this runtime class, so each
			// subclass must be configured under its own name.
			if (getClass().getName().equals(theModule.getFactory())) {
				// If a transaction is open, its rollback undoes this creation.
				return WrapperFactory.getWrapper(PersistencyLayer.getKnowledgeBase().createObject(theModule.getType(aTypeName)));
			}
		}
		throw new IllegalStateException("No module has the factory " + getClass().getName());
	}

}
