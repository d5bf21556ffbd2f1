package com.cyrarix.remote.service;

import com.cyrarix.remote.service.soap.Value;

import javax.xml.rpc.ServiceException;

/**
 * A single remote service method.
 *
 * @see RemoteServicePort#getMethod(String)
 */
public interface RemoteMethodService {
    
    /**
     * Executes this method with the given arguments.
     * 
     * @param arguments
     *            The argument lists.
     * @return The service result.
     * @throws ServiceException
     *             iff the service execution failed.
     */
    public Value[] invoke(Value[] arguments) throws ServiceException;

}
