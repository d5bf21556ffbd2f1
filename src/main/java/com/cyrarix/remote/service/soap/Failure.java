package com.cyrarix.remote.service.soap;

/**
 * Failure of a remote service invocation.
 */
public class Failure {

	/**
	 * The getter and setter names are the element names of the bean mapping; renaming one changes
	 * the wire format.
	 */
	private String error;

	private String description;

	private Value[] details;

	private String stackTrace;

	/** Creates an empty {@link Failure}, for the bean mapping. */
	public Failure() {
		super();
	}

	/** Creates a {@link Failure} with the given error code, description, details and stack trace. */
	public Failure(String error, String description, Value[] details, String stackTrace) {
		this.error = error;
		this.description = description;
		this.details = details;
		this.stackTrace = stackTrace;
	}

	/** The error code. */
	public String getError() {
		return error;
	}

	/** Sets the error code. */
	public void setError(String error) {
		this.error = error;
	}

	/** The textual description. */
	public String getDescription() {
		return description;
	}

	/** Sets the textual description. */
	public void setDescription(String description) {
		this.description = description;
	}

	/** The detail values. */
	public Value[] getDetails() {
		return details;
	}

	/** Sets the detail values. */
	public void setDetails(Value[] details) {
		this.details = details;
	}

	/** The stack trace of the failure on the server. */
	public String getStackTrace() {
		return stackTrace;
	}

	/** Sets the stack trace. */
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

}
