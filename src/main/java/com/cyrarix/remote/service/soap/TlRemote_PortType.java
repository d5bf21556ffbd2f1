package com.cyrarix.remote.service.soap;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote service implementation.
 */
public interface TlRemote_PortType extends Remote {

    /**
	 * Executes the specified query.
	 * 
	 * @param clazz
	 *        The class the queried elements must be an instance of.
	 * @param type
	 *        The type pattern the queried elements must be an instance of.
	 * @param where
	 *        Selection constraints of the query.
	 * @param depth
	 *        The number of nested reference traversal (in reference-returning operations). The
	 *        result may not be traversed deeper than by the given amount of traversals.
	 * @param limit
	 *        The maximum number of results to return.
	 *            
	 * @return The matching model elements.
	 */
    public ModelElement[] query(String clazz, TypePattern type, ElementAttribute[] where, Integer depth, Long limit)
            throws RemoteException;

    /**
	 * Invokes a server side service function.
	 * 
	 * @param portName
	 *        The name of the port to invoke
	 * @param methodName
	 *        The method to invoke.
	 * @param arguments
	 *        The argument lists.
	 * @return A list of result values.
	 */
    public Response invoke(String portName, String methodName, Value[] arguments) throws RemoteException;

}
