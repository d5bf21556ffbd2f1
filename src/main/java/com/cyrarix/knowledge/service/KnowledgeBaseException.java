package com.cyrarix.knowledge.service;

/**
 * Failure of an operation of the {@link KnowledgeBase}.
 */
public class KnowledgeBaseException extends Exception {

	/** Creates a {@link KnowledgeBaseException} with the given message. */
	public KnowledgeBaseException(String aMessage) {
		// Checked, e.g. when committing a transaction that is already finished.
		super(aMessage);
	}

}
