package com.cyrarix.util;

import com.cyrarix.basic.thread.InContext;
import com.cyrarix.basic.thread.ThreadContextManager;
import com.cyrarix.basic.util.Computation;

/**
 * Runs code in interactions of the application.
 */
public class TLContextManager {

	/** Runs the given code in a new interaction as super user. */
	public static void inSystemInteraction(final Class<?> aCaller, final InContext aCode) {
		// The super user section runs inside the interaction, since inSystemContext needs a
		// current TLContext.
		ThreadContextManager.inInteraction(aCaller.getName(), new Computation<Void>() {
			@Override
			public Void run() {
				return TLContext.inSystemContext(aCaller, new Computation<Void>() {
					@Override
					public Void run() {
						aCode.inContext();
						return null;
					}
				});
			}
		});
	}

}
