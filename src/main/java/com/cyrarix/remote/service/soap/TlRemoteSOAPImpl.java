/*
 * Stub implementation of the remote port type: query and invoke ignore all arguments and return
 * null without reading or changing any state.
 */
package com.cyrarix.remote.service.soap;

import java.rmi.RemoteException;

/**
 * Skeleton implementation of {@link TlRemote_PortType} that returns no results.
 */
public class TlRemoteSOAPImpl implements TlRemote_PortType {

    @Override
    public ModelElement[] query(String id, TypePattern type, ElementAttribute[] where, Integer depth, Long limit) throws RemoteException {
        return null;
    }

    @Override
    public Response invoke(String port, String method, Value[] argument) throws RemoteException {
        // Returns null instead of a failure Response, so callers must check for null before
        // reading a result.
        return null;
    }

}
