package com.cyrarix.knowledge.service;

import com.cyrarix.basic.TLID;
import com.cyrarix.knowledge.wrap.Wrapper;

/**
 * Utility methods for the {@link KnowledgeBase}.
 */
public class KBUtils {

	/** The identifier of the object that the given wrapper wraps. */
	public static TLID getWrappedObjectName(Wrapper aWrapper) {
		return aWrapper.tHandle().getObjectName();
	}

}
