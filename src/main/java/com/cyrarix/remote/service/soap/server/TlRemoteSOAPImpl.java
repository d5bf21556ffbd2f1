package com.cyrarix.remote.service.soap.server;

import com.cyrarix.remote.service.RemoteMethodService;
import com.cyrarix.remote.service.RemoteServicePort;
import com.cyrarix.remote.service.RemoteServiceRegistry;
import com.cyrarix.remote.service.soap.ElementAttribute;
import com.cyrarix.remote.service.soap.Failure;
import com.cyrarix.remote.service.soap.ModelElement;
import com.cyrarix.remote.service.soap.Response;
import com.cyrarix.remote.service.soap.Text;
import com.cyrarix.remote.service.soap.TlRemote_PortType;
import com.cyrarix.remote.service.soap.TypePattern;
import com.cyrarix.remote.service.soap.Value;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;

/**
 * Server side implementation of {@link TlRemote_PortType} dispatching invocations to the ports of
 * the {@link RemoteServiceRegistry}.
 */
public class TlRemoteSOAPImpl implements TlRemote_PortType {

	/** Error code returned to the client when the requested port does not exists. */
	public static final String ERROR_NO_SUCH_PORT = "NoSuchPort";

	/** Error code returned to the client when the port does not expose the requested method. */
	public static final String ERROR_NO_SUCH_METHOD = "NoSuchMethod";

	/** Error code returned to the client when the servicemethod can not be executed successfully. */
	public static final String ERROR_SERVICE_FAILURE = "ServiceFailure";

	/** Error code returned to the client when an unexpected error occurs on server side. */
	public static final String ERROR_INTERNAL_ERROR = "InternalError";

	/**
	 * One instance is shared by every call naming an unknown port, and it has no description or
	 * details.
	 */
	private static final Response NO_SUCH_PORT = new Response(null,
		new Failure(ERROR_NO_SUCH_PORT, null, null, null), false);

    @Override
    public ModelElement[] query(String clazz, TypePattern type, ElementAttribute[] where, Integer depth, Long limit) throws RemoteException {
        // Queries are not supported and fail with an exception instead of a failure response.
        throw new UnsupportedOperationException();
    }

    @Override
    public Response invoke(String portName, String methodName, Value[] arguments) throws RemoteException {
    	try {
    		RemoteServicePort port = RemoteServiceRegistry.getInstance().lookupPort(portName);
    		if (port == null) {
    			return NO_SUCH_PORT;
    		}
    		RemoteMethodService method = port.getMethod(methodName);
    		if (method == null) {
    			// The requested method name is returned as the only detail value.
    			return new Response(null,
    				new Failure(ERROR_NO_SUCH_METHOD, "No such method in port", new Value[] {new Text(methodName)}, null),
    				false);
    		}

    		try {
    			Value[] result = method.invoke(arguments);
    			return new Response(result, null, true);
    		} catch (Throwable ex) {
    			return toResponse(ERROR_SERVICE_FAILURE, "Execution of service method failed", ex);
    		}
    	} catch (Throwable ex) {
    		return toResponse(ERROR_INTERNAL_ERROR, "Service failed unexpectedly.", ex);
    	}
    }

	/**
	 * Creates an error {@link Response}.
	 * 
	 * @param error
	 *        The error code.
	 * @param description
	 *        A textual error description.
	 * @param ex
	 *        The catched exception.
	 */
	public static Response toResponse(String error, String description, Throwable ex) {
		StringWriter stackTraceBuffer = new StringWriter();
		// The full stack trace travels to the client inside the failure.
		ex.printStackTrace(new PrintWriter(stackTraceBuffer));
		// A null message becomes "", so details always hold two texts. For example, a
		// NullPointerException without a message gives "java.lang.NullPointerException" and "".
		String message = ex.getMessage();
		return new Response(null,
			new Failure(error, description, new Value[] { new Text(ex.getClass().getName()), new Text(
				message != null ? message : "") }, stackTraceBuffer.toString()), false);
	}

}
