package com.cyrarix.remote.service.soap.client;

import com.cyrarix.remote.service.soap.Response;
import com.cyrarix.remote.service.soap.TlRemote_PortType;
import com.cyrarix.remote.service.soap.TlRemote_ServiceLocator;
import com.cyrarix.remote.service.soap.Value;
import com.cyrarix.remote.service.soap.server.TlRemoteSOAPImpl;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Service stub.
 * 
 * <p>
 * Client side access to the methods of a single fixed server side port.
 * </p>
 *
 */
public class RemoteServiceStub {

    private final String portName;

    private final TlRemote_PortType service;

	public RemoteServiceStub(URL serviceUrl, String portName) throws ServiceException {
		// The stub comes from the locator bound to the given URL instead of the service's default
		// address.
		this(new TlRemote_ServiceLocator().getTlRemoteSOAP(serviceUrl), portName);
	}

    public RemoteServiceStub(TlRemote_PortType service, String portName) {
        this.service = service;
        this.portName = portName;
    }

    /**
     * Invokes the given method on the server side port.
     * 
     * <p>
     * As the port is predefined and purely intended to be used for one server method invocation,
     * the given port is selected first on server side, i.e. if the given port does not exist on
     * server side, the error response does only contain a {@link TlRemoteSOAPImpl#ERROR_NO_SUCH_PORT}.
     * </p>
     * 
     * @param arguments
     *        The argument lists.
     * @return The service response; a failure response if the invocation itself failed.
     */
    public Response invoke(String methodName, Value[] arguments) {
        try {
            // The port fixed at construction is sent with every call, so one stub never reaches
            // another port.
            return service.invoke(portName, methodName, arguments);
        } catch (RemoteException ex) {
            // Only transport failures land here. They are turned into a "NetworkError" failure
            // response built by the server-side helper, so callers get the same response shape for
            // local and server errors and never see the exception.
            return TlRemoteSOAPImpl.toResponse("NetworkError", "Service invocation failed.", ex);
        }
    }

}
