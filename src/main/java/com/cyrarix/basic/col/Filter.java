package com.cyrarix.basic.col;

/**
 * Decides which objects are accepted.
 */
public interface Filter {

	/** Whether the given object is accepted. */
	boolean accept(Object anObject);

}
