package com.cyrarix.basic.thread;

/**
 * Code to run inside a thread context.
 */
public interface InContext {

	/** Runs this code. */
	void inContext();

}
