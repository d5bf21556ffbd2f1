package com.cyrarix.basic.thread;

import com.cyrarix.basic.util.Computation;
import com.cyrarix.util.TLContext;

/**
 * Runs interactions, each with a fresh {@link TLContext} for its thread.
 */
public class ThreadContextManager {

	/** Runs the given computation with a fresh context named by the given ID. */
	public static <T> T inInteraction(String aContextID, Computation<T> aComputation) {
		// The outer context is restored in finally, so nesting and exceptions leave the thread's
		// earlier context in place.
		TLContext theOuter = TLContext.getContext();
		TLContext.setContext(new TLContext(aContextID));
		try {
			return aComputation.run();
		} finally {
			TLContext.setContext(theOuter);
		}
	}

}
