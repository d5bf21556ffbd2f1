package com.cyrarix.util;

import com.cyrarix.basic.thread.ThreadContextManager;
import com.cyrarix.basic.util.Computation;
import com.cyrarix.knowledge.wrap.person.Person;

/**
 * The context of the interaction that the current thread runs.
 * 
 * @see ThreadContextManager#inInteraction(String, Computation)
 */
public class TLContext {

	private static final ThreadLocal<TLContext> CONTEXT = new ThreadLocal<>();

	private final String _contextID;

	/**
	 * Nesting depth of super user sections; the context acts as super user while it is above zero.
	 */
	private int _superUser;

	private Person _currentPerson;

	/** Creates a {@link TLContext} of the interaction with the given ID. */
	public TLContext(String aContextID) {
		_contextID = aContextID;
	}

	/** The context of the current thread, <code>null</code> outside an interaction. */
	public static TLContext getContext() {
		return CONTEXT.get();
	}

	/** Sets the context of the current thread; <code>null</code> removes it. */
	public static void setContext(TLContext aContext) {
		CONTEXT.set(aContext);
	}

	/** Lets the current context act as super user until the matching {@link #popSuperUser()}. */
	public static void pushSuperUser() {
		// Throws NullPointerException outside an interaction, where there is no context.
		getContext()._superUser++;
	}

	/** Ends the last {@link #pushSuperUser()}. */
	public static void popSuperUser() {
		getContext()._superUser--;
	}

	/** Runs the given computation as super user in the current context. */
	public static <T> T inSystemContext(Class<?> aCaller, Computation<T> aComputation) {
		pushSuperUser();
		// finally restores the depth even if the computation throws, so nested sections unwind
		// correctly.
		try {
			return aComputation.run();
		} finally {
			popSuperUser();
		}
	}

	/** Sets the person acting in this context. */
	public void setCurrentPerson(Person aPerson) {
		_currentPerson = aPerson;
	}

	@Override
	public String toString() {
		return _contextID + (_superUser > 0 ? " (super user)" : "") + (_currentPerson == null ? "" : " " + _currentPerson);
	}

}
