package com.cyrarix.knowledge.service;

/**
 * Access to the application's {@link KnowledgeBase}.
 */
public class PersistencyLayer {

	/**
	 * Created when the class initializes; one knowledge base is shared by all threads.
	 */
	private static final KnowledgeBase KNOWLEDGE_BASE = new KnowledgeBase();

	/** The knowledge base of the application. */
	public static KnowledgeBase getKnowledgeBase() {
		return KNOWLEDGE_BASE;
	}

}
