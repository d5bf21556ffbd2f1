package com.cyrarix.remote.service.soap;

/**
 * Response of a remote service invocation: its results or its failure.
 */
public class Response {

	private Value[] result;

	private Failure failure;

	/**
	 * Stored as given, independent of whether result or failure is set; readers test isSuccess.
	 */
	private boolean success;

	/** Creates an empty {@link Response}, for the bean mapping. */
	public Response() {
		super();
	}

	/** Creates a {@link Response} with the given result or failure. */
	public Response(Value[] result, Failure failure, boolean success) {
		this.result = result;
		this.failure = failure;
		this.success = success;
	}

	/** The result values, <code>null</code> for a failure. */
	public Value[] getResult() {
		return result;
	}

	/** Sets the result values. */
	public void setResult(Value[] result) {
		this.result = result;
	}

	/** The failure, <code>null</code> for a success. */
	public Failure getFailure() {
		return failure;
	}

	/** Sets the failure. */
	public void setFailure(Failure failure) {
		this.failure = failure;
	}

	/** Whether the invocation succeeded. */
	public boolean isSuccess() {
		return success;
	}

	/** Sets whether the invocation succeeded. */
	public void setSuccess(boolean success) {
		this.success = success;
	}

}
