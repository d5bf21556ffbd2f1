package com.cyrarix.basic.util;

/**
 * Computation of a result.
 */
public interface Computation<T> {

	/** Computes the result. */
	T run();

}
