package com.cyrarix.basic;

import java.util.logging.Level;

/**
 * Log facade writing to {@link java.util.logging}; the last argument names the category, a class
 * or an object whose class is used.
 */
public class Logger {

	/** Logs a warning. */
	public static void warn(String aMessage, Object aCategory) {
		log(Level.WARNING, aMessage, null, aCategory);
	}

	/** Logs a warning with its cause. */
	public static void warn(String aMessage, Throwable anException, Object aCategory) {
		log(Level.WARNING, aMessage, anException, aCategory);
	}

	/** Logs an error. */
	public static void error(String aMessage, Object aCategory) {
		log(Level.SEVERE, aMessage, null, aCategory);
	}

	/** Logs an error with its cause. */
	public static void error(String aMessage, Throwable anException, Object aCategory) {
		log(Level.SEVERE, aMessage, anException, aCategory);
	}

	private static void log(Level aLevel, String aMessage, Throwable anException, Object aCategory) {
		// A Class argument is the category itself; any other object stands for its class, so the
		// category must not be null.
		Class<?> theCategory = aCategory instanceof Class ? (Class<?>) aCategory : aCategory.getClass();
		// The logger is named by the fully qualified class name; a null exception logs the message
		// without cause.
		java.util.logging.Logger.getLogger(theCategory.getName()).log(aLevel, aMessage, anException);
	}

}
