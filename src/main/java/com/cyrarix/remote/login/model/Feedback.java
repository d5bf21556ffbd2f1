package com.cyrarix.remote.login.model;

/**
 * Specialization of {@link FeedbackBase} adding more interface methods.
 * <p>
 * The following annotations can be used to customize {@link Feedback} interfaces:
 * </p>
 * <ul>
 * <li>{@link TypeDefault} can be used to create default implementations for self-interpreted
 * {@link TLObject} interfaces used in application specific code.</li>
 * 
 * <li>{@link Abstract} can be used to declare a class or attribute abstract, so that no queries are
 * created for that class or to read the annotated attribute (only if it is mapped to a DB entry).
 * </li>
 * </ul>
 * <p>
 * This interface is generated as separate top level element,
 * {@link FeedbackBase} is part of the complete model
 * and generated always as full model, otherwise synchronize adds default properties.
 * </p>
 */
public interface Feedback extends FeedbackBase {

	// Add additional methods or redefine generated interface methods here.

}
