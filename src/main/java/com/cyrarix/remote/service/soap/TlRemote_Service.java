package com.cyrarix.remote.service.soap;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Service definition interface for the service.
 */
public interface TlRemote_Service extends Service {

	/**
	 * The URL address of the {@link TlRemote_PortType} implementation.
	 */
	public String getTlRemoteSOAPAddress();

    /**
     * Returns a generated stub implementation for {@link TlRemote_Service#getTlRemoteSOAPAddress()} URL.
     */
	public TlRemote_PortType getTlRemoteSOAP()
 throws ServiceException;

    /**
     * Returns a generated stub implementation for a given URL.
     */
    public TlRemote_PortType getTlRemoteSOAP(URL portAddress)
 throws ServiceException;

}
